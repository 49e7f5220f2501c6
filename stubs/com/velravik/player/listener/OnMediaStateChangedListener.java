// Stand-in for the camera platform / device SDK class com.velravik.player.listener.OnMediaStateChangedListener (the real SDK is not available).
package com.velravik.player.listener;

import com.velravik.player.content.UniqueId;
import com.velravik.sdk.platform.entity.device.Device;
import java.util.List;

public interface OnMediaStateChangedListener {
    void onVideoStateChanged(UniqueId uniqueId, MediaState mediaState);

    void onAudioStateChanged(UniqueId uniqueId, MediaState mediaState);

    void onCaptureStateChanged(UniqueId uniqueId, MediaState mediaState);

    void onTalkStateChanged(UniqueId uniqueId, MediaState mediaState);

    void onVideoRecordStateChanged(UniqueId uniqueId, MediaState mediaState);

    void onMultiScreen(List<Device> list);

    void onSingleScreen(Device device);
}
