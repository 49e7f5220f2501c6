// Stand-in for zbar's net.sourceforge.zbar.Config (the real one drives native code; no registry serves a
// build that runs here): the setting names that ImageScanner.setConfig takes.
package net.sourceforge.zbar;

public class Config {
    public static final int X_DENSITY = 0x100;
    public static final int Y_DENSITY = 0x101;
}
