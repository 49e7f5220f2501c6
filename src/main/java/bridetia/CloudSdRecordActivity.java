/*
 * Hosts one of two CloudSDRecordFragment instances in a single container and switches between
 * them: one for cloud recordings and one for SD card recordings. onCreate reads the device from
 * the cache by the intent's id and derives a show mode from the device's share permissions. That
 * mode picks the title layout and the first fragment. Checking a radio button swaps the fragment.
 * mCurrentType records which fragment is shown, so the more button is forwarded to it and gets a
 * matching icon. In landscape the title bar is hidden and back returns to portrait.
 */
package bridetia;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.lenovo.danale.camera.R;

import video.constant.MediaDataType;

/**
 * 云录像和SD卡录像的合并页面
 */
public class CloudSdRecordActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


  @BindView(R.id.layout_cloud_title) RelativeLayout mCloudTitleLayout;
  @BindView(R.id.radio_title) public RadioGroup mTitleGroup;
  @BindView(R.id.more) ImageView mMoreBtn;
  @BindView(R.id.title_single) TextView mSingleTitle;

  @BindView(R.id.title_switch) CardView mSwitchTitle;

  CloudSDRecordFragment mCloudFragment;
  CloudSDRecordFragment mSDFragment;
  private Device mDevice;

  /**
   * Tracks the shown fragment, 0 for cloud and 1 for SD card; onClickMore forwards to the fragment
   * it names.
   */
  private int mCurrentType = TYPE_CLOUD;
  private static int TYPE_CLOUD = 0;
  private static int TYPE_SD_CARD = 1;

  //布局类型：两种都支持（或都不支持） / 仅支持云 / 仅支持SD卡
  private static final int SHOW_MODE_BOTH = 0;
  private static final int SHOW_MODE_CLOUD = 1;
  private static final int SHOW_MODE_SDCARD = 2;
  private int mShowMode = SHOW_MODE_BOTH;

  /**
   * The id travels under "device_id", the key that onCreate and initFragment read back.
   */
  public static void startActivity(Context context, String deviceId) {
    Intent intent = new Intent(context, CloudSdRecordActivity.class);
    intent.putExtra("device_id", deviceId);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Views must be bound before the listener and layout calls below touch them.
    ButterKnife.bind(this);

    // mDevice has to be set before getShowMode, which checks its permissions.
    mDevice = DeviceCache.getInstance().getDevice(getIntent().getStringExtra("device_id"));

    mTitleGroup.setOnCheckedChangeListener(this);
    mShowMode = getShowMode();
    hideToolbar();
    dynamicLayout(mShowMode);
    initFragment(mShowMode);
    mMoreBtn.setVisibility(DeviceHelper.isMyDevice(mDevice) ? View.VISIBLE : View.INVISIBLE);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_bridetia;
  }

  private void initFragment(int showMode) {

    // Both fragments are built up front for the same device, differing only in media type, so
    // switching reuses them.
    mCloudFragment =
        CloudSDRecordFragment.newInstance(getIntent().getStringExtra("device_id"),
            MediaDataType.BRIDETIA);
    mSDFragment = CloudSDRecordFragment.newInstance(getIntent().getStringExtra("device_id"),
        MediaDataType.SD_RECORD);

    // Example: a device with only SD card permission starts on the SD fragment with the SD manager
    // icon; devices with both permissions or cloud only start on cloud.
    switch (showMode) {
      case SHOW_MODE_BOTH:
        mCurrentType = TYPE_CLOUD;
        mMoreBtn.setImageResource(R.drawable.bridetia_selector);
        replace(mCloudFragment);
        break;
      case SHOW_MODE_CLOUD:
        mCurrentType = TYPE_CLOUD;
        mMoreBtn.setImageResource(R.drawable.bridetia_selector);
        replace(mCloudFragment);
        break;
      case SHOW_MODE_SDCARD:
        mCurrentType = TYPE_SD_CARD;
        mMoreBtn.setImageResource(R.drawable.bg_sd_manager);
        replace(mSDFragment);
        break;
    }
  }

  //切换录像类型，同时更新更多按钮
  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // Any checked id other than the left button selects SD card.
    if (checkedId == R.id.radio_title_left) {//云录像
      changeFrgType(TYPE_CLOUD);
    } else {
      changeFrgType(TYPE_SD_CARD);
    }
  }

  private void replace(Fragment fragment) {
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    ft.replace(R.id.fragment_wrapper, fragment);
    // commitNow applies the swap immediately instead of queueing it.
    ft.commitNow();
  }

  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Landscape hides the whole title bar; any other orientation shows it.
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      mCloudTitleLayout.setVisibility(View.GONE);
    } else {
      mCloudTitleLayout.setVisibility(View.VISIBLE);
    }
  }



  @OnClick(R.id.back)
  public void onClickBack() {
    onBackPressed();
  }

  @OnClick(R.id.more)
  public void onClickMore() {
    // Goes to whichever fragment mCurrentType says is shown; any other value does nothing.
    if (mCurrentType == TYPE_CLOUD) {
      mCloudFragment.onClickMoreBtn();
    } else if (mCurrentType == TYPE_SD_CARD) {
      mSDFragment.onClickMoreBtn();
    }
  }

  private void changeFrgType(int type) {
    if (type == TYPE_CLOUD) {
      // The fragment is swapped before mCurrentType and the icon change, so the more button
      // matches the visible fragment.
      replace(mCloudFragment);
      mCurrentType = TYPE_CLOUD;
      mMoreBtn.setImageResource(R.drawable.bridetia_selector);
    } else if (type == TYPE_SD_CARD) {
      replace(mSDFragment);
      mCurrentType = TYPE_SD_CARD;
      mMoreBtn.setImageResource(R.drawable.bg_sd_manager);
    }
  }

  @Override public void onBackPressed() {
    // In landscape, back only rotates to portrait; a second back press then leaves normally.
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } else {
      super.onBackPressed();
    }
  }

  /**
   * 根据目前支持的功能，动态调整视频类型切换布局
   */
  private void dynamicLayout(int showMode) {
    // Both mode shows the switcher card; the single modes hide it and show a fixed title text.
    switch (showMode) {
      case SHOW_MODE_BOTH:
        mSwitchTitle.setVisibility(View.VISIBLE);
        mSingleTitle.setVisibility(View.GONE);
        break;
      case SHOW_MODE_CLOUD:
        mSwitchTitle.setVisibility(View.GONE);
        mSingleTitle.setVisibility(View.VISIBLE);
        mSingleTitle.setText(getString(R.string.tab_cloud));
        break;
      case SHOW_MODE_SDCARD:
        mSwitchTitle.setVisibility(View.GONE);
        mSingleTitle.setVisibility(View.VISIBLE);
        mSingleTitle.setText(getString(R.string.tab_sd_card));
        break;
    }
  }

  private int getShowMode() {
    int showMode;
    boolean isSupportCloud = DeviceSharePermissionHelper.isGivenCloudWatchPermission(mDevice);
    boolean isSupportSDCard = DeviceSharePermissionHelper.isGivenSDCloudWatchPermission(mDevice);
    // With neither permission the last branch is taken, which also yields the two-tab layout with
    // cloud first.
    if (isSupportCloud && isSupportSDCard) {
      showMode = SHOW_MODE_BOTH;
    } else if (isSupportCloud && !isSupportSDCard) {
      showMode = SHOW_MODE_CLOUD;
    } else if (!isSupportCloud && isSupportSDCard) {
      showMode = SHOW_MODE_SDCARD;
    } else {
      showMode = SHOW_MODE_BOTH;
    }
    return showMode;
  }
}
