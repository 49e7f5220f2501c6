/*
 * Shows the device list in a pull-to-refresh RecyclerView and drives inline video preview in it.
 * The device presenter fetches the list; each result is diffed into mDeviceBeans and the adapter,
 * firmware update state is queried for the listed ids, and after a one-second delay the current
 * item's video starts unless the fragment is paused or hidden. Lifecycle and visibility hooks
 * share mPause, mCreateView, mRefresh, mRefreshedThrowResume and mIsItemClick to reload once per
 * appearance and to stop video when leaving, except when a tapped item is opening live view. A
 * broadcast receiver rebinds a device's row when its thumbnail changes.
 */
package video;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.module.BaseApplication;
import base.module.BaseFragment;
import base.module.SuspendManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.adddevice.AddPrepareActivity;
import com.lenovo.danale.camera.adddevice.WifiSettingActivity;
import com.lenovo.danale.camera.devsetting.DevSettingActivity;
import com.lenovo.danale.camera.devsetting.init.DevStatusActivity;
import com.lenovo.danale.camera.devsetting.rom.FirmwareActivity;
import com.zrk.fisheye.util.SimpleAnimatorListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import video.adapter.DeviceAdapter;
import video.bean.DeviceItemBean;
import video.listener.DeviceDiffUtilCallback;
import video.listener.OnScrollerListener;
import video.presenter.DeviceListPresenter;
import video.presenter.FirmwareListPresenterImpl;
import video.presenter.IDeviceListPresenter;
import video.view.FirmwareListView;
import video.view.IDeviceListView;

public class DeviceListFragment extends BaseFragment implements IDeviceListView,
        DeviceAdapter.OnItemClickListener, FirmwareListView {
    @BindView(R.id.ipc_cloud)
    TextView mIPCCloud;
    @BindView(R.id.ipc_card)
    TextView mIPCCard;
    @BindView(R.id.devs_clv)
    RecyclerView mDevsRlv;
    @BindView(R.id.devs_srl)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_dev)
    RelativeLayout mEmptyView;

    /**
     * Set when a tapped online or suspended item opens live video, so the following pause or hide
     * skips its own stop; both of those paths clear it again.
     */
    boolean mIsItemClick;
    /**
     * True once onCreateView has finished; guards hooks such as setUserVisibleHint that can run
     * before views, presenters and mOnScrollerListener exist.
     */
    boolean mCreateView;
    /**
     * True while paused or hidden; the delayed start in onDeviceListResult checks it before
     * starting video.
     */
    boolean mPause;


    /**
     * Replaced in place after each diff; the thumbnail receiver and startVideo index into it by
     * adapter position.
     */
    List<DeviceItemBean> mDeviceBeans = new ArrayList<>();

    DeviceAdapter mDeviceAdapter;
    OnScrollerListener mOnScrollerListener;

    private boolean mRefresh;

    IDeviceListPresenter mDeviceListPresenter;
    private FirmwareListPresenterImpl firmwareListPresenter;
    /**
     * True when onResume already reloaded during this visible period, so setUserVisibleHint(true)
     * does not reload a second time; cleared on pause and on hide.
     */
    private boolean mRefreshedThrowResume = false;

    BroadcastReceiver mDeviceThumbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.velravik.video.ACTION_UPDATE_DEVICE_THUMB".equals(action)) {
                String deviceId = intent.getStringExtra("device_id");
                int position = -1;
                // Linear search by device id; position stays -1 when no listed device matches, and
                // the receiver then does nothing.
                for (DeviceItemBean bean : mDeviceBeans) {
                    if (bean.getDevice().getDeviceId().equals(deviceId)) {
                        position = mDeviceBeans.indexOf(bean);
                        break;
                    }
                }
                if (mDeviceAdapter == null || position == -1) {
                    return;
                }
                // The row currently playing video is left alone; only other rows are rebound to
                // pick up the new thumbnail.
                if (mDeviceAdapter.getCurrentPlayingPos() != position) {
                    mDeviceAdapter.notifyItemChanged(position);
                }
            }
        }
    };

    /**
     * Called from initData during onCreateView and undone in onDestroyView, so each view lifetime
     * holds one registration.
     */
    private void registerReceiver() {
        getContext().registerReceiver(mDeviceThumbReceiver, new IntentFilter("com.velravik.video.ACTION_UPDATE_DEVICE_THUMB"));
    }

    private void unregisterReceiver() {
        getContext().unregisterReceiver(mDeviceThumbReceiver);
    }

    /**
     * Resolves string resource rdes through the application and stores the text under "des" in the
     * fragment arguments.
     */
    public static DeviceListFragment newInstance(int rdes) {
        DeviceListFragment mediaFragment = new DeviceListFragment();
        Bundle args = new Bundle();
        args.putString("des", BaseApplication.get().getString(rdes));
        mediaFragment.setArguments(args);
        return mediaFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Order matters: views must be bound before presenters and adapter are built, and
        // resumeData needs both mRefreshLayout and the presenter; mCreateView is set last so the
        // hooks act only on a complete view.
        View view = inflater.inflate(R.layout.fragment_device_list, container, false);
        ButterKnife.bind(this, view);
        initData();
        initRecycle();
        resumeData(true);
        mCreateView = true;
        return view;
    }

    private void initData() {
        mDeviceListPresenter = new DeviceListPresenter(this);
        firmwareListPresenter = new FirmwareListPresenterImpl(this);
        registerReceiver();
    }

    /**
     * 下次恢复数据时是否显示刷新动画
     * @param refresh （true:显示刷新动画）
     */
    public void refresh(boolean refresh) {
        mRefresh = refresh;
    }

    /**
     * Shows or hides the spinner, then asks the presenter for the list; onDeviceListResult and
     * onDeviceListEmpty both hide the spinner again.
     */
    private void resumeData(boolean showRefreshingView) {
        mRefreshLayout.setRefreshing(showRefreshingView);
        mDeviceListPresenter.getDeviceList();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPause = false;
        // Reloads only when the view exists and this is the visible page; mRefresh is consumed, so
        // one refresh(true) shows the spinner once.
        if (mCreateView && getUserVisibleHint()) {
            resumeData(mRefresh);
            mRefresh = false;
            mRefreshedThrowResume = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visible: reload unless onResume already did during this appearance. Hidden: clear that
        // flag and stop video unless the hide comes from a tapped item opening live view.
        if (isVisibleToUser) {
            mPause = false;
            if (!mRefreshedThrowResume && mCreateView) {
                resumeData(mRefresh);
                mRefresh = false;
            }
        } else {
            mRefreshedThrowResume = false;
            mPause = true;
            if (mCreateView && !mIsItemClick) {
                mOnScrollerListener.notifyToStopVideo(mDevsRlv, mIsItemClick);
            }
            mIsItemClick = false;
        }
    }

    @OnClick(R.id.img_title_add)
    public void onClickAdd() {
        AddPrepareActivity.startActivity(getActivity(), 2);
    }

    @OnClick(R.id.add_device_carema)
    public void onClickAddBtn() {
        AddPrepareActivity.startActivity(getActivity(), 2);
    }

    @OnClick(R.id.ipc_card)
    public void onClickCard() {
        doAnimation(mIPCCard, 1);
    }

    @OnClick(R.id.ipc_cloud)
    public void onClickCloud() {
        doAnimation(mIPCCloud, 2);
    }

    /**
     * Press effect: animator2 shrinks the view to 0.9 with overshoot over 200 ms, its end starts
     * animatorEnd which grows it back to 1 over 200 ms, and only when that ends does the add flow
     * open with productType (1 for the card button, 2 for the cloud button).
     */
    private void doAnimation(final View view, final int productType) {
        PropertyValuesHolder scaleXEnd = PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1f);
        PropertyValuesHolder scaleYEnd = PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1f);
        final ObjectAnimator animatorEnd = ObjectAnimator.ofPropertyValuesHolder(view, scaleXEnd, scaleYEnd);
        animatorEnd.setDuration(200);
        animatorEnd.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                AddPrepareActivity.startActivity(getActivity(), productType);
            }
        });

        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f);
        final ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);
        animator2.setInterpolator(new OvershootInterpolator());
        animator2.setDuration(200).start();
        animator2.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                animatorEnd.start();
            }
        });
    }

    /**
     * Scroll events reach mOnScrollerListener, the same object used elsewhere here to start and
     * stop video; pull-to-refresh stops any playing video before reloading, while the layout shows
     * its own spinner.
     */
    private void initRecycle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDevsRlv.setLayoutManager(layoutManager);
        mDeviceAdapter = new DeviceAdapter(getActivity());
        mDeviceAdapter.setOnItemClickListener(this);
        mDevsRlv.setAdapter(mDeviceAdapter);
        mOnScrollerListener = new OnScrollerListener(mDevsRlv, mDeviceAdapter);
        mDevsRlv.addOnScrollListener(mOnScrollerListener);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mOnScrollerListener.notifyToStopVideo(mDevsRlv);
                mDeviceListPresenter.getDeviceList();
            }
        });
    }

    @Override
    public void onDeviceListResult(List<DeviceItemBean> devices) {
        mEmptyView.setVisibility(View.GONE);
        mRefreshLayout.setRefreshing(false);
        // The diff compares the old mDeviceBeans with the new list, so it must run before
        // mDeviceBeans is replaced; replacing first would leave nothing to diff against.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DeviceDiffUtilCallback(mDeviceBeans, devices));
        diffResult.dispatchUpdatesTo(mDeviceAdapter);
        mDeviceBeans.clear();
        mDeviceBeans.addAll(devices);
        // Collects every device id for the firmware check; for each suspended device its
        // SuspendManager gets startTime called and its count set to 0.
        List<String> ids = new ArrayList<>();
        if (!devices.isEmpty()) {
            for (DeviceItemBean bean : devices) {
                Device device = bean.getDevice();
                ids.add(device.getDeviceId());
                if (DeviceFeatureHelper.isSuspend(device)) {
                    SuspendManager.getInstance(device.getDeviceId()).startTime();
                    SuspendManager.getInstance(device.getDeviceId()).setCount(0);
                }
            }
        }
        // Called even when ids is empty.
        firmwareListPresenter.checkRomUpdateState(getContext(), ids);
        mDeviceAdapter.updateData(mDeviceBeans);
        // Stops any current video first; the Handler, bound to the calling thread's looper,
        // restarts the current item after the delay only if no pause or hide happened meanwhile.
        mOnScrollerListener.notifyToStopVideo(mDevsRlv);
        //设备数据更新后，延迟1s再播放视频
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mPause) {
                    startVideo();
                }
            }
        }, 1000);
    }

    @Override
    public void onDeviceListEmpty() {
        mRefreshLayout.setRefreshing(false);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Same diff-and-replace as onDeviceListResult, without touching the spinner, empty view,
     * firmware check or video.
     */
    @Override
    public void onCloudStateResult(List<DeviceItemBean> devices) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DeviceDiffUtilCallback(mDeviceBeans, devices));
        diffResult.dispatchUpdatesTo(mDeviceAdapter);
        mDeviceBeans.clear();
        mDeviceBeans.addAll(devices);
        mDeviceAdapter.updateData(mDeviceBeans);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops video unless the pause comes from tapping an item into live view; clearing
        // mRefreshedThrowResume lets the next resume or show reload again.
        mPause = true;
        firmwareListPresenter.cancelTimeCheck();

        if (mCreateView && !mIsItemClick) {
            mOnScrollerListener.notifyToStopVideo(mDevsRlv, mIsItemClick);
        }
        mIsItemClick = false;
        mRefreshedThrowResume = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterReceiver();

    }

    /**
     * Needs the view to have been created, since mOnScrollerListener is only set in initRecycle.
     */
    public void stopVideo() {
        mOnScrollerListener.notifyToStopVideo(mDevsRlv);
    }

    public void startVideo() {
        // Does nothing when the listener's current position is not a valid index into
        // mDeviceBeans. A suspended device is not started.
        int position = mOnScrollerListener.getCurrentPosition();
        if (position < 0 || position >= mDeviceBeans.size()) {
            return;
        }
        Device device = mDeviceBeans.get(position).getDevice();
        if (!DeviceFeatureHelper.isSuspend(device)) {
            mOnScrollerListener.notifyToStartVideo(mDevsRlv);
        }
    }

    @Override
    public void onGetFirmwareUpdateState(Map<String, Integer> devUpdateState, Map<String, Boolean> forceUpdates) {
        // Both maps are set before a full rebind, so every row reads the new values together.
        mDeviceAdapter.setDeviceUpgradeStatus(devUpdateState);
        mDeviceAdapter.setDevForceUpdates(forceUpdates);
        mDeviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position, String deviceId, OnlineType onlineType, View view, boolean isFirmWareUpdate, boolean isDownloadFail, boolean isForceUpdate) {
        // Priority order: firmware update, then failed download, then online state; for example an
        // ONLINE device with isFirmWareUpdate true opens FirmwareActivity, not live video. SLEEP
        // opens the status screen and any other state opens Wi-Fi setup.
        if (isFirmWareUpdate) {
            FirmwareActivity.startActivity(getActivity(), deviceId);
        } else if (isDownloadFail) {
            DevSettingActivity.startActivity(getActivity(), deviceId);
        } else if (onlineType == OnlineType.ONLINE || onlineType == OnlineType.SUSPEND) {
            // Set before stopping so that the pause or hide caused by opening live view does not
            // stop video a second time.
            mIsItemClick = true;
            mOnScrollerListener.notifyToStopVideo(mDevsRlv, mIsItemClick);
            mOnScrollerListener.updatePosition(position);
            LiveVideoActivity.startActivity(getActivity(), deviceId, view, deviceId, isForceUpdate);
        } else if (onlineType == OnlineType.SLEEP) {
            DevStatusActivity.startActivity(getActivity(), deviceId);
        } else {
            WifiSettingActivity.startActivity(getActivity(), deviceId);
        }
    }

    @Override
    public void onItemPlayClick(int position, boolean reconnectSuspend) {
        // Starts the tapped row's video directly, passing reconnectSuspend through.
        mOnScrollerListener.notifyToStartVideo(mDevsRlv, position, reconnectSuspend);
    }
}
