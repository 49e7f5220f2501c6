/*
 * Reports the camera's state from the cached device only and hands a switch to a new list-status
 * presenter, whose callbacks come back here. On success the view gets the state the switch
 * reported. On failure the state is read again from the cache, so the view hears the cached state
 * instead of an error.
 */
package com.lenovo.danale.camera.devsetting.presenter;

import com.lenovo.danale.camera.devsetting.view.DevStatusView;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;

import video.presenter.DevListStatusPresenter;
import video.view.IDevListStatusView;

/**
 * The camera is off while the device sleeps. Switching goes through the device list's status
 * presenter, which sends the command, syncs the platform and updates the cached device.
 */
public class DevStatusPresenterImpl implements DevStatusPresenter {
    private final DevStatusView view;

    public DevStatusPresenterImpl(DevStatusView view) {
        this.view = view;
    }

    @Override
    public void getDevStatus(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device != null) {
            // Only SLEEP maps to 1; every other online type reports 0.
            view.onGetDevStatus(device.getOnlineType() == OnlineType.SLEEP ? 1 : 0);
        }
    }

    @Override
    public void setDevStatus(final String deviceId, int status) {
        // The list position is passed as 0 because there is no list here, and onStatusSuccess
        // ignores the position it gets back.
        new DevListStatusPresenter(new IDevListStatusView() {
            @Override
            public void onStatusSuccess(int position, String id, int newStatus) {
                view.onSetDevStatus(newStatus);
            }

            @Override
            public void onStatusFailure(String errMsg) {
                // The view receives the cached state again rather than an error message.
                DevStatusPresenterImpl.this.getDevStatus(deviceId);
            }
        }).setDevStatus(0, deviceId, status);
    }
}
