/*
 * Shows connection progress while a camera with a given device id is brought online; it is
 * launched with serialized Wi-Fi info and that id. onCreate binds views, reads the extras and
 * builds three presenters. The online-check presenter drives progress updates and calls back
 * onDevIsOnline or onDevOnlineFailed, while the device-info presenter fills in the model, company
 * and logo through onQueryDevInfo. The air-link presenter runs only between onResume and onPause.
 * Success marks the cached device online, opens MainActivity and closes this screen plus any open
 * WifiSettingActivity; failure offers a retry dialog.
 */
package com.lenovo.danale.camera.adddevice;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.v5.airlink.GetSerialWifiInfoResult;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.account.ActivityStack;
import com.lenovo.danale.camera.adddevice.entity.DeviceInfoEntity;
import com.lenovo.danale.camera.adddevice.presenter.AirLinkPresenterImpl;
import com.lenovo.danale.camera.adddevice.presenter.CheckDevOnlinePresenterImpl;
import com.lenovo.danale.camera.adddevice.presenter.IAirLinkPresenter;
import com.lenovo.danale.camera.adddevice.presenter.ICheckDevOnlinePresenter;
import com.lenovo.danale.camera.adddevice.presenter.IQueyDevInfoPresenter;
import com.lenovo.danale.camera.adddevice.presenter.QueryDevInfoPresenterImpl;
import com.lenovo.danale.camera.adddevice.view.ICheckDevOnlineView;
import com.lenovo.danale.camera.adddevice.view.IQueryDevInfoView;
import com.lenovo.danale.camera.widgets.SimpleToolbar;

import java.util.List;

import main.MainActivity;

/**
 * @ name ConnectDevActivity
 * @ description 连接设备页面
 */

@SuppressWarnings("all")
public class ConnectDevActivity extends BaseActivity implements ICheckDevOnlineView, IQueryDevInfoView {

    public static final int REQUEST_CODE_CONFIG_NET = 1000;
    @BindView(R.id.tv_progress)
    TextView mProgressTv;
    @BindView(R.id.tv_dev_id)
    TextView mDevIdTv;
    @BindView(R.id.tv_dev_model)
    TextView mDevModelTv;
    @BindView(R.id.tv_dev_company)
    TextView mDevCompanyTv;
    @BindView(R.id.btn_cancel_connection)
    Button mCancelConnBtn;
    @BindView(R.id.iv_dev_logo)
    ImageView mDevLogo;
    /**
     * Device id from the deviceId extra; it is reused when a retry from the failure dialog
     * restarts the online check.
     */
    private String mDevId;
    /**
     * Wi-Fi info from the wifiInfo extra, handed to the air-link presenter each time the activity
     * resumes.
     */
    private GetSerialWifiInfoResult mWifiInfo;
    private IAirLinkPresenter mAirLinkPrestener;
    private ICheckDevOnlinePresenter mCheckOnlinePrestener;
    private IQueyDevInfoPresenter mQueryDevInfoPresenter;

    /**
     * The keys here are the literals deviceId and wifiInfo, not IntentConstant values, and must
     * match what initData reads back. The wifi info travels as a Serializable extra.
     */
    public static void startActivity(Activity context, GetSerialWifiInfoResult wifiInfo, String deviceId) {
        Intent it = new Intent(context, ConnectDevActivity.class);
        it.putExtra("wifiInfo", wifiInfo);
        it.putExtra("deviceId", deviceId);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initData, which writes to the bound TextViews.
        ButterKnife.bind(this);
        initToolbar();
        initData();
    }

    private void initToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setMiddleText(getString(R.string.network_settings), Color.parseColor("#000000"));
        mToolbar.setDividerVisible(true);
        mToolbar.setOnToolbarActionsClickListener(new SimpleToolbar.OnToolbarActionsClickListener() {
            @Override
            public void onToolbarActionsClick(int which, View view) {
                // Action 0 closes the screen; every other toolbar action is ignored.
                if (which == 0) {
                    finish();
                }
            }
        });
    }

    private void initData() {
        mDevId = getIntent().getStringExtra("deviceId");
        mWifiInfo = (GetSerialWifiInfoResult) getIntent().getSerializableExtra("wifiInfo");

        mAirLinkPrestener = new AirLinkPresenterImpl();
        // Receives this activity for two parameters plus the device id, which is passed again to
        // startCheckOnlineStatus below.
        mCheckOnlinePrestener = new CheckDevOnlinePresenterImpl(this, this, mDevId);
        mQueryDevInfoPresenter = new QueryDevInfoPresenterImpl(this);
        mDevIdTv.setText(getString(R.string.dev_id, mDevId));
        // Model and company stay blank until onQueryDevInfo gets a non-null entity.
        mDevModelTv.setText("");
        mDevCompanyTv.setText("");


        // Progress and the online check are started together here and stopped together in
        // onCancelConn and onDestroy.
        mCheckOnlinePrestener.startProgress();
        mCheckOnlinePrestener.startCheckOnlineStatus(mDevId);
        mQueryDevInfoPresenter.queryDevInfo(mDevId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Air link restarts on every resume with the same wifi info; onPause stops it, so it runs
        // only while the screen is in the foreground.
        mAirLinkPrestener.startAirLink(mWifiInfo);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAirLinkPrestener.stopAirLink();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check and progress are stopped here as well, which covers exits through the toolbar
        // or the failure dialog's cancel, since those only call finish.
        mCheckOnlinePrestener.stopCheckOnlineStatus();
        mCheckOnlinePrestener.stopProgress();
    }

    @OnClick(R.id.btn_cancel_connection)
    void onCancelConn() {
        // Same stop pair as onDestroy, called before finish; onDestroy runs it again afterwards.
        mCheckOnlinePrestener.stopCheckOnlineStatus();
        mCheckOnlinePrestener.stopProgress();
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect_dev;
    }

    @Override
    public void onDevIsOnline(String devId) {
        // On success, progress stops and the cached Device is set ONLINE. MainActivity is then
        // opened with true, and this screen and every WifiSettingActivity found through
        // ActivityStack are finished. The online check itself is stopped later, in onDestroy.
        mCheckOnlinePrestener.stopProgress();
        modifyOnlineStateInCache(devId);
        MainActivity.startActivity(this, true);
        finish();
        findAndFinish();
    }

    void findAndFinish() {
        // Classes whose open instances are closed once a device goes online; add a class here to
        // close more screens.
        Class[] clazz = {WifiSettingActivity.class};
        for (Class cls : clazz) {
            List<Activity> activities = ActivityStack.findActivities(cls);
            for (Activity a : activities) {
                a.finish();
            }
        }
    }

    private void modifyOnlineStateInCache(String device) {
        Device cache = DeviceCache.getInstance().getDevice(device);
        // An id that is not in the cache is skipped without error.
        if (cache != null) {
            cache.setOnlineType(OnlineType.ONLINE);
        }
    }

    @Override
    public void onDevOnlineFailed(String devId) {
        // Each failure callback builds and shows a new dialog.
        showDevOnlineFailedDialog();
    }

    private void showDevOnlineFailedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.dev_online_failed);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // OK restarts progress and the check with the stored mDevId, which can lead back
                // here on another failure.
                mCheckOnlinePrestener.startProgress();
                mCheckOnlinePrestener.startCheckOnlineStatus(mDevId);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Cancel finishes the activity; onDestroy then stops the check and progress.
                ConnectDevActivity.this.finish();
            }
        });
        builder.create().show();
    }

    @Override
    public void onDevOnlineProgress(int progress) {
        // The percentage is shown as given; for example, 42 becomes 42%.
        mProgressTv.setText(progress + "%");
    }

    @Override
    public void onQueryDevInfo(DeviceInfoEntity entity) {
        // A null entity leaves the blank model and company from initData and loads no logo.
        if (entity != null) {
            mDevModelTv.setText(getString(R.string.dev_model, entity.getModel()));
            mDevCompanyTv.setText(getString(R.string.dev_company, entity.getCompany()));
            loadDevLogo(entity);
        }
    }

    private void loadDevLogo(DeviceInfoEntity entity) {
        // Glide loads the photo URL into the logo view, with the request tied to this activity's
        // lifecycle.
        Glide.with(this).load(entity.getPhotoUrl()).into(mDevLogo);
    }
}
