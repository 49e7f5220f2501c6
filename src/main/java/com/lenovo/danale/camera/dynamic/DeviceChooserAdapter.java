/*
 * Lists device choices with a fixed "all" row at position 0, followed by one row per device. Row n
 * shows devices.get(n - 1). Tapping a row that is not selected moves the red highlight and redraws
 * the old and new rows. It then reports the chosen device to the listener, or null for the "all"
 * row.
 */
package com.lenovo.danale.camera.dynamic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.sdk.platform.entity.device.Device;
import com.lenovo.danale.camera.R;

import java.util.List;

public class DeviceChooserAdapter extends RecyclerView.Adapter<DeviceChooserAdapter.ViewHolder> {

    private List<Device> devices;

    /**
     * These are adapter positions that include the "all" row. Starting at 0 means "all" is
     * highlighted at first.
     */
    private int curSelectedPosition = 0;
    private int preSelectedPosition = 0;

    private final int selectedColor;
    private final int unselectedColor;
    private final String all;

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_device)
        TextView tvDevice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnDeviceChosenListener {
        /**
         * @param device null 代表选中全部设备
         */
        void onDeviceChosen(Device device);
    }

    private OnDeviceChosenListener listener;

    public void setOnDeviceChosenListener(OnDeviceChosenListener listener) {
        this.listener = listener;
    }

    public DeviceChooserAdapter(Context context, List<Device> devices) {
        this.devices = devices;
        selectedColor = context.getResources().getColor(R.color.cl_ff3434);
        unselectedColor = context.getResources().getColor(R.color.cl_a1a1a1);
        all = context.getResources().getString(R.string.dynamic_all);
    }

    /**
     * Does not notify the RecyclerView, so the caller must trigger a redraw.
     */
    public void setData(List<Device> devices) {
        this.devices = devices;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dynamic_select_device, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final int p = position;

        if (curSelectedPosition == p) {
            holder.tvDevice.setTextColor(selectedColor);
            holder.tvDevice.setBackgroundResource(R.drawable.shape_dynamic_selected_device_bg);
        } else {
            holder.tvDevice.setTextColor(unselectedColor);
            holder.tvDevice.setBackgroundResource(R.drawable.shape_dynamic_unselected_device_bg);
        }
        if (position == 0) {
            holder.tvDevice.setText(all);
        } else {
            holder.tvDevice.setText(devices.get(position - 1).getAlias());
        }
        holder.tvDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored when no listener is set or the row is already selected, so the
                // listener is not called again for the same choice.
                if (listener != null && curSelectedPosition != p) {

                    // notifyItemChanged only queues a rebind, and the rebind reads the updated
                    // curSelectedPosition. For example, with 0 selected, tapping row 2 repaints
                    // row 0 grey and row 2 red, then reports devices.get(1).
                    preSelectedPosition = curSelectedPosition;
                    notifyItemChanged(preSelectedPosition);

                    curSelectedPosition = p;
                    notifyItemChanged(curSelectedPosition);

                    if (p == 0) {
                        listener.onDeviceChosen(null);
                    } else {
                        listener.onDeviceChosen(devices.get(p - 1));
                    }
                }
            }
        });
    }

    /**
     * The extra 1 is the "all" row, so an empty device list still shows one row.
     */
    @Override
    public int getItemCount() {
        return devices.size() + 1;
    }

}
