// Stand-in for the camera platform SDK constant PushMsgType: the kind of an alarm message.
package com.velravik.sdk.platform.constant.v3.message;

public enum PushMsgType {
    MOTION(1), SOUND(2), INFRARED(3), HUMAM_INDUCTION(4), HUMAN_DETECTG(5), DOOR_BELL_PUSH(6),
    DOOR_MAGNETIC_OPEN(7), DOOR_MAGNETIC_CLOSE(8), SMOKE_DETECTOR(9), LOW_BATTERY(10), LINGER_MSG(11),
    VIDEO_AUDIO_MSG(12), VOICEDET_BABYCRY(13), VOICE_HUMAN(14), VOICE_LAUGH(15), OTHER(0);

    private final int num;

    PushMsgType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static PushMsgType getMsgType(int num) {
        for (PushMsgType type : values()) {
            if (type.num == num) {
                return type;
            }
        }
        return OTHER;
    }
}
