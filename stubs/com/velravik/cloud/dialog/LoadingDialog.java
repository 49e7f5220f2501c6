// Stand-in for the cloud SDK's LoadingDialog: a dialog with a spinning progress indicator, shown while waiting.
// (The app has a dialog of the same kind, bridetia.util.LoadingDialog.)
package com.velravik.cloud.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Activity activity) {
        super(activity);
        setCancelable(false);
        setContentView(new ProgressBar(activity));
    }

    public static LoadingDialog createDefault(Activity activity) {
        return new LoadingDialog(activity);
    }
}
