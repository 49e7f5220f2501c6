/*
 * Builds a full-width dialog with a transparent window background from the velravik_notice_dialog
 * layout. Setters return the dialog so calls can be chained, and they change the views directly,
 * so they work before or after show. Both buttons feed one onClick, which maps the pressed view to
 * OK or CANCEL for the listener. With no listener set, the buttons have no effect.
 */
package com.lenovo.danale.camera.tip;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lenovo.danale.camera.R;

/**
 * Chainable message dialog with a title, a message, and cancel and OK buttons. Clicks only tell the
 * listener, which dismisses the dialog itself.
 */
public class InfoDialog extends Dialog implements View.OnClickListener {

    public enum BUTTON {
        OK, CANCEL
    }

    public interface OnDialogClickListener {
        void onDialogClick(InfoDialog dialog, View btn, BUTTON which);
    }

    private final TextView title;
    private final TextView message;
    private final Button cancel;
    private final Button ok;
    private final View buttonDivider;
    private OnDialogClickListener onDialogClickListener;

    public InfoDialog(Context context) {
        // The style gives the dialog its theme. The window changes at the end of the constructor
        // then clear the default background and stretch the width.
        super(context, R.style.common_dialog_style);
        View view = getLayoutInflater().inflate(R.layout.velravik_notice_dialog, null);
        // The layout was inflated with a null parent, so these params supply the root's width and
        // height.
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        title = (TextView) view.findViewById(R.id.velravik_info_dialog_title);
        message = (TextView) view.findViewById(R.id.velravik_info_dialog_message);
        cancel = (Button) view.findViewById(R.id.velravik_info_dialog_cancel_btn);
        ok = (Button) view.findViewById(R.id.velravik_info_dialog_ok_btn);
        buttonDivider = view.findViewById(R.id.velravik_info_dialog_btn_divider);
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
        // The attributes are read, changed and written back; the new width takes effect only
        // through setAttributes.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);
    }

    public static InfoDialog create(Context context) {
        return new InfoDialog(context);
    }

    public InfoDialog hasTitleView(boolean has) {
        title.setVisibility(has ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * The divider follows the cancel button's visibility here. A later hasButtonDivider call
     * overrides it, so the order of the two calls decides the result.
     */
    public InfoDialog hasButtonCancel(boolean has) {
        cancel.setVisibility(has ? View.VISIBLE : View.GONE);
        buttonDivider.setVisibility(has ? View.VISIBLE : View.GONE);
        return this;
    }

    public InfoDialog hasButtonDivider(boolean has) {
        buttonDivider.setVisibility(has ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * The int overloads take string resource IDs; a number that names no resource makes setText
     * throw.
     */
    public InfoDialog setInfoTitle(int res) {
        title.setText(res);
        return this;
    }

    public InfoDialog setInfoTitle(String text) {
        title.setText(text);
        return this;
    }

    public InfoDialog setInfoMessage(String text) {
        message.setText(text);
        return this;
    }

    public InfoDialog setInfoMessage(int res) {
        message.setText(res);
        return this;
    }

    public InfoDialog setInfoGravity(int gravity) {
        message.setGravity(gravity);
        return this;
    }

    public InfoDialog setcancelButtonText(int res) {
        cancel.setText(res);
        return this;
    }

    /**
     * Resource ID only; there is no String overload for the button texts.
     */
    public InfoDialog setokButtonText(int res) {
        ok.setText(res);
        return this;
    }

    public InfoDialog onDialogClick(OnDialogClickListener listener) {
        onDialogClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (onDialogClickListener != null) {
            // Only the two buttons carry this listener, so any view that is not ok is the cancel
            // button.
            onDialogClickListener.onDialogClick(this, v, v == ok ? BUTTON.OK : BUTTON.CANCEL);
        }
    }
}
