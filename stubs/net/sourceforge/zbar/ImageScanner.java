// Stand-in for zbar's net.sourceforge.zbar.ImageScanner (the real one is native code; no registry serves a
// build that runs here): hands on to ZXing core (served). scanImage reads the grey plane of a "Y800"/"GREY"
// Image, decodes every barcode/QR code ZXing finds in it, and returns how many were found; getResults gives
// them. ZXing always reads every row and column of the frame, so setConfig's scan densities change nothing.
package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ImageScanner {
    private SymbolSet results = new SymbolSet(Collections.<Symbol>emptyList());

    public ImageScanner() {
    }

    /**
     * Every argument is ignored, so no zbar option, whether a density or any other, takes effect.
     */
    public void setConfig(int symbology, int setting, int value) {
    }

    public int scanImage(Image image) {
        List<Symbol> found = new ArrayList<>();
        String format = image.getFormat();
        byte[] data = image.getData();
        int w = image.getWidth();
        int h = image.getHeight();
        if (!"Y800".equals(format) && !"GREY".equals(format)) {
            throw new UnsupportedOperationException("unsupported image format: " + format);
        }
        if (data != null && w > 0 && h > 0 && data.length >= w * h) {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, w, h, 0, 0, w, h, false);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            try {
                Result[] decoded = new GenericMultipleBarcodeReader(new MultiFormatReader())
                        .decodeMultiple(bitmap, hints);
                for (Result r : decoded) {
                    found.add(new Symbol(r.getText()));
                }
            } catch (NotFoundException e) {
                // nothing in this frame
            }
        }
        results = new SymbolSet(found);
        return found.size();
    }

    public SymbolSet getResults() {
        return results;
    }
}
