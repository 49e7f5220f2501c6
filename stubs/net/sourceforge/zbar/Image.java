// Stand-in for zbar's net.sourceforge.zbar.Image (the real one wraps native code; no registry serves a build
// that runs here): a frame of the given size and format with its bytes. For "Y800"/"GREY" the first
// width*height bytes are the 8-bit grey plane (which is also the start of an NV21 camera frame).
package net.sourceforge.zbar;

public class Image {
    private final int width;
    private final int height;
    private final String format;
    private byte[] data;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getFormat() {
        return format;
    }
}
