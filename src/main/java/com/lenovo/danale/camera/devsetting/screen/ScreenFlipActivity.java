/*
 * Lets the user turn a camera's picture upright or 180 degrees and marks the current choice.
 * onCreate finds the device in DeviceCache by the id in the intent and asks the presenter for the
 * current flip. The presenter answers on the main thread through onGetFlip, onSetFlipSuccess or
 * onError. mFlipType holds the last orientation read from the device, and a failed change falls
 * back to it. Views are bound first in onCreate because every presenter callback touches the check
 * marks.
 */
package com.lenovo.danale.camera.devsetting.screen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.screen.presenter.FlipPresenter;
import com.lenovo.danale.camera.devsetting.screen.view.IFlipView;
import com.lenovo.danale.camera.widgets.SimpleToolbar;

public class ScreenFlipActivity  extends BaseActivity implements IFlipView{
    private Device mDevice;
    private FlipPresenter flipPresenter;
    /**
     * Set only by onGetFlip, so it stays null until the device answers; setFlipChecked changes
     * nothing for null.
     */
    FlipType mFlipType;
    private String deviceId;
    private int irState;
    @BindView(R.id.img_upright_right) ImageView imgUpright;
    @BindView(R.id.roate_right) ImageView imgRotate;

    /**
     * The check mark moves as soon as the option is tapped. The screen closes only after the
     * device accepts the change (onSetFlipSuccess); a failure moves the mark back (onError).
     */
    @OnClick(R.id.upright_Layout) void onClickUpright(){
        flipPresenter.setFlip(mDevice,FlipType.UPRIGHT);
        setFlipChecked(FlipType.UPRIGHT);
    }

    @OnClick(R.id.roate_Layout) void onClickRatate(){
        flipPresenter.setFlip(mDevice,FlipType.TURN180);
        setFlipChecked(FlipType.TURN180);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initToolbar();
        flipPresenter = new FlipPresenter(this);
        // The key must match the one startActivity writes.
        deviceId = getIntent().getStringExtra("deviceId");
        mDevice = DeviceCache.getInstance().getDevice(deviceId);
        flipPresenter.getFlips(mDevice);
    }

    private void initToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setMiddleText(getString(R.string.screen_set), Color.parseColor("#000000"));
        mToolbar.setDividerVisible(true);
        mToolbar.setOnToolbarActionsClickListener(new SimpleToolbar.OnToolbarActionsClickListener() {
            @Override
            public void onToolbarActionsClick(int which, View view) {
                // 0 is the left (back) action
                if (which == 0){
                    finish();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screen_flip;
    }

    /**
     * Pass the id the device is stored under in DeviceCache, since onCreate looks it up there.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, ScreenFlipActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    public void onGetFlip(FlipType flipType) {
       mFlipType = flipType;
       setFlipChecked(flipType);
    }

    /**
     * The device kept its orientation: the mark goes back to it and the message shows.
     */
    @Override
    public void onError(String message) {
        super.onError(message);
        setFlipChecked(mFlipType);
    }

    @Override
    public void onSetFlipSuccess() {
        finish();
    }


    /**
     * Shows the mark for the chosen option and hides the other. Only upright and 180 degrees have
     * an option on this screen, so HORIZONTAL and VERTICAL hide both marks. Any other value, null
     * included, leaves both marks as they are.
     */
    private void setFlipChecked(FlipType flipType){
        if (flipType == FlipType.UPRIGHT){
            imgUpright.setVisibility(View.VISIBLE);
            imgRotate.setVisibility(View.GONE);
        }else if (flipType == FlipType.HORIZONTAL){
            imgUpright.setVisibility(View.GONE);
            imgRotate.setVisibility(View.GONE);
        }else if (flipType == FlipType.VERTICAL){
            imgUpright.setVisibility(View.GONE);
            imgRotate.setVisibility(View.GONE);
        }else if (flipType == FlipType.TURN180){
            imgUpright.setVisibility(View.GONE);
            imgRotate.setVisibility(View.VISIBLE);
        }
    }
}
