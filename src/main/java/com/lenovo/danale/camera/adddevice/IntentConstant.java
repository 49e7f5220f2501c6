/*
 * Shared string keys for Intent extras used by the device-adding, password and playback screens.
 * Integer codes for the password-check and reset types are carried under two of those keys.
 */
package com.lenovo.danale.camera.adddevice;

public class IntentConstant {
    public static final String INTENT_ACTION_PASSWORD = "password";
    public static final String INTENT_ACTION_PASSWORD_HELP = "password_help";
    public static final String INTENT_ACTION_OWNER_NAME = "owner_name";//主人名称

    public static final String INTENT_ACTION_DEVICE_ID = "device_id";//设备id
    public static final String INTENT_ACTION_CLOUD_OPEN = "cloud_open";
    public static final String INTENT_ACTION_IS_CONFIRM_PWD = "is_confirm_pwd";//是否为确认密码
    /**
     * Holds the same key string as INTENT_ACTION_SCAN_TYPE, so either constant reads and writes
     * the same extra.
     */
    public static final String INTENT_ACTION_INTENT_TYPE = "scan_type";
    public static final String INTENT_ACTION_SCAN_TYPE = "scan_type";
    public static final String INTENT_ACTION_CONNECTION_MODE = "connection_mode";//连接设备的模式，有线或者无线
    public static final String INTENT_ACTION_WIFI_INFO = "wifi_info";//wifi信息

    public static final String INTENT_ACTION_CHECK_PWD_TYPE = "check_pwd_type";//校验密码的类型
    /**
     * Values for the check_pwd_type extra; the three codes are distinct, so a receiver can switch
     * on them.
     */
    public static final int CHECK_PWD_TYPE_LOCK = 1001;
    public static final int CHECK_PWD_TYPE_SHARE = 1002;
    public static final int CHECK_PWD_TYPE_RESET = 1003;

    public static final String INTENT_ACTION_RESET_TYPE = "reset_type";//修改密码的类型
    /**
     * Values for the reset_type extra, in the 10001 range rather than the 1001 range of the check
     * codes, so the two sets do not overlap.
     */
    public static final int RESET_TYPE_FIND_PWD = 10001;//找回密码
    public static final int RESET_TYPE_INIT_PWD = 10002;//设置密码
    public static final int RESET_TYPE_RESET_PWD = 10003;//重置密码

    //播放相关的Intent Action
    public static final String INTENT_ACTION_VIDEO_FROM_LIST = "from_list";//从列表过来
    public static final String INTENT_ACTION_VIDEO_TIMESTAMP = "timestamp";
    public static final String INTENT_ACTION_VIDEO_DATA_TYPE = "data_type";
    public static final String INTENT_ACTION_VIDEO_CHANNEL = "channel";
    public static final String INTENT_ACTION_VIDEO_HEIGHT = "height";
    public static final String INTENT_ACTION_VIDEO_PUSH_MSG = "push_msg";
    public static final String INTENT_ACTION_VIDEO_FILE_PATH = "file_path";
    public static final String INTENT_ACTION_VIDEO_FRAGMENT_FROM = "fragment_from";
    public static final String INTENT_ACTION_VIDEO_CHECK_MOBILE_NET = "check_mobile_net";

}
