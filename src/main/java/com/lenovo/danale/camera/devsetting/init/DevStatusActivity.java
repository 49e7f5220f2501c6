/*
 * Shows a camera's on/off status as a toggle and offers restart and factory-reset rows. Two
 * presenters do the work and report back to this activity through the InitDeviceView and
 * DevStatusView callbacks. The device id arrives in the "mDeviceId" extra written by
 * startActivity. onCreate binds views and builds both presenters before wiring the toggle, and
 * onResume asks for the current status each time the screen returns. Status 0 means on: switching
 * the toggle on sends 0 and off sends 1. A successful switch-off closes the live video and
 * settings screens and returns to MainActivity.
 */
package com.lenovo.danale.camera.devsetting.init;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.account.ActivityStack;
import com.lenovo.danale.camera.devsetting.DevSettingActivity;
import com.lenovo.danale.camera.devsetting.init.presenter.InitDevicePresenter;
import com.lenovo.danale.camera.devsetting.init.presenter.InitDevicePresenterImpl;
import com.lenovo.danale.camera.devsetting.presenter.DevStatusPresenter;
import com.lenovo.danale.camera.devsetting.presenter.DevStatusPresenterImpl;
import com.lenovo.danale.camera.devsetting.view.DevStatusView;
import com.lenovo.danale.camera.tip.InfoDialog;
import com.lenovo.danale.camera.utils.ToastUtil;
import com.lenovo.danale.camera.widgets.SimpleToolbar;
import com.zrk.toggle.SmoothToggleButton;

import java.util.List;

import main.MainActivity;

import video.LiveVideoActivity;

public class DevStatusActivity extends BaseActivity implements InitDeviceView, DevStatusView {
    /**
     * Read once from the intent in onCreate and passed unchanged to every presenter call below.
     */
    String mDeviceId;
    InitDevicePresenter initDevicePresenter;
    DevStatusPresenter devStatusPresenter;

    int devStatus;

    @BindView(R.id.dev_status_stb)
    SmoothToggleButton devStatusStb;

    /**
     * The extra key must match the one read in onCreate; no other extras are written.
     */
    public static void startActivity(Context context, String mDeviceId) {
        Intent i = new Intent(context, DevStatusActivity.class);
        i.putExtra("mDeviceId", mDeviceId);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mDeviceId = getIntent().getStringExtra("mDeviceId");
        initToolbar();

        // Both presenters take this activity as their view, so their results come back through the
        // callback methods below. They must exist before onResume, which calls devStatusPresenter.
        initDevicePresenter = new InitDevicePresenterImpl(this);
        devStatusPresenter = new DevStatusPresenterImpl(this);


        // Maps the toggle to the device's codes: on sends 0 and off sends 1. onGetDevStatus and
        // onSetDevStatus read 0 back as on.
        devStatusStb.setOnToggleSwitchListener(new SmoothToggleButton.OnToggleSwitchListener() {
            @Override
            public void onSwitch(View view, boolean isOn) {
                if (isOn) {
                    devStatusPresenter.setDevStatus(mDeviceId, 0);
                } else devStatusPresenter.setDevStatus(mDeviceId, 1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the toggle from the device on every resume, so a change made elsewhere shows
        // when the user returns; the answer arrives in onGetDevStatus.
        devStatusPresenter.getDevStatus(mDeviceId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_status;
    }

    private void initToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setMiddleText(getString(R.string.camera_status),Color.parseColor("#000000"));
        mToolbar.setDividerVisible(true);
        mToolbar.setOnToolbarActionsClickListener(new SimpleToolbar.OnToolbarActionsClickListener() {
            @Override
            public void onToolbarActionsClick(int which, View view) {
                // Index 0 is the only toolbar action handled; it closes this screen.
                if (which == 0) finish();
            }
        });
    }



    /**
     * The restart is sent only after the user confirms with OK, and this screen always targets
     * channel 1.
     */
    @OnClick(R.id.velravik_restart_device_rl)
    void onClickRestart() {
        InfoDialog.create(this)
                .hasTitleView(false)
                .setInfoMessage(R.string.setting_restart_device)
                .onDialogClick(new InfoDialog.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                        dialog.dismiss();
                        if (which == InfoDialog.BUTTON.OK) {
                            initDevicePresenter.restartDevice(mDeviceId,1);
                        }
                    }
                })
                .show();

    }


    /**
     * Same confirmation flow as restart, but sends a factory reset for channel 1.
     */
    @OnClick(R.id.velravik_reset_rl)
    void onClickReset() {
        InfoDialog.create(this)
                .hasTitleView(false)
                .setInfoMessage(R.string.restore_factory_set)
                .onDialogClick(new InfoDialog.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                        dialog.dismiss();
                        if (which == InfoDialog.BUTTON.OK) {
                            initDevicePresenter.reset(mDeviceId,1);
                        }
                    }
                })
                .show();
    }


    @Override
    public void showError(String err) {

    }

    @Override
    public void onRestartSucc() {
        Toast.makeText(this, R.string.restart_device_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResetSucc() {
        Toast.makeText(this, R.string.reset_device_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFormatSDSucc() {

    }

    @Override
    public void onFormatSDProgress(int progress) {

    }

    @Override
    public void onFormatSDStart() {

    }

    @Override
    public void onFormatSDFailure(String reason) {

    }

    @Override
    public void onGetDevStatus(int status) {
        // Checked exactly when status is 0; any other value, such as 1, shows off.
        devStatusStb.setChecked(status == 0);
    }

    @Override
    public void onSetDevStatus(int status) {
        // The toggle is set again from the reported status, so it matches the device even if that
        // differs from what the user switched to.
        devStatusStb.setChecked(status == 0);
        if (status == 0) {
            ToastUtil.showToast(this,R.string.open_success);
        } else {
            ToastUtil.showToast(this,R.string.close_success);
            // A non-zero status unwinds the navigation path. Live video and settings activities
            // are finished first, then this one, and MainActivity is started with true.
            findAndFinish();
            finish();
            MainActivity.startActivity(this,true);

        }
    }

    <T> void findAndFinish() {
        // Lists the activity classes to close; T only serves the casts. Each class is looked up in
        // ActivityStack, and every instance returned is finished.
        Class<T>[] clazz = new Class[]{(Class<T>) LiveVideoActivity.class, (Class<T>) DevSettingActivity.class};
        for (Class<T> cls : clazz) {
            List<Activity> activities = ActivityStack.findActivities(cls);
            for (Activity activity : activities) {
                activity.finish();
            }
        }
    }
}
