// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.constant.v3.message.PushMsgType (the real SDK is not available).
package com.velravik.sdk.platform.constant.v3.message;

public enum PushMsgType {
    VIDEO_AUDIO_MSG, SOUND, VOICE_HUMAN, VOICEDET_BABYCRY, VOICE_LAUGH, INFRARED, HUMAN_DETECTG, LOW_BATTERY, LINGER_MSG, MOTION, OTHER, HUMAM_INDUCTION, DOOR_BELL_PUSH, SMOKE_DETECTOR, DOOR_MAGNETIC_OPEN, DOOR_MAGNETIC_CLOSE;

    public static PushMsgType getMsgType(int arg) {
        return null;
    }
}
