// Stands in for one of the sign-in SDK's clickable text spans; the same as ColorClickableSpan.
package com.lenovo.lsf.lenovoid.utility;

import android.view.View;

public class ColorLinkSpan extends ColorClickableSpan {
    public ColorLinkSpan(View.OnClickListener listener, String color) {
        super(listener, color);
    }
}
