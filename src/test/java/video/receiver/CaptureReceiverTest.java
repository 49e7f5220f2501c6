/*
 * Opens the live screen for one camera and checks that a recording's path, sent on the screenshot
 * broadcast, leaves no thumbnail. It then leaves the screen and waits until DeviceCache holds a
 * single saved picture for the camera. That path must also be the one FileUtils gives for the
 * camera's card.
 */
package video.receiver;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.velravik.localfile.util.FileUtils;
import com.velravik.sdk.platform.cache.DeviceCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.List;

import video.LiveVideoActivity;
import video.VideoTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static video.VideoTestSupport.await;
import static video.VideoTestSupport.settle;

/** Leaving the live screen saves the camera's picture, which its receiver gives to the device card. */
@RunWith(RobolectricTestRunner.class)
public class CaptureReceiverTest {

    @Test
    public void leavingPlayingLiveViewGivesTheCardANewThumbnail() {
        VideoTestSupport.signIn();
        VideoTestSupport.addCamera("cam1", "Door");
        // cam1 must be in DeviceCache before the live screen opens, because the await below reads
        // it from there.
        VideoTestSupport.loadDevices();
        ActivityController<LiveVideoActivity> controller = VideoTestSupport.live("cam1", false);
        LiveVideoActivity activity = controller.get();
        View snap = activity.findViewById(com.lenovo.danale.camera.R.id.player_snap_cardview);
        // A recording's file is not a snapshot: no thumbnail shows for it.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("Action_Screent_Shot")
                .putExtra("Extra_File_Path", activity.getFilesDir() + "/RecordFiles/video/cam1_ch01.mp4"));
        // LocalBroadcastManager delivers sendBroadcast through a main-thread handler, so settle
        // has to run first or the asserts would see nothing yet.
        settle();
        assertEquals(View.INVISIBLE, snap.getVisibility());
        assertNull(cardThumb());
        // The user leaves while the video plays: the player saves its picture as the thumbnail
        // ("<id>$$<ch>$$<time>" in cacheTem), which the receiver hands to the card.
        activity.onBackPressed();
        controller.pause();
        // Polls for up to 5 s for exactly one thumbnail URL that names a file present on disk.
        await(() -> {
            List<String> urls = DeviceCache.getInstance().getDevice("cam1").getThumbUrl();
            return urls != null && urls.size() == 1 && new File(urls.get(0)).isFile();
        });
        controller.stop().destroy();
        String path = DeviceCache.getInstance().getDevice("cam1").getThumbUrl().get(0);
        // The saved name keeps the camera id and channel 0 and lies outside cacheTem, so it was
        // moved out of the temporary place.
        assertTrue(path.contains("cam1$$0$$") && !path.contains("cacheTem"));
        assertEquals(path, cardThumb());
    }

    /** The thumbnail file that the camera's card in the device list shows. */
    private static String cardThumb() {
        // Channel 0 here matches the $$0$$ in the saved name.
        return FileUtils.getDeviceThumbAbsolutePath(RuntimeEnvironment.getApplication(), VideoTestSupport.USER, "cam1", 0);
    }
}
