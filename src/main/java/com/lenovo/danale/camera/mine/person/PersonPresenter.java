/*
 * Carries out the person screen's three actions through the account service. loadUserInfo shows
 * the cached alias, then the head picture from a saved file or, failing that, downloads it with
 * Glide and saves it. onClickQRCode fetches QR content, renders it to a square bitmap and shows it
 * with the saved head picture. onLogoutClick logs out, closes devices and routes to login. Each
 * view call sits behind isViewAttached, because results arrive later on the main thread and the
 * view may have detached.
 */
package com.lenovo.danale.camera.mine.person;

import android.graphics.Bitmap;
import android.util.Log;

import base.module.BaseApplication;
import base.mvp.BasePresenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velravik.localfile.util.FileUtils;
import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.result.v5.userinfo.GetUserQrCodeResult;
import com.velravik.sdk.platform.result.v5.userinfo.UserInfoResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLogoutResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.lenovo.danale.camera.utils.DisplayUtil;
import com.qr.encoder.QRCode;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PersonPresenter<V extends PersonMvpView> extends BasePresenter<V> implements PersonMvpPresenter<V> {



    @Override
    public void loadUserInfo() {
        // Only the request's completion is used: the result object is not read, and the alias,
        // account and photo URL come from UserCache when it emits.
        AccountService.getService()
                .getUserInfo(1, UserCache.getCache().getUser()
                        .getAccountName())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserInfoResult>() {
                    @Override
                    public void call(final UserInfoResult userInfoResult) {
                        final User user = UserCache.getCache().getUser();
                        if (isViewAttached()) {
                            getMvpView().showUserAlias(user.getAlias());
                            final String account = user.getAccountName();
                            // A decodable saved head file wins and the method returns before any
                            // download; the Glide path below runs only when the file is absent or
                            // fails to decode.
                            final File headFile = FileUtils.getUserHeadFile(BaseApplication.mContext, account);

                            if (headFile != null) {
                                Bitmap headIcon = FileUtils.decodeBitmapFromFile(headFile);
                                if (headIcon != null) {
                                    getMvpView().showUserIcon(headIcon);
                                    return;
                                }
                            }
                            Glide.with(BaseApplication.mContext)
                                    .asBitmap()
                                    .load(user.getPhotoUrl())
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            // Checked again because the image arrives later;
                                            // saving the bitmap under the account lets the next
                                            // load take the file path above.
                                            if (isViewAttached()) {
                                                getMvpView().showUserIcon(resource);
                                                FileUtils.saveUserHeadBitmap(BaseApplication.mContext, account, resource);
                                            }
                                        }
                                    });
                        }
                    }
                }, new Action1<Throwable>() {
                    // Supplying an error action keeps a failed request from raising RxJava's
                    // OnErrorNotImplementedException; the screen keeps what it showed.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void onLogoutClick() {
        if (isViewAttached()) {
            // The spinner starts before the request and is hidden on both success and failure
            // below.
            getMvpView().showLoading();
            AccountService.getService()
                    .logout(0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UserLogoutResult>() {
                        @Override
                        public void call(UserLogoutResult userLogoutResult) {
                            // Devices and the state monitor are cleared even if the screen has
                            // detached, so local session state goes whenever the server logout
                            // succeeds.
                            DeviceHelper.closeAll();
                            StateMonitor.getInstance().clean();
                            if (isViewAttached()) {
                                getMvpView().hideLoading();
                                getMvpView().openLoginActivity();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (isViewAttached()) {
                                getMvpView().hideLoading();
                                // Joins the literal prefix with the throwable's toString, such as
                                // its class name and message.
                                getMvpView().showMessage("退出登录失败：" + throwable);
                            }
                        }
                    });
        }
    }

    @Override
    public void onClickQRCode() {
        if (isViewAttached()) {
            // User fields and the pixel size are captured once here, so both async callbacks below
            // use the same values.
            final User user = UserCache.getCache().getUser();
            final String account = user.getAccountName();
            final String alias = user.getAlias();
            final int qrCodeSize = DisplayUtil.dp2px(BaseApplication.mContext, 180.0F);
            //完成二维码的生成和图片显示
            AccountService.getService()
                    .getQrcode(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<GetUserQrCodeResult>() {
                        @Override
                        public void call(GetUserQrCodeResult getUserQrCodeResult) {
                            Log.e("QRCODE", "GetUserQrCodeResult : " + getUserQrCodeResult.toString());
                            // Builds a square bitmap qrCodeSize pixels on each side from the
                            // returned QR content.
                            Bitmap qrCode = createQRImage(getUserQrCodeResult.getQrcode(),qrCodeSize,qrCodeSize);//SDK方法生成二维码
                            final File headFile = FileUtils.getUserHeadFile(BaseApplication.mContext, account);
                            // The dialog appears only when a head file path exists and the view is
                            // still attached; a head icon that fails to decode is passed on as
                            // null.
                            if (headFile != null && isViewAttached()) {
                                Bitmap headIcon = FileUtils.decodeBitmapFromFile(headFile);
                                if (headIcon != null) {
                                    getMvpView().showQRCode(headIcon,alias,account,qrCode);
                                } else {
                                    getMvpView().showQRCode(headIcon,alias,account,qrCode);
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });

            // Runs alongside the QR request; the head file read in that callback sees this picture
            // only if the save here has finished first.
            Glide.with(BaseApplication.mContext)
                    .asBitmap()
                    .load(user.getPhotoUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (isViewAttached()) {
                                FileUtils.saveUserHeadBitmap(BaseApplication.mContext, account, resource);
                            }
                        }
                    });
        }
    }

    /**
     * @描述: 根据二维码内容生成二维码,
     * @参数: content:二维码内容   width/height:二维码的大小
     * @return: 生成后的二维码
     */
    public static Bitmap createQRImage(String content, int width,
                                       int height) {
        // The QR matrix is built from content, drawn by createImage(1, 1) and stretched to width
        // by height; filtering is off, so module edges stay sharp instead of blurring.
        QRCode mQRCode = QRCode.getMinimumQRCode(content, 1);
        mQRCode.make();
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createScaledBitmap(mQRCode.createImage(1, 1),
                    width, height, false);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        return bitmap;
    }

    /**
     * @描述: 设置二维码内容，内容为json
     * @参数:  AccName:AccountName   type:qr_type
     * @return: json格式的二维码内容
     */
    public String setQrJson( String AccName, int type) {
        // For example AccName "abc" and type 1 give an object with qr_type 1 and qr_content "abc";
        // on JSONException whatever was put so far is returned.
        JSONObject userQrJson = new JSONObject();//创建JSON
        try {
            userQrJson.put("qr_type", type);//创建需要的属性字段
            userQrJson.put("qr_content", AccName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userQrJson.toString();
    }

}
