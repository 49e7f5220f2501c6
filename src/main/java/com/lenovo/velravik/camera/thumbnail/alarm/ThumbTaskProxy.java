/*
 * Chooses how an alarm thumbnail is fetched, based on one of three message types, and stores the
 * matching parameters. Each message constructor picks Ver3 when the message has an attachment with
 * a non-empty attPath. Otherwise it picks Ver1 on channel 1 with the message time. No constructor
 * sets Ver2 or Ver4, and the two-argument constructor leaves ver and every parameter object null.
 */
package com.lenovo.velravik.camera.thumbnail.alarm;

import android.text.TextUtils;

import com.velravik.sdk.dynamic.DynamicAbstract;
import com.velravik.sdk.dynamic.DynamicMessage;
import com.velravik.sdk.platform.entity.v3.PushMsg;

/**
 * 下载缩略图之前的准备工作
 */

public class ThumbTaskProxy {

    public enum ThumbTaskVer{
        Ver1,Ver2,Ver3,Ver4
    }

    /**
     * After a message constructor, only the parameter object matching ver is non-null.
     */
    private ThumbTaskVer ver;

    private Ver1Param ver1Param;

    private Ver2Param ver2Param;

    private Ver3Param ver3Param;

    private Ver4Param ver4Param;

    private String taskId;

    private long taskPriority;

    public ThumbTaskVer getVer() {
        return ver;
    }
    public Ver1Param getVer1Param() {
        return ver1Param;
    }

    public Ver2Param getVer2Param() {
        return ver2Param;
    }

    public Ver3Param getVer3Param() {
        return ver3Param;
    }

    public Ver4Param getVer4Param() {
        return ver4Param;
    }

    public String getTaskId() {
        return taskId;
    }

    public long getTaskPriority() {
        return taskPriority;
    }

    public ThumbTaskProxy(String taskId, long taskPriority) {
        this.taskId = taskId;
        this.taskPriority=taskPriority;
    }

    public ThumbTaskProxy(String taskId, long taskPriority, DynamicAbstract dynamic) {
        this(taskId,taskPriority);
        // Both hasAtt and a non-empty attPath are required; an attachment flag without a path
        // falls back to Ver1.
        if (dynamic.hasAtt && !TextUtils.isEmpty(dynamic.attPath)){
            this.ver = ThumbTaskVer.Ver3;
            ver3Param = new Ver3Param();
            ver3Param.attPath = dynamic.attPath;
            // DynamicAbstract supplies mergeTime as the alarm time, while the other two
            // constructors use createTime.
            ver3Param.alarmTime = dynamic.mergeTime;
            ver3Param.deviceId = dynamic.deviceId;
        }else {
            this.ver = ThumbTaskVer.Ver1;
            ver1Param = new Ver1Param();
            ver1Param.deviceId = dynamic.deviceId;
            // The channel is fixed at 1 in all three message constructors.
            ver1Param.chanNo = 1;
            ver1Param.timestamp = dynamic.mergeTime;
        }
    }

    public ThumbTaskProxy(String taskId,long taskPriority,DynamicMessage dynamicMessage) {
        this(taskId,taskPriority);
        if (dynamicMessage.hasAtt && !TextUtils.isEmpty(dynamicMessage.attPath)){
            this.ver = ThumbTaskVer.Ver3;
            ver3Param = new Ver3Param();
            ver3Param.attPath = dynamicMessage.attPath;
            ver3Param.deviceId = dynamicMessage.deviceId;
            ver3Param.alarmTime = dynamicMessage.createTime;
        }else {
            this.ver = ThumbTaskVer.Ver1;
            ver1Param = new Ver1Param();
            ver1Param.deviceId = dynamicMessage.deviceId;
            ver1Param.chanNo = 1;
            ver1Param.timestamp = dynamicMessage.createTime;
        }
    }

    public ThumbTaskProxy(String taskId,long taskPriority, PushMsg pushMsg) {
        this(taskId,taskPriority);
        if (pushMsg.isHasAttachment()&& !TextUtils.isEmpty(pushMsg.getAttPath())){
            this.ver = ThumbTaskVer.Ver3;
            ver3Param = new Ver3Param();
            ver3Param.attPath = pushMsg.getAttPath();
            ver3Param.alarmTime = pushMsg.getCreateTime();
            ver3Param.deviceId = pushMsg.getDeviceId();
        }else {
            this.ver = ThumbTaskVer.Ver1;
            ver1Param = new Ver1Param();
            ver1Param.deviceId = pushMsg.getDeviceId();
            ver1Param.chanNo = 1;
            ver1Param.timestamp = pushMsg.getCreateTime();
        }
    }

    public static class Ver1Param {
        public String deviceId;

        public int chanNo;

        public long timestamp;

    }
    public static class Ver2Param {
        public String deviceId;

        public String recordPath;

        public long offset;
    }
    public static class Ver3Param {
        public String attPath;

        /**
         * GetAlarmThumbTaskVer3 sends this as the time argument of its token request.
         */
        public long alarmTime;

        public String deviceId;
    }
    /**
     * recordPath uses the "bucket.host/object" form that GetAlarmThumbTaskVer4 parses; offset goes
     * to playback unchanged.
     */
    public static  class Ver4Param{
        public String recordPath;

        public long offset;

        public String deviceId;
    }
}
