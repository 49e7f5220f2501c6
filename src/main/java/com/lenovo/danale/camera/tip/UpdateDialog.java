/*
 * Builds a full-width update prompt from the video_update_dialog layout, whose buttons use the
 * same IDs as the info dialog's. Setters fill the title, version line and change log and return
 * the dialog for chaining. A click is mapped to OK or CANCEL and passed with the dialog, so the
 * listener can read isNoPromptSelect before it dismisses.
 */
package com.lenovo.danale.camera.tip;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lenovo.danale.camera.R;

/**
 * Chainable firmware update prompt: title, version, change log and an optional "do not remind
 * me" box. Button clicks only notify the listener; the listener dismisses.
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {

    public enum BUTTON {
        OK, CANCEL
    }

    public interface OnDialogClickListener {
        void onDialogClick(UpdateDialog dialog, View btn, BUTTON which);
    }

    private OnDialogClickListener onDialogClickListener;
    private TextView title, version, log;
    private CheckBox noPrompt;
    private Button cancel, ok;

    public UpdateDialog(Context context) {
        super(context, R.style.common_dialog_style);
        View view = getLayoutInflater().inflate(R.layout.video_update_dialog, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        title = (TextView) view.findViewById(R.id.update_dialog_title);
        version = (TextView) view.findViewById(R.id.update_dialog_version);
        log = (TextView) view.findViewById(R.id.update_dialog_log);
        noPrompt = (CheckBox) view.findViewById(R.id.update_dialog_no_prompt);
        // These IDs must exist in video_update_dialog. Otherwise findViewById returns null and the
        // setOnClickListener calls below throw.
        cancel = (Button) view.findViewById(R.id.velravik_info_dialog_cancel_btn);
        ok = (Button) view.findViewById(R.id.velravik_info_dialog_ok_btn);
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
        // Clears the window background and widens it to the screen, as in InfoDialog.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);
    }

    public static UpdateDialog create(Context context) {
        return new UpdateDialog(context);
    }

    public UpdateDialog hasNoPrompt(boolean has) {
        noPrompt.setVisibility(has ? View.VISIBLE : View.GONE);
        return this;
    }

    public UpdateDialog setInfoTitle(int res) {
        title.setText(res);
        return this;
    }

    public UpdateDialog setVersionMessage(String msg) {
        version.setText(msg);
        return this;
    }

    public UpdateDialog setUpdateLog(String msg) {
        log.setText(msg);
        return this;
    }

    public UpdateDialog onDialogClick(OnDialogClickListener l) {
        this.onDialogClickListener = l;
        return this;
    }

    /**
     * A box hidden with hasNoPrompt(false) counts as unchecked even if it was ticked earlier.
     */
    public boolean isNoPromptSelect() {
        return noPrompt.getVisibility() == View.VISIBLE && noPrompt.isChecked();
    }

    @Override
    public void onClick(View v) {
        if (onDialogClickListener != null) {
            // Any view other than ok is the cancel button, the only other view with this listener.
            onDialogClickListener.onDialogClick(this, v, v == ok ? BUTTON.OK : BUTTON.CANCEL);
        }
    }
}
