// Stand-in for the camera platform / device SDK class com.velravik.player.SPlayer (the real SDK's player and renderer are not available).
package com.velravik.player;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.velravik.player.content.RecordCallback;
import com.velravik.player.content.UniqueId;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecord;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.listener.OnDoubleClickListener;
import com.velravik.player.listener.OnMediaStateChangedListener;
import com.velravik.player.listener.OnSingleClickListener;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.device.DeviceState;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.helper.PlainFrame;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.DeviceCommandService;
import com.velravik.sdk.device.service.request.PtzCtrlRequest;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The video player view: one window, or four (ScreenType.Four) showing a group of four devices of
 * the source list. Streams come from the stand-in cameras, which send no pictures: a running stream
 * shows plain grey, a snapshot is a plain grey picture, a recording a bare MP4 header. State changes
 * reach the OnMediaStateChangedListener through the main looper, as the real player's do.
 */
public class SPlayer extends View {
    /** Broadcast (local) when a snapshot file is written, with the file's path. */
    public static final String ACTION_SCREEN_SHOT = "Action_Screent_Shot";
    public static final String EXTRA_FILE_PATH = "Extra_File_Path";
    private static final int GROUP_SIZE = 4;
    /** An ISO media file with only its 'ftyp' box: what a recording of no frames holds. */
    private static final byte[] EMPTY_MP4 = {0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm'};

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<UniqueId, Stream> streams = new HashMap<>();
    private final GestureDetector gestures;
    private OnMediaStateChangedListener stateListener;
    private OnSingleClickListener singleClickListener;
    private OnDoubleClickListener doubleClickListener;
    private ScreenType screenType = ScreenType.One;
    private Object source;
    private UniqueId current;
    private boolean integrate = true;
    private int selectedIndex;
    private int groupIndex;

    /** What the player does with one UniqueId. */
    private static class Stream {
        boolean video;
        boolean paused;
        boolean audio;
        boolean talk;
        boolean record;
    }

    public SPlayer(Context context) {
        this(context, null);
    }

    public SPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (singleClickListener != null) {
                    singleClickListener.onSingleClick(SPlayer.this);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // In the four-window layout a double tap switches between one window and four.
                if (screenType == ScreenType.Four) {
                    if (integrate) {
                        split();
                    } else {
                        integrate();
                    }
                }
                if (doubleClickListener != null) {
                    doubleClickListener.onDoubleClick(SPlayer.this);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (UniqueId id : streams.keySet()) {
            Stream stream = streams.get(id);
            if (stream.video && isInScreen(id)) {
                canvas.drawColor(0xff808080);
                return;
            }
        }
    }

    public void setOnDoubleClickListener(OnDoubleClickListener onDoubleClickListener) {
        this.doubleClickListener = onDoubleClickListener;
    }

    public void setOnSingleClickListener(OnSingleClickListener onSingleClickListener) {
        this.singleClickListener = onSingleClickListener;
    }

    public void setOnMediaStateChangedListener(OnMediaStateChangedListener onMediaStateChangedListener) {
        this.stateListener = onMediaStateChangedListener;
    }

    /** Would receive the talk audio; no microphone audio is sampled here, so it is never called. */
    public void setAudioDataCallback(RecordCallback recordCallback) {
    }

    public void bindScreen(ScreenType screenType) {
        this.screenType = screenType;
        invalidate();
    }

    public ScreenType getScreenType() {
        return screenType;
    }

    /** The plain picture fills this view, which the player box sizes: proportion and ratio change nothing. */
    public void setProportion(float widthProportion, float heightProportion) {
    }

    public void setAspectRatio(float aspectRatio) {
    }

    public void updateWindow() {
        requestLayout();
        invalidate();
    }

    /** Live source: the devices that can be shown, in window order. */
    public void setSource(List<Device> list) {
        this.source = list;
    }

    /** Any other source: a live device, cloud recordings (CloudRecordDevice) or SD recordings (SdRecordDevice). */
    public void setSource(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }

    private List<Device> devices() {
        List<Device> list = new ArrayList<>();
        if (source instanceof List) {
            for (Object o : (List<?>) source) {
                if (o instanceof Device) {
                    list.add((Device) o);
                }
            }
        }
        return list;
    }

    private int indexOf(UniqueId uniqueId) {
        if (uniqueId instanceof UniqueId.DeviceId) {
            List<Device> list = devices();
            for (int i = 0; i < list.size(); i++) {
                if (String.valueOf(uniqueId).equals(list.get(i).getDeviceId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** The device shown in window position index of the live source list, or null. */
    public Device get(int index) {
        List<Device> list = devices();
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public List<Object> getGroup(int group) {
        List<Device> list = devices();
        List<Object> members = new ArrayList<>();
        for (int i = group * GROUP_SIZE; i >= 0 && i < list.size() && i < (group + 1) * GROUP_SIZE; i++) {
            members.add(list.get(i));
        }
        return members;
    }

    public int calculateGroupIndex(UniqueId uniqueId) {
        int index = indexOf(uniqueId);
        return index < 0 ? 0 : index / GROUP_SIZE;
    }

    public int getCurrentGroupIndex() {
        return groupIndex;
    }

    public int getCurrentSelectedIndex() {
        return selectedIndex;
    }

    public void initSelectIndex(UniqueId uniqueId) {
        int index = indexOf(uniqueId);
        if (index >= 0) {
            selectedIndex = index;
        }
    }

    public boolean isIntegrate() {
        return integrate;
    }

    /** One window, showing uniqueId. */
    public void integrate(UniqueId uniqueId) {
        current = uniqueId;
        initSelectIndex(uniqueId);
        integrate = true;
        invalidate();
    }

    /** One window, showing the selected device. */
    public void integrate() {
        Device selected = get(selectedIndex);
        if (selected != null) {
            current = new UniqueId.DeviceId(selected.getDeviceId());
        }
        integrate = true;
        invalidate();
    }

    /** Four windows, showing the group of the selected device. */
    public void split() {
        integrate = false;
        groupIndex = selectedIndex / GROUP_SIZE;
        invalidate();
    }

    /** Shows group `group` in the four windows and starts each of its devices. */
    public void startGroup(int group) {
        groupIndex = group;
        for (Object member : getGroup(group)) {
            startVideo(new UniqueId.DeviceId(((Device) member).getDeviceId()));
        }
        invalidate();
    }

    public boolean isInScreen(UniqueId uniqueId) {
        int index = indexOf(uniqueId);
        if (index < 0) {
            return uniqueId != null && uniqueId.equals(current);
        }
        return integrate ? index == selectedIndex : index / GROUP_SIZE == groupIndex;
    }

    /** The selected window shows newId instead of oldId (which stops, keeping its connection). */
    public void exchange(UniqueId oldId, UniqueId newId) {
        if (oldId != null && !oldId.equals(newId)) {
            stopVideo(oldId, false, false, true);
        }
        integrate(newId);
        startVideo(newId);
    }

    public void startVideo(UniqueId uniqueId) {
        if (uniqueId == null) {
            return;
        }
        Stream stream = stream(uniqueId);
        if (uniqueId instanceof UniqueId.DeviceId) {
            DeviceState camera;
            try {
                camera = DeviceCommandService.target(String.valueOf(uniqueId), false);
            } catch (BaseCmdResponse e) {
                stream.video = false;
                report(uniqueId, Category.VIDEO, MediaState.START_FAIL);
                return;
            }
            report(uniqueId, Category.VIDEO, MediaState.STARTING);
            camera.connected = true;
            camera.videoOn = true;
            report(uniqueId, Category.VIDEO, MediaState.STARTED);
        } else if (!hasRecord(uniqueId)) {
            stream.video = false;
            report(uniqueId, Category.VIDEO, MediaState.START_FAIL);
            return;
        }
        stream.video = true;
        stream.paused = false;
        if (current == null) {
            current = uniqueId;
        }
        report(uniqueId, Category.VIDEO, MediaState.RUNNING);
        invalidate();
    }

    /** A recording source holds the id and, for SD recordings, its camera can be reached. */
    private boolean hasRecord(UniqueId uniqueId) {
        String id = String.valueOf(uniqueId);
        if (uniqueId instanceof UniqueId.CloudId && source instanceof CloudRecordDevice) {
            List<CloudRecordPlayInfo> infos = ((CloudRecordDevice) source).getCloudRecordPlayInfos();
            for (int i = 0; infos != null && i < infos.size(); i++) {
                if (id.equals(infos.get(i).getId())) {
                    return true;
                }
            }
        } else if (uniqueId instanceof UniqueId.SdId && source instanceof SdRecordDevice) {
            SdRecordDevice sd = (SdRecordDevice) source;
            for (int i = 0; sd.getSdRecords() != null && i < sd.getSdRecords().size(); i++) {
                SdRecord record = sd.getSdRecords().get(i);
                if (id.equals(record.getId())) {
                    try {
                        DeviceCommandService.target(sd.getDevice() == null ? null : sd.getDevice().getDeviceId(), false);
                        return true;
                    } catch (BaseCmdResponse e) {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    public void pause(UniqueId uniqueId) {
        Stream stream = streams.get(uniqueId);
        if (stream != null && stream.video) {
            stream.paused = true;
        }
    }

    public void resume(UniqueId uniqueId) {
        Stream stream = streams.get(uniqueId);
        if (stream != null) {
            stream.paused = false;
        }
    }

    /** Stops the stream and what rides on it; closeConn also drops the connection to the camera. */
    public void stopVideo(UniqueId uniqueId, boolean closeConn, boolean unused, boolean drawBlack) {
        Stream stream = streams.get(uniqueId);
        if (stream == null || !stream.video) {
            return;
        }
        endStream(uniqueId, stream, closeConn);
        report(uniqueId, Category.VIDEO, MediaState.STOPPED);
        report(uniqueId, Category.VIDEO, MediaState.IDLE);
        invalidate();
    }

    public void stopVideo(UniqueId.DeviceId deviceId, boolean closeConn) {
        stopVideo(deviceId, closeConn, false, true);
    }

    /** Detaches the stream from this view: it ends without telling the listener. */
    public void unbindData(UniqueId uniqueId) {
        Stream stream = streams.remove(uniqueId);
        if (stream != null && stream.video) {
            endStream(uniqueId, stream, false);
        }
        invalidate();
    }

    private void endStream(UniqueId uniqueId, Stream stream, boolean closeConn) {
        if (stream.record) {
            stopVideoRecord(uniqueId);
        }
        if (stream.audio) {
            stopAudio(uniqueId, false, false);
        }
        if (stream.talk) {
            stopTalk(uniqueId, false, false);
        }
        stream.video = false;
        stream.paused = false;
        DeviceState camera = camera(uniqueId);
        if (camera != null) {
            if (closeConn) {
                camera.closeConnection();
            } else {
                camera.videoOn = false;
            }
        }
    }

    /** The camera behind a live stream, or null for recordings. */
    private static DeviceState camera(UniqueId uniqueId) {
        return uniqueId instanceof UniqueId.DeviceId ? DeviceState.of(String.valueOf(uniqueId)) : null;
    }

    public void startAudio(UniqueId uniqueId) {
        Stream stream = streams.get(uniqueId);
        if (stream == null || !stream.video) {
            report(uniqueId, Category.AUDIO, MediaState.START_FAIL);
            return;
        }
        stream.audio = true;
        DeviceState camera = camera(uniqueId);
        if (camera != null) {
            camera.audioOn = true;
        }
        report(uniqueId, Category.AUDIO, MediaState.STARTED);
    }

    /** Stops playing the sound; unless keepDevice is set the camera is told to stop sending it. */
    public void stopAudio(UniqueId uniqueId, boolean keepDevice, boolean unused) {
        Stream stream = streams.get(uniqueId);
        if (stream == null || !stream.audio) {
            return;
        }
        stream.audio = false;
        DeviceState camera = camera(uniqueId);
        if (camera != null && !keepDevice) {
            camera.audioOn = false;
        }
        report(uniqueId, Category.AUDIO, MediaState.STOPPED);
    }

    /** Intercom to a live camera. */
    public void talk(UniqueId uniqueId) {
        Stream stream = streams.get(uniqueId);
        DeviceState camera = camera(uniqueId);
        if (stream == null || !stream.video || camera == null) {
            report(uniqueId, Category.TALK, MediaState.START_FAIL);
            return;
        }
        stream.talk = true;
        camera.talkOn = true;
        report(uniqueId, Category.TALK, MediaState.STARTED);
    }

    public void stopTalk(UniqueId uniqueId, boolean keepDevice, boolean unused) {
        Stream stream = streams.get(uniqueId);
        if (stream == null || !stream.talk) {
            return;
        }
        stream.talk = false;
        DeviceState camera = camera(uniqueId);
        if (camera != null && !keepDevice) {
            camera.talkOn = false;
        }
        report(uniqueId, Category.TALK, MediaState.STOPPED);
    }

    /**
     * Writes the current picture to path and broadcasts ACTION_SCREEN_SHOT with it. A device
     * thumbnail (isThumb) goes to the thumbnail cache as "<id>$$1$$<millis>.dap" instead.
     */
    public void capture(UniqueId uniqueId, String path, boolean isThumb, boolean isScale) {
        Stream stream = streams.get(uniqueId);
        if (stream == null || !stream.video || path == null) {
            report(uniqueId, Category.CAPTURE, MediaState.START_FAIL);
            return;
        }
        String written = isThumb
                ? PlainFrame.writeThumb(getContext(), SdkManager.get().getUserAccount(), String.valueOf(uniqueId), 1, true)
                : PlainFrame.write(new File(path)) ? path : null;
        if (written == null) {
            report(uniqueId, Category.CAPTURE, MediaState.START_FAIL);
            return;
        }
        report(uniqueId, Category.CAPTURE, MediaState.STARTED);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(
                new Intent(ACTION_SCREEN_SHOT).putExtra(EXTRA_FILE_PATH, written));
    }

    /** Records the stream into the file at path (created now; nothing is streamed into it). */
    public void videoRecord(UniqueId uniqueId, String path) {
        Stream stream = streams.get(uniqueId);
        if (stream == null || !stream.video || path == null || !PlainFrame.write(new File(path), EMPTY_MP4)) {
            report(uniqueId, Category.RECORD, MediaState.START_FAIL);
            return;
        }
        stream.record = true;
        report(uniqueId, Category.RECORD, MediaState.STARTED);
    }

    public void stopVideoRecord(UniqueId uniqueId) {
        Stream stream = streams.get(uniqueId);
        if (stream == null || !stream.record) {
            return;
        }
        stream.record = false;
        report(uniqueId, Category.RECORD, MediaState.IDLE);
    }

    /** Turns the head of the selected live camera; the answer is not waited for. */
    public void ptzCtrl(PTZ ptz) {
        UniqueId target = current;
        if (target instanceof UniqueId.DeviceId) {
            PtzCtrlRequest request = new PtzCtrlRequest();
            request.setCh_no(1);
            request.setCode(ptz);
            CmdDeviceInfo info = new CmdDeviceInfo();
            info.setDevice_id(String.valueOf(target));
            SdkManager.get().command().ptzCtrl(info, request).subscribe(r -> { }, e -> { });
        }
    }

    private Stream stream(UniqueId uniqueId) {
        Stream stream = streams.get(uniqueId);
        if (stream == null) {
            stream = new Stream();
            streams.put(uniqueId, stream);
        }
        return stream;
    }

    private enum Category { VIDEO, AUDIO, TALK, CAPTURE, RECORD }

    private void report(final UniqueId uniqueId, final Category category, final MediaState state) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnMediaStateChangedListener l = stateListener;
                if (l == null) {
                    return;
                }
                switch (category) {
                    case VIDEO:
                        l.onVideoStateChanged(uniqueId, state);
                        break;
                    case AUDIO:
                        l.onAudioStateChanged(uniqueId, state);
                        break;
                    case TALK:
                        l.onTalkStateChanged(uniqueId, state);
                        break;
                    case CAPTURE:
                        l.onCaptureStateChanged(uniqueId, state);
                        break;
                    case RECORD:
                        l.onVideoRecordStateChanged(uniqueId, state);
                        break;
                }
            }
        });
    }
}
