// Stand-in for com.qr.encoder.QRCode (a QR encoder not served by any registry): hands on to ZXing core's
// encoder (served). getMinimumQRCode keeps the text and error-correction level (1 = L, 0 = M, 3 = Q, 2 = H),
// make() encodes it in the smallest QR version that fits, and createImage draws the modules black on white,
// cellSize pixels per module with a white margin of margin pixels on each side.
package com.qr.encoder;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

public class QRCode {
    private final String data;
    private final int errorCorrectLevel;
    private ByteMatrix modules;

    private QRCode(String data, int errorCorrectLevel) {
        this.data = data;
        this.errorCorrectLevel = errorCorrectLevel;
    }

    public static QRCode getMinimumQRCode(String data, int errorCorrectLevel) {
        return new QRCode(data, errorCorrectLevel);
    }

    public void make() {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        try {
            modules = Encoder.encode(data, ErrorCorrectionLevel.forBits(errorCorrectLevel), hints).getMatrix();
        } catch (WriterException e) {
            throw new IllegalArgumentException("cannot encode as QR code: " + e.getMessage(), e);
        }
    }

    private int getModuleCount() {
        return modules.getWidth();
    }

    public Bitmap createImage(int cellSize, int margin) throws IOException {
        if (modules == null) {
            throw new IOException("make() has not been called");
        }
        int count = getModuleCount();
        int size = count * cellSize + margin * 2;
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int col = x - margin;
                int row = y - margin;
                boolean dark = col >= 0 && row >= 0 && col < count * cellSize && row < count * cellSize
                        && modules.get(col / cellSize, row / cellSize) == 1;
                pixels[y * size + x] = dark ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap image = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        image.setPixels(pixels, 0, size, 0, 0, size, size);
        return image;
    }
}
