// Stand-in for the camera platform SDK's MergedDevMsgModel: names one group of the alarm feed to delete.
package com.velravik.sdk.dynamic;

public class MergedDevMsgModel {
    public String device_id;
    public String merge_id;
    public long merge_time;

    public MergedDevMsgModel() {
    }
}
