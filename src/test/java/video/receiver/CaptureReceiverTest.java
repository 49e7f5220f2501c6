package video.receiver;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.velravik.sdk.platform.cache.DeviceCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import video.LiveVideoActivity;
import video.VideoTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static video.VideoTestSupport.await;
import static video.VideoTestSupport.settle;

/** Job C29: the live screen's receiver takes over the SDK's new device thumbnail. */
@RunWith(RobolectricTestRunner.class)
public class CaptureReceiverTest {

    @Test
    public void c29_newThumbnailIsMovedAndGivenToTheDevice() {
        VideoTestSupport.signIn();
        VideoTestSupport.addCamera("cam1", "Door");
        VideoTestSupport.loadDevices();
        LiveVideoActivity activity = VideoTestSupport.live("cam1", false).get();
        View snap = activity.findViewById(com.lenovo.danale.camera.R.id.player_snap_cardview);
        // A recording's file is not a snapshot: no thumbnail shows for it.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("Action_Screent_Shot")
                .putExtra("Extra_File_Path", activity.getFilesDir() + "/RecordFiles/video/cam1_ch01.mp4"));
        settle();
        assertEquals(View.INVISIBLE, snap.getVisibility());
        // The player saves the camera's picture as its thumbnail ("<id>$$<ch>$$<time>" in cacheTem).
        VideoTestSupport.saveThumb(activity);
        await(() -> {
            List<String> urls = DeviceCache.getInstance().getDevice("cam1").getThumbUrl();
            return urls != null && urls.size() == 1 && new File(urls.get(0)).isFile();
        });
        String path = DeviceCache.getInstance().getDevice("cam1").getThumbUrl().get(0);
        assertTrue(path.contains("cam1$$0$$") && !path.contains("cacheTem"));
    }
}
