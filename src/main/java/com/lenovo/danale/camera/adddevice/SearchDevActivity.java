/*
 * Drives the device search screen: each onResume starts AirLink with the Wi-Fi info passed in, a
 * device search and progress reporting through two presenters, and each onPause stops all three
 * again. Search results arrive in onSearchDeviceInfoResultBack, which drops devices that are not
 * online, records the ones not yet added and refreshes the list. Progress values arrive in
 * onprogress, which shows the number and, on 0 with no unadded device recorded, offers a help
 * dialog. Alongside, a Handler loop steps the dot progress bar every 500 ms from resume until
 * pause or destroy.
 */
package com.lenovo.danale.camera.adddevice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.sdk.platform.result.v5.airlink.GetSerialWifiInfoResult;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.ui.DotProgressBar;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.adddevice.adapter.SearchDevAdapter;
import com.lenovo.danale.camera.adddevice.entity.DeviceInfoEntity;
import com.lenovo.danale.camera.adddevice.presenter.AirLinkPresenterImpl;
import com.lenovo.danale.camera.adddevice.presenter.IAirLinkPresenter;
import com.lenovo.danale.camera.adddevice.presenter.ISearchDevPresenter;
import com.lenovo.danale.camera.adddevice.presenter.SearchDevPresenterImpl;
import com.lenovo.danale.camera.adddevice.view.ISearchDevView;
import com.lenovo.danale.camera.tip.InfoDialog;
import com.lenovo.danale.camera.widgets.SimpleToolbar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchDevActivity extends BaseActivity implements ISearchDevView {
    @BindView(R.id.dot_progress)
    DotProgressBar dotProgressBar;
    @BindView(R.id.tv_count)
    TextView       tvCount;
    private ISearchDevPresenter mSearchPresenter;

    RecyclerView mSearchResultRecycView;

    private SearchDevAdapter mAdapter;

    private TextView mDevCountTv;

    private IAirLinkPresenter mAirLinkPrestener;

    /**
     * Read from the "wifi_info" extra in initData and handed to startAirLink on every resume.
     */
    private GetSerialWifiInfoResult mWifiInfo;

    private InfoDialog               infoDialog;
    private LinearLayout             view;
    /**
     * Set in onprogress to 100 minus the last reported value and passed to startProgress on the
     * next resume; e.g. a last value of 70 leaves 30, and a value of 0 leaves 100. It is 0 on the
     * first resume.
     */
    private int                      timeNUM         = 0;
    /**
     * Online devices whose added state is NOT_ADDED, appended by every result callback; nothing in
     * this class removes entries, so they persist across pauses, and onprogress only tests whether
     * it is empty.
     */
    private List<DeviceInfoEntity>   mentityList     = new ArrayList<DeviceInfoEntity>();
    /**
     * Makes the list's layout animation run at most once per resume; onPause resets it.
     */
    private boolean                  alreadyDoAnim   = false;
    private static final int         UPDATE_TIME     = 0x03e9;

    /**
     * Tick counter for the dot animation: 0 or more means running, -1 (set by stopAnim) means the
     * next tick ends the loop.
     */
    private int                      time            = 0;
    private Handler                  mHandler        = new Handler()
                                                     {
                                                         @Override
                                                         public void handleMessage(Message msg)
                                                         {

                                                             // A negative time ends the chain here because the
                                                             // message is not re-sent; stopAnim relies on this
                                                             // instead of removing queued messages.
                                                             if (time >= 0 && msg.what == UPDATE_TIME)
                                                             {
                                                                 time += 1;
                                                                 notifyAnimchange(time);
                                                                 // Each handled tick queues the next one 500 ms
                                                                 // later, so one startAnim call yields a
                                                                 // self-sustaining loop.
                                                                 this.sendEmptyMessageDelayed(UPDATE_TIME, 500);
                                                             }

                                                             super.handleMessage(msg);
                                                         }

                                                     };

    /**
     * The extra key must match the one initData reads, where the value is read back as a
     * Serializable and cast.
     */
    public static void startActivity(Activity context, GetSerialWifiInfoResult wifiInfo)
    {
        Intent it = new Intent(context, SearchDevActivity.class);
        it.putExtra("wifi_info", wifiInfo);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initToolbar();
        initData();
    }

    private void initToolbar()
    {
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setMiddleText(getString(R.string.device_list), Color.parseColor("#000000"));
        mToolbar.setRightIcon(R.drawable.help);
        mToolbar.setDividerVisible(true);
        mToolbar.setOnToolbarActionsClickListener(new SimpleToolbar.OnToolbarActionsClickListener()
        {
            @Override
            public void onToolbarActionsClick(int which, View view)
            {
                // Action 0 closes the screen and action 2 opens QuestionActivity; other actions
                // are ignored.
                if (which == 0)
                {
                    finish();
                }
                else if (which == 2)
                {
                    QuestionActivity.startActivity(SearchDevActivity.this);
                }
            }
        });
        // Created once here, so onprogress reuses the same dialog and can test whether it is
        // already showing.
        infoDialog = new InfoDialog(this);
        dotProgressBar.setDotColor(Color.RED);
    }

    private void initData()
    {
        mWifiInfo = (GetSerialWifiInfoResult) getIntent().getSerializableExtra("wifi_info");
        mSearchPresenter = new SearchDevPresenterImpl(this);
        mAirLinkPrestener = new AirLinkPresenterImpl();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // A ViewStub can be inflated only once, so the list is built on the first resume and kept
        // for later ones.
        if (mSearchResultRecycView == null)
        {
            loadRecycView();
        }
        startAnim();

        startAnim();
        mSearchPresenter.startProgress(timeNUM);
        mAirLinkPrestener.startAirLink(mWifiInfo);
        mSearchPresenter.startSearchDevice();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        mAirLinkPrestener.stopAirLink();
        mSearchPresenter.stopSearchDevice();
        mSearchPresenter.stopProgress();
        tvCount.setVisibility(View.GONE);

        stopAnim();
        alreadyDoAnim = false;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        stopAnim();
    }

    private void startAnim()
    {
        // Each call posts its own delayed message and so starts its own tick chain; resetting time
        // to 0 also keeps alive a chain whose message is still queued after stopAnim.
        time = 0;
        mHandler.sendEmptyMessageDelayed(UPDATE_TIME, 101);
    }

    private void stopAnim()
    {
        // Only flags the loop; the queued message is still delivered and ends the chain when it
        // sees -1.
        time = -1;
    }

    /**
     * 进度更新
     *
     * @param progress
     */
    private void notifyAnimchange(int progress)
    {
        // Maps the ever-growing tick count onto seven dot positions, e.g. tick 9 lights dot 2 and
        // tick 14 lights dot 0.
        dotProgressBar.setProgressDot(progress % 7);
    }

    private void loadRecycView()
    {
        ViewStub stub = (ViewStub) findViewById(R.id.view_stub_search_layout);
        view = (LinearLayout) stub.inflate();
        mSearchResultRecycView = (RecyclerView) view.findViewById(R.id.rv_search_result);
        mDevCountTv = (TextView) view.findViewById(R.id.tv_search_dev_count);
        mSearchResultRecycView.setVisibility(View.VISIBLE);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(RecyclerView.VERTICAL);
        mSearchResultRecycView.setLayoutManager(lm);
        // The adapter exists only after the first loadRecycView, which is why the result callback
        // checks mAdapter for null.
        mAdapter = new SearchDevAdapter(SearchDevActivity.this);
        mSearchResultRecycView.setAdapter(mAdapter);
    }

    private void setRecycleAnim()
    {
        if (!alreadyDoAnim)
        {
            alreadyDoAnim = true;
            LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(this, R.anim.main_lv_animation);
            mSearchResultRecycView.setLayoutAnimation(animation);
            mSearchResultRecycView.scheduleLayoutAnimation();
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_search_dev;
    }

    @Override
    public void onStartSearchingDevice()
    {
    }

    @Override
    public void onStopSearchingDevice()
    {
    }

    @Override
    public void onSearchDeviceInfoResultBack(List<DeviceInfoEntity> list)
    {
        LogUtil.d("onSearchDeviceInfoResultBack", "list.size()=" + (list != null ? list.size() : 0));
        // A null or empty batch leaves the list, the count text and mentityList unchanged.
        if (list == null || list.isEmpty())
        {
            return;
        }

        // Removes non-online entries from the caller's list in place, so the loop and the adapter
        // below see only online devices.
        filterInvalidDevice(list);

        for (int i = 0; i < list.size(); i++)
        {
            // Only not-yet-added devices go into mentityList, which decides whether the no-device
            // dialog appears.
            if (list.get(i).getAddedState() == AddedState.NOT_ADDED)
            {
                mentityList.add(list.get(i));
            }
        }
        if (mAdapter != null)
        {
            // The adapter receives every online device, including ones already added, and the
            // count text uses that same size; e.g. 3 online devices of which 1 is added show 3
            // while mentityList grows by 2.
            mAdapter.updateDataSrc(list);
            setRecycleAnim();
            mDevCountTv.setText(getString(R.string.search_dev_count, list != null ? list.size() : 0));
        }
    }

    private void filterInvalidDevice(List<DeviceInfoEntity> list)
    {
        if (list != null)
        {
            Iterator<DeviceInfoEntity> it = list.iterator();
            while (it.hasNext())
            {
                DeviceInfoEntity entity = it.next();
                if (entity.getOnlineType() != OnlineType.ONLINE)
                {
                    it.remove();
                }
            }
        }
    }

    @Override
    public void onprogress(int integer)
    {
        if (integer == 0)
        {
            tvCount.setVisibility(View.GONE);
            // The dialog appears only while the activity is not paused, when no unadded online
            // device has been recorded by any callback so far, and when the dialog is not already
            // on screen.
            if (!isActivityPaused() && mentityList.size() <= 0 && (infoDialog == null || !infoDialog.isShowing()))
            {
                infoDialog.onDialogClick(new InfoDialog.OnDialogClickListener()
                {

                    @Override
                    public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which)
                    {
                        // OK opens QuestionActivity; every button, OK included, dismisses the
                        // dialog.
                        if (which == InfoDialog.BUTTON.OK)
                        {
                            QuestionActivity.startActivity(SearchDevActivity.this);
                        }
                        dialog.dismiss();
                    }
                })
                        .hasTitleView(true)
                        .setInfoTitle(R.string.notfind_dev_title)
                        .setInfoMessage(R.string.notfind_dev)
                        .setokButtonText(R.string.help)
                        .setcancelButtonText(R.string.cancel)
                        .show();
            }
        }
        else
        {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText("" + integer);
        }

        // Runs for every value including 0, so a final 0 stores 100.
        timeNUM = (100 - integer);
    }
}
