// Stands in for one of the sign-in SDK's clickable text spans; the same as ColorClickableSpan.
package com.lenovo.lsf.lenovoid.utility;

import android.view.View;

public class ColoredClickSpan extends ColorClickableSpan {
    public ColoredClickSpan(View.OnClickListener listener, String color) {
        super(listener, color);
    }
}
