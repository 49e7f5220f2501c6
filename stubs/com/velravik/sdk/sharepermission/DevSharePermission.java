// Stand-in for the camera platform SDK's DevSharePermission: one right of a share (value, on/off status, whether the
// owner may switch it off, and for cloud/SD watching the time from which records may be watched).
package com.velravik.sdk.sharepermission;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class DevSharePermission {
    /** type: the owner cannot switch this right off. */
    public static final int TYPE_FIXED = 2;
    public static final int TYPE_OPTIONAL = 1;

    @SerializedName("permission")
    private int permissionValue;
    @SerializedName("status")
    private int status;
    @SerializedName("type")
    private int type;
    @SerializedName("update_time")
    private long updateTime;

    public DevSharePermission() {
    }

    public DevSharePermission(int permissionValue, int status, int type, long updateTime) {
        this.permissionValue = permissionValue;
        this.status = status;
        this.type = type;
        this.updateTime = updateTime;
    }

    public DevSharePermission getNewObj() {
        return new DevSharePermission(permissionValue, status, type, updateTime);
    }

    public static String convertToJsonStr(List<DevSharePermission> list) {
        return new Gson().toJson(list == null ? new ArrayList<DevSharePermission>() : list);
    }

    /** Reads what convertToJsonStr wrote; null or empty text gives null. */
    public static List<DevSharePermission> fromJsonStr(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<List<DevSharePermission>>() { }.getType());
    }

    public int getPermissionValue() {
        return permissionValue;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
