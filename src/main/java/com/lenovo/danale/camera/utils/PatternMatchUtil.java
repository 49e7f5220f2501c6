/*
 * Checks for a simple e-mail shape: allowed characters, one @, a domain containing a dot, and a
 * final part of at least two letters. Null gives false.
 */
package com.lenovo.danale.camera.utils;

import java.util.regex.Pattern;

public class PatternMatchUtil {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    public static boolean isEmailAddress(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }
}
