/*
 * A focusable popup, as wide as the screen, showing a three-column grid of devices that shares its
 * layout with the date popup. The adapter starts with an empty list, so the grid is blank until
 * setData is called. The listener set here is handed straight to the adapter.
 */
package com.lenovo.danale.camera.dynamic;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velravik.sdk.platform.entity.device.Device;
import com.lenovo.danale.camera.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down under the filter bar listing "all" and each alarm device (DeviceChooserAdapter).
 */
public class DeviceChooserPopupWindow extends PopupWindow {

    private final DeviceChooserAdapter adapter;

    public DeviceChooserPopupWindow(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_dynamic_chooser, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        RecyclerView list = (RecyclerView) getContentView();
        // Three columns, where the date popup uses four.
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        adapter = new DeviceChooserAdapter(activity, new ArrayList<Device>());
        list.setAdapter(adapter);
    }

    public void setData(List<Device> devices) {
        adapter.setData(devices);
        // Notifies after replacing the list so that the open grid redraws with the new devices.
        adapter.notifyDataSetChanged();
    }

    public void setListener(DeviceChooserAdapter.OnDeviceChosenListener listener) {
        adapter.setOnDeviceChosenListener(listener);
    }
}
