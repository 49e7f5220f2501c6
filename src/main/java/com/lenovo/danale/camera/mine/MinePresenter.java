package com.lenovo.danale.camera.mine;

import android.graphics.Bitmap;
import android.text.TextUtils;

import base.module.BaseApplication;
import base.mvp.BasePresenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velravik.localfile.util.FileUtils;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SystemMessageService;
import com.velravik.sdk.platform.result.v5.message.GetSysMsgListResultV5;
import com.velravik.sdk.platform.result.v5.userinfo.UserInfoResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.lenovo.danale.camera.preference.GlobalPrefs;

import java.io.File;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Shows the signed-in user's account, alias and head image. Also reports whether any system
 * message is newer than the last read time.
 */
public class MinePresenter<V extends MineMvpView> extends BasePresenter<V> implements MineMvpPresenter<V> {
    @Override
    public void loadUserInfo(boolean fromServer) {
        final User user = UserCache.getCache().getUser();
        // With no cached user or no attached view, nothing is shown and no request starts.
        if (user != null && isViewAttached()) {
            String account = user.getAccountName();
            // An empty account name stops here, before any request or file lookup uses it.
            if (TextUtils.isEmpty(account)) {
                getMvpView().onError("account is empty!");
                return;
            }
            // The account is shown at once, even when the alias and image still come from the
            // server.
            getMvpView().showUserAccount(account);
            if (fromServer) {
                getMvpView().showLoading();
                AccountService.getService().getUserInfo(1, account)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<UserInfoResult>() {
                            @Override
                            public void call(UserInfoResult userInfoResult) {
                                // The view may have detached while the request ran. Loading is
                                // hidden and results shown only if it is still attached.
                                if (isViewAttached()){
                                    getMvpView().hideLoading();
                                    getMvpView().showUserAlias(userInfoResult.getUserInfo().getAlias());
                                    loadUserHead(true,userInfoResult.getUserInfo().getUserName(),userInfoResult.getUserInfo().getPhotoUrl());
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (isViewAttached()){
                                    getMvpView().hideLoading();
                                    handleApiError(throwable);
                                }
                            }
                        });
            }else {
                getMvpView().showUserAlias(user.getAlias());
                loadUserHead(false, user.getAccountName(), user.getPhotoUrl());
            }
        }
    }

    /**
     * true downloads photoUrl and caches it under the account. false reads only that cached file,
     * so an account never loaded from the server shows no image.
     */
    private void loadUserHead(boolean fromServer, final String account, final String photoUrl) {
        if (fromServer) {
            Glide.with(BaseApplication.mContext)
                    .asBitmap()
                    .load(photoUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (isViewAttached()){
                                getMvpView().showUserIcon(resource);
                                // Saving after display means a later call with fromServer false
                                // finds this image.
                                FileUtils.saveUserHeadBitmap(BaseApplication.mContext, account,resource);
                            }
                        }
                    });
        } else {
            File headFile = FileUtils.getUserHeadFile(BaseApplication.mContext, account);
            if (headFile != null) {
                Bitmap headIcon = FileUtils.decodeBitmapFromFile(headFile);
                // A missing or undecodable file leaves the current icon unchanged.
                if (headIcon != null){
                    getMvpView().showUserIcon(headIcon);
                }
            }
        }
    }

    @Override
    public void loadNewSysMsg() {
        // Read once before the request. Only messages created after this time count as new.
        final long lastNewSysMsgTime = GlobalPrefs.getPreferences(BaseApplication.mContext).getLastSysMsgReadTime();
        SystemMessageService.getService().getSysMsgListV5(0,System.currentTimeMillis(),30)
        .subscribeOn(Schedulers.io())
        .map(new Func1<GetSysMsgListResultV5, Boolean>() {
            @Override
            public Boolean call(GetSysMsgListResultV5 result) {
                // Example: last read at 1000 and messages created at 900 and 1200 gives true. A
                // null result or an empty list gives false.
                if (result!=null){
                    boolean hasNewMsg = false;
                    List<SdkBaseSysMsg> originals = result.messages();
                    if (originals != null && originals.size()>0){
                        // The loop stops at the first newer message, so list order does not change
                        // the result.
                        for (int i =0; i<originals.size(); i++){
                            long createMsgTime = originals.get(i).createTime;
                            if (createMsgTime > lastNewSysMsgTime){
                                hasNewMsg = true;
                                break;
                            }
                        }
                        return hasNewMsg;
                    }
                }
                return false;
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean hasNewMsg) {
                if (isViewAttached()){
                    getMvpView().showNewSysMsg(hasNewMsg);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed request clears the new-message state instead of reporting an error.
                if (isViewAttached()){
                    getMvpView().showNewSysMsg(false);
                }
            }
        });
    }
}
