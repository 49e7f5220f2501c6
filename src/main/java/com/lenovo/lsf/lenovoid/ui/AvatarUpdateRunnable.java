/*
 * Sets the loader's activity avatar view to a rounded drawable of the given bitmap. It touches a
 * view, so it has to run on the UI thread.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.graphics.Bitmap;

import com.lenovo.lsf.lenovoid.ui.drawable.RoundedAvatarDrawable;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;

final class AvatarUpdateRunnable implements Runnable {
    final Bitmap avatarBitmap;
    final AvatarLoader owner;

    AvatarUpdateRunnable(AvatarLoader loader, Bitmap bitmap) {
        owner = loader;
        avatarBitmap = bitmap;
    }

    @Override
    public final void run() {
        // 80 dp is converted to pixels for the drawable's second argument.
        owner.activity.avatarView.setImageDrawable(new RoundedAvatarDrawable(avatarBitmap, DeviceUtil.dpToPx(owner.activity, 80F)));
    }
}
