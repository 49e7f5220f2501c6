/*
 * Shows a full-width loading dialog with a transparent window and one message line, and keeps a
 * static cache so that repeated create calls for the default key and the same context reuse one
 * dialog instead of building another. The constructors chain down to the String one, which
 * inflates the layout. The static create methods choose between the cached instance and a new one,
 * and getDialog reads back the cached default.
 */
package bridetia.util;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lenovo.danale.camera.R;

import java.util.Map;

public class LoadingDialog extends Dialog {
    /**
     * Key under which create stores its dialog; no other id is ever put in the map.
     */
    private static final Integer DEFAULT_KEY = Integer.MIN_VALUE;
    private static Map<Integer, LoadingDialog> map = new ArrayMap<>();
    private final TextView messageTv;

    public LoadingDialog(Context context) {
        this(context, R.string.loading);
    }

    public LoadingDialog(Context context, int textRes) {
        this(context, context.getResources().getString(textRes));
    }

    public LoadingDialog(Context context, String message) {
        super(context, R.style.common_dialog_style_2);
        final View view = getLayoutInflater().inflate(R.layout.velravik_loading, null);
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(view, params);
        messageTv = (TextView) view.findViewById(R.id.velravik_loading_tv);
        messageTv.setText(message);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public LoadingDialog setMessage(String message) {
        messageTv.setText(message);
        return this;
    }

    public LoadingDialog setMessage(int messageRes) {
        messageTv.setText(messageRes);
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public static LoadingDialog createDefault(Context context) {
        return createDefault(context, DEFAULT_KEY);
    }

    public static LoadingDialog createDefault(Context context, int id) {
        return create(context, id, null);
    }

    public static LoadingDialog create(Context context, int id, int messageRes) {
        return create(context, id, context.getResources().getString(messageRes));
    }

    /**
     * Returns null for a null context. A cached dialog is returned as it is, so the message
     * argument is not applied to it; call setMessage to change the text. A null or empty message
     * gives the default loading text.
     */
    public static LoadingDialog create(Context context, int id, String message) {
        LoadingDialog loadingDialog;
        if (context == null)
            loadingDialog = null;
        else {
            if (map.containsKey(id)) {
                loadingDialog = map.get(id);
                if (loadingDialog != null) {
                    if (loadingDialog.getContext().equals(context)) {
                        return loadingDialog;
                    }
                    // Dialog wraps its context in a ContextThemeWrapper when built with a style,
                    // as the constructor does, so the caller's context may only match the
                    // wrapper's base context.
                    if (loadingDialog.getContext() instanceof ContextThemeWrapper) {
                        ContextThemeWrapper themeWrapper = (ContextThemeWrapper) loadingDialog.getContext();
                        Context baseContext = themeWrapper.getBaseContext();
                        if (context.equals(baseContext)) return loadingDialog;
                    }
                }
            }
            if (TextUtils.isEmpty(message))
                loadingDialog = new LoadingDialog(context);
            else {
                loadingDialog = new LoadingDialog(context, message);
            }
            // Only the default key is cached, so any other id builds a new dialog on every call
            // and is never found by a later create.
            if (DEFAULT_KEY.equals(id))
                map.put(id, loadingDialog);
        }
        return loadingDialog;
    }

    /**
     * Returns null until create has cached a dialog for the default key.
     */
    public static LoadingDialog getDialog() {
        return map.get(DEFAULT_KEY);
    }
}
