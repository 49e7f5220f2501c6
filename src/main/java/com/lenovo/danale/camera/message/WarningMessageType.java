/*
 * Maps push alarm messages to warning categories, each tied to the string resource that labels it.
 */
package com.lenovo.danale.camera.message;

import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.lenovo.danale.camera.R;

public enum WarningMessageType {
    MOTION(R.string.warn_message_motion),
    SOUND(R.string.warn_message_sound),
    INFRARED(R.string.warn_message_infrared),
    OTHER(R.string.warn_message_other),
    HUMAN_INDUCTION(R.string.warn_message_human_induction),
    ONLINE(R.string.warn_message_online),
    OFFLINE(R.string.warn_message_offline),
    UNKNOWN(R.string.warn_message_other);
    private int rInt;

    WarningMessageType(int rInt) {
        this.rInt = rInt;
    }

    public int getRInt() {
        return rInt;
    }

    /**
     * Only the motion, sound, infrared, other and human induction push types are matched. Every
     * other type becomes UNKNOWN, which shows the same text as OTHER. ONLINE and OFFLINE are never
     * returned here.
     */
    public static WarningMessageType getWarningMessageType(PushMsg pushMsg){
        return pushMsg.getMsgType() == PushMsgType.MOTION ? MOTION : pushMsg.getMsgType() == PushMsgType.SOUND ? SOUND : pushMsg.getMsgType() == PushMsgType.INFRARED
                ? INFRARED : pushMsg.getMsgType() == PushMsgType.OTHER ? OTHER : pushMsg.getMsgType() == PushMsgType.HUMAM_INDUCTION
                ? HUMAN_INDUCTION : UNKNOWN;
    }
}
