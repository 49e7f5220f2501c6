/*
 * Presenter that checks whether an account can receive a device share, then sends share requests,
 * reporting every outcome to an IAddShareUserView on the Android main thread. checkUser is the
 * lookup step: it rejects the signed-in user's own account, then looks for an existing share of
 * the device, then fetches the target's profile and hands a FriendInfo to the view. The
 * shareDevice, shareDevices and shareSingleDevice methods each build Share entries with action 1
 * and submit them through one batch call, while shareDeviceWith uses a password-based call.
 * getUserNameByQrcode turns a scanned code into a user name. The only state is the view reference
 * set in the constructor.
 */
package com.lenovo.danale.camera.share.presenter;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;

import base.module.BaseApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.user.UserInfo;
import com.velravik.sdk.platform.entity.v5.DeviceSharedUserInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.ListDeviceSharerResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDevShareWithPwdResult;
import com.velravik.sdk.platform.result.v5.userinfo.GetUserNameByQrCodeResult;
import com.velravik.sdk.platform.result.v5.userinfo.UserInfoResult;
import com.velravik.sdk.platform.service.ShareService;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceShareRequest.Share;
import com.velravik.sdk.platform.share.UserDeviceShareResult;
import com.velravik.sdk.platform.share.UserDeviceShareResult.UserDeviceShareResponseEntity;
import com.velravik.sdk.sharepermission.DevSharePermission;
import com.velravik.sdk.throwable.PlatformApiError;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.share.model.FriendInfo;
import com.lenovo.danale.camera.share.view.IAddShareUserView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AddShareUserPreImpl implements IAddShareUserPre {
    private IAddShareUserView addShareUserView;

    public AddShareUserPreImpl(IAddShareUserView addShareUserView) {
        this.addShareUserView = addShareUserView;
    }

    @Override
    public void checkUser(final String devId, @NonNull final String newSharer) {
        // This requires a signed-in user in the cache. When the target equals the own account, the
        // view is told so and no network request is made.
        String currentAccount = UserCache.getCache().getUser().getAccountName();
        if (currentAccount.equals(newSharer)) {//增加的共享用户和自己相同时
            if (addShareUserView != null) {
                addShareUserView.onShowUserIsYourself(newSharer);
            }
        } else {
            // The Rx chain runs in this order: fetch the current sharer list, decide whether the
            // target already has this device, look up the target's profile only if it does not,
            // then report on the main thread.
            Velravik.get().getDeviceInfoService().listDeviceSharer(1)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ListDeviceSharerResult, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(ListDeviceSharerResult listDeviceSharerResult) {
                        // A sharer whose account matches but whose device list lacks devId does
                        // not stop the loop. The result is false unless one entry matches both the
                        // account and the device.
                        List<DeviceSharedUserInfo> sharedUserInfos = listDeviceSharerResult.getSharedUserInfos();
                        if (sharedUserInfos != null) {
                            for (DeviceSharedUserInfo userInfo : sharedUserInfos) {
                                String userAccount = userInfo.getUserAccount();
                                if (userAccount.equals(newSharer)) {
                                    List<String> deviceIdList = userInfo.getDeviceIdList();
                                    // The view null check is part of this condition. With no view
                                    // attached, a matching sharer still yields false, and the
                                    // profile lookup goes ahead.
                                    if (deviceIdList != null && deviceIdList.contains(devId) && addShareUserView != null) {
                                        addShareUserView.onShowUserHasSharedThisDevice();
                                        return Observable.just(true);
                                    }
                                }
                            }
                        }
                        return Observable.just(false);
                    }
                })
                .flatMap(new Func1<Boolean, Observable<UserInfoResult>>() {
                    @Override
                    public Observable<UserInfoResult> call(Boolean aBoolean) {
                        // When the device is already shared, a null result is emitted instead of a
                        // request. The subscriber ignores null, so the view hears only the earlier
                        // "already shared" callback.
                        if (!aBoolean) {
                            return Velravik.get().getAccountServiceV5().getUserInfo(61, newSharer);
                        } else {
                            return Observable.just(null);
                        }
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserInfoResult>() {
                    @Override
                    public void call(UserInfoResult getUserInfoResult) {
                        if (getUserInfoResult != null) {
                            UserInfo userInfo = getUserInfoResult.getUserInfo();
                            if (userInfo != null) {
                                // The account comes from the caller's input, not from the server.
                                // Alias and photo URL come from the fetched profile. If the
                                // profile is absent, the view gets no callback at all.
                                FriendInfo friendInfo = new FriendInfo();
                                friendInfo.setAccount(newSharer);
                                friendInfo.setAlias(userInfo.getAlias());
                                friendInfo.setHeadIconUrl(userInfo.getPhotoUrl());
                                if (addShareUserView != null) {
                                    addShareUserView.onUserIsNewSharer(newSharer, friendInfo);
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error in the chain ends here, including a failed sharer-list
                        // request, and is shown as "user not existed".
                        if (addShareUserView != null) {
                            addShareUserView.onShowUserNotExisted(newSharer);
                        }
                    }
                });
        }
    }

    @Override
    public void shareDevice(String deviceId, String userAccount) {
        // Builds a single Share with no permission field set, for the given device and account.
        final List<Share> shares = new ArrayList<>();
        Share share = new Share();
        share.user_name = userAccount;
        share.device_id = deviceId;
        share.action = 1;
        shares.add(share);
        ShareService.getInstance().shareOrCancelDevices(51, shares)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<UserDeviceShareResult>() {
                @Override
                public void call(UserDeviceShareResult result) {
                    List<UserDeviceShareResponseEntity> shareDevicesResult =
                        result.getShareDevicesResult();
                    // The view gets one callback per returned entry. A failed entry shows the
                    // "wait" invitation text rather than an error message, and an empty result
                    // list produces no callback.
                    for (UserDeviceShareResponseEntity entity : shareDevicesResult) {
                        if (entity.isSuccessful) {
                            addShareUserView.onShareDevSuccess(BaseApplication.mContext.getString(R.string
                                .share_send_invitation_ok));
                        } else {
                            addShareUserView.onShareDevFailed(BaseApplication.mContext.getString(R.string.share_send_invitation_wait));
                        }
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    if (addShareUserView != null) {
                        addShareUserView.onShareDevFailed(throwable.getMessage());
                    }
                }
            });
    }

    @Override
    public void shareDeviceWith(String deviceId, String userAcc, String pwd) {
        // The response payload is not read: any emitted value is reported with the invitation-sent
        // text.
        Velravik.get().getDeviceInfoService().userDevShareWithPwd(53, deviceId, pwd, userAcc, 1, null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<UserDevShareWithPwdResult>() {
                @Override
                public void call(UserDevShareWithPwdResult userDevShareWithPwdResult) {
                    if (addShareUserView != null) {
                        addShareUserView.onShareWithPwdSuccess(BaseApplication.mContext.getString(R.string.share_send_invitation_ok));
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    if (addShareUserView != null) {
                        // A PlatformApiError supplies its server-side description. Any other
                        // throwable falls back to its message, which may be null.
                        if (throwable instanceof PlatformApiError) {
                            addShareUserView.onShareWithPwdFailure(((PlatformApiError) throwable).getErrorDescription());
                        } else {
                            addShareUserView.onShareWithPwdFailure(throwable.getMessage());
                        }
                    }
                }
            });
    }

    @Override
    public void shareDevices(Map<String, List<DevSharePermission>> deviceShareInfos, String userAccount) {
        // Each map key becomes one Share whose permission list is serialised to a JSON string. For
        // example, a map of two devices gives two Shares and up to two view callbacks. A null map
        // still submits an empty list.
        List<Share> shares = new ArrayList<>();
        if (deviceShareInfos != null) {
            Set<String> devIds = deviceShareInfos.keySet();
            if (devIds != null) {
                for (String devId : devIds) {
                    String permission = DevSharePermission.convertToJsonStr(deviceShareInfos.get(devId));
                    Share share = new Share();
                    share.user_name = userAccount;
                    share.device_id = devId;
                    share.permission = permission;
                    share.action = 1;
                    shares.add(share);
                }
            }
        }

        ShareService.getInstance().shareOrCancelDevices(51, shares)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<UserDeviceShareResult>() {
                @Override
                public void call(UserDeviceShareResult result) {
                    List<UserDeviceShareResponseEntity> shareDevicesResult =
                        result.getShareDevicesResult();
                    // Same per-entry reporting as in shareDevice, so a multi-device share can call
                    // onShareDevSuccess and onShareDevFailed several times in a mixed order.
                    for (UserDeviceShareResponseEntity entity : shareDevicesResult) {
                        if (entity.isSuccessful) {
                            addShareUserView.onShareDevSuccess(BaseApplication.mContext.getString(R.string
                                .share_send_invitation_ok));
                        } else {
                            addShareUserView.onShareDevFailed(BaseApplication.mContext.getString(R.string.share_send_invitation_wait));
                        }
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    if (addShareUserView != null) {
                        addShareUserView.onShareDevFailed(throwable.getMessage());
                    }
                }
            });
    }

    @Override
    public void shareSingleDevice(String devId, List<DevSharePermission> deviceSharePermission,
                                  String userAccount) {
        List<Share> shares = new ArrayList<>();
        // Equivalent to shareDevices with a one-entry map: one Share carrying the serialised
        // permissions for devId.
        String permission = DevSharePermission.convertToJsonStr(deviceSharePermission);

        Share share = new Share();
        share.user_name = userAccount;
        share.device_id = devId;
        share.permission = permission;
        share.action = 1;
        shares.add(share);

        ShareService.getInstance().shareOrCancelDevices(51, shares)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<UserDeviceShareResult>() {
                @Override
                public void call(UserDeviceShareResult result) {
                    List<UserDeviceShareResponseEntity> shareDevicesResult =
                        result.getShareDevicesResult();
                    for (UserDeviceShareResponseEntity entity : shareDevicesResult) {
                        if (entity.isSuccessful) {
                            addShareUserView.onShareDevSuccess(BaseApplication.mContext.getString(R.string
                                .share_send_invitation_ok));
                        } else {
                            addShareUserView.onShareDevFailed(BaseApplication.mContext.getString(R.string.share_send_invitation_wait));
                        }
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    if (addShareUserView != null) {
                        addShareUserView.onShareDevFailed(throwable.getMessage());
                    }
                }
            });
    }

    @Override
    public void getUserNameByQrcode(String qrcode) {
        Uri parse = Uri.parse(qrcode);
        // A code with a scheme but no slash after the colon, such as "x:y", is not hierarchical.
        // It is rejected at once with an empty name and no request is sent.
        if (!parse.isHierarchical()) {
            addShareUserView.onShowUserNotExisted("");
            return;
        }
        // The code is null when the URI has no qr_code query parameter, and it is still sent to
        // the service as is.
        String code = parse.getQueryParameter("qr_code");
        Log.e("QRCODE", "code : " + code);
        AccountService.getService().getUserNameByQrCode(1, code)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<GetUserNameByQrCodeResult>() {
                @Override
                public void call(GetUserNameByQrCodeResult getUserNameByQrCodeResult) {

                    // The view receives the server's username value without a null or empty check.
                    addShareUserView.onGetUserByQrCode(getUserNameByQrCodeResult.getUsernameV2());
                    Log.e("QRCODE", "getUserNameByQrCodeResult : " + getUserNameByQrCodeResult.toString());
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // A failed lookup is reported the same way as an unparseable code: "user not
                    // existed" with an empty name.
                    addShareUserView.onShowUserNotExisted("");
                }
            });
    }


}
