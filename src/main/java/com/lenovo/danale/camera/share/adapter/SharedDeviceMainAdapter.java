/*
 * Lists devices together with their sharing status in a RecyclerView. The adapter runs in two
 * modes. In TYPE_NORMAL, tapping a row reports its position to the OnItemSelectListener. In any
 * other mode, each row shows a checkbox, and the adapter collects the checked device ids in
 * mToShareDevIds, which callers read through getSelectedDevIds. updateData replaces the rows,
 * setStatus switches the mode and clears the selection, and allSelect checks every row.
 */
package com.lenovo.danale.camera.share.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.sdk.platform.entity.device.Device;
import com.lenovo.danale.camera.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SharedDeviceMainAdapter extends RecyclerView.Adapter<SharedDeviceMainAdapter.ShareDeviceViewHolder> {
    private Context mContext;
    private List<Device> mDevList = new ArrayList<>();
    /**
     * Maps a device id to the text naming who it is shared with. A device with a missing or empty
     * entry is shown as not shared.
     */
    private HashMap<String, String> mShareUserInfoMap = new HashMap<>();
    /**
     * onBindViewHolder treats any value other than TYPE_NORMAL as the checkbox mode.
     */
    private int mMode = 0;
    public final static int TYPE_NORMAL = 0;
    public final static int TYPE_MODIFY = 1;
    private OnItemSelectListener onItemSelectListener;
    private List<String> mToShareDevIds = new ArrayList<>();

    public SharedDeviceMainAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The contents are copied into the adapter's own collections, so later changes to the caller's
     * list or map do not reach the adapter. Passing null for either argument throws.
     */
    public void updateData(List<Device> devices,
                           HashMap<String, String> shareUserInfoMap) {
        mDevList.clear();
        mDevList.addAll(devices);
        mShareUserInfoMap.clear();
        mShareUserInfoMap.putAll(shareUserInfoMap);
        notifyDataSetChanged();
    }

    /**
     * The selection is cleared on every mode switch, so the checkbox mode always starts with
     * nothing checked.
     */
    public void setStatus(int status) {
        mToShareDevIds.clear();
        mMode = status;
        notifyDataSetChanged();
    }

    /**
     * The list is cleared first, then one id is added per device, so three devices give exactly
     * three ids. Rebinding then checks every box.
     */
    public void allSelect() {
        mToShareDevIds.clear();
        for (Device device : mDevList) {
            mToShareDevIds.add(device.getDeviceId());
        }
        notifyDataSetChanged();
    }

    @Override
    public ShareDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shared_device, parent, false);
        ShareDeviceViewHolder holder = new ShareDeviceViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ShareDeviceViewHolder holder, final int position) {
        final Device dev = mDevList.get(position);
        // This is null when the map has no entry for the device.
        String userInfo = mShareUserInfoMap.get(dev.getDeviceId());
        holder.tvDevAlias.setText(dev.getAlias());
        Glide.with(mContext).load(dev.getPhotoUrl())
                .apply(new RequestOptions().dontAnimate().dontTransform().error(R.drawable.default_product)
                        .placeholder(R.drawable.default_product)).into(holder.ivDeviceIcon);


        if (TextUtils.isEmpty(userInfo)) {
            holder.tvSharedContent.setText(mContext.getString(R.string.not_shared));
        } else {
            // The displayed text is the string resource followed directly by the map's value.
            holder.tvSharedContent.setText(mContext.getString(R.string.has_shared_to) + userInfo);
        }

        if (mMode == TYPE_NORMAL) {
            holder.ivNextArrow.setVisibility(View.VISIBLE);
            holder.ivNextArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            holder.ivCheckBtn.setVisibility(View.GONE);
            holder.rlItemContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A listener must be set before the user taps a row in normal mode. The
                    // position passed is the one captured at bind time.
                    onItemSelectListener.onSelect(position);
                }
            });
        } else {
            holder.ivNextArrow.setVisibility(View.GONE);
            holder.ivCheckBtn.setVisibility(View.VISIBLE);
            // The checked state comes from the selection list, not from the recycled view, so
            // reused rows show the right device's state. The previous bind's listener is dropped
            // first, or setting the state would add or remove the id again.
            holder.ivCheckBtn.setOnCheckedChangeListener(null);
            if (mToShareDevIds.contains(dev.getDeviceId())) {
                holder.ivCheckBtn.setChecked(true);
            } else {
                holder.ivCheckBtn.setChecked(false);
            }
            holder.ivCheckBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // The position is read when the box is toggled rather than at bind time,
                        // so the id matches the row's current place in mDevList.
                        mToShareDevIds.add(mDevList.get(holder.getAdapterPosition()).getDeviceId());
                    } else {
                        // This removes by value, dropping the first matching id string.
                        mToShareDevIds.remove(mDevList.get(holder.getAdapterPosition()).getDeviceId());
                    }
                }
            });
            holder.rlItemContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // performClick toggles the checkbox and so fires the listener above. Tapping
                    // anywhere on the row has the same effect as tapping the box.
                    holder.ivCheckBtn.performClick();
                }
            });
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    @Override
    public int getItemCount() {
        return mDevList.size();
    }

    /**
     * This returns the live list, not a copy, so later calls to setStatus or allSelect change what
     * the caller holds.
     */
    public List<String> getSelectedDevIds() {
        return mToShareDevIds;
    }

    class ShareDeviceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item_content)
        RelativeLayout rlItemContent;
        @BindView(R.id.iv_device_icon)
        ImageView ivDeviceIcon;
        @BindView(R.id.tv_dev_alias)
        TextView tvDevAlias;
        @BindView(R.id.tv_shared_content)
        TextView tvSharedContent;
        @BindView(R.id.iv_next_arrow)
        ImageView ivNextArrow;
        @BindView(R.id.check_btn)
        CheckBox ivCheckBtn;

        public ShareDeviceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemSelectListener {
        void onSelect(int position);
    }
}
