/*
 * Shows a card dialog with the user's avatar, alias, account text and a QR-code bitmap supplied by
 * the caller. The setters only store values. onCreate runs when the dialog is first shown: it
 * inflates dialog_qr_code, initView gives the header and footer rounded backgrounds, and initData
 * copies the stored values into the views, so the setters must be called before show(). The avatar
 * is first set from the stored bitmap and then from the cached user's photo URL through Glide,
 * whose result replaces it when it arrives.
 */
package com.lenovo.danale.camera.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import base.module.BaseApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velravik.sdk.platform.cache.UserCache;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.utils.DisplayUtil;

public class QrCodeDialog extends Dialog {
    private Bitmap icon, qrCode;
    private String alias, account;

    CircleImageView ivHead;
    TextView tvAlias;
    TextView tvAccount;
    ImageView ivQr;

    public QrCodeDialog(@NonNull Context context) {
        super(context);
    }

    public QrCodeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public QrCodeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView or the window throws; the
        // transparent background lets the rounded shapes drawn in initView show their corners.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_qr_code);
        initView();
        initData();
    }

    private void initView() {
        View head = findViewById(R.id.rl_head);
        View tail = findViewById(R.id.rl_tail);
        ivHead = (CircleImageView) findViewById(R.id.iv_head);
        tvAlias = (TextView) findViewById(R.id.tv_alias);
        tvAccount = (TextView) findViewById(R.id.tv_account);
        ivQr = (ImageView) findViewById(R.id.iv_qr);

        // One radius feeds both shapes, so the header's top corners and the footer's bottom
        // corners match.
        float roundRadius = DisplayUtil.dp2px(getContext(), 13);
        // RoundRectShape takes eight radii as x/y pairs clockwise from top-left, so these values
        // round only the two top corners; null inset and inner radii make a solid shape.
        RoundRectShape headShape = new RoundRectShape(new float[]{roundRadius, roundRadius, roundRadius, roundRadius,
                0, 0, 0, 0}, null, null);
        ShapeDrawable headShapeDrawable = new ShapeDrawable(headShape);
        headShapeDrawable.getPaint().setColor(Color.WHITE);
        headShapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        head.setBackgroundDrawable(headShapeDrawable);

        // Zeros for the first four values and the radius for the last four round only the
        // bottom-right and bottom-left corners.
        RoundRectShape tailShape = new RoundRectShape(new float[]{0, 0, 0, 0,
                roundRadius, roundRadius, roundRadius, roundRadius}, null, null);
        ShapeDrawable tailShapeDrawable = new ShapeDrawable(tailShape);
        tailShapeDrawable.getPaint().setColor(Color.parseColor("#e5e5e5"));
        tailShapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        tail.setBackgroundDrawable(tailShapeDrawable);
    }

    private void initData() {
        if (icon != null)
            ivHead.setImageBitmap(icon);
        // Called even when a bitmap was supplied, so the photo from the user cache overwrites icon
        // once Glide delivers it.
        setHeadIcon();

        // An alias or account that was never set is passed as null, which TextView shows as empty
        // text.
        tvAccount.setText(account);
        tvAlias.setText(alias);
        // Without a QR bitmap, ivQr is left as the layout defines it.
        if (qrCode != null)
            ivQr.setImageBitmap(qrCode);
    }

    public void setHeadIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setHeadIcon() {
        // Loading through the application context ties the request to the app's lifecycle rather
        // than this dialog's, so the callback can still set ivHead after the dialog is dismissed.
        Glide.with(BaseApplication.mContext).asBitmap().load(UserCache.getCache().getUser().getPhotoUrl())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ivHead.setImageBitmap(resource);
                    }
                });
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setQrCode(Bitmap qrCode) {
        this.qrCode = qrCode;
    }
}
