/*
 * A two-option picker dialog that cannot be cancelled: the caller fills in the title and both
 * descriptions through chained setters, gives each option a long value, may preselect one, and
 * gets the choice when OK is pressed. Tapping either option's check image or its row calls
 * selectPos, which stores the position and swaps the selected and unselected backgrounds. OK
 * reports the position and its value to the listener, if one is set, and then dismisses the dialog
 * in every case.
 */
package com.lenovo.danale.camera.share.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lenovo.danale.camera.R;

public class PermissionStatusDialog extends Dialog {

    private TextView mTitleTv;
    private ImageView mFirstCheckBtn, mSecondCheckBtn;
    private TextView mFirstInfoTv, mSecondInfoTv;
    private Button mOkBtn;

    private OnSelectListener mSelectListener;
    /**
     * 0 means nothing is selected; 1 and 2 are the two options.
     */
    private int mCurrentPos = 0;
    private RelativeLayout mRlFirst;
    private RelativeLayout mRlSecond;
    private long mFirstValue;
    private long mSecondValue;

    public interface OnSelectListener {
        void onSelectPos(int pos, long value);
    }

    /**
     * Styled constructor that builds the content view itself.
     */
    public PermissionStatusDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected PermissionStatusDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public PermissionStatusDialog(@NonNull Context context) {
        this(context, R.style.dialog_permission);
        initView();
    }

    void initView() {
        // Inflated without a parent; the window attributes set below fix the dialog's width and
        // height.
        View view = getLayoutInflater().inflate(R.layout.dialog_permission_status_select, null);
        this.mTitleTv = (TextView) view.findViewById(R.id.title_tv);
        this.mFirstCheckBtn = (ImageView) view.findViewById(R.id.first_select_btn);
        this.mSecondCheckBtn = (ImageView) view.findViewById(R.id.second_select_btn);
        this.mFirstInfoTv = (TextView) view.findViewById(R.id.first_detail_tv);
        this.mSecondInfoTv = (TextView) view.findViewById(R.id.second_detail_tv);
        this.mRlFirst = (RelativeLayout) view.findViewById(R.id.rl_first_select);
        this.mRlSecond = (RelativeLayout) view.findViewById(R.id.rl_second_select);
        this.mOkBtn = (Button) view.findViewById(R.id.ok_btn);
        setContentView(view);
        Window win = getWindow();
        // setPadding takes pixels, so a full-width window is left with 50 px of margin on each
        // side.
        win.getDecorView().setPadding(50, 0, 50, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        // The dialog closes only through OK; back presses and outside touches do nothing.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        mFirstCheckBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPos(1);
            }
        });

        mRlFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPos(1);
            }
        });

        mSecondCheckBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPos(2);
            }
        });

        mRlSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPos(2);
            }
        });

        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectListener != null) {
                    // The value follows the position: 1 gives mFirstValue, and any other position,
                    // including 0 when nothing was chosen, gives mSecondValue; e.g. with values 4
                    // and 8 and no selection the listener gets (0, 8).
                    mSelectListener.onSelectPos(mCurrentPos,mCurrentPos==1 ?mFirstValue:mSecondValue);
                }
                dismiss();
            }
        });
    }


    /**
     * Static factory that uses the default dialog_permission style.
     */
    public static PermissionStatusDialog createDialog(Context context){
        PermissionStatusDialog dialog= new PermissionStatusDialog(context);
        return dialog;
    }


    /**
     * Each setter returns this so calls can chain, e.g.
     * createDialog(c).setTitleRes(t).setDefaultPos(1).show().
     */
    public PermissionStatusDialog setTitleRes(@StringRes int title) {
        this.mTitleTv.setText(title);
        return this;
    }

    public PermissionStatusDialog setFirstDetailInfo(@StringRes int text) {
        this.mFirstInfoTv.setText(text);
        return this;
    }

    public PermissionStatusDialog setSecondDetailInfo(@StringRes int text) {
        this.mSecondInfoTv.setText(text);
        return this;
    }

    public PermissionStatusDialog setFirstValue(long first) {
        this.mFirstValue = first;
        return this;
    }

    public PermissionStatusDialog setSecondValue(long second) {
        this.mSecondValue = second;
        return this;
    }

    public PermissionStatusDialog setDefaultPos(int pos) {
        // Uses the same path as a tap, so it sets both the position reported on OK and the check
        // images.
        selectPos(pos);
        return this;
    }

    public PermissionStatusDialog setOnSelectListener(OnSelectListener selectListener) {
        this.mSelectListener = selectListener;
        return this;
    }

    private void selectPos(int pos) {
        mCurrentPos = pos;
        if (pos == 1) {
            mFirstCheckBtn.setBackgroundResource(R.drawable.btn_single_select);
            mSecondCheckBtn.setBackgroundResource(R.drawable.btn_single_unselect);
        } else if (pos == 2) {
            mFirstCheckBtn.setBackgroundResource(R.drawable.btn_single_unselect);
            mSecondCheckBtn.setBackgroundResource(R.drawable.btn_single_select);
        } else {
            // Any other value, such as 0, shows neither option as selected, yet it is still stored
            // in mCurrentPos and reported on OK.
            mFirstCheckBtn.setBackgroundResource(R.drawable.btn_single_unselect);
            mSecondCheckBtn.setBackgroundResource(R.drawable.btn_single_unselect);
        }
    }
}
