/*
 * Shows search results in a RecyclerView list. updateDataSrc copies the given entries into the
 * adapter's own list and redraws every row. onBindViewHolder then fills each row from that copy,
 * and the entry's added state decides both the status text and whether a tap does anything. The
 * activity passed in is used to inflate rows and to start the naming screen.
 */
package com.lenovo.danale.camera.adddevice.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.adddevice.AddDeviceActivity;
import com.lenovo.danale.camera.adddevice.entity.DeviceInfoEntity;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;

import java.util.ArrayList;
import java.util.List;

/**
 * Cameras found by the search: id, model and whether they are bound to an account yet. Tapping one
 * that is not added opens the naming screen for it.
 */
public class SearchDevAdapter extends RecyclerView.Adapter<SearchDevAdapter.ViewHolder> {
    private final Activity mActivity;
    /**
     * The adapter owns this list, so later changes to the caller's list do not reach the rows
     * until updateDataSrc is called again.
     */
    private final List<DeviceInfoEntity> mDevices = new ArrayList<>();

    public SearchDevAdapter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * A null list empties the view rather than failing.
     */
    public void updateDataSrc(List<DeviceInfoEntity> devices) {
        mDevices.clear();
        if (devices != null) {
            mDevices.addAll(devices);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_search_dev, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DeviceInfoEntity entity = mDevices.get(position);
        holder.devIdTv.setText(entity.getDeviceId());
        // A null model is turned into an empty string before it reaches the view.
        holder.modelTv.setText(entity.getModel() == null ? "" : entity.getModel());
        // Only a camera not yet added to any account gets a click listener. Because recycled rows
        // keep the listener from the row they showed before, the else branch has to clear it.
        if (entity.getAddedState() == AddedState.NOT_ADDED) {
            holder.stateTv.setText(R.string.adddevice_state_add);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddDeviceActivity.startActivity(mActivity, entity.getDeviceId());
                }
            });
        } else {
            // Any state other than NOT_ADDED and ADDED_BY_SELF reads as added by another account,
            // and that includes a null state.
            holder.stateTv.setText(entity.getAddedState() == AddedState.ADDED_BY_SELF
                    ? R.string.adddevice_state_added_self : R.string.adddevice_state_added_other);
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return mDevices.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView devIdTv;
        final TextView modelTv;
        final TextView stateTv;

        ViewHolder(View itemView) {
            super(itemView);
            devIdTv = (TextView) itemView.findViewById(R.id.tv_search_dev_id);
            modelTv = (TextView) itemView.findViewById(R.id.tv_search_dev_model);
            stateTv = (TextView) itemView.findViewById(R.id.tv_search_dev_state);
        }
    }
}
