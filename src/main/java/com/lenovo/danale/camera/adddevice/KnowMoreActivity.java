/*
 * Displays the activity_know_more layout under a toolbar titled from wifi_need_title. Its only
 * behavior is closing when toolbar action 0 fires, and it reads no extras.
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

public class KnowMoreActivity extends BaseActivity{

    public static void startActivity(Context context){
        Intent it = new Intent(context,KnowMoreActivity.class);
        context.startActivity(it);
    }
    @Override
    protected int getLayoutId () {
        return R.layout.activity_know_more;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound before initToolbar runs, although this class declares no bound fields or click
        // handlers.
        ButterKnife.bind(this);
        initToolbar();
    }
    private void initToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setMiddleText(getString(R.string.wifi_need_title), Color.parseColor("#000000"));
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
}
