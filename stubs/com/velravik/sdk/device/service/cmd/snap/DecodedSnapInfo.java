// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.cmd.snap.DecodedSnapInfo (the real SDK is not available).
package com.velravik.sdk.device.service.cmd.snap;

public class DecodedSnapInfo {
    public byte[] snap_data;
    public long clock_realtime;
    public boolean is_key_frame;

    public DecodedSnapInfo() {
    }
}
