/*
 * Keeps its own copy of the per-device cloud entries and binds each row from it. For every row,
 * the device is taken from DeviceCache first and from the entry's own Device second; it gives the
 * row its name, and Glide loads its logo. The cloud state then picks both the status text and
 * whether the action buys or renews. A click opens CloudPurchaseActivity, with the device id for a
 * purchase or the existing cloud info for a renewal.
 */
package com.lenovo.danale.camera.cloud;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bridetia.constant.CloudDetailState;
import bridetia.entity.DeviceCloudInfo;

import com.bumptech.glide.Glide;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.cloud.purchase.CloudPurchaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per own video device: logo, name, cloud state and a buy or renew action that opens
 * CloudPurchaseActivity. A null state (no server entry) reads as not opened.
 */
public class CloudListAdapter extends RecyclerView.Adapter<CloudListAdapter.Holder> {

    private final Context context;
    /**
     * Replaced as a whole by updateData; rows read from it by position.
     */
    private final List<DeviceCloudInfo> data = new ArrayList<>();

    public CloudListAdapter(Context context) {
        this.context = context;
    }

    public void updateData(List<DeviceCloudInfo> infos) {
        data.clear();
        if (infos != null) {
            data.addAll(infos);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cloud_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final DeviceCloudInfo info = data.get(position);
        // The logo URL is read from the cache each time, since DevLogoPresenterImpl fills it later.
        Device device = DeviceCache.getInstance().getDevice(info.getDeviceId());
        // Used when the cache has no such device. If neither source has it, the row shows the raw
        // id and no logo.
        if (device == null) {
            device = info.getDevice();
        }
        holder.name.setText(device != null ? device.getAlias() : info.getDeviceId());
        String photoUrl = device != null ? device.getPhotoUrl() : null;
        if (!TextUtils.isEmpty(photoUrl)) {
            Glide.with(context).load(photoUrl).into(holder.logo);
        } else {
            // Recycled rows need their image cleared, or they would keep the logo set for the row
            // they showed before.
            holder.logo.setImageDrawable(null);
        }

        CloudDetailState state = info.getCloudState();
        final UserCloudInfo cloudInfo = info.getCloudInfo();
        if (state == CloudDetailState.NOT_SUPPORT) {
            holder.state.setText(R.string.cloud_not_support);
        } else if (state == CloudDetailState.HAS_EXPIRED) {
            holder.state.setText(R.string.cloud_not_outdate);
        } else if (state == CloudDetailState.NEAR_EXPIRE && cloudInfo != null) {
            holder.state.setText(context.getString(R.string.near_expire,
                    (cloudInfo.getExpireTime() - System.currentTimeMillis()) / CloudUtil.MILLIS_FOR_1_DAYS));
        } else if (state == CloudDetailState.OPENED_NORMAL && cloudInfo != null) {
            holder.state.setText(context.getString(R.string.records_cloud_expire_at, CloudUtil.formatDate(cloudInfo.getExpireTime())));
        } else if (state == CloudDetailState.OPENED_NORMAL || state == CloudDetailState.NEAR_EXPIRE) {
            holder.state.setText(R.string.records_cloud_opened);
        } else {
            holder.state.setText(R.string.cloud_not_open);
        }

        // A service that exists (running or used before) is renewed; any other is bought.
        final boolean renew = cloudInfo != null && (state == CloudDetailState.OPENED_NORMAL
                || state == CloudDetailState.NEAR_EXPIRE || state == CloudDetailState.HAS_EXPIRED);
        // For example, HAS_EXPIRED with cloud info renews, while HAS_EXPIRED with a null cloudInfo
        // buys, since a renewal passes the existing info. NOT_SUPPORT hides the button.
        holder.action.setVisibility(state == CloudDetailState.NOT_SUPPORT ? View.GONE : View.VISIBLE);
        holder.action.setText(renew ? R.string.renew : R.string.purchase);
        // The listener is replaced on every bind, so a recycled row always acts for its current
        // device.
        holder.action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (renew) {
                    CloudPurchaseActivity.startActivityByRenewCloud(context, cloudInfo);
                } else {
                    CloudPurchaseActivity.startActivityByOpenCloud(context, info.getDeviceId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView name;
        final TextView state;
        final TextView action;

        Holder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.item_cloud_logo);
            name = (TextView) itemView.findViewById(R.id.item_cloud_name);
            state = (TextView) itemView.findViewById(R.id.item_cloud_state);
            action = (TextView) itemView.findViewById(R.id.item_cloud_action);
        }
    }
}
