// Stand-in for the camera platform SDK's ShareService: the owner shares devices with other accounts, or stops
// sharing them, on the in-memory platform (PlatformStore). A new share is an invitation: the receiver gets a system
// message and sees the device once he agrees (DeviceInfoService.handleUserDeviceShare).
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceShareRequest;
import com.velravik.sdk.platform.share.UserDeviceShareResult;
import com.velravik.sdk.sharepermission.DevSharePermission;
import com.velravik.sdk.sharepermission.ProductPermissionManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ShareService {
    public static final int ACTION_SHARE = 1;
    public static final int ACTION_CANCEL = 2;
    private static final ShareService INSTANCE = new ShareService();

    public static ShareService getInstance() {
        return INSTANCE;
    }

    public Observable<UserDeviceShareResult> shareOrCancelDevices(int requestId,
                                                                  final List<UserDeviceShareRequest.Share> shares) {
        return Observable.fromCallable(() -> {
            PlatformStore.Account me = PlatformStore.currentAccount();
            List<UserDeviceShareResult.UserDeviceShareResponseEntity> entities = new ArrayList<>();
            for (UserDeviceShareRequest.Share share : shares) {
                UserDeviceShareResult.UserDeviceShareResponseEntity entity =
                        new UserDeviceShareResult.UserDeviceShareResponseEntity();
                entity.isSuccessful = apply(me, share);
                entities.add(entity);
            }
            UserDeviceShareResult result = new UserDeviceShareResult();
            result.setShareDevicesResult(entities);
            return result;
        });
    }

    /** Only the owner shares; the receiver must be another existing account. */
    private static boolean apply(PlatformStore.Account me, UserDeviceShareRequest.Share share) {
        Device device = PlatformStore.device(share.device_id);
        if (device == null || !me.accountName.equals(device.getOwnerAccount()) || share.user_name == null
                || share.user_name.equals(me.accountName) || PlatformStore.account(share.user_name) == null) {
            return false;
        }
        if (share.action == ACTION_CANCEL) {
            PlatformStore.ShareRecord record = PlatformStore.shareOf(share.device_id, share.user_name);
            if (record == null) {
                return false;
            }
            PlatformStore.removeShare(record, true);
            return true;
        }
        if (share.action != ACTION_SHARE) {
            return false;
        }
        List<DevSharePermission> permissions = DevSharePermission.fromJsonStr(share.permission);
        if (permissions == null) {
            permissions = new ArrayList<>();
            for (DevSharePermission p : ProductPermissionManager.defaultPermissions(device.getProductTypes().get(0))) {
                if (p.getStatus() == 1) {
                    permissions.add(p);
                }
            }
        }
        PlatformStore.putShare(device, share.user_name, permissions);
        return true;
    }
}
