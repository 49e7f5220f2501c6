/*
 * Shows the messages of one merged group for one device and lets the user multi-select and delete
 * them. mergeId and deviceId arrive as intent extras written by startActivity. onCreate attaches a
 * DynamicMessagePresenter and asks it to load the group; the presenter answers through
 * showDynamicMessages or the delete outcome methods. Thumbnails are queued with ThumbTaskManager
 * once the list has rested after a scroll. Results come back as local broadcasts, and
 * ThumbnailReceiver applies each one, while resumed, to the row tagged with its id. setEditDynamic
 * and the adapter's select listeners keep edit mode, the selection list and the delete button in
 * step.
 */
package com.lenovo.danale.camera.dynamic.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import base.module.BaseActivity;

import bridetia.WarnRecordActivity;

import com.velravik.sdk.dynamic.DynamicMessage;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.thumbnail.BitmapLoader;
import com.lenovo.danale.camera.thumbnail.ThumbTaskManager;
import com.lenovo.velravik.camera.thumbnail.alarm.ThumbTaskProxy;
import com.lenovo.danale.camera.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DynamicMessageActivity extends BaseActivity implements DynamicMessageMvpView, DynamicMessageAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Read back from the "MergeId" and "DeviceId" extras, so startActivity must write these exact
     * keys.
     */
    private String mergeId;
    private String deviceId;

    private ImageView iconBack;
    private TextView txtTitle, txtEdit;
    private RecyclerView recyclerView;
    private Button btnDelMsg;
    private LinearLayoutManager linearLayoutManager;
    private List<DynamicMessage> messages;
    private DynamicMessageAdapter adapter;
    private ThumbnailReceiver thumbnailReceiver;
    private FrameLayout deleteFl;
    private boolean isEditing = false;

    /**
     * Messages ticked in edit mode, in tick order. The list is cleared on entering edit mode, and
     * each entry's createTime is what deleteMulMsg sends.
     */
    private List<DynamicMessage> deleteMulMsgs = new ArrayList<>();

    public static void startActivity(Context context, String mergeId, String deviceId){
        Intent intent = new Intent(context, DynamicMessageActivity.class);
        intent.putExtra("MergeId", mergeId);
        intent.putExtra("DeviceId", deviceId);
        context.startActivity(intent);
    }

    private DynamicMessageMvpPresenter<DynamicMessageMvpView> presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_message);
        mergeId = getIntent().getStringExtra("MergeId");
        deviceId = getIntent().getStringExtra("DeviceId");
        initToolbar();
        recyclerView = (RecyclerView) findViewById(R.id.rv_dynamic_message);
        initRecyclerView();

        presenter = new DynamicMessagePresenter<>();
        // Attach comes before the load so that the presenter's isViewAttached check lets the
        // result through to this view.
        presenter.onAttach(this);

        presenter.loadDynamicMessage(mergeId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_message;
    }

    private void initToolbar() {
        iconBack = (ImageView) findViewById(R.id.img_back);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        // deviceId must be present in DeviceCache, because the device returned by getDevice is
        // dereferenced directly for the title.
        txtTitle.setText(DeviceCache.getInstance().getDevice(deviceId).getAlias());
        txtEdit = (TextView) findViewById(R.id.edit_select);
        deleteFl = (FrameLayout) findViewById(R.id.delete_device_msg_rl);
        btnDelMsg = (Button) findViewById(R.id.delete);
        iconBack.setOnClickListener(this);
        txtEdit.setOnClickListener(this);
        btnDelMsg.setOnClickListener(this);
    }

    /**
     * Holds the time of the latest switch to idle. The delayed check compares against it so that
     * only the newest rest period queues thumbnails.
     */
    private long lastScrollStateIdleTime;

    private void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(getApplicationContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (adapter != null) {
                        adapter.setShouldLoadBitmap(true);
                    }
                    lastScrollStateIdleTime = System.currentTimeMillis();
                    // queue thumbnails of visible items once scrolling has rested for a second
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Example: going idle at t=0 posts a check for t=1000. If the list
                            // goes idle again at t=500, the first check sees only 500 ms and does
                            // nothing, while the check posted at t=500 runs at t=1500 and queues.
                            if (System.currentTimeMillis() - lastScrollStateIdleTime >= 1000L) {
                                int first = linearLayoutManager.findFirstVisibleItemPosition();
                                int last = linearLayoutManager.findLastVisibleItemPosition();
                                // The size check skips the batch when the last visible position
                                // lies outside messages.
                                if (messages != null && messages.size() > last) {
                                    for (int i = last; i >= first; i--) {
                                        ThumbTaskManager.getInstance().put(new ThumbTaskProxy(messages.get(i).pushId, System.currentTimeMillis(), messages.get(i)));
                                    }
                                }
                            }
                        }
                    }, 1000L);
                } else {
                    if (adapter != null) {
                        adapter.setShouldLoadBitmap(false);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver exists only between onResume and onPause, so thumbnail broadcasts sent
        // while paused are not applied.
        register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregister();
    }

    @Override
    public void showDynamicMessages(List<DynamicMessage> messages) {
        // Builds a new adapter on each call. The list passed in is kept in messages because item
        // clicks, thumbnail queueing and deletion all index or edit it.
        adapter = new DynamicMessageAdapter(getApplicationContext(), messages);
        // A list that arrives after the edit toggle was tapped opens in edit mode.
        adapter.setEditStatue(isEditing);
        adapter.setOnItemClickListener(this);
        // The first tick enables the delete button at full opacity. Removing the last tick
        // disables it and dims it to 0.2.
        adapter.setOnDeleteSelectedListener(new DynamicMessageAdapter.OnDeleteSelectedListener() {
            @Override
            public void onDeleteSelected(DynamicMessage msg) {
                deleteMulMsgs.add(msg);

                if (deleteMulMsgs.size() > 0) {
                    btnDelMsg.setAlpha(1);
                    btnDelMsg.setEnabled(true);
                }
            }

            @Override
            public void onDeleteUnselected(DynamicMessage msg) {
                deleteMulMsgs.remove(msg);
                if (deleteMulMsgs.size() <= 0) {
                    btnDelMsg.setAlpha(0.2F);
                    btnDelMsg.setEnabled(false);
                }
            }
        });
        this.messages = messages;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void deleteDeviceMsgSuccess() {
        // removeAll matches entries by equals. The selection list is not cleared here;
        // setEditDynamic clears it the next time edit mode is entered.
        messages.removeAll(deleteMulMsgs);
        adapter.notifyDataSetChanged();
        // 退出编辑模式
        setEditDynamic();
    }

    @Override
    public void deleteDeviceMsgFailed() {
        ToastUtil.showToast(this, R.string.dev_msg_failed);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDetach();
    }

    private void register() {
        // The null check stops a repeated onResume from registering a second receiver. unregister
        // clears the field so that the next resume registers a fresh one.
        if (thumbnailReceiver == null) {
            thumbnailReceiver = new ThumbnailReceiver();
            IntentFilter intentFilter = new IntentFilter("ACTION_RESULT");
            LocalBroadcastManager.getInstance(this).registerReceiver(thumbnailReceiver, intentFilter);
        }
    }


    private void unregister() {
        if (thumbnailReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(thumbnailReceiver);
            thumbnailReceiver = null;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes messages, so that list must stay in step with what the adapter shows.
        WarnRecordActivity.startActivity(this, deviceId, messages.get(position).castToPushMsg());
    }

    private class ThumbnailReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing code reads as -1 and, like any non-zero code, is ignored.
            int resultCode = intent.getIntExtra("EXTRA_RESULT_CODE", -1);
            String resultId = intent.getStringExtra("EXTRA_RESULT_ID");
            intent.getStringExtra("EXTRA_RESULT_DATA");
            if (resultCode == 0) {
                // The bitmap is not carried in the intent. The row's ImageView is found by a tag
                // equal to the result id, and the image is read from BitmapLoader's memory cache
                // under that same id. If the row is off screen or the cache has no entry, nothing
                // is drawn.
                ImageView imageView = (ImageView) recyclerView.findViewWithTag(resultId);
                Bitmap bitmap = BitmapLoader.getInstance(context).getBitmapFromMemoryCache(resultId);
                if (imageView != null && bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        } else if (v.getId() == R.id.edit_select) {
            setEditDynamic();
        } else if (v.getId() == R.id.delete) {
            deleteMulMsg();
        }
    }

    public void deleteMulMsg() {
        // Each selected message is identified by its createTime, together with deviceId and
        // mergeId. The delete button is disabled while nothing is selected.
        List<Long> createTimes = new ArrayList<>();
        for (DynamicMessage dm : deleteMulMsgs) {
            createTimes.add(dm.createTime);
        }
        presenter.deleteDeviceMsg(12345, deviceId, mergeId, createTimes);

    }

    /**
     * Entering edit mode clears any earlier selection, dims and disables the delete button and
     * shows the delete bar; leaving only hides the bar. Before the first list arrives the adapter
     * is null, and showDynamicMessages applies the state when it builds one.
     */
    public void setEditDynamic() {
        isEditing = !isEditing;
        String txt = isEditing ? getResources().getString(R.string.complete) : getResources().getString(R.string.select);
        txtEdit.setText(txt);
        if (isEditing) {
            deleteMulMsgs.clear();
            btnDelMsg.setAlpha(0.2F);
            btnDelMsg.setEnabled(false);
            deleteFl.setVisibility(View.VISIBLE);
        } else {
            deleteFl.setVisibility(View.GONE);
        }
        if (adapter != null) {
            adapter.setEditStatue(isEditing);
        }
    }
}
