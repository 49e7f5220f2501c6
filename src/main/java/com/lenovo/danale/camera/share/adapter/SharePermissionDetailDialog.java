/*
 * Shows a modal dialog with a title, a detail message and one button that closes it. Each
 * constructor calls initView to inflate the layout and size the window, so the chained setters can
 * be called on the result of createDialog. The dialog spans the screen width minus side padding,
 * and touching outside it does not close it.
 */
package com.lenovo.danale.camera.share.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lenovo.danale.camera.R;

public class SharePermissionDetailDialog extends Dialog {
    private Button mOkBtn;
    private TextView mTitleTv;
    private TextView mDetailInfoTv;

    public SharePermissionDetailDialog(@NonNull Context context) {
        this(context, R.style.dialog_permission);
        initView();
    }


    public SharePermissionDetailDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected SharePermissionDetailDialog(@NonNull Context context,
                                          boolean cancelable,
                                          @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    /**
     * The window must exist before this runs, which is why each constructor calls it after the
     * super constructor. It inflates and caches the three views and then sizes the window.
     */
    void initView() {
        View v = getLayoutInflater().inflate(R.layout.dialog_share_permission, null);
        mTitleTv = v.findViewById(R.id.title_tv);
        mDetailInfoTv = v.findViewById(R.id.detail_tv);
        mOkBtn = v.findViewById(R.id.ok_btn);
        setContentView(v);

        Window win = getWindow();
        // Padding is in raw pixels, 50 on the left and 50 on the right. With the MATCH_PARENT
        // width below, this insets the content from both screen edges.
        win.getDecorView().setPadding(50, 0, 50, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Changes to the attributes take effect only once they are written back to the window.
        win.setAttributes(lp);
        this.setCanceledOnTouchOutside(false);
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public static SharePermissionDetailDialog createDialog(Context context) {
        SharePermissionDetailDialog dialog = new SharePermissionDetailDialog(context);
        return dialog;
    }
    /**
     * The setter returns the dialog so calls can be chained. It takes a string resource id, not
     * text.
     */
    public SharePermissionDetailDialog setTitleRes(@StringRes int title) {
        mTitleTv.setText(title);
        return this;
    }

    public SharePermissionDetailDialog setDetailInfo(@StringRes int text) {
        mDetailInfoTv.setText(text);
        return this;
    }
}
