// Stands in for the sign-in SDK's user profile (UKI): alias, gender and picture, or an error.
package com.lenovo.lsf.lenovoid;

import android.graphics.Bitmap;

public class UkiInfo {
    private final String errorcode;
    private final String alias;

    public UkiInfo(String errorcode, String alias) {
        this.errorcode = errorcode;
        this.alias = alias;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public String getAlias() {
        return alias;
    }

    /** The server keeps no gender. */
    public String getGender() {
        return null;
    }

    /** The server keeps no picture. */
    public Bitmap getAvatar() {
        return null;
    }
}
