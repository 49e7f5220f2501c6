/*
 * Loads, off the main thread, the accounts that devices are shared with and the profile of one
 * account, and hands the results to a view bound through bindView. For the friend list, it fetches
 * the sharer records, then one profile per sharer in turn. Each profile's alias and photo are
 * merged into a FriendInfo, and all are gathered into a sorted list. The view is held weakly and
 * looked up again on each result, so results that arrive after it is gone are dropped. bindView
 * must come before a load for anything to be shown.
 */
package com.lenovo.danale.camera.share.presenter;

import android.content.Context;

import com.lenovo.danale.camera.share.model.FriendInfo;
import com.lenovo.danale.camera.share.view.ISharedUserInfoView;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.user.UserInfo;
import com.velravik.sdk.platform.entity.v5.DeviceSharedUserInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.ListDeviceSharerResult;
import com.velravik.sdk.platform.result.v5.userinfo.UserInfoResult;
import com.velravik.sdk.throwable.PlatformApiError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The accounts my devices are shared with ("friends"), each with the ids of the devices it has and
 * its alias and photo; and the profile of a single account.
 */
public class SharedFriendPresenterImpl {
    private Context mContext;
    /**
     * Null until bindView is called; until then getView returns null and callbacks deliver
     * nothing.
     */
    private WeakReference<ISharedUserInfoView> mRef;

    public SharedFriendPresenterImpl(Context context) {
        this.mContext = context;
    }

    public void bindView(ISharedUserInfoView view) {
        mRef = new WeakReference<>(view);
    }

    private ISharedUserInfoView getView() {
        return mRef != null ? mRef.get() : null;
    }

    public void loadSharedFriendList() {
        Velravik.get().getDeviceInfoService().listDeviceSharer(1)
                .flatMap(new Func1<ListDeviceSharerResult, Observable<FriendInfo>>() {
                    @Override
                    public Observable<FriendInfo> call(ListDeviceSharerResult result) {
                        // A missing sharer list is treated as empty, so the view receives an empty
                        // list rather than an error.
                        List<DeviceSharedUserInfo> sharers = result.getSharedUserInfos();
                        return Observable.from(sharers != null ? sharers : new ArrayList<DeviceSharedUserInfo>())
                                .concatMap(new Func1<DeviceSharedUserInfo, Observable<FriendInfo>>() {
                                    @Override
                                    public Observable<FriendInfo> call(DeviceSharedUserInfo sharer) {
                                        return toFriendInfo(sharer);
                                    }
                                });
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<FriendInfo>>() {
                    @Override
                    public void call(List<FriendInfo> friends) {
                        // Sorting by FriendInfo's natural order replaces the sharer order that
                        // concatMap kept.
                        Collections.sort(friends);
                        ISharedUserInfoView view = getView();
                        if (view != null) {
                            view.onLoadSharedFriendList(friends);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only a failure of the sharer-list request reaches here, because each
                        // profile failure is absorbed in toFriendInfo.
                        ISharedUserInfoView view = getView();
                        if (view != null) {
                            view.onLoadSharedFriendListFailed(errorText(throwable));
                        }
                    }
                });
    }

    /** The sharer's account and devices, with alias and photo from its profile when that can be read. */
    private Observable<FriendInfo> toFriendInfo(DeviceSharedUserInfo sharer) {
        // Account and device ids come from the sharer record and are set before the profile
        // request, so they survive its failure.
        final FriendInfo friend = new FriendInfo(sharer.getUserAccount());
        friend.setDeviceIds(sharer.getDeviceIdList());
        return Velravik.get().getAccountServiceV5().getUserInfo(61, sharer.getUserAccount())
                .map(new Func1<UserInfoResult, FriendInfo>() {
                    @Override
                    public FriendInfo call(UserInfoResult userInfoResult) {
                        UserInfo info = userInfoResult.getUserInfo();
                        // A result without user info leaves the alias and photo unset.
                        if (info != null) {
                            friend.setAlias(info.getAlias());
                            friend.setHeadIconUrl(info.getPhotoUrl());
                        }
                        return friend;
                    }
                })
                .onErrorReturn(new Func1<Throwable, FriendInfo>() {
                    // Any profile error returns the partly filled friend, so one unreadable
                    // profile never fails the whole list.
                    @Override
                    public FriendInfo call(Throwable throwable) {
                        return friend;
                    }
                });
    }

    public void loadUserInfo(final String account) {
        Velravik.get().getAccountServiceV5().getUserInfo(61, account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserInfoResult>() {
                    @Override
                    public void call(UserInfoResult userInfoResult) {
                        ISharedUserInfoView view = getView();
                        if (view != null) {
                            // A null result, or one without user info, counts as failure; the
                            // failure callback then receives the account instead of an error text.
                            UserInfo info = userInfoResult == null ? null : userInfoResult.getUserInfo();
                            if (info != null) {
                                view.onLoadUserInfoSuccess(info);
                            } else {
                                view.onLoadUserInfoFailed(account);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ISharedUserInfoView view = getView();
                        if (view != null) {
                            view.onLoadUserInfoFailed(errorText(throwable));
                        }
                    }
                });
    }

    private static String errorText(Throwable throwable) {
        // Platform errors carry a description for display. Anything else falls back to its
        // localized message, which may be null.
        if (throwable instanceof PlatformApiError) {
            return ((PlatformApiError) throwable).getErrorDescription();
        }
        return throwable.getLocalizedMessage();
    }
}
