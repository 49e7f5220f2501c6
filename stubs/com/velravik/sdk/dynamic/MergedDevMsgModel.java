// Stand-in for the camera platform / device SDK class com.velravik.sdk.dynamic.MergedDevMsgModel (the real SDK is not available).
package com.velravik.sdk.dynamic;

public class MergedDevMsgModel {
    public String device_id;
    public String merge_id;
    public int merge_time;

    public MergedDevMsgModel() {
    }
}
