/*
 * Receives a device's shared users grouped in a map keyed by string, or a message when loading
 * them fails.
 */
package com.lenovo.danale.camera.share.view;

import com.velravik.sdk.platform.entity.deviceinfo.SharedUserInfo;

import java.util.List;
import java.util.Map;

public interface IDeviceShareDetailView {
    void onGetDeviceSharedUserInfosSuccess(Map<String, List<SharedUserInfo>> infos);

    void onGetDeviceShareUserInfosFailed(String message);
}
