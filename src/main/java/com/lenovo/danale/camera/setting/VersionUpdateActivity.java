/*
 * Shows the app version passed in by the caller and hides the commit button. Its only active
 * behaviour is a hidden gesture on the version text. Five taps with less than a second between
 * each toggle log-file saving through LogFileUtil, show the new state and call the SDK's adbLog.
 * After that the gesture is off for the life of this activity instance. startActivity supplies the
 * "version" extra that initData reads.
 */
package com.lenovo.danale.camera.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.utils.LogFileUtil;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.utils.ToastUtil;
import com.lenovo.danale.camera.widgets.SimpleToolbar;

public class VersionUpdateActivity extends BaseActivity {
    @BindView(R.id.tvCurrVersion)
    TextView tvCurrVersion;
    @BindView(R.id.tvlatestVersion)
    TextView tvlatestVersion;
    @BindView(R.id.commit)
    Button btnCommit;
    /**
     * State for the hidden gesture: clickCount and lastClickTime track the current run of taps,
     * and canControlLogSave turns false once the toggle has fired.
     */
    private int clickCount = 0;
    private long lastClickTime = 0;
    private boolean canControlLogSave = true;

    public static void startActivity(Context context, String version){
        Intent it = new Intent(context,VersionUpdateActivity.class);
        it.putExtra("version",version);
        context.startActivity(it);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData touches tvCurrVersion and btnCommit.
        ButterKnife.bind(this);
        initData();
        initToolbar();
    }

    private void initToolbar(){

        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setMiddleText(getString(R.string.version), Color.parseColor("#000000"));
        mToolbar.setDividerVisible(true);

        mToolbar.setOnToolbarActionsClickListener(new SimpleToolbar.OnToolbarActionsClickListener() {
            @Override
            public void onToolbarActionsClick(int i, View view) {

                // Index 0 is treated as the back action, and any other toolbar action is ignored.
                if (i == 0) {
                    finish();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_version_update;
    }

    private void initData(){
        // The extra is appended as is; without it, getStringExtra returns null and Java string
        // concatenation shows "null".
        tvCurrVersion.setText(getString(R.string.current_version) + getIntent().getStringExtra("version"));
        btnCommit.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.commit)
    void commit(){

    }

    @OnClick(R.id.tvCurrVersion)
    void onClickCurrentVersion() {
        if (!canControlLogSave) {
            return;
        }
        long currTime = System.currentTimeMillis();
        // A gap of one second or more resets the run without counting that tap. Example with taps
        // at t, t+400, t+1600 and t+1900 ms: the counts are 1, 2, then 0 (reset), then 1, because
        // lastClickTime is 0 again.
        if (lastClickTime != 0 && currTime - lastClickTime >= 1000) {
            clickCount = 0;
            lastClickTime = 0;
        } else { // first click or < 1s
            clickCount++;
            lastClickTime = currTime;
        }
        // The fifth quick tap flips the save status and reports the state it had before the flip.
        // If saving was on, it is turned off and the toast says "closed".
        if (clickCount == 5) {
            boolean saveFileStatus = LogFileUtil.getSaveFileStatus();
            LogFileUtil.openSaveFile(!saveFileStatus);
            ToastUtil.showToast(this, "LogSaveFunc has " + (saveFileStatus ? "closed" : "open"));

            lastClickTime = 0;
            clickCount = 0;
            // Once this is false, the early return at the top ignores every later tap on this
            // instance.
            canControlLogSave = false;

            Velravik.get().adbLog();
        } else if (clickCount > 2 && clickCount < 5) {
            ToastUtil.showToastShort(this, "click " + (5 - clickCount) + " times can " + (LogFileUtil.getSaveFileStatus() ? "close" : "open") + " LogSave");
        }
    }
}
