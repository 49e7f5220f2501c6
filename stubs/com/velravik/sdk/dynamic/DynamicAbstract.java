// Stand-in for the camera platform / device SDK class com.velravik.sdk.dynamic.DynamicAbstract (the real SDK is not available).
package com.velravik.sdk.dynamic;

public class DynamicAbstract {
    public int mergeTime;
    public String mergeId;
    public String deviceId;
    public boolean hasAtt;
    public String attPath;

    public DynamicAbstract() {
    }
}
