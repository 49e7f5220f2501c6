package video.psp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import base.module.BaseApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lenovo.danale.camera.R;

/**
 * Dialog for naming a preset point, with a preview image. Both buttons report through
 * OnDialogClickListener, and the dialog does not dismiss itself.
 */
public class SetPspDialog extends Dialog implements View.OnClickListener {

    /**
     * The message.
     */
    TextView message;

    /**
     * The ok.
     */
    Button ok;

    /**
     * The cancel.
     */
    Button cancel;

    /**
     * The on dialog click listener.
     */
    private OnDialogClickListener onDialogClickListener;

    ImageView imgPsp;
    EditText edtPspName;


    /**
     * Instantiates a new set psp dialog.
     *
     * @param context the context
     */
    public SetPspDialog(Context context) {
        super(context, R.style.common_dialog_style);
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.set_psp_dialog_layout, null);
        // The content fills the width. The window width is also set below, since the content
        // params alone do not widen the dialog window.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(view, params);
        initView(view);
        // Transparent background, so only the layout's own background shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
    }


    /**
     * Inits the view.
     *
     * @param view the view
     */
    private void initView(View view) {
        imgPsp = (ImageView) view.findViewById(R.id.img_psp_dialog);
        edtPspName = (EditText) view.findViewById(R.id.et_psp_name);
        // This id comes from com.velravik.local.R, not the app's R class.
        message = (TextView) view.findViewById(com.velravik.local.R.id.velravik_info_dialog_message);
        // The buttons are found through the dialog rather than the inflated view. This works only
        // because setContentView has already run.
        cancel = (Button) findViewById(R.id.velravik_info_dialog_cancel_btn);
        ok = (Button) findViewById(R.id.velravik_info_dialog_ok_btn);
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
    }


    /**
     * Creates the dialog.
     *
     * @param context the context
     * @return the set psp dialog
     */
    public static SetPspDialog create(Context context) {
        return new SetPspDialog(context);
    }


    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Clicks from any other view are ignored.
        if (v.getId() == R.id.velravik_info_dialog_ok_btn) {

            onClickOk();
        } else if (v.getId() == R.id.velravik_info_dialog_cancel_btn) {

            onClickCancel();
        }
    }

    /**
     * Callback of Double-Button-Dialog
     */
    public static interface OnDialogClickListener {

        /**
         * On dialog click.
         *
         * @param dialog the dialog
         * @param v      the v
         * @param button the button
         * @param inputTxt the entered point name
         */
        public void onDialogClick(SetPspDialog dialog, View v, BUTTON button, String inputTxt);
    }

    /**
     * The Enum BUTTON.
     */
    public static enum BUTTON {

        /**
         * Callback of pressing button "OK".
         */
        OK,

        /**
         * Callback of pressing button "CANCEL".
         */
        CANCEL
    }


    /**
     * On dialog click.
     *
     * @param listener the listener
     * @return the set psp dialog
     */
    public SetPspDialog onDialogClick(
            OnDialogClickListener listener) {
        // Returns this so it can be chained after create().
        onDialogClickListener = listener;

        return this;
    }

    /**
     * @param path the path
     * @return the set psp dialog
     */

    public SetPspDialog setImage(String path) {

        Glide.with(BaseApplication.mContext).asBitmap()
                .load("file://" + path)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imgPsp.setImageBitmap(resource);
                    }
                });
        return this;
    }


    void onClickOk() {
        if (onDialogClickListener != null) {
            onDialogClickListener.onDialogClick(this, ok, BUTTON.OK, edtPspName.getText().toString());
        }
    }

    void onClickCancel() {
        if (onDialogClickListener != null) {
            // Cancel also passes the current text, so the listener must check button to tell the
            // two apart.
            onDialogClickListener.onDialogClick(this, cancel, BUTTON.CANCEL, edtPspName.getText().toString());
        }
    }

}
