/*
 * Hosts a WarnRecordFragment that plays the recording for one device and push message, both passed
 * in through startActivity's extras. onCreate binds the views and titles the screen with the
 * cached device alias. It then adds the fragment, or reuses one that was restored into
 * fragment_wrapper. The title bar is hidden in landscape, and a back press in landscape returns to
 * portrait before it leaves the screen.
 */
package bridetia;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.lenovo.danale.camera.R;

public class WarnRecordActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.img_title_share)
    ImageView mShare;
    @BindView(R.id.img_title_set)
    ImageView mSetting;

    String mDeviceId;
    PushMsg mPushMsg;

    WarnRecordFragment mLiveFragment;

    /**
     * The extra keys here must match the ones read back in initData.
     */
    public static void startActivity(Context context, String deviceId, PushMsg pushMsg) {
        Intent intent = new Intent(context, WarnRecordActivity.class);
        intent.putExtra("device_id", deviceId);
        intent.putExtra("pushmsg", pushMsg);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_video);
        ButterKnife.bind(this);
        initData();

        initFragment();
    }

    /**
     * Hides the share and settings icons. The extra id is looked up in DeviceCache, and that
     * device's alias becomes the title.
     */
    private void initData(){
        mShare.setVisibility(View.GONE);
        mSetting.setVisibility(View.GONE);
        mDeviceId = getIntent().getStringExtra("device_id");
        mPushMsg = (PushMsg) getIntent().getSerializableExtra("pushmsg");
        Device device = DeviceCache.getInstance().getDevice(mDeviceId);
        mTitle.setText(device.getAlias());
    }


    /**
     * After recreation the fragment manager already holds the fragment in fragment_wrapper, so it
     * is reused and not added a second time. newInstance runs only when none is found. The
     * callback is set on both paths, so a reused fragment also gets one. commitNow adds a new
     * fragment synchronously.
     */
    private void initFragment(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        mLiveFragment = (WarnRecordFragment) fragmentManager.findFragmentById(R.id.fragment_wrapper);
        boolean restored = mLiveFragment != null;
        if (!restored) {
            mLiveFragment = WarnRecordFragment.newInstance(mDeviceId, mPushMsg);
        }
        mLiveFragment.setOnDownloadEnableCallback(new WarnRecordFragment.OnDownloadEnableCallback() {
            @Override
            public void onDownloadEnable(boolean enable) {
            }
        });
        if (restored) {
            return;
        }
        transaction.add(R.id.fragment_wrapper, mLiveFragment);
        transaction.commitNow();
    }

    @OnClick(R.id.img_title_back)
    public void onClickBack() {
        onBackPressed();
    }

    /**
     * Hides the title bar in landscape so the player gets the full screen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mTitleLayout.setVisibility(View.GONE);
        } else {
            mTitleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In landscape the first back press only requests portrait. A further press in portrait leaves
     * the screen.
     */
    @Override
    public void onBackPressed() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }


}
