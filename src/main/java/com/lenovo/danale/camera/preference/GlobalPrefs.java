/*
 * Wraps the private global_prefs SharedPreferences file with typed getters and setters. Each
 * getPreferences call builds a new wrapper, but all wrappers read and write the same file through
 * the application context. Writes use apply, so they reach memory at once and disk in the
 * background. Update prompts are remembered per firmware version and device, with both built into
 * the key.
 */
package com.lenovo.danale.camera.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings, kept in one SharedPreferences file.
 */
public class GlobalPrefs {

    private static final String PREFS_NAME = "global_prefs";
    private static final String KEY_CLOSE_ALARM_DEVICE_ID = "close_alarm_device_id";
    private static final String KEY_LAST_SYS_MSG_READ_TIME = "last_sys_msg_read_time";
    private static final String KEY_ALARM_STATUS = "alarm_status";

    private final SharedPreferences mPrefs;

    private GlobalPrefs(Context context) {
        // The application context keeps a wrapper from holding on to an activity.
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static GlobalPrefs getPreferences(Context context) {
        return new GlobalPrefs(context);
    }

    public int getInt(String key, int defValue) {
        return mPrefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public String getCloseAlarmDeviceId() {
        // An empty string means no ids were stored.
        return mPrefs.getString(KEY_CLOSE_ALARM_DEVICE_ID, "");
    }

    public void putCloseAlarmDeviceId(String ids) {
        mPrefs.edit().putString(KEY_CLOSE_ALARM_DEVICE_ID, ids).apply();
    }

    /**
     * Whether alarm pushes are shown: 0 off, anything else on (the default).
     */
    public int getAlarmStatus() {
        return mPrefs.getInt(KEY_ALARM_STATUS, 1);
    }

    public long getLastSysMsgReadTime() {
        return mPrefs.getLong(KEY_LAST_SYS_MSG_READ_TIME, 0);
    }

    public void putLastSysMsgReadTime(long time) {
        mPrefs.edit().putLong(KEY_LAST_SYS_MSG_READ_TIME, time).apply();
    }

    public long getUpdateCancelTime(String romVersion, String deviceId) {
        // The key joins both parts: version 2.1 and device abc give update_cancel_2.1_abc. 0 means
        // no cancel was recorded for that pair.
        return mPrefs.getLong("update_cancel_" + romVersion + "_" + deviceId, 0);
    }

    public void putUpdateCancelTime(String romVersion, String deviceId, long time) {
        mPrefs.edit().putLong("update_cancel_" + romVersion + "_" + deviceId, time).apply();
    }

    public int getUpdateNoPromptStatus(String romVersion, String deviceId) {
        // Returns 0 when no status was stored for this version and device.
        return mPrefs.getInt("update_no_prompt_" + romVersion + "_" + deviceId, 0);
    }

    public void putUpdateNoPromptStatus(String romVersion, String deviceId, int status) {
        mPrefs.edit().putInt("update_no_prompt_" + romVersion + "_" + deviceId, status).apply();
    }
}
