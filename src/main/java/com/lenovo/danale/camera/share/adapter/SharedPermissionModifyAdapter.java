/*
 * Shows a device's share permissions in a RecyclerView, one row per permission, with an icon, a
 * name, a check button and, for some permissions, a detail button. updateDatas fills mDatas and
 * also keeps mPermissionCopy, a map from permission value to the getNewObj() result of each entry
 * as first loaded. Click handlers flip each entry's status between 0 and 1 in place and compare it
 * against that map. When cloud (BRIDETIA) or SD-card record permission is switched on from an
 * initially off state, a dialog lets the user pick a value that is stored in mCloudPermissionTime
 * or mSdCardPermissionTime. getSharedInfos later returns the checked entries with update times
 * taken from those fields or from the clock.
 */
package com.lenovo.danale.camera.share.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.sdk.sharepermission.DevSharePermission;
import com.velravik.sdk.sharepermission.SharePermission;
import com.lenovo.danale.camera.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SharedPermissionModifyAdapter extends RecyclerView.Adapter<SharedPermissionModifyAdapter.ViewHolder> {

    /**
     * Rows and click listeners reach entries here by the position stored in a view's tag, so this
     * list is the one the UI edits in place.
     */
    private List<DevSharePermission> mDatas = new ArrayList<>();
    private Context mContext;
    /**
     * Stays null until updateDatas receives a non-null list. If two entries share a permission
     * value, the later one wins.
     */
    private Map<Integer, DevSharePermission> mPermissionCopy;

    /**
     * 默认观看云录的过期时间为1.
     */
    private long mCloudPermissionTime = 1;
    /**
     * Starts at the same default of 1 as the cloud time and is replaced only by a selection in the
     * SD-card status dialog.
     */
    private long mSdCardPermissionTime = 1;

    public SharedPermissionModifyAdapter(Activity context) {
        this.mContext = context;
    }

    /**
     * A null list is ignored and the previous data kept. This method does not notify the
     * RecyclerView itself.
     */
    public void updateDatas(List<DevSharePermission> datas) {
        if (datas != null) {
            mDatas.clear();
            mDatas.addAll(datas);
            mPermissionCopy = copyPermission(datas);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without a parent, so the row gets no layout params from the RecyclerView.
        View view = View.inflate(mContext, R.layout.item_share_dev_permission, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DevSharePermission devSharePermission = mDatas.get(position);

        holder.permissionNameTv.setText(getPermissionStringId(devSharePermission.getPermissionValue()));
        holder.permissionLogoView.setImageResource(getPermissionDrawableId(devSharePermission.getPermissionValue()));

        // Listeners read the position from the tag at click time. Each bind re-tags recycled
        // holders, so clicks follow the row's current position.
        holder.detailBtn.setTag(position);
        holder.checkBtn.setTag(position);

        // The title header is hidden on every row.
        holder.firstTitleView.setVisibility(View.GONE);
        if (isNeedMoreDetailAboutPermission(devSharePermission.getPermissionValue())) {
            holder.detailBtn.setVisibility(View.VISIBLE);
            holder.detailBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    DevSharePermission permission = mDatas.get(pos);

                    SharePermissionDetailDialog dialog = SharePermissionDetailDialog
                            .createDialog(mContext)
                            .setTitleRes(getPermissionStringId(permission.getPermissionValue()))
                            .setDetailInfo(getPermissionDetailStringId(permission.getPermissionValue()));
                    dialog.show();
                }
            });
        } else {
            holder.detailBtn.setVisibility(View.GONE);
            // Clears the listener so a recycled holder that once showed a detail row no longer
            // opens the dialog.
            holder.detailBtn.setOnClickListener(null);
        }

        // Status 0 shows the unchecked icon. Status 1 shows the locked icon for type 2 and the
        // checked icon otherwise. Any other status leaves the background the recycled view already
        // had.
        if (devSharePermission.getStatus() == 0) {
            holder.checkBtn.setBackgroundResource(R.drawable.ic_share_selected_un);
        } else if (devSharePermission.getStatus() == 1) {
            if (devSharePermission.getType() == 2) {//不能取消
                holder.checkBtn.setBackgroundResource(R.drawable.ic_share_selected_def);
            } else {
                holder.checkBtn.setBackgroundResource(R.drawable.ic_share_selected);
            }
        }
        // The button and the row background share one listener. It reads the tag from checkBtn,
        // not from the clicked view, so tapping the background toggles the same entry.
        OnChildItemClickListener listener = new OnChildItemClickListener(holder.checkBtn);
        holder.checkBtn.setOnClickListener(listener);
        holder.bgView.setOnClickListener(listener);

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Maps a permission value to its icon through the SharePermission enum. Constants without a
     * case keep the live-watch icon.
     */
    public int getPermissionDrawableId(int permissionValue) {
        int res = R.drawable.ic_permission_live_watch;

        SharePermission permission = SharePermission.getSharePermission(permissionValue);
        switch (permission) {
            case LIVE_TALK:
                res = R.drawable.ic_permission_voice_talk;
                break;
            case LIVE_CONTROL:
                res = R.drawable.ic_permission_video_control;
                break;
            case ALARM_PUSH:
                res = R.drawable.ic_permission_alert_push;
                break;
            case DEV_SETTINGS:
                res = R.drawable.ic_permission_settings;
                break;
            case BRIDETIA:
                res = R.drawable.ic_permission_cloud_watch;
                break;
            case SD_CARD_RECORD:
                res = R.drawable.ic_permission_sd_watch;
                break;
            case GARAGE_CONTROL:
                res = R.drawable.ic_permission_garager_control;
                break;
            case VISITOR_CALL:
                res = R.drawable.ic_permission_visitor;
                break;
            default:
                break;
        }
        return res;
    }

    /**
     * Maps a permission value to its name string the same way, with live-watch as the fallback.
     */
    public int getPermissionStringId(int permissionValue) {
        int res = R.string.permission_live_watch;

        SharePermission permission = SharePermission.getSharePermission(permissionValue);
        switch (permission) {
            case LIVE_TALK:
                res = R.string.permission_voice_talk;
                break;
            case LIVE_CONTROL:
                res = R.string.permission_video_control;
                break;
            case ALARM_PUSH:
                res = R.string.permission_alarm_push;
                break;
            case DEV_SETTINGS:
                res = R.string.permission_dev_settings;
                break;
            case BRIDETIA:
                res = R.string.permission_cloud_watch;
                break;
            case SD_CARD_RECORD:
                res = R.string.permission_sd_watch;
                break;
            case GARAGE_CONTROL:
                res = R.string.permission_garage_control;
                break;
            case VISITOR_CALL:
                res = R.string.permission_visitor;
                break;
            default:
                break;
        }
        return res;
    }


    /**
     * True only for LIVE_CONTROL and DEV_SETTINGS, which are the two cases
     * getPermissionDetailStringId has text for.
     */
    public boolean isNeedMoreDetailAboutPermission(int permisionValue) {
        return permisionValue == SharePermission.LIVE_CONTROL.getValue()
                || permisionValue == SharePermission.DEV_SETTINGS.getValue();
    }

    /**
     * Returns 0 for every other permission. It is called only from the detail button, which is
     * shown only for the two matched values.
     */
    public int getPermissionDetailStringId(int permissionValue) {
        int res = 0;
        SharePermission permission = SharePermission.getSharePermission(permissionValue);
        switch (permission) {
            case LIVE_CONTROL:
                res = R.string.permission_video_control_detail;
                break;
            case DEV_SETTINGS:
                res = R.string.permission_dev_settings_detail;
                break;
            default:
                break;
        }
        return res;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_permission_logo)
        ImageView permissionLogoView;
        @BindView(R.id.tv_permission_name)
        TextView permissionNameTv;
        @BindView(R.id.btn_check)
        Button checkBtn;
        @BindView(R.id.btn_permission_detail)
        Button detailBtn;//详情按钮
        @BindView(R.id.rl_first_title)
        View firstTitleView;
        @BindView(R.id.rl_share_permission)
        View bgView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Builds a new list holding the same objects as mDatas and drops entries with status 0.
     * Checked entries fall into three cases. With an updateTime of 0, BRIDETIA gets
     * mCloudPermissionTime, SD_CARD_RECORD gets mSdCardPermissionTime, and others get the current
     * millis. With a nonzero time, the entry gets the same assignment only if its status differs
     * from the snapshot. Otherwise it is left as is. For example, an SD entry loaded with status 0
     * and time 5000 that the user checks and sets to X in the dialog leaves with updateTime X.
     * Setters act on shared objects, so mDatas entries change too.
     */
    public List<DevSharePermission> getSharedInfos() {
        List<DevSharePermission> shareInfoList = new ArrayList<>();
        if (mDatas != null) {
            shareInfoList.addAll(mDatas);
            Iterator<DevSharePermission> it = shareInfoList.iterator();
            while (it.hasNext()) {
                DevSharePermission permission = it.next();
                if(permission.getStatus() == 0){
                    it.remove();
                }else if(permission.getUpdateTime() == 0){
                    if (permission.getPermissionValue() == SharePermission.BRIDETIA.getValue()) {
                        permission.setUpdateTime(mCloudPermissionTime);
                    } else if (permission.getPermissionValue() == SharePermission.SD_CARD_RECORD.getValue()) {
                        permission.setUpdateTime(mSdCardPermissionTime);
                    }else {
                        permission.setUpdateTime(System.currentTimeMillis());
                    }
                }else {
                    // mPermissionCopy is non-null here, because mDatas gets entries only in
                    // updateDatas, which builds the map at the same time.
                    DevSharePermission defaultPermission = mPermissionCopy.get(permission.getPermissionValue());
                    if(null != defaultPermission) {
                         if (permission.getStatus() != defaultPermission.getStatus()) {
                            if (permission.getPermissionValue() == SharePermission.BRIDETIA.getValue()) {
                                permission.setUpdateTime(mCloudPermissionTime);
                            } else if (permission.getPermissionValue() == SharePermission.SD_CARD_RECORD.getValue()) {
                                permission.setUpdateTime(mSdCardPermissionTime);
                            } else{
                                permission.setUpdateTime(System.currentTimeMillis());
                            }
                        }
                    }
                }
            }
        }
        return shareInfoList;
    }

    /**
     * Snapshot of the initial states keyed by permission value. It holds the getNewObj() results,
     * so later status toggles on mDatas entries can be compared against it.
     */
    private Map<Integer,DevSharePermission> copyPermission(List<DevSharePermission> list){
        Map<Integer,DevSharePermission> copyMap = new HashMap<>();
        if(null != list){
            for (DevSharePermission permission:list){
                copyMap.put(permission.getPermissionValue(),permission.getNewObj());
            }
        }
        return copyMap;
    }

    /**
     * Toggles one entry's status when its check button or row background is tapped.
     */
    public class OnChildItemClickListener implements View.OnClickListener {
        private View mView;

        public OnChildItemClickListener(View view) {
            this.mView = view;
        }

        @Override
        public void onClick(View v) {
            // Reads the position from the view given at construction, which is always the check
            // button, rather than from the clicked view.
            int pos = (int) mView.getTag();
            DevSharePermission permission = mDatas.get(pos);
            // Type 2 entries are fixed and ignore clicks.
            if (permission.getType() == 2) {
                //不能取消
            } else {
                int status = permission.getStatus();
                if (status == 0) {
                    permission.setStatus(1);
                    mView.setBackgroundResource(R.drawable.ic_share_selected);
                    // The expiry dialog appears only if the permission was off in the loaded
                    // snapshot. Re-checking a permission that was on at load shows nothing.
                    // Checking, unchecking and checking again shows the dialog each time.
                    if (permission.getPermissionValue() == SharePermission.BRIDETIA.getValue()) {
                        DevSharePermission cloudPermission = mPermissionCopy.get(permission.getPermissionValue());
                        if (null != cloudPermission && cloudPermission.getStatus() == 0)
                            judgeAndShowPermissionStatusDialog(cloudPermission.getPermissionValue());
                    }
                    if (permission.getPermissionValue() == SharePermission.SD_CARD_RECORD.getValue()) {
                        DevSharePermission sdPermission = mPermissionCopy.get(permission.getPermissionValue());
                        if (null != sdPermission && sdPermission.getStatus() == 0)
                            judgeAndShowPermissionStatusDialog(sdPermission.getPermissionValue());
                    }
                } else {
                    // Unchecking leaves mCloudPermissionTime and mSdCardPermissionTime as they
                    // are, so an earlier dialog choice remains.
                    permission.setStatus(0);
                    mView.setBackgroundResource(R.drawable.ic_share_selected_un);
                }
            }
        }
    }

    /**
     * Offers two choices: the current time as the first value and 1 as the second. Whatever value
     * the select callback reports overwrites the matching field, which getSharedInfos reads later.
     * Other permission values show nothing.
     */
    private void judgeAndShowPermissionStatusDialog(int permissionValue) {
        if (permissionValue == SharePermission.BRIDETIA.getValue()) {
            PermissionStatusDialog dialog = new PermissionStatusDialog(mContext)
                    .setTitleRes(R.string.permission_state_cloud_title)
                    .setFirstDetailInfo(R.string.permission_state_first_detail)
                    .setFirstValue(System.currentTimeMillis())
                    .setSecondDetailInfo(R.string.permission_state_second_detail)
                    .setSecondValue(1L)//默认设置观看时间为1ms.
                    .setDefaultPos(1)
                    .setOnSelectListener(new PermissionStatusDialog.OnSelectListener() {
                        @Override
                        public void onSelectPos(int pos, long value) {
                            mCloudPermissionTime = value;
                        }
                    });
            dialog.show();
        } else if (permissionValue == SharePermission.SD_CARD_RECORD.getValue()) {
            // Same dialog for SD-card record, writing to mSdCardPermissionTime instead.
            PermissionStatusDialog dialog = new PermissionStatusDialog(mContext)
                    .setTitleRes(R.string.permission_state_sdcard_title)
                    .setFirstDetailInfo(R.string.permission_state_first_detail)
                    .setFirstValue(System.currentTimeMillis())
                    .setSecondDetailInfo(R.string.permission_state_second_detail)
                    .setSecondValue(1L)//默认设置观看时间为1ms.
                    .setDefaultPos(1)
                    .setOnSelectListener(new PermissionStatusDialog.OnSelectListener() {
                        @Override
                        public void onSelectPos(int pos, long value) {
                            mSdCardPermissionTime = value;
                        }
                    });
            dialog.show();
        }
    }
}
