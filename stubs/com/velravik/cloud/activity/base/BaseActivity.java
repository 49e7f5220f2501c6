// Stand-in for the camera platform / device SDK class com.velravik.cloud.activity.base.BaseActivity (the real SDK is not available).
package com.velravik.cloud.activity.base;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    public BaseActivity() {
    }
}
