// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.service.v5.AccountService (the real SDK is not available).
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.result.v5.thirdlogin.ProduceAccessTokenResult;
import com.velravik.sdk.platform.result.v5.userinfo.GetUserNameByQrCodeResult;
import com.velravik.sdk.platform.result.v5.userinfo.GetUserQrCodeResult;
import com.velravik.sdk.platform.result.v5.userinfo.SetAccountAliasResult;
import com.velravik.sdk.platform.result.v5.userinfo.SetAccountPortraitResult;
import com.velravik.sdk.platform.result.v5.userinfo.UserInfoResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLogoutResult;
import rx.Observable;

public class AccountService {
    public AccountService() {
    }

    public static AccountService getService() {
        return null;
    }

    public Observable<ProduceAccessTokenResult> produceAccessToken(int arg, AccountType accountType, String arg2, int arg3, int arg4, String arg5, String arg6, String arg7) {
        return Observable.empty();
    }

    public Observable<UserLoginResult> login(int arg, String arg2, String arg3, UserType userType, String arg4, String arg5, Object arg6, LoginDetect loginDetect, String arg7) {
        return Observable.empty();
    }

    public Observable<UserInfoResult> getUserInfo(int arg, String arg2) {
        return Observable.empty();
    }

    public Observable<SetAccountAliasResult> setAccountAlias(int arg, String arg2) {
        return Observable.empty();
    }

    public Observable<SetAccountPortraitResult> setAccountPortrait(int arg, String arg2) {
        return Observable.empty();
    }

    public Observable<UserLogoutResult> logout(int arg) {
        return Observable.empty();
    }

    public Observable<GetUserQrCodeResult> getQrcode(int arg) {
        return Observable.empty();
    }

    public Observable<GetUserNameByQrCodeResult> getUserNameByQrCode(int arg, String arg2) {
        return Observable.empty();
    }
}
