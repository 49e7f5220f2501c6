// Stand-in for the camera platform / device SDK: the picture a stand-in camera shows (the real cameras and decoder are not available).
package com.velravik.sdk.device.helper;

import android.content.Context;

import com.velravik.localfile.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * A stand-in camera sends no video, so a snapshot of it is one plain 16:9 grey picture: a PNG made
 * here, written where a snapshot or thumbnail is asked for.
 */
public class PlainFrame {
    public static final int WIDTH = 16;
    public static final int HEIGHT = 9;
    private static final int GREY = 0x80;
    private static byte[] png;

    public static synchronized byte[] png() {
        if (png == null) {
            try {
                ByteArrayOutputStream pixels = new ByteArrayOutputStream();
                DeflaterOutputStream deflater = new DeflaterOutputStream(pixels);
                for (int y = 0; y < HEIGHT; y++) {
                    deflater.write(0); // filter: none
                    for (int x = 0; x < WIDTH * 3; x++) {
                        deflater.write(GREY);
                    }
                }
                deflater.close();

                ByteArrayOutputStream header = new ByteArrayOutputStream();
                DataOutputStream h = new DataOutputStream(header);
                h.writeInt(WIDTH);
                h.writeInt(HEIGHT);
                h.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB, no interlace

                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
                chunk(out, "IHDR", header.toByteArray());
                chunk(out, "IDAT", pixels.toByteArray());
                chunk(out, "IEND", new byte[0]);
                png = out.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return png.clone();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] typeBytes = type.getBytes("US-ASCII");
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        d.writeInt(data.length);
        d.write(typeBytes);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    /** Writes the picture (or other bytes) to path, making its folder; false when that fails. */
    public static boolean write(File file, byte[] bytes) {
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static boolean write(File file) {
        return write(file, png());
    }

    /**
     * Saves the picture as the camera's thumbnail "<id>$$<chl>$$<millis>.dap" in the user's thumbnail
     * cache (isTem: its "cacheTem" twin), replacing the one before; returns its path, or null.
     */
    public static String writeThumb(Context context, String account, String deviceId, int chl, boolean isTem) {
        File cache = FileUtils.getCacheDir(context, account);
        File dir = isTem ? new File(cache.getParentFile(), "cacheTem") : cache;
        File[] old = dir.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            if (old[i].getName().contains(deviceId + "$$" + chl + "$$")) {
                old[i].delete();
            }
        }
        File file = new File(dir, deviceId + "$$" + chl + "$$" + System.currentTimeMillis() + FileUtils.Suffix.InnerSnap.getValue());
        return write(file) ? file.getPath() : null;
    }
}
