/*
 * Screen for choosing one of three infrared night modes for the device whose id arrives in the
 * launching intent. On creation it asks IRNightPresenterImpl for the current mode, and
 * onGetIRState marks that row through setIRstate. Tapping a row sends the new mode to the
 * presenter and moves the mark at once, before any reply arrives. onSetTRState then shows a
 * success toast and closes the screen.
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

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.screen.model.IRNightMode;
import com.lenovo.danale.camera.devsetting.screen.presenter.IRNightPresenterImpl;
import com.lenovo.danale.camera.devsetting.screen.view.IRNightView;
import com.lenovo.danale.camera.utils.ToastUtil;
import com.lenovo.danale.camera.widgets.SimpleToolbar;

/**
 * Description : 红外夜视
 */

public class IRNightActivity extends BaseActivity implements IRNightView {
    private IRNightPresenterImpl irNightPresenter;
    private int irState;
    private String deviceId;
    @BindView(R.id.img_ir_off_right)
    ImageView imgOff;
    @BindView(R.id.img_ir_on_right)
    ImageView imgOn;
    @BindView(R.id.img_ir_auto_right)
    ImageView imgAuto;

    /**
     * Every row handler follows the same order: request the change for deviceId, then move the
     * marks locally so the choice shows without waiting for the device.
     */
    @OnClick(R.id.ir_auto_Layout)
        //自动
    void onClickAuto() {
        irNightPresenter.setIRState(deviceId, IRNightMode.AUTO);
        setIRstate(IRNightMode.AUTO);
    }

    @OnClick(R.id.ir_on_Layout)
        //打开
    void onClickOn() {
        irNightPresenter.setIRState(deviceId, IRNightMode.ON);
        setIRstate(IRNightMode.ON);
    }

    @OnClick(R.id.ir_off_Layout)
        //关闭
    void onClickOff() {
        irNightPresenter.setIRState(deviceId, IRNightMode.OFF);
        setIRstate(IRNightMode.OFF);
    }

    /**
     * Puts the device id under "deviceId" and an int under "irState"; the mode this screen marks
     * comes from the presenter's reply.
     */
    public static void startActivity(Context context, String deivceId, int irState) {
        Intent intent = new Intent(context, IRNightActivity.class);
        intent.putExtra("deviceId", deivceId);
        intent.putExtra("irState", irState);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the presenter call, because setIRstate uses image fields that
        // stay null until ButterKnife assigns them.
        ButterKnife.bind(this);
        initToolbar();
        irNightPresenter = new IRNightPresenterImpl(this);
        deviceId = getIntent().getStringExtra("deviceId");
            irNightPresenter.getIRState(deviceId);
    }

    private void initToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setMiddleText(getString(R.string.ir_night), Color.parseColor("#000000"));
        mToolbar.setDividerVisible(true);
        mToolbar.setOnToolbarActionsClickListener(new SimpleToolbar.OnToolbarActionsClickListener() {
            @Override
            public void onToolbarActionsClick(int which, View v) {
                // Index 0 closes the screen; every other index is ignored.
                switch (which) {
                    case 0:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Shows exactly one of the three mark images; any mode other than ON or OFF, including null,
     * falls to the auto branch.
     */
    private void setIRstate(IRNightMode irNightMode) {
        if (irNightMode == IRNightMode.ON) {
            imgAuto.setVisibility(View.GONE);
            imgOff.setVisibility(View.GONE);
            imgOn.setVisibility(View.VISIBLE);
        } else if (irNightMode == IRNightMode.OFF) {
            imgAuto.setVisibility(View.GONE);
            imgOn.setVisibility(View.GONE);
            imgOff.setVisibility(View.VISIBLE);
        } else {
            imgAuto.setVisibility(View.VISIBLE);
            imgOn.setVisibility(View.GONE);
            imgOff.setVisibility(View.GONE);

        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_irnight;
    }

    @Override
    public void onGetIRState(IRNightMode irNightMode) {
        setIRstate(irNightMode);


    }

    @Override
    public void onSetTRState(IRNightMode irNightMode) {
        ToastUtil.showToast(this, R.string.set_success);
        finish();
    }
}
