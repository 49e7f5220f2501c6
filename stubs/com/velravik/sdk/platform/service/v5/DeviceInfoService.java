// Stand-in for the camera platform SDK's DeviceInfoService (v5): a user's devices and their shares on the in-memory
// platform (PlatformStore): the Airlink configuration, binding a camera near the phone and the binding state of
// devices, unbind, leave a shared device, rename, sleep state, share rights, who a device is shared with, and the
// receiver's answer to a share invitation. Refusals end in PlatformApiError.
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.v3.message.HandleShareType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.SharedUserInfo;
import com.velravik.sdk.platform.entity.v5.DeviceSharedUserInfo;
import com.velravik.sdk.platform.result.v5.airlink.GetSerialWifiInfoResult;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetSleepStatusRequest;
import com.velravik.sdk.platform.result.v5.deviceinfo.DeviceInfoResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDevClassPermissionResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceSharedUserResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.HandleUserDeviceShareResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.ListDeviceSharerResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetSharedPermissionResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetSleepStatusResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDevShareWithPwdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceAddResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceDelResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceEditResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceShareDelResult;
import com.velravik.sdk.sharepermission.DevSharePermission;
import com.velravik.sdk.sharepermission.ProductPermissionManager;
import com.velravik.sdk.sharepermission.SharePermission;
import com.velravik.sdk.throwable.PlatformApiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class DeviceInfoService {
    private static final DeviceInfoService INSTANCE = new DeviceInfoService();

    public static DeviceInfoService getDeviceInfoService() {
        return INSTANCE;
    }

    private static Device owned(PlatformStore.Account me, String deviceId) {
        Device device = PlatformStore.visibleDevice(me.accountName, deviceId);
        if (!me.accountName.equals(device.getOwnerAccount())) {
            throw new PlatformApiError(PlatformApiError.NO_PERMISSION, "Only the owner can do this");
        }
        return device;
    }

    /** The platform's Airlink configuration for the phone's Wi-Fi network (needs a network name). */
    public Observable<GetSerialWifiInfoResult> getSerialWifiInfo(int requestId, final String ssid, final String password) {
        return Observable.fromCallable(() -> {
            PlatformStore.currentAccount();
            if (ssid == null || ssid.isEmpty()) {
                throw new PlatformApiError(PlatformApiError.PARAM_INVALID, "The Wi-Fi name is empty");
            }
            return new GetSerialWifiInfoResult();
        });
    }

    /** Whether each device is bound to no account, to the signed-in user, or to another account. */
    public Observable<Map<String, AddedState>> getAddedStates(int requestId, final List<String> deviceIds) {
        return Observable.fromCallable(() -> {
            PlatformStore.Account me = PlatformStore.currentAccount();
            Map<String, AddedState> states = new LinkedHashMap<>();
            for (String id : deviceIds) {
                Device device = PlatformStore.device(id);
                states.put(id, device == null ? AddedState.NOT_ADDED
                        : me.accountName.equals(device.getOwnerAccount()) ? AddedState.ADDED_BY_SELF
                        : AddedState.ADDED_BY_OTHER);
            }
            return states;
        });
    }

    /** Binds a camera near the phone to the signed-in user under the given name (the end of adding it). */
    public Observable<UserDeviceAddResult> addDevice(int requestId, final String deviceId, final String alias) {
        return Observable.fromCallable(() -> {
            PlatformStore.Account me = PlatformStore.currentAccount();
            if (alias == null || alias.trim().isEmpty()) {
                throw new PlatformApiError(PlatformApiError.PARAM_INVALID, "The name is empty");
            }
            if (PlatformStore.device(deviceId) != null) {
                throw new PlatformApiError(PlatformApiError.DEVICE_ADDED, "The device is already added");
            }
            Device device = PlatformStore.bindNearbyDevice(deviceId, me.accountName);
            device.setAlias(alias);
            return new UserDeviceAddResult();
        });
    }

    /** The owner unbinds the device: it leaves the platform with its shares. */
    public Observable<UserDeviceDelResult> delDevice(int requestId, final String deviceId) {
        return Observable.fromCallable(() -> {
            owned(PlatformStore.currentAccount(), deviceId);
            PlatformStore.removeDevice(deviceId);
            return new UserDeviceDelResult();
        });
    }

    /** The user a device was shared with gives it back; the owner is told. */
    public Observable<UserDeviceShareDelResult> delSharedDevice(int requestId, final String deviceId) {
        return Observable.fromCallable(() -> {
            PlatformStore.Account me = PlatformStore.currentAccount();
            PlatformStore.ShareRecord share = PlatformStore.shareOf(deviceId, me.accountName);
            if (share == null) {
                throw new PlatformApiError(PlatformApiError.SHARE_NOT_EXIST, "The share does not exist");
            }
            PlatformStore.removeShare(share, false);
            return new UserDeviceShareDelResult();
        });
    }

    public Observable<DeviceInfoResult> deviceInfo(int requestId, final List<String> deviceIds) {
        return Observable.fromCallable(() -> {
            PlatformStore.Account me = PlatformStore.currentAccount();
            for (String id : deviceIds) {
                PlatformStore.visibleDevice(me.accountName, id);
            }
            return new DeviceInfoResult();
        });
    }

    /** The rights each product class can share. */
    public Observable<GetDevClassPermissionResult> getDevClassPermission(int requestId, final ArrayList<ProductType> types) {
        return Observable.fromCallable(() -> {
            PlatformStore.currentAccount();
            Map<ProductType, List<DevSharePermission>> map = new HashMap<>();
            for (ProductType type : types) {
                map.put(type, ProductPermissionManager.defaultPermissions(type));
            }
            GetDevClassPermissionResult result = new GetDevClassPermissionResult();
            result.setSharePermissionMap(map);
            return result;
        });
    }

    /** For each of the owner's devices, the users it is shared with (agreed or still invited). */
    public Observable<GetDeviceSharedUserResult> getDeviceSharedUser(int requestId, final List<String> deviceIds) {
        return Observable.fromCallable(() -> {
            PlatformStore.Account me = PlatformStore.currentAccount();
            Map<String, List<SharedUserInfo>> map = new LinkedHashMap<>();
            for (String id : deviceIds) {
                owned(me, id);
                List<SharedUserInfo> users = new ArrayList<>();
                for (PlatformStore.ShareRecord share : PlatformStore.shares()) {
                    if (share.deviceId.equals(id)) {
                        PlatformStore.Account user = PlatformStore.account(share.userAccount);
                        SharedUserInfo info = new SharedUserInfo();
                        info.setUserAcc(share.userAccount);
                        info.setUserId(user == null ? null : user.userId);
                        info.setUserLikeName(user == null ? share.userAccount : user.alias);
                        info.setPhotoPath(user == null ? null : user.photoUrl);
                        info.setShareTime(share.shareTime);
                        info.setIsConfirm(share.confirmed ? 1 : 0);
                        users.add(info);
                    }
                }
                map.put(id, users);
            }
            GetDeviceSharedUserResult result = new GetDeviceSharedUserResult();
            result.setDeviceSharedUserInfoMap(map);
            return result;
        });
    }

    /** The receiver agrees to or refuses the invitation of the system message. */
    public Observable<HandleUserDeviceShareResult> handleUserDeviceShare(int requestId, final String deviceId,
                                                                         final HandleShareType type, final String msgId) {
        return Observable.fromCallable(() -> {
            PlatformStore.Account me = PlatformStore.currentAccount();
            PlatformStore.ShareRecord share = PlatformStore.shareOf(deviceId, me.accountName);
            if (share == null || share.confirmed || !msgId.equals(share.msgId)) {
                throw new PlatformApiError(PlatformApiError.SHARE_NOT_EXIST, "The invitation is no longer valid");
            }
            PlatformStore.answerShare(share, type == HandleShareType.AGREE);
            return new HandleUserDeviceShareResult();
        });
    }

    /** The accounts the owner shares devices with, each with those devices. */
    public Observable<ListDeviceSharerResult> listDeviceSharer(int requestId) {
        return Observable.fromCallable(() -> {
            PlatformStore.Account me = PlatformStore.currentAccount();
            Map<String, DeviceSharedUserInfo> byUser = new LinkedHashMap<>();
            for (PlatformStore.ShareRecord share : PlatformStore.shares()) {
                if (share.ownerAccount.equals(me.accountName)) {
                    DeviceSharedUserInfo info = byUser.get(share.userAccount);
                    if (info == null) {
                        info = new DeviceSharedUserInfo();
                        info.setUserAccount(share.userAccount);
                        info.setDeviceIdList(new ArrayList<String>());
                        byUser.put(share.userAccount, info);
                    }
                    info.getDeviceIdList().add(share.deviceId);
                }
            }
            ListDeviceSharerResult result = new ListDeviceSharerResult();
            result.setSharedUserInfos(new ArrayList<>(byUser.values()));
            return result;
        });
    }

    /** Renames the device: the owner, or a user it is shared with whose share allows settings. */
    public Observable<UserDeviceEditResult> setDeviceAlia(int requestId, final String deviceId, final String alias) {
        return Observable.fromCallable(() -> {
            PlatformStore.Account me = PlatformStore.currentAccount();
            Device device = PlatformStore.visibleDevice(me.accountName, deviceId);
            checkSettings(me, device);
            if (alias == null || alias.trim().isEmpty()) {
                throw new PlatformApiError(PlatformApiError.PARAM_INVALID, "The name is empty");
            }
            device.setAlias(alias);
            return new UserDeviceEditResult(true);
        });
    }

    /** The owner sets the rights of a share (user named by user id): the given ones are on, all others off. */
    public Observable<SetSharedPermissionResult> setSharedPermission(int requestId, final String userId,
                                                                     final String deviceId,
                                                                     final List<DevSharePermission> permissions) {
        return Observable.fromCallable(() -> {
            Device device = owned(PlatformStore.currentAccount(), deviceId);
            PlatformStore.Account user = PlatformStore.accountById(userId);
            PlatformStore.ShareRecord share = user == null ? null : PlatformStore.shareOf(deviceId, user.accountName);
            if (share == null) {
                throw new PlatformApiError(PlatformApiError.SHARE_NOT_EXIST, "The share does not exist");
            }
            List<DevSharePermission> list = new ArrayList<>();
            for (DevSharePermission p : permissions) {
                list.add(p.getNewObj());
            }
            share.permissions = list;
            return new SetSharedPermissionResult();
        });
    }

    /** Sets devices asleep or awake; an offline device stays offline. */
    public Observable<SetSleepStatusResult> setSleepStatus(int requestId, final ArrayList<SetSleepStatusRequest.Body> bodies) {
        return Observable.fromCallable(() -> {
            PlatformStore.Account me = PlatformStore.currentAccount();
            for (SetSleepStatusRequest.Body body : bodies) {
                Device device = PlatformStore.visibleDevice(me.accountName, body.device_id);
                checkSettings(me, device);
                OnlineType type = OnlineType.getOnlineType(body.online);
                if (type != OnlineType.SLEEP && type != OnlineType.ONLINE) {
                    throw new PlatformApiError(PlatformApiError.PARAM_INVALID, "Invalid state");
                }
                if (device.getOnlineType() != OnlineType.OFFLINE) {
                    PlatformStore.setOnlineType(body.device_id, type);
                }
            }
            return new SetSleepStatusResult();
        });
    }

    /**
     * Shares the device with the account, for anyone who knows the device's password; the receiver gets an
     * invitation as with any share.
     */
    public Observable<UserDevShareWithPwdResult> userDevShareWithPwd(int requestId, final String deviceId,
                                                                     final String password, final String userAccount,
                                                                     int action, Object extra) {
        return Observable.fromCallable(() -> {
            PlatformStore.currentAccount();
            Device device = PlatformStore.device(deviceId);
            if (device == null) {
                throw new PlatformApiError(PlatformApiError.DEVICE_NOT_EXIST, "The device does not exist");
            }
            if (device.getDevicePassword() == null || !device.getDevicePassword().equals(password)) {
                throw new PlatformApiError(PlatformApiError.DEVICE_PASSWORD_WRONG, "Wrong device password");
            }
            if (PlatformStore.account(userAccount) == null || userAccount.equals(device.getOwnerAccount())) {
                throw new PlatformApiError(PlatformApiError.ACCOUNT_NOT_EXIST, "The account does not exist");
            }
            List<DevSharePermission> permissions = new ArrayList<>();
            for (DevSharePermission p : ProductPermissionManager.defaultPermissions(device.getProductTypes().get(0))) {
                if (p.getStatus() == 1) {
                    permissions.add(p);
                }
            }
            PlatformStore.putShare(device, userAccount, permissions);
            return new UserDevShareWithPwdResult();
        });
    }

    private static void checkSettings(PlatformStore.Account me, Device device) {
        if (!me.accountName.equals(device.getOwnerAccount())) {
            PlatformStore.ShareRecord share = PlatformStore.shareOf(device.getDeviceId(), me.accountName);
            if (share == null || !share.has(SharePermission.DEV_SETTINGS)) {
                throw new PlatformApiError(PlatformApiError.NO_PERMISSION, "No permission");
            }
        }
    }
}
