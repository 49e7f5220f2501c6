/*
 * A message dialog with a title, message text and OK/Cancel buttons, built entirely in the
 * constructor so that setters can be chained right after create(). Each setter changes one view
 * and returns the dialog. Button taps pass through onClick to a single OnDialogClickListener along
 * with the dialog, the tapped button and a BUTTON value. The dialog never dismisses itself on a
 * tap, so closing it is left to the listener.
 */
package video.cruise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lenovo.danale.camera.R;

public class NoticeDialog extends Dialog implements View.OnClickListener {

    private OnDialogClickListener onDialogClickListener;
    TextView title, message;
    Button cancel, ok;

    /**
     * Without a listener a tap on OK does nothing, and the dialog stays open.
     */
    void onClickOk() {
        if (onDialogClickListener != null) {
            onDialogClickListener.onDialogClick(this, ok, BUTTON.OK);
        }
    }

    void onClickCancel() {
        if (onDialogClickListener != null) {
            onDialogClickListener.onDialogClick(this, cancel, BUTTON.CANCEL);
        }
    }

    public static enum BUTTON {
        OK, CANCEL
    }

    public static interface OnDialogClickListener {
        void onDialogClick(NoticeDialog dialog, View button, BUTTON which);
    }

    public NoticeDialog(Context context) {
        super(context, R.style.common_dialog_style);
        // Inflated without a parent, then attached with full-width, content-height layout params.
        final View view = getLayoutInflater().inflate(R.layout.velravik_notice_dialog, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(view, params);

        initView(view);
        // A transparent window background and a full-width window let the inflated layout draw its
        // own frame edge to edge.
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);

    }

    private void initView(View view) {
        title = (TextView) view.findViewById(R.id.velravik_info_dialog_title);
        // This id comes from com.velravik.local.R; findViewById returns null if the inflated layout
        // lacks it.
        message = (TextView) view.findViewById(com.velravik.local.R.id.velravik_info_dialog_message);
        // These go through the dialog's findViewById, which works only because setContentView ran
        // before initView.
        cancel = (Button) findViewById(R.id.velravik_info_dialog_cancel_btn);
        ok = (Button) findViewById(R.id.velravik_info_dialog_ok_btn);

        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    /**
     * GONE removes the title's space entirely, not just its text.
     */
    public NoticeDialog hasTitleView(boolean has) {
        title.setVisibility(has ? View.VISIBLE : View.GONE);
        return this;
    }

    public NoticeDialog hasButtonCancel(boolean has) {
        cancel.setVisibility(has ? View.VISIBLE : View.GONE);
        return this;
    }

    public NoticeDialog setInfoTitle(String title) {
        this.title.setText(title);
        return this;
    }

    public NoticeDialog setInfoTitle(int res) {
        this.title.setText(res);
        return this;
    }

    public NoticeDialog setcancelButtonText(int res) {
        cancel.setText(res);
        return this;
    }

    public NoticeDialog setokButtonText(int res) {
        ok.setText(res);
        return this;
    }

    public NoticeDialog setInfoMessage(String msg) {
        message.setText(msg);
        return this;
    }

    public NoticeDialog setInfoMessage(int msg) {
        message.setText(msg);
        return this;
    }

    public NoticeDialog setInfoMessageGravity(int gravity) {
        message.setGravity(gravity);
        return this;
    }

    /**
     * Exposes the message view for changes no setter covers.
     */
    public TextView getInfoMessage() {
        return message;
    }

    /**
     * Replaces any earlier listener; passing null turns callbacks off.
     */
    public NoticeDialog onDialogClick(OnDialogClickListener l) {
        this.onDialogClickListener = l;
        return this;
    }

    public NoticeDialog onDismiss(DialogInterface.OnDismissListener onDismissListener) {
        setOnDismissListener(onDismissListener);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Views with other ids are ignored.
        if (v.getId() == R.id.velravik_info_dialog_ok_btn) {
            onClickOk();
        } else if (v.getId() == R.id.velravik_info_dialog_cancel_btn) {
            onClickCancel();
        }
    }

    /**
     * Same as the constructor; it exists so a call chain can start from the class.
     */
    public static NoticeDialog create(Context context) {
        return new NoticeDialog(context);
    }
}
