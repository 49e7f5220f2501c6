/*
 * Shows a guidance screen titled from no_twinkle, with a help icon on the toolbar. Toolbar action
 * 0 closes it and action 2 opens QuestionActivity. The next button also closes it and returns to
 * the caller. Click handlers for the custom-service text and the next button are wired through
 * ButterKnife in onCreate.
 */
package com.lenovo.danale.camera.adddevice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import base.module.BaseActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.widgets.SimpleToolbar;

public class NoRedTwinkleActivity extends BaseActivity {

    @OnClick(R.id.tv_custom_service)
    void onClickCustomService() {

    }

    @OnClick(R.id.btn_next)
    void onClickNext() {
        // Next only finishes, so the screen below it on the back stack resumes.
        finish();
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, NoRedTwinkleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initToolbar();
    }

    private void initToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setMiddleText(getString(R.string.no_twinkle), Color.parseColor("#000000"));
        mToolbar.setRightIcon(R.drawable.help);
        mToolbar.setDividerVisible(true);
        mToolbar.setOnToolbarActionsClickListener(new SimpleToolbar.OnToolbarActionsClickListener() {
            @Override
            public void onToolbarActionsClick(int which, View view) {
                // Any which value other than 0 and 2 is ignored.
                if (which == 0) {
                    finish();
                } else if (which == 2) {
                    QuestionActivity.startActivity(NoRedTwinkleActivity.this);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_red_twinkle;
    }
}
