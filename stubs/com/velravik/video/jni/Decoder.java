// Stand-in for the camera platform / device SDK class com.velravik.video.jni.Decoder (the real SDK's native H.264 decoder is not available).
package com.velravik.video.jni;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.zip.InflaterInputStream;

/**
 * Takes encoded video and hands out decoded frames. A stand-in camera's video (its cloud recordings and alarm
 * pictures) is made of key frames that are each its plain picture (PlainFrame: a PNG, 8-bit RGB, rows unfiltered);
 * this pure-Java stand-in decodes such a frame into RGBA pixels. Other data gives no frame (sizes -1, decoding
 * answers -1).
 */
public class Decoder {
    private static final byte[] SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};
    private int width = -1;
    private int height = -1;
    private byte[] pixels;
    private long timeStamp;

    public Decoder(Context context, int decodeType) {
    }

    public void setFormat(int format) {
    }

    public void destroy() {
        pixels = null;
    }

    /** Reads the length bytes from the buffer's start; a whole picture makes a frame ready. */
    public void consumeNalUnitsFromDirectBuffer(ByteBuffer buffer, int length, long timeStamp, boolean isKeyFrame) {
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++) {
            data[i] = buffer.get(i);
        }
        pixels = null;
        width = height = -1;
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            byte[] signature = new byte[SIGNATURE.length];
            in.readFully(signature);
            if (!java.util.Arrays.equals(signature, SIGNATURE)) {
                return;
            }
            int w = 0;
            int h = 0;
            ByteArrayOutputStream compressed = new ByteArrayOutputStream();
            byte[] type = new byte[4];
            do {
                byte[] body = new byte[in.readInt()];
                in.readFully(type);
                in.readFully(body);
                in.readInt(); // CRC
                if (type[0] == 'I' && type[1] == 'H') { // IHDR: size, then 8-bit RGB, no interlace
                    DataInputStream header = new DataInputStream(new ByteArrayInputStream(body));
                    w = header.readInt();
                    h = header.readInt();
                    if (body[8] != 8 || body[9] != 2 || body[12] != 0) {
                        return;
                    }
                } else if (type[0] == 'I' && type[1] == 'D') {
                    compressed.write(body);
                }
            } while (!(type[0] == 'I' && type[1] == 'E'));
            DataInputStream rows = new DataInputStream(new InflaterInputStream(new ByteArrayInputStream(compressed.toByteArray())));
            byte[] out = new byte[w * h * 4];
            byte[] row = new byte[w * 3];
            for (int y = 0; y < h; y++) {
                if (rows.readByte() != 0) { // only unfiltered rows
                    return;
                }
                rows.readFully(row);
                for (int x = 0; x < w; x++) {
                    System.arraycopy(row, x * 3, out, (y * w + x) * 4, 3);
                    out[(y * w + x) * 4 + 3] = (byte) 0xff;
                }
            }
            pixels = out;
            width = w;
            height = h;
            this.timeStamp = timeStamp;
        } catch (IOException | RuntimeException e) {
            pixels = null;
        }
    }

    public boolean isFrameReady() {
        return pixels != null;
    }

    public int getOutputByteSize() {
        return pixels == null ? -1 : pixels.length;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Writes the ready frame's pixels at the buffer's start and answers its time stamp; -1 with no frame. */
    public long decodeFrameToDirectBuffer(ByteBuffer buffer, int offset, Object unused, int flags) {
        if (pixels == null || buffer.capacity() < pixels.length) {
            return -1L;
        }
        ByteBuffer target = buffer.duplicate();
        target.clear();
        target.put(pixels);
        pixels = null;
        return timeStamp;
    }
}
