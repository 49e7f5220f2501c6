// Stand-in for zbar's net.sourceforge.zbar.Symbol (the real one wraps native code; no registry serves a build
// that runs here): one code found in an image, with its decoded text.
package net.sourceforge.zbar;

/**
 * Only the text is kept; zbar's Symbol also reports the code's type.
 */
public class Symbol {
    private final String data;

    Symbol(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
