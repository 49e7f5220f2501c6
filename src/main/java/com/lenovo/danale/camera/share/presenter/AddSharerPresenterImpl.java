/*
 * Drives the add-sharer screen: it checks whether an account can receive a device share, then
 * sends share requests and reports each outcome to a view held through a weak reference. checkUser
 * chains three steps through RxJava flatMap: a local check against the signed-in account, a server
 * list of existing sharers, and a user-info lookup, with each step deciding whether the next one
 * does real work. The share methods either build UserDeviceShareRequest.Share batches for
 * ShareService or call the password-share endpoint. They observe results on the Android main
 * thread and turn them into success or failure callbacks, using text from string resources. The
 * only state kept is the view reference, so the methods do not depend on being called in a set
 * order.
 */
package com.lenovo.danale.camera.share.presenter;

import android.support.annotation.NonNull;

import base.module.BaseApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.user.UserInfo;
import com.velravik.sdk.platform.entity.v5.DeviceSharedUserInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.ListDeviceSharerResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDevShareWithPwdResult;
import com.velravik.sdk.platform.result.v5.userinfo.UserInfoResult;
import com.velravik.sdk.platform.service.ShareService;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceShareRequest;
import com.velravik.sdk.platform.share.UserDeviceShareResult;
import com.velravik.sdk.sharepermission.DevSharePermission;
import com.velravik.sdk.throwable.PlatformApiError;
import com.lenovo.danale.camera.share.model.FriendInfo;
import com.lenovo.danale.camera.share.view.AddSharerViewInterface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AddSharerPresenterImpl {

    /**
     * Held weakly so a pending request does not keep the screen alive. Callbacks read it again
     * each time because it can be cleared between sending a request and getting its answer.
     */
    private WeakReference<AddSharerViewInterface> addSharerViewInterfaceWeakReference;

    public AddSharerPresenterImpl(AddSharerViewInterface viewInterface) {
        this.addSharerViewInterfaceWeakReference = new WeakReference<AddSharerViewInterface>(viewInterface);
    }

    /**
     * Tells the view whether newSharer is the signed-in user, already has devId shared with them,
     * is a new sharer, or cannot be found. Any error in the chain, including a failure of the
     * sharer-list request, is reported as the user not existing.
     */
    public void checkUser(String devId, @NonNull final String newSharer) {
        //检查新用户合法性
        String currentAccount = UserCache.getCache().getUser().getAccountName();
        // Comparing with the signed-in account first avoids any network call. String.equals is
        // case-sensitive, so an account that differs only in letter case goes on to the server
        // checks.
        if (currentAccount.equals(newSharer)) {
            if (addSharerViewInterfaceWeakReference.get() != null) {
                addSharerViewInterfaceWeakReference.get().onShowUserIsYourself(newSharer);
            }
            return;
        }

        //判断用户有没有与此设备共享过
        Velravik.get().getDeviceInfoService().listDeviceSharer(1)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ListDeviceSharerResult, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(ListDeviceSharerResult listDeviceSharerResult) {
                        // A null sharer list yields false. For example, with sharers [{alice, [d1,
                        // d2]}] and newSharer alice, devId d2 gives true and devId d3 gives false.
                        // True is emitted only while the view is still attached; if the view is
                        // gone, the loop goes on and false is emitted, so the user-info lookup
                        // still runs.
                        List<DeviceSharedUserInfo> sharedUserInfos = listDeviceSharerResult.getSharedUserInfos();
                        if (sharedUserInfos != null) {
                            for (DeviceSharedUserInfo userInfo : sharedUserInfos) {
                                String userAccount = userInfo.getUserAccount();
                                if (userAccount.equals(newSharer)) {
                                    List<String> deviceIdList = userInfo.getDeviceIdList();
                                    if (deviceIdList != null && deviceIdList.contains(devId)) {
                                        //已经有过了
                                        if (addSharerViewInterfaceWeakReference.get() != null) {
                                            addSharerViewInterfaceWeakReference.get().onShowUserHasSharedThisDevice();
                                            return Observable.just(true);
                                        }
                                    }


                                }
                            }
                        }
                        return Observable.just(false);
                    }
                }).flatMap(new Func1<Boolean, Observable<UserInfoResult>>() {
            @Override
            public Observable<UserInfoResult> call(Boolean aBoolean) {
                // False means there is no duplicate, so the account is looked up. On true a null
                // item is passed on, and the subscriber below ignores it because the duplicate
                // message was already shown.
                if (!aBoolean) {
                    //如果没有重复
                    return Velravik.get().getAccountServiceV5().getUserInfo(61, newSharer);
                }
                return Observable.just(null);
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserInfoResult>() {
                    @Override
                    public void call(UserInfoResult getUserInfoResult) {
                        // A null here comes from the duplicate branch. A result that has no
                        // UserInfo is dropped with no callback at all.
                        if (getUserInfoResult != null) {
                            UserInfo userInfo = getUserInfoResult.getUserInfo();
                            if (userInfo != null) {
                                // The FriendInfo carries the account as typed, not one returned by
                                // the server, plus the alias and photo URL from the lookup.
                                FriendInfo friendInfo = new FriendInfo();
                                friendInfo.setAccount(newSharer);
                                friendInfo.setAlias(userInfo.getAlias());
                                friendInfo.setHeadIconUrl(userInfo.getPhotoUrl());
                                if (addSharerViewInterfaceWeakReference.get() != null) {
                                    addSharerViewInterfaceWeakReference.get().onUserIsNewSharer(newSharer, friendInfo);
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Every failure, whatever its cause, is shown to the user as the account
                        // not existing.
                        if (addSharerViewInterfaceWeakReference.get() != null) {
                            addSharerViewInterfaceWeakReference.get().onShowUserNotExisted(newSharer);
                        }
                    }
                });
    }

    /**
     * 分享单个设备
     *
     * @param deviceId
     * @param userAccount
     */
    public void shareDevice(String deviceId, String userAccount) {
        // Builds a one-entry batch with no permission string, unlike shareSingleDevice. It is sent
        // with the same first argument, 51, that the other batch share methods use.
        List<UserDeviceShareRequest.Share> shares = new ArrayList<>();
        UserDeviceShareRequest.Share share = new UserDeviceShareRequest.Share();
        share.user_name = userAccount;
        share.device_id = deviceId;
        share.action = 1;
        shares.add(share);
        ShareService.getInstance().shareOrCancelDevices(51, shares)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserDeviceShareResult>() {
                    @Override
                    public void call(UserDeviceShareResult result) {
                        // The view gets one callback per entity in the response, so it sees
                        // success or failure for each device. A failed entity is shown with the
                        // invitation-wait text rather than a server message.
                        List<UserDeviceShareResult.UserDeviceShareResponseEntity> shareDevicesResult = result.getShareDevicesResult();
                        for (UserDeviceShareResult.UserDeviceShareResponseEntity entity : shareDevicesResult) {
                            if (entity.isSuccessful) {
                                addSharerViewInterfaceWeakReference.get().onShareDevSuccess(BaseApplication.mContext.getString(com.lenovo.danale.camera.R.string.share_send_invitation_ok));
                            } else {
                                addSharerViewInterfaceWeakReference.get().onShareDevFailed(BaseApplication.mContext.getString(com.lenovo.danale.camera.R.string.share_send_invitation_wait));
                            }
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors pass on the raw throwable message, which may be null.
                        if (addSharerViewInterfaceWeakReference.get() != null) {
                            addSharerViewInterfaceWeakReference.get().onShareDevFailed(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Shares using the device password instead of a permission list. Success is reported once with
     * the invitation-sent text, without inspecting the result.
     */
    public void shareDeviceWith(String deviceId, String userAcc, String pwd) {
        Velravik.get().getDeviceInfoService().userDevShareWithPwd(53, deviceId, pwd, userAcc, 1, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserDevShareWithPwdResult>() {

                    @Override
                    public void call(UserDevShareWithPwdResult userDevShareWithPwdResult) {
                        if (addSharerViewInterfaceWeakReference.get() != null) {
                            addSharerViewInterfaceWeakReference.get().onShareWithPwdSuccess(BaseApplication.mContext.getString(com.lenovo.danale.camera.R.string.share_send_invitation_ok));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (addSharerViewInterfaceWeakReference.get() != null) {
                            // A PlatformApiError carries a server description, which is used
                            // instead of the generic exception message.
                            if (throwable instanceof PlatformApiError) {
                                addSharerViewInterfaceWeakReference.get().onShareWithPwdFailure(((PlatformApiError) throwable).getErrorDescription());
                            } else {
                                addSharerViewInterfaceWeakReference.get().onShareWithPwdFailure(throwable.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 分享多个设备
     *
     * @param deviceShareInfos
     * @param userAccount
     */
    public void shareDevices(Map<String, List<DevSharePermission>> deviceShareInfos, String userAccount) {
        // Creates one Share per map key, in keySet order, with that key's permissions serialized
        // to JSON by DevSharePermission.convertToJsonStr. A null map still sends an empty batch.
        // For example, {d1: [p1], d2: [p2, p3]} gives two entries for the same account and, once
        // answered, two view callbacks.
        List<UserDeviceShareRequest.Share> shares = new ArrayList<>();
        if (deviceShareInfos != null) {
            Set<String> devIds = deviceShareInfos.keySet();
            if (devIds != null) {
                UserDeviceShareRequest.Share share;
                for (String devId : devIds) {
                    String permission = DevSharePermission.convertToJsonStr(deviceShareInfos.get(devId));
                    share = new UserDeviceShareRequest.Share();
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
                        List<UserDeviceShareResult.UserDeviceShareResponseEntity> shareDevicesResult = result.getShareDevicesResult();
                        // Reports each entity as shareDevice does, so a partly successful batch
                        // produces both success and failure callbacks.
                        for (UserDeviceShareResult.UserDeviceShareResponseEntity entity : shareDevicesResult) {
                            if (entity.isSuccessful) {
                                addSharerViewInterfaceWeakReference.get().onShareDevSuccess(BaseApplication.mContext.getString(com.lenovo.danale.camera.R.string.share_send_invitation_ok));
                            } else {
                                addSharerViewInterfaceWeakReference.get().onShareDevFailed(BaseApplication.mContext.getString(com.lenovo.danale.camera.R.string.share_send_invitation_wait));
                            }
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (addSharerViewInterfaceWeakReference.get() != null) {
                            addSharerViewInterfaceWeakReference.get().onShareDevFailed(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Single-device form of shareDevices: the permission list is serialized once and sent as a
     * one-entry batch, and results and errors are reported as in shareDevice.
     */
    public void shareSingleDevice(String devId, List<DevSharePermission> deviceSharePermission, String userAccount) {
        List<UserDeviceShareRequest.Share> shares = new ArrayList<>();
        String permission = DevSharePermission.convertToJsonStr(deviceSharePermission);
        UserDeviceShareRequest.Share share = new UserDeviceShareRequest.Share();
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
                        List<UserDeviceShareResult.UserDeviceShareResponseEntity> shareDevicesResult = result.getShareDevicesResult();
                        for (UserDeviceShareResult.UserDeviceShareResponseEntity entity : shareDevicesResult) {
                            if (entity.isSuccessful) {
                                addSharerViewInterfaceWeakReference.get().onShareDevSuccess(BaseApplication.mContext.getString(com.lenovo.danale.camera.R.string.share_send_invitation_ok));
                            } else {
                                addSharerViewInterfaceWeakReference.get().onShareDevFailed(BaseApplication.mContext.getString(com.lenovo.danale.camera.R.string.share_send_invitation_wait));
                            }
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (addSharerViewInterfaceWeakReference.get() != null) {
                            addSharerViewInterfaceWeakReference.get().onShareDevFailed(throwable.getMessage());
                        }
                    }
                });
    }
}
