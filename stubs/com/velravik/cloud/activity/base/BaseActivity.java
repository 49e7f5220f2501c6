// Stand-in for the cloud SDK's BaseActivity: the plain AppCompat activity the SDK's screens build on.
package com.velravik.cloud.activity.base;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
