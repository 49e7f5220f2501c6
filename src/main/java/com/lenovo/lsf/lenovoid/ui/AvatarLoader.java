/*
 * Runs as a one-shot thread started by AccountInfoActivity.onCreate. It builds the cached file
 * path, decodes the file with BitmapFactory, and hands the bitmap to the UI thread, because views
 * may only be touched there.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Loads the cached avatar of the account page's account, the file
 * &lt;files&gt;/.lenovo/&lt;account&gt;.jpg that ChangeAccountNameTask deletes after a rename, off
 * the UI thread, and shows it through AvatarUpdateRunnable. Without a cached file the avatar view
 * keeps its placeholder.
 */
final class AvatarLoader extends Thread {

    final AccountInfoActivity activity;
    private final String account;

    AvatarLoader(AccountInfoActivity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public final void run() {
        if (account == null) {
            return;
        }
        // Example: account "13812345678" reads <files>/.lenovo/13812345678.jpg.
        File file = new File(activity.getFilesDir().getPath() + "/" + ".lenovo" + "/" + account + ".jpg");
        if (!file.isFile()) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        // decodeFile gives null for a file it cannot decode, and then the placeholder stays.
        // Nothing is posted once the page is finishing.
        if (bitmap != null && !activity.isFinishing()) {
            activity.runOnUiThread(new AvatarUpdateRunnable(this, bitmap));
        }
    }
}
