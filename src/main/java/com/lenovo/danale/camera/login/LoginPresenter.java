/*
 * Presenter for account and password login. It validates the trimmed input, shows loading and
 * calls AccountService.login on an IO thread. Back on the main thread, it either opens the main
 * screen or passes the error to handleApiError.
 */
package com.lenovo.danale.camera.login;

import android.text.TextUtils;

import base.mvp.BasePresenter;

import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoginPresenter<V extends LoginMvpView> extends BasePresenter<V> implements LoginMvpPresenter<V> {
    /**
     * called when user click on the serverLogin button
     */
    @Override
    public void onServerLoginClick(String account, String password) {
        // Both arguments must be non-null because trim is called on them; trimming makes
        // whitespace-only input count as empty below.
        account = account.trim();
        password = password.trim();
        if (TextUtils.isEmpty(account)) {
            getMvpView().onError("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            getMvpView().onError("请输入密码");
            return;
        }

        getMvpView().showLoading();
        //-------调登录接口获得User
        AccountService.getService().login(1, account, password, account.contains("@") ? UserType.EMAIL : UserType.PHONE, "", "", null, LoginDetect.CLOSE, "zh")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserLoginResult>() {
                    @Override
                    public void call(UserLoginResult userLoginResult) {
                        // The view may have been detached while the request ran, so both callbacks
                        // touch it only while it is still attached.
                        if (isViewAttached()) {
                            getMvpView().hideLoading();
                            getMvpView().showMessage("登录成功");
                            getMvpView().openMainActivity();
                        }
                    }


                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            getMvpView().hideLoading();
                            handleApiError(throwable);
                        }
                    }
                });

    }


}
