// Stand-in for the camera platform SDK's DynamicAbstract: one entry of the alarm feed, a group of alarm messages of one
// device close in time (mergeTime: its newest message, in ms).
package com.velravik.sdk.dynamic;

public class DynamicAbstract {
    public long mergeTime;
    public String mergeId;
    public String deviceId;
    public boolean hasAtt;
    public String attPath;

    public DynamicAbstract() {
    }
}
