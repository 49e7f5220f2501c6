// Stand-in for the camera platform SDK's DevicePermissionManager: the rights the signed-in owner gave a user (named by
// user id) on one of his devices, every right of the device's product class listed with its status, from the in-memory platform.
package com.velravik.sdk.sharepermission;

import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.throwable.PlatformApiError;

import java.util.List;

import rx.Observable;

public class DevicePermissionManager {
    private static final DevicePermissionManager INSTANCE = new DevicePermissionManager();

    public static DevicePermissionManager getInstance() {
        return INSTANCE;
    }

    /** The user is named by his user id (SharedUserInfo.getUserId), as the share screens pass it. */
    public Observable<List<DevSharePermission>> getSharedToOtherPermission(final String userId, final String deviceId) {
        return Observable.fromCallable(() -> {
            PlatformStore.Account me = PlatformStore.currentAccount();
            Device device = PlatformStore.visibleDevice(me.accountName, deviceId);
            PlatformStore.Account user = PlatformStore.accountById(userId);
            PlatformStore.ShareRecord share = user == null ? null : PlatformStore.shareOf(deviceId, user.accountName);
            if (!me.accountName.equals(device.getOwnerAccount()) || share == null) {
                throw new PlatformApiError(PlatformApiError.SHARE_NOT_EXIST, "The share does not exist");
            }
            List<DevSharePermission> list = ProductPermissionManager.defaultPermissions(device.getProductTypes().get(0));
            for (DevSharePermission p : list) {
                DevSharePermission given = share.find(SharePermission.getSharePermission(p.getPermissionValue()));
                if (given != null) {
                    p.setStatus(given.getStatus());
                    p.setUpdateTime(given.getUpdateTime());
                }
            }
            return list;
        });
    }
}
