/*
 * Displays the activity_question layout under a toolbar titled from common_que;
 * NoRedTwinkleActivity's help action opens it. Toolbar action 0 closes it, and it reads no extras
 * and returns no result.
 */
package com.lenovo.danale.camera.adddevice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import base.module.BaseActivity;

import butterknife.ButterKnife;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.widgets.SimpleToolbar;

public class QuestionActivity extends BaseActivity {

    /**
     * A plain launch with no extras from the given Context.
     */
    public static void startActivity(Context context) {
        Intent it = new Intent(context, QuestionActivity.class);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initToolbar();
    }

    private void initToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setMiddleText(getString(R.string.common_que), Color.parseColor("#000000"));
        mToolbar.setDividerVisible(true);
        mToolbar.setOnToolbarActionsClickListener(new SimpleToolbar.OnToolbarActionsClickListener() {
            @Override
            public void onToolbarActionsClick(int which, View view) {
                // Only action 0 is handled; all other values are ignored.
                if (which == 0) {
                    finish();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question;
    }
}
