/*
 * Loads and uploads the user's avatar. loadUserHead first tries a local file keyed by the account
 * name and shows it straight away if it decodes. Otherwise Glide downloads the photo URL as a
 * bitmap, shows it, and writes it to that same file, so the next load can skip the download.
 * uploadUserHead encodes the bitmap to Base64 on an AsyncTask thread and sends it with
 * setAccountPortrait. On success it saves the bitmap to the local file and requests fresh user
 * info; a failure only shows a message.
 */
package com.lenovo.danale.camera.mine.head;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import base.module.BaseApplication;
import base.mvp.BasePresenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velravik.localfile.util.FileUtils;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.result.v5.userinfo.SetAccountPortraitResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ChangeHeadPresenter<V extends ChangeHeadView> extends BasePresenter<V> implements ChangeHeadMvpPresenter<V> {
    @Override
    public void loadUserHead() {
        User user = UserCache.getCache().getUser();
        final String account = user.getAccountName();
        String photoUrl = user.getPhotoUrl();
        // With an empty account name neither the file nor the URL is tried, and the view receives
        // nothing.
        if (!TextUtils.isEmpty(account)) {
            File headFile = FileUtils.getUserHeadFile(BaseApplication.mContext, account);
            if (headFile != null) {
                Bitmap headIcon = FileUtils.decodeBitmapFromFile(headFile);
                if (headIcon != null) {
                    getMvpView().showUserHead(headIcon);
                    return;
                }
            }
            // Reached when no head file exists or its bitmap fails to decode.
            Glide.with(BaseApplication.mContext).asBitmap().load(photoUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (isViewAttached()) {
                        getMvpView().showUserHead(resource);
                        // The bitmap is cached only while a view is attached, so a download that
                        // completes after detach is neither shown nor saved.
                        FileUtils.saveUserHeadBitmap(BaseApplication.mContext, account, resource);
                    }
                }
            });
        }
    }

    @Override
    public void uploadUserHead(final Bitmap headIcon) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // Encoding runs on the AsyncTask background executor, so a large bitmap does not
                // block the caller's thread.
                String headIconBase64 = FileUtils.bitmap2Base64(headIcon);
                AccountService.getService().setAccountPortrait(0, headIconBase64)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<SetAccountPortraitResult>() {
                            @Override
                            public void call(SetAccountPortraitResult setAccountPortraitResult) {
                                if (isViewAttached()) {
                                    getMvpView().showMessage("上传头像成功");
                                }
                                // The account is read from the cache when the response arrives,
                                // not when the upload started.
                                String account = UserCache.getCache().getUser().getAccountName();
                                // Overwrites the file that loadUserHead reads first, so later
                                // loads show the uploaded image without a download; this runs even
                                // if the view has detached.
                                FileUtils.saveUserHeadBitmap(BaseApplication.mContext, account, headIcon);
                                // Both callbacks are empty, so the returned info and any error are
                                // discarded, and no schedulers are set on this call.
                                AccountService.getService().getUserInfo(1, account).subscribe(new Action1<Object>() {
                                    @Override
                                    public void call(Object result) {
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                    }
                                });
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On failure the local head file is left unchanged.
                                if (isViewAttached()) {
                                    getMvpView().showMessage("上传头像失败");
                                }
                            }
                        });
            }
        });
    }
}
