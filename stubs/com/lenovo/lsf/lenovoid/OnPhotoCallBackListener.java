// Stands in for the sign-in SDK's callback run when the account's picture changes.
package com.lenovo.lsf.lenovoid;

import android.graphics.drawable.Drawable;

public interface OnPhotoCallBackListener {
    void onPhotoChanged(Drawable drawable);
}
