/*
 * Routes screenshot broadcasts. A path under a "video" folder is ignored, and a path without "$$"
 * goes straight to the listener. A path with "$$" is treated as a device thumbnail: a background
 * thread takes the device id and channel from it, renames the temp file to a timestamped name in
 * the account cache, and stores that name as the device's thumbnail. The field path is shared with
 * that thread, which may rewrite it.
 */
package video.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import base.module.BaseApplication;

import com.velravik.localfile.util.FileUtils;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import video.listener.OnCaptureBroadcastListener;

public class CaptureReceiver extends BroadcastReceiver {
    OnCaptureBroadcastListener onCaptureBroadcastListener;
    String path;

    public CaptureReceiver(OnCaptureBroadcastListener onCaptureBroadcastListener) {
        this.onCaptureBroadcastListener = onCaptureBroadcastListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        String captureAction = "Action_Screent_Shot";
        if (captureAction.equals(action)) {
            // The path field is written by each matching broadcast and read later by the
            // background thread.
            path = intent.getStringExtra("Extra_File_Path");
            if (path.contains("video" + File.separator)) {
                return;
            }
            // Only paths with "$$" carry device id and channel, so any other capture is just
            // reported.
            if (!path.contains("$$")) {
                if (onCaptureBroadcastListener != null) {
                    onCaptureBroadcastListener.onCaptureBroadcastBack(path);
                }
                return;
            }
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    String start = "cacheTem/";
                    // The device id is the text between "cacheTem/" and the first "$$", so
                    // ".../cacheTem/ABC$$2$$123" gives "ABC".
                    String device_id = path.substring(path.indexOf(start) + start.length(), path.indexOf("$$"));
                    // Only the single character before the last "$$" is taken, so
                    // ".../cacheTem/ABC$$2$$123" gives channel "2", and channels of two digits are
                    // not read in full.
                    String channel = path.substring(path.lastIndexOf("$$") - 1, path.lastIndexOf("$$"));
                    String accountName = UserCache.getCache().getUser().getAccountName();
                    // This is channel 0's current thumbnail path; it is null when none exists, and
                    // then a fresh cache name is built below.
                    String old_path = FileUtils.getDeviceThumbAbsolutePath(BaseApplication.mContext, accountName, device_id, 0);
                    Device device = DeviceCache.getInstance().getDevice(device_id);
                    long currentTimeMillis = System.currentTimeMillis();
                    String new_path;
                    if (DeviceHelper.isFishDevice(device)) {
                        // 鱼眼设备同时保存 1:1 和 16:9 两张缩略图
                        if (old_path == null) {
                            old_path = FileUtils.getCacheDir(BaseApplication.mContext, accountName).getAbsolutePath() + File.separator + device_id + "$$" + "0" + "$$" + String.valueOf(currentTimeMillis) + "$1_1$" + FileUtils.Suffix.InnerSnap.getValue();
                        }
                        // Both paths are moved to the 1:1 form so the first save handles the 1:1
                        // file; the 16:9 pair is then derived by swapping the marker back.
                        if (!old_path.contains("$1_1$")) {
                            old_path = old_path.replace("$16_9$", "$1_1$");
                        }
                        if (!path.contains("$1_1$")) {
                            path = path.replace("$16_9$", "$1_1$");

                        }
                        File tem_file = new File(path);
                        saveFile(old_path, currentTimeMillis, tem_file, "$1_1$");
                        old_path = old_path.replace("$1_1$", "$16_9$");
                        File tem_file1 = new File(path.replace("$1_1$", "$16_9$"));
                        // new_path comes from the 16:9 save, so a fish device's thumbnail list
                        // gets the 16:9 file.
                        new_path = saveFile(old_path, currentTimeMillis, tem_file1, "$16_9$");
                    } else {
                        if (old_path == null) {
                            old_path = FileUtils.getCacheDir(BaseApplication.mContext, accountName).getAbsolutePath() + File.separator + device_id + "$$" + "0" + "$$" + String.valueOf(currentTimeMillis) + FileUtils.Suffix.InnerSnap.getValue();
                        }
                        File tem_file = new File(path);
                        new_path = saveFile(old_path, currentTimeMillis, tem_file, "");
                    }
                    if (device != null) {
                        List<String> thumbUrl = new ArrayList<>();
                        DeviceType deviceType = device.getDeviceType();
                        // For a device that is not an IPC, channels 1 to channelNum-1 are checked;
                        // with 4 channels, channel "2" adds new_path, while channel "0" or "5"
                        // leaves the list empty, and that empty list still replaces the
                        // thumbnails.
                        if (deviceType != DeviceType.IPC) {
                            for (int i = 1; i < device.getChannelNum(); i++) {
                                if (i == Integer.parseInt(channel)) {
                                    thumbUrl.add(new_path);
                                    break;
                                }
                            }
                        } else {
                            thumbUrl.add(new_path);
                        }
                        device.setThumbUrl(thumbUrl);
                    }
                }

                // Moves the temp file onto old_path, then renames it so that the text between the
                // last "$$" and the last "." becomes the timestamp, followed by suff and the
                // snapshot suffix.
                private String saveFile(String old_path, long currentTimeMillis, File tem_file1, String suff) {
                    File old_file_1 = new File(old_path);
                    tem_file1.renameTo(old_file_1);
                    // For example, "ABC$$0$$1000$1_1$.jpg" with time 5000 becomes
                    // "ABC$$0$$5000.jpg" here, and "ABC$$0$$5000$1_1$" plus the suffix on the next
                    // line.
                    String new_path_1 = old_path.replace((CharSequence) old_path.subSequence(old_path.lastIndexOf("$$") + 2, old_path.lastIndexOf(".")), String.valueOf(currentTimeMillis));
                    new_path_1 = new_path_1.substring(0, new_path_1.lastIndexOf(".")) + suff + FileUtils.Suffix.InnerSnap.getValue();
                    old_file_1.renameTo(new File(new_path_1));
                    return new_path_1;
                }
            }.start();

        }
    }
}
