// Stand-in for the camera platform / device SDK class com.velravik.video.jni.Decoder (the real SDK's native H.264 decoder is not available).
package com.velravik.video.jni;

import android.content.Context;

import java.nio.ByteBuffer;

/**
 * Takes encoded video and hands out decoded frames. This pure-Java stand-in has no codec: it drops
 * the data and never has a frame ready (sizes -1, decoding answers -1).
 */
public class Decoder {
    public Decoder(Context context, int decodeType) {
    }

    public void setFormat(int format) {
    }

    public void destroy() {
    }

    public void consumeNalUnitsFromDirectBuffer(ByteBuffer buffer, int length, long timeStamp, boolean isKeyFrame) {
    }

    public boolean isFrameReady() {
        return false;
    }

    public int getOutputByteSize() {
        return -1;
    }

    public int getWidth() {
        return -1;
    }

    public int getHeight() {
        return -1;
    }

    public long decodeFrameToDirectBuffer(ByteBuffer buffer, int offset, Object unused, int flags) {
        return -1L;
    }
}
