/*
 * Feeds an ExpandableListView in which each group is a device and each child is one of its share
 * permissions. Devices and permission lists given to setDatas are matched by index. In the
 * multi-device type, tapping a group toggles its id in mSelectedIds and expands or collapses the
 * group; in the single type every device is selected on load and no checkbox shows. Tapping a
 * child flips its status in place on the shared DevSharePermission object. Switching on cloud or
 * SD-card viewing also records a start time per device, and getSharedInfos later reads those
 * objects and times.
 */
package com.lenovo.danale.camera.share.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.share.ShareDeviceDetailActivity;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.sharepermission.DevSharePermission;
import com.velravik.sdk.sharepermission.SharePermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Devices to share (groups) with their permission switches (children). With several devices each
 * device is ticked to share it, which opens its permissions; a single device is always shared.
 * getSharedInfos gives each ticked device's enabled permissions, with update times filled in.
 */
public class ShareDevDetailAdapter extends BaseExpandableListAdapter {
    private final Activity mContext;
    private final ExpandableListView mListView;
    /**
     * Compared with SHARE_TYPE_DEVICE_SINGLE to decide whether devices are selected automatically
     * and whether group rows show a checkbox.
     */
    private final int mShareType;
    /** Names and icons of the permissions, as the permission editor shows them. */
    private final SharedPermissionModifyAdapter mPermissionRes;

    private final List<Device> mDevices = new ArrayList<>();
    /**
     * Parallel to mDevices: entry i holds the permissions of device i. A shorter list leaves the
     * later devices with no children.
     */
    private final List<List<DevSharePermission>> mPermissions = new ArrayList<>();
    /**
     * Holds the ids of devices chosen for sharing. setDatas clears it, so selections never carry
     * over to a new list.
     */
    private final Set<String> mSelectedIds = new HashSet<>();
    /** Cloud and SD-card viewing start times chosen per device (1 = all recordings, the default). */
    private final Map<String, Long> mCloudTimes = new HashMap<>();
    private final Map<String, Long> mSdCardTimes = new HashMap<>();

    public ShareDevDetailAdapter(Activity context, ExpandableListView listView, int shareType) {
        this.mContext = context;
        this.mListView = listView;
        this.mShareType = shareType;
        this.mPermissionRes = new SharedPermissionModifyAdapter(context);
    }

    /**
     * Replaces all rows and selections, with null lists treated as empty. The cloud and SD-card
     * times are not cleared, so a device id that appears again keeps its earlier choice. The list
     * redraws only after notifyDataSetChanged, which this method does not call.
     */
    public void setDatas(List<Device> devices, List<List<DevSharePermission>> permissions) {
        mDevices.clear();
        mPermissions.clear();
        mSelectedIds.clear();
        if (devices != null) {
            mDevices.addAll(devices);
        }
        if (permissions != null) {
            mPermissions.addAll(permissions);
        }
        // A single-device share has no checkbox, so every device is selected up front.
        if (mShareType == ShareDeviceDetailActivity.SHARE_TYPE_DEVICE_SINGLE) {
            for (Device device : mDevices) {
                mSelectedIds.add(device.getDeviceId());
            }
        }
    }

    /** Ticked device id to the permissions switched on for it, in list order. */
    public Map<String, List<DevSharePermission>> getSharedInfos() {
        Map<String, List<DevSharePermission>> infos = new LinkedHashMap<>();
        for (int i = 0; i < mDevices.size(); i++) {
            String devId = mDevices.get(i).getDeviceId();
            if (!mSelectedIds.contains(devId)) {
                continue;
            }
            List<DevSharePermission> enabled = new ArrayList<>();
            for (DevSharePermission permission : getPermissions(i)) {
                // Status 0 means switched off, and such permissions are left out.
                if (permission.getStatus() == 0) {
                    continue;
                }
                // Only permissions without an update time get one, so a time already set, even by
                // an earlier call, is kept; the objects are changed in place. For example, cloud
                // viewing switched on with no dialog pick gets 1 (all recordings), while other
                // permissions get the current time.
                if (permission.getUpdateTime() == 0) {
                    if (permission.getPermissionValue() == SharePermission.BRIDETIA.getValue()) {
                        permission.setUpdateTime(timeOf(mCloudTimes, devId));
                    } else if (permission.getPermissionValue() == SharePermission.SD_CARD_RECORD.getValue()) {
                        permission.setUpdateTime(timeOf(mSdCardTimes, devId));
                    } else {
                        permission.setUpdateTime(System.currentTimeMillis());
                    }
                }
                enabled.add(permission);
            }
            // A ticked device with every permission off still appears, with an empty list.
            infos.put(devId, enabled);
        }
        return infos;
    }

    private static long timeOf(Map<String, Long> times, String devId) {
        Long time = times.get(devId);
        // Falls back to 1, the same value the dialog's second option carries.
        return time != null ? time : 1L;
    }

    private List<DevSharePermission> getPermissions(int groupPosition) {
        // A position past the end gives a fresh empty list instead of throwing, so a device
        // without a permission entry has no children.
        return groupPosition < mPermissions.size() ? mPermissions.get(groupPosition) : new ArrayList<DevSharePermission>();
    }

    @Override
    public int getGroupCount() {
        return mDevices.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getPermissions(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDevices.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getPermissions(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions and hasStableIds is false, so the list rebinds rows by position after
        // every change.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses convertView when the list offers one. Every field is set again below, because
        // recycled rows still show the previous device.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_shared_device, parent, false);
        final Device device = mDevices.get(groupPosition);
        ImageView icon = (ImageView) view.findViewById(R.id.iv_device_icon);
        ((TextView) view.findViewById(R.id.tv_dev_alias)).setText(device.getAlias());
        ((TextView) view.findViewById(R.id.tv_shared_content)).setText(device.getDeviceId());
        view.findViewById(R.id.iv_next_arrow).setVisibility(View.GONE);
        // Glide shows the default product image while loading and when the photo fails to load.
        Glide.with(mContext).load(device.getPhotoUrl())
                .apply(new RequestOptions().dontAnimate().dontTransform().error(R.drawable.default_product)
                        .placeholder(R.drawable.default_product)).into(icon);

        CheckBox check = (CheckBox) view.findViewById(R.id.check_btn);
        if (mShareType == ShareDeviceDetailActivity.SHARE_TYPE_DEVICE_SINGLE) {
            check.setVisibility(View.GONE);
            view.setOnClickListener(null);
        } else {
            check.setVisibility(View.VISIBLE);
            // The checkbox only mirrors mSelectedIds; the row's click listener does the toggling.
            check.setChecked(mSelectedIds.contains(device.getDeviceId()));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ticking a device opens its permissions; unticking closes them.
                    if (mSelectedIds.remove(device.getDeviceId())) {
                        mListView.collapseGroup(groupPosition);
                    } else {
                        mSelectedIds.add(device.getDeviceId());
                        mListView.expandGroup(groupPosition);
                    }
                    // Redraws so the checkbox reflects the new selection.
                    notifyDataSetChanged();
                }
            });
        }
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_share_dev_permission, parent, false);
        // This object is shared with mPermissions, so the toggles below change what getSharedInfos
        // later reads.
        final DevSharePermission permission = getPermissions(groupPosition).get(childPosition);
        final int value = permission.getPermissionValue();

        // The section title shows only above a group's first permission.
        view.findViewById(R.id.rl_first_title).setVisibility(childPosition == 0 ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.tv_permission_name)).setText(mPermissionRes.getPermissionStringId(value));
        ((ImageView) view.findViewById(R.id.iv_permission_logo)).setImageResource(mPermissionRes.getPermissionDrawableId(value));

        Button detailBtn = (Button) view.findViewById(R.id.btn_permission_detail);
        if (mPermissionRes.isNeedMoreDetailAboutPermission(value)) {
            detailBtn.setVisibility(View.VISIBLE);
            detailBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the permission's name and its longer explanation in a dialog.
                    SharePermissionDetailDialog.createDialog(mContext)
                            .setTitleRes(mPermissionRes.getPermissionStringId(value))
                            .setDetailInfo(mPermissionRes.getPermissionDetailStringId(value))
                            .show();
                }
            });
        } else {
            detailBtn.setVisibility(View.GONE);
            detailBtn.setOnClickListener(null);
        }

        final Button checkBtn = (Button) view.findViewById(R.id.btn_check);
        showStatus(checkBtn, permission);
        View.OnClickListener toggle = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fixed (type 2) permissions stay on.
                if (permission.getType() == 2) {
                    return;
                }
                // Switching on may open the time dialog. The switch stays on even if the dialog is
                // dismissed, and getSharedInfos then falls back to 1.
                if (permission.getStatus() == 0) {
                    permission.setStatus(1);
                    chooseRecordTime(mDevices.get(groupPosition).getDeviceId(), value);
                } else {
                    // Switching off keeps any time chosen before, and that time stays unless a
                    // later dialog pick replaces it.
                    permission.setStatus(0);
                }
                showStatus(checkBtn, permission);
            }
        };
        checkBtn.setOnClickListener(toggle);
        // The button and the whole row both toggle through the same listener.
        view.findViewById(R.id.rl_share_permission).setOnClickListener(toggle);
        return view;
    }

    private void showStatus(Button checkBtn, DevSharePermission permission) {
        // Three looks: off, on and fixed (type 2), and on and changeable.
        if (permission.getStatus() == 0) {
            checkBtn.setBackgroundResource(R.drawable.ic_share_selected_un);
        } else if (permission.getType() == 2) {
            checkBtn.setBackgroundResource(R.drawable.ic_share_selected_def);
        } else {
            checkBtn.setBackgroundResource(R.drawable.ic_share_selected);
        }
    }

    /** Switching on cloud or SD-card viewing asks from when the friend may watch the recordings. */
    private void chooseRecordTime(final String devId, int value) {
        final Map<String, Long> times;
        int title;
        // Only cloud and SD-card viewing ask for a time; other permissions return without a
        // dialog.
        if (value == SharePermission.BRIDETIA.getValue()) {
            times = mCloudTimes;
            title = R.string.permission_state_cloud_title;
        } else if (value == SharePermission.SD_CARD_RECORD.getValue()) {
            times = mSdCardTimes;
            title = R.string.permission_state_sdcard_title;
        } else {
            return;
        }
        // The first option carries the current time and the second carries 1, the all-recordings
        // value timeOf also falls back to.
        new PermissionStatusDialog(mContext)
                .setTitleRes(title)
                .setFirstDetailInfo(R.string.permission_state_first_detail)
                .setFirstValue(System.currentTimeMillis())
                .setSecondDetailInfo(R.string.permission_state_second_detail)
                .setSecondValue(1L)
                .setDefaultPos(1)
                .setOnSelectListener(new PermissionStatusDialog.OnSelectListener() {
                    @Override
                    public void onSelectPos(int pos, long time) {
                        // Stores the pick per device id, overwriting any earlier pick for that
                        // device.
                        times.put(devId, time);
                    }
                })
                .show();
    }
}
