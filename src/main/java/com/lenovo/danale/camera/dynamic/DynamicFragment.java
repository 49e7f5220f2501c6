/*
 * Shows a paged, newest-first feed of merged device message summaries in a RecyclerView, asking a
 * presenter for pages and receiving them back through the view callbacks. Every request carries a
 * DataChangeFactor, which showDynamicAbstracts uses to decide whether to replace the list
 * (refresh, date or device switch) or append to it (loading more). The current filter lives in
 * curSelectedDeviceId and curSelectedTime. The scroll, refresh, chooser and resume paths read it
 * to pick between loadAllDynamicAbstract and loadDynamicAbstract. Thumbnails are queued once
 * scrolling settles and are drawn when a local broadcast reports them ready. An edit mode collects
 * selected items and deletes them in one presenter call.
 */
package com.lenovo.danale.camera.dynamic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.module.BaseApplication;
import base.module.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import bridetia.wedgit.calendar.TimeDateUtils;

import com.velravik.sdk.dynamic.DynamicAbstract;
import com.velravik.sdk.dynamic.MergedDevMsgModel;
import com.velravik.sdk.platform.entity.device.Device;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.dynamic.message.DynamicMessageActivity;
import com.lenovo.danale.camera.message.SystemMessageUtil;
import com.lenovo.danale.camera.thumbnail.BitmapLoader;
import com.lenovo.danale.camera.thumbnail.ThumbTaskManager;
import com.lenovo.velravik.camera.thumbnail.alarm.ThumbTaskProxy;
import com.lenovo.danale.camera.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as the listener for item clicks, device choices and date
 * choices, so the adapter and both popups call straight back into this fragment.
 */
public class DynamicFragment extends BaseFragment implements DynamicMvpView,
        DynamicAdapter.OnItemClickListener,
        DeviceChooserAdapter.OnDeviceChosenListener,
        DateChooserAdapter.OnDateChosenListener  {
    private static final String TAG = "DynamicFragment";
    /**
     * Time of the latest idle scroll state; the delayed thumbnail task compares against it to drop
     * stale runs, and it is the reference day for the "today" label.
     */
    private long lastScrollStateIdleTime;

    /**
     * The title resource is resolved to text here, and that text (not the id) goes into the
     * arguments that onCreate reads back.
     */
    public static DynamicFragment newInstance(int titleRes) {
        DynamicFragment fragment = new DynamicFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, BaseApplication.get().getString(titleRes));
        fragment.setArguments(args);
        return fragment;
    }

    private static final String KEY_TITLE = "TITLE";
    /**
     * Page size used by every load request.
     */
    private static final int COUNT = 10;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_dynamic)
    RecyclerView rvDynamic;
    @BindView(R.id.empty_layout)
    View emptyRl;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_select_device)
    TextView tvSelectDevice;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.mask)
    View mask;
    @BindView(R.id.rl_choose_date)
    RelativeLayout rlChooser;
    /**
     * Set in onAttach only when the host context implements the interface; it is told whenever the
     * dim mask is shown or hidden.
     */
    private OnMaskVisibleChangedListener onMaskVisibleChangedListener;

    private String title;
    /**
     * Set when a load-more request is sent and cleared when its result, empty result or error
     * arrives, so further scrolling cannot fire duplicate requests.
     */
    private boolean isLoadingMore = false;
    /**
     * setUserVisibleHint can be called before the views exist; this flag stops it from touching
     * them until onCreateView has run.
     */
    private boolean mIsCreatedView = false;
    private DynamicAdapter adapter;
    /**
     * The first non-null page is handed to the adapter as this same list, and load-more appends to
     * it in place, so the adapter sees new items without a setData call.
     */
    private List<DynamicAbstract> abstracts;
    private LinearLayoutManager linearLayoutManager;
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener;
    private DynamicMvpPresenter<DynamicMvpView> presenter;
    private DeviceChooserPopupWindow deviceChooserPopupWindow;
    private DateChooserPopupWindow dateChooserPopupWindow;
    /**
     * True until the first onResume performs the initial load; after that, becoming visible
     * triggers a refresh instead.
     */
    private boolean firstOpen = true;

    /**
     * Null means all devices, which routes loads to loadAllDynamicAbstract.
     */
    private String curSelectedDeviceId;
    /**
     * Upper time bound for loads: set to now on first open and refresh, and to the chosen day when
     * a past date is picked.
     */
    private long curSelectedTime;

    private ThumbnailReceiver thumbnailReceiver;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(KEY_TITLE);
        }
    }

    /**
     * Implemented by the host so it can react when the popup mask covers the screen.
     */
    public interface OnMaskVisibleChangedListener {
        void OnMaskVisibleChanged(boolean visible);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic, container, false);
        ButterKnife.bind(this, view);
        initView();
        lastScrollStateIdleTime = System.currentTimeMillis();
        mIsCreatedView = true;//标记视图已经被创建
        return view;
    }

    private void initView() {
        tvTitle.setText(title);
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvDynamic.setLayoutManager(linearLayoutManager);
        // The scroll listener does two jobs: on idle it updates the date label and schedules
        // thumbnail loading, and while scrolling down near the end it requests the next page.
        rvDynamic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//空闲状态
                    //标记空闲的事件，开始loadPic
                    if (adapter != null) {
                        adapter.setShouldLoadBitmap(true);
                    }
                    lastScrollStateIdleTime = System.currentTimeMillis();
                    // The label follows the first visible item: a mergeTime on or after midnight
                    // of the idle moment's day shows the "today" string, otherwise the part of the
                    // formatted time before its first "-".
                    int first = linearLayoutManager.findFirstVisibleItemPosition();
                    if (abstracts != null && first >= 0 && abstracts.size() > first) {
                        long time = abstracts.get(first).mergeTime;
                        if (time >= TimeDateUtils.getZeroMomentOfThisDay(lastScrollStateIdleTime)) {
                            tvSelectDate.setText(getResources().getString(R.string.dynamic_today));
                        } else {
                            tvSelectDate.setText(SystemMessageUtil.getYYYYMMDDHHmmss(time).split("-")[0]);
                        }
                        // Keeps the date popup's highlighted day in step with what is on screen.
                        if (dateChooserPopupWindow != null)
                            dateChooserPopupWindow.setShouldSelectedDate(time);
                    }
                    // Each idle posts a check 1000 ms later that runs only if no newer idle came
                    // in; e.g. idle at t0 and again at t0+500 means the first check at t0+1000
                    // sees 500 ms elapsed and skips, and the second one at t0+1500 runs.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if ((System.currentTimeMillis() - lastScrollStateIdleTime) >= 1000) {
                                int first = linearLayoutManager.findFirstVisibleItemPosition();
                                int last = linearLayoutManager.findLastVisibleItemPosition();
                                if (abstracts != null && last >= 0 && abstracts.size() > last) {
                                    // Queues one thumbnail task per visible item, from the bottom
                                    // visible item up to the top, keyed by its mergeId and stamped
                                    // with the current time.
                                    for (int i = last; i >= first; i--) {
                                        ThumbTaskManager.getInstance().put(new ThumbTaskProxy(
                                                abstracts.get(i).mergeId, System.currentTimeMillis(), abstracts.get(i)));
                                    }
                                }
                            }
                        }
                    }, 1000);
                } else {//非空闲状态，屏蔽加载图片
                    if (adapter != null) {
                        adapter.setShouldLoadBitmap(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads more when the last visible position is within two of the item count and
                // the user scrolls down; e.g. 10 items with the last visible at index 8 gives 10 -
                // 8 = 2, which triggers.
                int last = linearLayoutManager.findLastVisibleItemPosition();
                int total = linearLayoutManager.getItemCount();
                if (!isLoadingMore && total - last <= 2) {
                    if (dy > 0) {
                        //上拉加载更多
                        isLoadingMore = true;
                        showMessage(getString(R.string.loading_more));
                        DynamicAbstract endDynamicAbstract = abstracts.get(abstracts.size() - 1);
                        long time = endDynamicAbstract.mergeTime - 1;//防止重复请求同一个时间的记录，早先请求一个已请求过的结果会导致添加重复数据
                        if (curSelectedDeviceId == null) {
                            presenter.loadAllDynamicAbstract(time, COUNT, DataChangeFactor.LOADING_MORE);
                        } else {
                            presenter.loadDynamicAbstract(curSelectedDeviceId, time, COUNT, DataChangeFactor.LOADING_MORE);
                        }
                    }
                }
            }
        });
        mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh works only while the date label reads "today"; for a past date
                // it shows a message and stops the spinner, so older days are not reloaded this
                // way.
                if (!tvSelectDate.getText().equals(getResources().getString(R.string.dynamic_today))) {
                    showMessage(R.string.dynamic_lasted_msg);
                    swipeRefreshLayout.setRefreshing(false);

                    Log.e("dymic","setRefreshing = false,183");
                    return;
                }
                // A refresh resets the time bound to now, so the newest page is fetched for the
                // current device filter.
                curSelectedTime = System.currentTimeMillis();
                if (curSelectedDeviceId == null) {
                    presenter.loadAllDynamicAbstract(curSelectedTime, COUNT, DataChangeFactor.REFRESHING);
                } else {
                    presenter.loadDynamicAbstract(curSelectedDeviceId, curSelectedTime, COUNT, DataChangeFactor.REFRESHING);
                }
            }
        };
        swipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);
    }

    @Override
    public void showDynamicAbstracts(List<DynamicAbstract> abstracts, boolean mixed, DataChangeFactor factor) {
        swipeRefreshLayout.setRefreshing(false);
        if (abstracts == null) {
            if (factor == DataChangeFactor.REFRESHING) {
                Log.e("dymic","setRefreshing = false,207");

            } else if (factor == DataChangeFactor.LOADING_MORE) {
                isLoadingMore = false;
            }
            rvDynamic.setVisibility(View.GONE);
            emptyRl.setVisibility(View.VISIBLE);
        } else {
            rvDynamic.setVisibility(View.VISIBLE);
            emptyRl.setVisibility(View.GONE);
            // The first non-null result builds the adapter whatever the factor and sets the date
            // label from its first item; later results are dispatched by factor.
            if (adapter == null) {
                this.abstracts = abstracts;
                adapter = new DynamicAdapter(getContext(), this.abstracts);
                adapter.setOnItemClickListener(this);
                adapter.setOnDeleteSelectedListener(new DynamicAdapter.OnDeleteSelectedListener() {
                    @Override
                    public void onDeleteSelected(DynamicAbstract ds) {
                        //添加要删除的信息
                        deleteMulMsgs.add(ds);
                        // Selecting an item makes the delete button opaque and enabled, and
                        // unselecting the last one dims it to 0.2 and disables it, so the button
                        // state follows the selection size.
                        if ( deleteMulMsgs.size() > 0){
                            btnDelMsg.setAlpha(1);
                            btnDelMsg.setEnabled(true);
                        }
                    }

                    @Override
                    public void onDeleteUnselected(DynamicAbstract ds) {
                        deleteMulMsgs.remove(ds);
                        if ( deleteMulMsgs.size() <= 0){
                            btnDelMsg.setAlpha(0.2f);
                            btnDelMsg.setEnabled(false);
                        }
                    }
                });
                rvDynamic.setAdapter(adapter);
                if (this.abstracts != null && this.abstracts.size() > 0) {
                    long time = this.abstracts.get(0).mergeTime;
                    if (time >= TimeDateUtils.getZeroMomentOfThisDay(lastScrollStateIdleTime)) {
                        tvSelectDate.setText(getResources().getString(R.string.dynamic_today));
                    } else {
                        tvSelectDate.setText(SystemMessageUtil.getYYYYMMDDHHmmss(time).split("-")[0]);
                    }
                }
            } else {
                // Refresh, date switch and device switch replace the list; load-more appends
                // instead.
                if (factor == DataChangeFactor.REFRESHING) {
                    this.abstracts = abstracts;
                    adapter.setData(this.abstracts);
                    adapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                    Log.e("dymic","setRefreshing = false,228");

                } else if (factor == DataChangeFactor.LOADING_MORE) {
                    int sizeBeforeAdd = this.abstracts.size();
                    this.abstracts.addAll(abstracts);
                    // Here abstracts is the new page, so only its span is announced; e.g. 10 shown
                    // plus 10 received gives notifyItemRangeInserted(10, 10).
                    adapter.notifyItemRangeInserted(sizeBeforeAdd, abstracts.size());
                    isLoadingMore = false;
                } else if (factor == DataChangeFactor.SWITCH_DATE) {
                    this.abstracts = abstracts;
                    adapter.setData(this.abstracts);
                    adapter.notifyDataSetChanged();
                } else if (factor == DataChangeFactor.SWITCH_DEVICE) {
                    this.abstracts = abstracts;
                    adapter.setData(this.abstracts);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void showDynamicAbstractsError(boolean mixed, DataChangeFactor factor) {
        if (factor == DataChangeFactor.REFRESHING) {
            swipeRefreshLayout.setRefreshing(false);
            Log.e("dymic","setRefreshing = false,253");

        } else if (factor == DataChangeFactor.LOADING_MORE) {
            isLoadingMore = false;
        }
    }

    @Override
    public void showDeviceChooser(List<Device> allDevice) {
        // The popup is built on the first call with that device list and reused afterwards with
        // the same data; dismissing it hides the mask and restores the down arrow.
        if (deviceChooserPopupWindow == null) {
            deviceChooserPopupWindow = new DeviceChooserPopupWindow(getActivity());
            deviceChooserPopupWindow.setData(allDevice);
            deviceChooserPopupWindow.setListener(this);
            deviceChooserPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    hideMask();
                    tvSelectDevice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dynamic_down_arrow, 0);
                }
            });
        }
        // Shows the mask, flips the arrow up and drops the popup below the chooser row.
        showMask();
        tvSelectDevice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dynamic_up_arrow, 0);
        deviceChooserPopupWindow.showAsDropDown(rlChooser);
    }

    @Override
    public void showDateChooser(List<Long> allDate) {
        // Same create-once pattern as the device chooser, using the date list from the first call.
        if (dateChooserPopupWindow == null) {
            dateChooserPopupWindow = new DateChooserPopupWindow(getActivity());
            dateChooserPopupWindow.setData(allDate);
            dateChooserPopupWindow.setListener(this);
            dateChooserPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    hideMask();
                    tvSelectDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dynamic_down_arrow, 0);
                }
            });
        }
        showMask();
        tvSelectDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dynamic_up_arrow, 0);
        dateChooserPopupWindow.showAsDropDown(rlChooser);
    }


    @Override
    public void onItemClick(View view, int position) {
        // Opens the message detail screen for the tapped item using its mergeId and deviceId.
        DynamicAbstract da = abstracts.get(position);
        DynamicMessageActivity.startActivity(getActivity(), da.mergeId, da.deviceId);
    }

    @Override
    public void onDeviceChosen(Device device) {
        // A null device selects all devices. The reload keeps curSelectedTime, so the date filter
        // survives a device switch.
        deviceChooserPopupWindow.dismiss();
        if (device == null) {
            tvSelectDevice.setText(getResources().getString(R.string.dynamic_all_device));
            curSelectedDeviceId = null;
        } else {
            tvSelectDevice.setText(device.getAlias());
            curSelectedDeviceId = device.getDeviceId();
        }
        if (curSelectedDeviceId == null) {
            presenter.loadAllDynamicAbstract(curSelectedTime, COUNT, DataChangeFactor.SWITCH_DEVICE);
        } else {
            presenter.loadDynamicAbstract(curSelectedDeviceId, curSelectedTime, COUNT, DataChangeFactor.SWITCH_DEVICE);
        }
    }

    @Override
    public void onDateChosen(long time) {
        dateChooserPopupWindow.dismiss();
        long today = System.currentTimeMillis();
        long todayZero = TimeDateUtils.getZeroMomentOfThisDay(today);
        // A day on or after today's midnight sets the bound to now so the whole of today is
        // included; an older day uses the chosen time itself.
        if (time >= todayZero) {
            tvSelectDate.setText(getResources().getString(R.string.dynamic_today));
            curSelectedTime = today;
        } else {
            tvSelectDate.setText(SystemMessageUtil.getYYYYMMDDHHmmss(time).split("-")[0]);
            curSelectedTime = time;
        }
        if (curSelectedDeviceId == null) {
            presenter.loadAllDynamicAbstract(curSelectedTime, COUNT, DataChangeFactor.SWITCH_DATE);
        } else {
            presenter.loadDynamicAbstract(curSelectedDeviceId, curSelectedTime, COUNT, DataChangeFactor.SWITCH_DATE);
        }
    }

    /**
     * Called from onPause so no chooser stays open over a paused screen.
     */
    private void dismissPopupWindow() {
        if (dateChooserPopupWindow != null && dateChooserPopupWindow.isShowing()) {
            dateChooserPopupWindow.dismiss();
        }
        if (deviceChooserPopupWindow != null && deviceChooserPopupWindow.isShowing()) {
            deviceChooserPopupWindow.dismiss();
        }
    }

    @Override
    public void onResume() {
        Log.e(TAG,"onResume");
        super.onResume();
        // Registration is guarded by a null check, so repeated resumes register one receiver; the
        // first resume also loads all devices from now with REFRESHING.
        registerThumbnailReceiver();
        if (firstOpen) {
            curSelectedTime = System.currentTimeMillis();
            presenter.loadAllDynamicAbstract(curSelectedTime, COUNT, DataChangeFactor.REFRESHING);
            firstOpen = false;
        }
    }

    @Override
    public void onPause() {
        Log.e(TAG,"onPause");
        // Popups are closed before pausing, and the receiver is removed so thumbnail results stop
        // arriving while paused.
        dismissPopupWindow();
        super.onPause();
        unregisterThumbnailReceiver();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnMaskVisibleChangedListener) {
            this.onMaskVisibleChangedListener = (OnMaskVisibleChangedListener) context;
        }
        // A fresh presenter is created on each attach and bound to this view; the thumbnail task
        // manager is initialised here too.
        presenter = new DynamicPresenter<>();
        presenter.onAttach(this);

        ThumbTaskManager.getInstance().init();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.onMaskVisibleChangedListener = null;
        // Unbinds the presenter after the host listener is dropped.
        presenter.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @BindView(R.id.delete)
    Button btnDelMsg;
    //编辑动态消息相关控件
    @BindView(R.id.edit_dynamic_msg)
    TextView editDynamic;
    @BindView(R.id.delete_device_msg_rl)
    FrameLayout deleteFl;
    @BindView(R.id.divider)
    View divider;

    /**
     * Toggled by setEditDynamic.
     */
    private boolean isEditing = false;
    /**
     * Items picked for deletion: filled and emptied by the adapter's delete callbacks, cleared on
     * entering edit mode, and removed from the list after a successful delete.
     */
    private List<DynamicAbstract> deleteMulMsgs = new ArrayList<>();

    @OnClick({R.id.edit_dynamic_msg, R.id.tv_select_date, R.id.tv_select_device,R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_date:
                presenter.loadAllDates(System.currentTimeMillis());
                break;
            case R.id.tv_select_device:
                presenter.loadAllDevices();
                break;
            case R.id.edit_dynamic_msg:
                setEditDynamic();
                break;
            case R.id.delete: {
                deleteMulMsg();
                break;
            }
        }
    }

    /**
     * Entering edit mode dims and disables both choosers, clears the selection and shows the
     * delete bar with a disabled button. Leaving re-enables the choosers and hides the bar. The
     * adapter, once it exists, is told the new mode.
     */
    public void setEditDynamic(){
        //点击编辑/完成按钮
        isEditing = !isEditing;
        String editText = null;
        if (isEditing){
            editText = getResources().getString(R.string.complete);
        }else{
            editText = getResources().getString(R.string.select);
        }
        editDynamic.setText(editText);
        if (isEditing){
            tvSelectDate.setAlpha(0.2f);
            tvSelectDate.setEnabled(false);
            tvSelectDevice.setAlpha(0.2f);
            tvSelectDevice.setEnabled(false);
            deleteMulMsgs.clear();
            btnDelMsg.setAlpha(0.2f);
            btnDelMsg.setEnabled(false);
            deleteFl.setVisibility(View.VISIBLE);

        }else{
            tvSelectDate.setAlpha(1f);
            tvSelectDate.setEnabled(true);
            tvSelectDevice.setAlpha(1f);
            tvSelectDevice.setEnabled(true);
            deleteFl.setVisibility(View.GONE);

        }
        if (adapter != null)
            adapter.setEditStatue(isEditing);
    }

    @Override
    public void deleteMergeMsgSuccess() {
        abstracts.removeAll(deleteMulMsgs);
        adapter.notifyDataSetChanged();
        setEditDynamic();
    }

    @Override
    public void deleteMergeMsgFailed() {
        // Edit mode and the selection are kept, so the user can retry.
        ToastUtil.showToast(getContext(), R.string.dev_msg_failed);
    }

    /**
     * Converts each selected item into a MergedDevMsgModel with its device id, merge id and merge
     * time; the result arrives through deleteMergeMsgSuccess or deleteMergeMsgFailed.
     */
    public void deleteMulMsg() {
        List<MergedDevMsgModel> mergedDevMsgModelList = new ArrayList<>();
        for(DynamicAbstract dynamicAbstract : deleteMulMsgs){
            MergedDevMsgModel model = new MergedDevMsgModel();
            model.device_id = dynamicAbstract.deviceId;
            model.merge_id = dynamicAbstract.mergeId;
            model.merge_time = dynamicAbstract.mergeTime;

            mergedDevMsgModelList.add(model);
        }
        presenter.deleteMergedDeviceMsg(mergedDevMsgModelList);
    }

    /**
     * Shows the dim mask and tells the host, if it listens.
     */
    private void showMask() {
        mask.setVisibility(View.VISIBLE);
        if (onMaskVisibleChangedListener != null) {
            onMaskVisibleChangedListener.OnMaskVisibleChanged(true);
        }
    }

    private void hideMask() {
        mask.setVisibility(View.GONE);
        if (onMaskVisibleChangedListener != null) {
            onMaskVisibleChangedListener.OnMaskVisibleChanged(false);
        }
    }

    /**
     * Listens for local broadcasts with the "ACTION_RESULT" action; the null check stops a second
     * registration.
     */
    private void registerThumbnailReceiver() {
        if (thumbnailReceiver == null) {
            thumbnailReceiver = new ThumbnailReceiver();

            IntentFilter intentFilter = new IntentFilter("ACTION_RESULT");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(thumbnailReceiver, intentFilter);
        }
    }

    private void unregisterThumbnailReceiver() {
        if (thumbnailReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(thumbnailReceiver);
            thumbnailReceiver = null;
        }
    }

    /**
     * On result code 0, finds the ImageView in the list whose tag equals the result id and sets
     * the cached bitmap on it. If the view has scrolled away or the bitmap is not in memory,
     * nothing is drawn.
     */
    private class ThumbnailReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int code = intent.getIntExtra("EXTRA_RESULT_CODE", -1);
            String id = intent.getStringExtra("EXTRA_RESULT_ID");
            Log.i("GetAlarmThumbTask", id + "耗时stop：" + System.currentTimeMillis());
            intent.getStringExtra("EXTRA_RESULT_DATA");
            if (code == 0) {
                ImageView imageView = (ImageView) rvDynamic.findViewWithTag(id);
                Bitmap bitmap = BitmapLoader.getInstance(context).getBitmapFromMemoryCache(id);
                if (imageView != null && bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e(TAG, "isVisibleToUser:" + isVisibleToUser);
        if (isVisibleToUser && this.mIsCreatedView && !firstOpen) {//页面可见
            if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.post(new Runnable() {
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                        Log.e("dymic","setRefreshing = true,474");
                        mOnRefreshListener.onRefresh();
                    }
                });
            }
        } else if (!isVisibleToUser && swipeRefreshLayout != null) {//页面不可见则停止刷新
            swipeRefreshLayout.setRefreshing(false);
            Log.e("dymic","setRefreshing = false,482");

        }
    }
}
