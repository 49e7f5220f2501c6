/*
 * Receives the permission lists, one inner list per device, or a bare failure signal.
 */
package com.lenovo.danale.camera.share.view;

import com.velravik.sdk.sharepermission.DevSharePermission;

import java.util.List;

public interface ShareDevicePermissionViewInterface {
    void onGetDevicesPermissionSuccess(List<List<DevSharePermission>> permissions);

    void onGetDevicesPermissionFailed();
}
