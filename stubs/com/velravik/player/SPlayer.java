// Stand-in for the camera platform / device SDK class com.velravik.player.SPlayer (the real SDK is not available).
package com.velravik.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.velravik.player.content.RecordCallback;
import com.velravik.player.content.UniqueId;
import com.velravik.player.listener.OnDoubleClickListener;
import com.velravik.player.listener.OnMediaStateChangedListener;
import com.velravik.player.listener.OnSingleClickListener;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.platform.entity.device.Device;
import java.util.List;

public class SPlayer extends View {
    public SPlayer(Context context) {
        super(context);
    }

    public SPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDoubleClickListener(OnDoubleClickListener onDoubleClickListener) {
    }

    public void bindScreen(ScreenType screenType) {
    }

    public void setProportion(float arg, float arg2) {
    }

    public void setAspectRatio(float arg) {
    }

    public void updateWindow() {
    }

    public void setOnSingleClickListener(OnSingleClickListener onSingleClickListener) {
    }

    public void setSource(List<Device> list) {
    }

    public void setSource(Object iPlayerSource) {
    }

    public void setOnMediaStateChangedListener(OnMediaStateChangedListener onMediaStateChangedListener) {
    }

    public Object getSource() {
        return null;
    }

    public boolean isInScreen(UniqueId uniqueId) {
        return false;
    }

    public void startVideo(UniqueId uniqueId) {
    }

    public void integrate(UniqueId uniqueId) {
    }

    public void initSelectIndex(UniqueId uniqueId) {
    }

    public void pause(UniqueId uniqueId) {
    }

    public void resume(UniqueId uniqueId) {
    }

    public void stopVideo(UniqueId uniqueId, boolean arg, boolean arg2, boolean arg3) {
    }

    public void unbindData(UniqueId uniqueId) {
    }

    public void startAudio(UniqueId uniqueId) {
    }

    public void stopAudio(UniqueId uniqueId, boolean arg, boolean arg2) {
    }

    public void talk(UniqueId uniqueId) {
    }

    public void stopTalk(UniqueId uniqueId, boolean arg, boolean arg2) {
    }

    public void capture(UniqueId uniqueId, String arg, boolean arg2, boolean arg3) {
    }

    public void videoRecord(UniqueId uniqueId, String arg) {
    }

    public void stopVideoRecord(UniqueId uniqueId) {
    }

    public void setAudioDataCallback(RecordCallback recordCallback) {
    }

    public boolean isIntegrate() {
        return false;
    }

    public void split() {
    }

    public void integrate() {
    }

    public int getCurrentSelectedIndex() {
        return 0;
    }

    public void exchange(UniqueId uniqueId, UniqueId uniqueId2) {
    }

    public void ptzCtrl(PTZ pTZ) {
    }

    public ScreenType getScreenType() {
        return null;
    }

    public int getCurrentGroupIndex() {
        return 0;
    }

    public int calculateGroupIndex(UniqueId uniqueId) {
        return 0;
    }

    public Device get(int arg) {
        return null;
    }

    public void startGroup(int arg) {
    }

    public List<Object> getGroup(int arg) {
        return null;
    }

    public void stopVideo(UniqueId.DeviceId deviceId, boolean arg) {
    }
}
