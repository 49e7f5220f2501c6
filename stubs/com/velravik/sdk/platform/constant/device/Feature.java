// Stand-in for the camera platform SDK constant Feature: the hardware/software feature codes of a product configuration
// (the "hw_feature"/"sw_feature" numbers that GetProductConfigResult reads). The SUPPORT_DETECTION_*, SUPPORT_PIR,
// SUPPORT_VOICE_CONTROL, SUPPORT_SD and SUPPORT_SUSPEND codes are the capabilities that DeviceFeatureHelper answers for.
package com.velravik.sdk.platform.constant.device;

public enum Feature {
    AUDIO_CODE_G711A(1), AUDIO_CODE_PCM(2), TALK_CODE_G711A(3), TALK_CODE_PCM(4), ENLARGE(5), PSP(6),
    SUPPORT_PTZ_L_R(7), SUPPORT_PTZ_U_D(8), SUPPORT_PTZ_L_R_U_D(9), SUPPORT_PTZ_DD(10), SUPPORT_ICR_CONTROL(11),
    SUPPORT_LED_SWITCH_CONTROL(12), SUPPORT_DEV_WARNING_TONE_CONTROL(13), SUPPORT_MOTION_TRACK_CONTROL(14),
    SUPPORT_SECURITY_PLAN_CONTROL(15), SUPPORT_CHECK_SDCARD_RECORD_PERIOD(16), SUPPORT_MULIT_SDCARD_RECORD_PLAN(17),
    SUPPORT_CRUISE_PLAN(18), SUPPORT_PORTRAIT_NEW(19), SUPPORT_GARAGEDOOR_NEW_ONE(20),
    SUPPORT_DETECTION_MOTION(21), SUPPORT_DETECTION_VOICE(22), SUPPORT_DETECTION_HUMAN(23), SUPPORT_PIR(24),
    SUPPORT_VOICE_CONTROL(25), SUPPORT_SD(26), SUPPORT_SUSPEND(27),
    UPGRADE_VIDEO_PHONE2DEV(101), UPGRADE_VIDEO_PT2DEV_CANSPLIT(102), UPGRADE_VIDEO_PT2DEV_ATOM(103);

    private final int code;

    Feature(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** Software features (sw_feature) are the upgrade methods; all others are hardware features (hw_feature). */
    public boolean isSoftware() {
        return code > 100;
    }

    public static Feature getFeature(int code) {
        for (Feature feature : values()) {
            if (feature.code == code) {
                return feature;
            }
        }
        return null;
    }
}
