// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.cmd.snap.DecodeSnap (the real SDK is not available).
package com.velravik.sdk.device.service.cmd.snap;

public class DecodeSnap {
    public DecodeSnap() {
    }

    public static void danaclouddecodesnap(String arg, DecodedSnapInfo decodedSnapInfo) {
    }
}
