/*
 * Maps a numeric push message type, through PushMsgType.getMsgType, to a drawable for its icon and
 * to a string resource for its label. The two switches cover different sets of types and use
 * different fallbacks, so a type can get a specific label but the generic icon.
 */
package com.lenovo.danale.camera.dynamic;

import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.lenovo.danale.camera.R;

public class DynamicUtil {


    public static int getDynamicIconResId(int type) {
        PushMsgType msgType = PushMsgType.getMsgType(type);
        // Every type without its own case, MOTION included, keeps the movement drawable. INFRARED
        // falls through to share the human-detection icon with HUMAN_DETECTG.
        int id = R.drawable.dynamic_movement;
        switch (msgType) {
            // 声音
            case SOUND:
                id = R.drawable.dynamic_sound;
                break;
            // 人声
            case VOICE_HUMAN:
                id = R.drawable.voice_human;
                break;
            // 哭声
            case VOICEDET_BABYCRY:
                id = R.drawable.voice_baby;
                break;
            // 笑声
            case VOICE_LAUGH:
                id = R.drawable.ic_warn_laugh;
                break;

            // 人形
            // 移动
            case INFRARED:
            case HUMAN_DETECTG:
                id = R.drawable.dynamic_human_detect;
                break;
            case LOW_BATTERY:
                id = R.drawable.dynamic_low_battery;
                break;
            case LINGER_MSG:
                id = R.drawable.dynamic_linger;
                break;
            default:
                break;
        }
        return id;
    }

    public static int getDynamicMsgType(int type) {
        PushMsgType msgType = PushMsgType.getMsgType(type);
        // The human label is the starting value only so that HUMAN_DETECTG and INFRARED, which
        // break without assigning, keep it. Every other type outside the listed cases gets the
        // exception label.
        int id = R.string.warn_type_human;
        switch (msgType) {
            case MOTION:
                id = R.string.warn_type_motion;
                break;
            // 声音
            case SOUND:
                id = R.string.warn_type_sound;
                break;
            // 人声
            case VOICE_HUMAN:
                id = R.string.warn_type_human_voice;
                break;
            // 哭声
            case VOICEDET_BABYCRY:
                id = R.string.warn_type_baby_cry;
                break;
            // 笑声
            case VOICE_LAUGH:
                id = R.string.warn_type_laugh;
                break;
            case LINGER_MSG:
                id = R.string.warn_type_linger;
                break;
            case LOW_BATTERY:
                id = R.string.warn_type_low_battery;
                break;
            // 人形
            // 移动
            case HUMAN_DETECTG:
            case INFRARED:
                break;
            default:
                id = R.string.warn_type_exception;
                break;
        }
        return id;
    }
}
