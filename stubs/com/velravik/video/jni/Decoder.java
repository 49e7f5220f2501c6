// Stand-in for the camera platform / device SDK class com.velravik.video.jni.Decoder (the real SDK is not available).
package com.velravik.video.jni;

import android.content.Context;
import java.nio.ByteBuffer;

public class Decoder {
    private int format;
    private boolean frameReady;
    private int outputByteSize;
    private int width;
    private int height;

    public Decoder() {
    }

    public Decoder(Context context, int arg) {
    }

    public void setFormat(int arg) {
        this.format = arg;
    }

    public void destroy() {
    }

    public void consumeNalUnitsFromDirectBuffer(ByteBuffer byteBuffer, int arg, long arg2, boolean arg3) {
    }

    public boolean isFrameReady() {
        return frameReady;
    }

    public int getOutputByteSize() {
        return outputByteSize;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long decodeFrameToDirectBuffer(ByteBuffer byteBuffer, int arg, Object arg2, int arg3) {
        return 0L;
    }
}
