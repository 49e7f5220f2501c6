// Stands in for the sign-in SDK's image-captcha dialog, which the SDK uses under several names
// (AccountHelper, VerifyHelper, LoadingHelper, SmsCodeObserver). In captcha mode it shows a new
// captcha picture from the sign-in server with a text field: OK hands (captcha id, typed text)
// to the callback, Cancel calls onCancel. After setMessage/setTip it shows that message (a
// string name) instead, until it is dismissed. showError(140) shows a new picture and the
// wrong-captcha text.
package com.lenovo.lsf.lenovoid.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lenovo.lsf.lenovoid.api.AccountApi;

import java.util.UUID;

public class CaptchaDialogHelper {
    protected final Activity activity;
    private CaptchaCallback callback;
    private String messageName;
    private String errorText;
    private String captchaId;
    private AlertDialog dialog;

    public CaptchaDialogHelper(Activity activity) {
        this.activity = activity;
    }

    /** Shows the dialog: the message when one is set, else a new captcha. */
    public void show() {
        close();
        if (activity.isFinishing()) {
            return;
        }
        dialog = messageName != null ? messageDialog() : captchaDialog();
        dialog.show();
    }

    private AlertDialog messageDialog() {
        return new AlertDialog.Builder(activity)
                .setMessage(ResourceUtil.getString(activity, "string", messageName))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        dismiss();
                    }
                })
                .create();
    }

    private AlertDialog captchaDialog() {
        captchaId = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = DeviceUtil.dpToPx(activity, 16);
        layout.setPadding(pad, pad, pad, 0);
        if (errorText != null) {
            TextView error = new TextView(activity);
            error.setText(errorText);
            layout.addView(error);
        }
        ImageView image = new ImageView(activity);
        image.setImageDrawable(AccountApi.getCaptchaImage(activity, captchaId));
        layout.addView(image);
        final EditText input = new EditText(activity);
        input.setSingleLine(true);
        layout.addView(input);
        final String id = captchaId;
        AlertDialog d = new AlertDialog.Builder(activity)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        errorText = null;
                        if (callback != null) {
                            callback.onCaptchaEntered(id, input.getText().toString().trim());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        cancelled();
                    }
                })
                .create();
        d.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface di) {
                cancelled();
            }
        });
        return d;
    }

    private void cancelled() {
        errorText = null;
        if (callback != null) {
            callback.onCancel();
        } else {
            dismiss();
        }
    }

    private void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /** The id of the captcha shown last (its text: SignInServer.captchaCode(id)). */
    public String getCaptchaId() {
        return captchaId;
    }

    /** Closes the dialog and leaves message mode. */
    public void dismiss() {
        close();
        messageName = null;
        errorText = null;
    }

    public void hideCaptcha() {
        dismiss();
    }

    public void closeCaptcha() {
        dismiss();
    }

    public void stop() {
        dismiss();
    }

    /** Shows the message with this string name at the next show(). */
    public void setMessage(String name) {
        messageName = name;
    }

    public void setTip(String name) {
        setMessage(name);
    }

    /** Shows the dialog again: the message, or a new captcha. */
    public void refresh() {
        show();
    }

    /** A new captcha picture, without the error text. */
    public void reset() {
        errorText = null;
        messageName = null;
        if (dialog != null && dialog.isShowing()) {
            show();
        }
    }

    public void resetCaptcha() {
        reset();
    }

    public void setCallback(CaptchaCallback callback) {
        this.callback = callback;
    }

    public void setOnCancelListener(CaptchaCallback callback) {
        setCallback(callback);
    }

    /** Asks for a captcha for this callback. */
    public void showCaptcha(CaptchaCallback callback) {
        this.callback = callback;
        messageName = null;
        show();
    }

    public void showCaptcha() {
        messageName = null;
        show();
    }

    public void showCaptchaDialog(CaptchaCallback callback) {
        showCaptcha(callback);
    }

    public void start(CaptchaCallback callback) {
        showCaptcha(callback);
    }

    /** 140 (wrong captcha): a new captcha with the wrong-captcha text; other codes: a toast. */
    public void showError(int code) {
        if (code == 140) {
            messageName = null;
            errorText = ResourceUtil.getString(activity, "string", "string_wrong_captcha");
            show();
        } else {
            Toast.makeText(activity, ErrorCodeUtil.getInstance().getErrorMessage(activity, String.valueOf(code)),
                    Toast.LENGTH_SHORT).show();
        }
    }

    public void showErrorCode(int code) {
        showError(code);
    }

    public void handleError(int code) {
        showError(code);
    }
}
