// Stand-in for the camera platform SDK's AccountService (v5): accounts and sign-in on the in-memory platform
// (PlatformStore). Each call answers, when subscribed, from the platform's state and its arguments; refusals end in
// PlatformApiError.
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.user.UserInfo;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.result.v5.thirdlogin.ProduceAccessTokenResult;
import com.velravik.sdk.platform.result.v5.userinfo.GetUserNameByQrCodeResult;
import com.velravik.sdk.platform.result.v5.userinfo.GetUserQrCodeResult;
import com.velravik.sdk.platform.result.v5.userinfo.SetAccountAliasResult;
import com.velravik.sdk.platform.result.v5.userinfo.SetAccountPortraitResult;
import com.velravik.sdk.platform.result.v5.userinfo.UserInfoResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLogoutResult;
import com.velravik.sdk.throwable.PlatformApiError;

import rx.Observable;

public class AccountService {
    /** getVerifyCode's purposes. */
    public static final int VERIFY_REGISTER = 1;
    public static final int VERIFY_RESET_PASSWORD = 2;
    /** The start of the text a user's QR code holds; the code itself is its qr_code parameter. */
    public static final String QR_PREFIX = "velravik://user?qr_code=";

    private static final AccountService INSTANCE = new AccountService();

    public static AccountService getService() {
        return INSTANCE;
    }

    /** Signs in with a third-party token (e.g. a sign-in ID ticket): the phone is then signed in to that account. */
    public Observable<ProduceAccessTokenResult> produceAccessToken(int requestId, final AccountType accountType,
                                                                   final String thirdToken, int thirdExpiresIn,
                                                                   int terminalCheck, final String thirdNickName,
                                                                   String arg6, String arg7) {
        return Observable.fromCallable(() -> {
            PlatformStore.Account account = PlatformStore.thirdPartyAccount(accountType, thirdToken);
            if (thirdNickName != null && !thirdNickName.isEmpty()) {
                account.alias = thirdNickName;
            }
            PlatformStore.signIn(account.accountName);
            return new ProduceAccessTokenResult();
        });
    }

    public Observable<UserLoginResult> login(int requestId, final String account, final String password,
                                             UserType userType, String arg4, String arg5, Object arg6,
                                             LoginDetect loginDetect, String language) {
        return Observable.fromCallable(() -> {
            PlatformStore.checkPassword(account, password);
            PlatformStore.signIn(account);
            return new UserLoginResult();
        });
    }

    /** The named account's public info; the signed-in user's own info also refreshes the phone's copy. */
    public Observable<UserInfoResult> getUserInfo(int requestId, final String accountName) {
        return Observable.fromCallable(() -> {
            PlatformStore.Account me = PlatformStore.currentAccount();
            PlatformStore.Account account = PlatformStore.account(accountName);
            if (account == null) {
                throw new PlatformApiError(PlatformApiError.ACCOUNT_NOT_EXIST, "The account does not exist");
            }
            if (account == me) {
                refreshCachedUser(me);
            }
            UserInfo info = new UserInfo();
            info.setUserName(account.accountName);
            info.setAlias(account.alias);
            info.setPhotoUrl(account.photoUrl);
            UserInfoResult result = new UserInfoResult();
            result.setUserInfo(info);
            return result;
        });
    }

    public Observable<SetAccountAliasResult> setAccountAlias(int requestId, final String alias) {
        return Observable.fromCallable(() -> {
            PlatformStore.Account me = PlatformStore.currentAccount();
            if (alias == null || alias.trim().isEmpty()) {
                throw new PlatformApiError(PlatformApiError.PARAM_INVALID, "The name is empty");
            }
            me.alias = alias;
            for (Device device : PlatformStore.devicesOf(me.accountName)) {
                if (me.accountName.equals(device.getOwnerAccount())) {
                    device.setOwnerAlias(alias);
                }
            }
            refreshCachedUser(me);
            return new SetAccountAliasResult();
        });
    }

    /** Sets the portrait to the given picture (its path or address). */
    public Observable<SetAccountPortraitResult> setAccountPortrait(int requestId, final String portrait) {
        return Observable.fromCallable(() -> {
            PlatformStore.Account me = PlatformStore.currentAccount();
            me.photoUrl = portrait;
            refreshCachedUser(me);
            return new SetAccountPortraitResult();
        });
    }

    /** Signs the phone out: the token ends, the session and the device cache are emptied. */
    public Observable<UserLogoutResult> logout(int requestId) {
        return Observable.fromCallable(() -> {
            PlatformStore.currentAccount();
            PlatformStore.revokeToken(UserCache.getCache().getUser().getToken());
            UserCache.getCache().release();
            DeviceCache.getInstance().release();
            return new UserLogoutResult();
        });
    }

    public Observable<GetUserQrCodeResult> getQrcode(int requestId) {
        return Observable.fromCallable(() -> {
            GetUserQrCodeResult result = new GetUserQrCodeResult();
            result.setQrcode(QR_PREFIX + PlatformStore.currentAccount().qrCode);
            return result;
        });
    }

    public Observable<GetUserNameByQrCodeResult> getUserNameByQrCode(int requestId, final String qrCode) {
        return Observable.fromCallable(() -> {
            PlatformStore.currentAccount();
            PlatformStore.Account found = PlatformStore.accountByQrCode(qrCode);
            if (found == null) {
                throw new PlatformApiError(PlatformApiError.ACCOUNT_NOT_EXIST, "The account does not exist");
            }
            GetUserNameByQrCodeResult result = new GetUserNameByQrCodeResult();
            result.setUsernameV2(found.accountName);
            return result;
        });
    }

    /**
     * Sends the account a verification code (kept on the platform, see PlatformStore.verifyCode): for registering,
     * the account must be new; for resetting the password, it must exist.
     */
    public Observable<Boolean> getVerifyCode(int requestId, final String account, String phoneCode, final int purpose) {
        return Observable.fromCallable(() -> {
            boolean exists = PlatformStore.account(account) != null;
            if (purpose == VERIFY_REGISTER && exists) {
                throw new PlatformApiError(PlatformApiError.ACCOUNT_EXISTS, "The account already exists");
            }
            if (purpose != VERIFY_REGISTER && !exists) {
                throw new PlatformApiError(PlatformApiError.ACCOUNT_NOT_EXIST, "The account does not exist");
            }
            PlatformStore.sendVerifyCode(account);
            return true;
        });
    }

    public Observable<Boolean> checkVerifyCode(int requestId, final String account, final String code, int purpose) {
        return Observable.fromCallable(() -> {
            checkCode(account, code);
            return true;
        });
    }

    public Observable<Boolean> register(int requestId, final String account, final String password, final String code) {
        return Observable.fromCallable(() -> {
            checkCode(account, code);
            PlatformStore.addAccount(account, password);
            return true;
        });
    }

    public Observable<Boolean> resetPassword(int requestId, final String account, final String password, final String code) {
        return Observable.fromCallable(() -> {
            checkCode(account, code);
            PlatformStore.Account found = PlatformStore.account(account);
            if (found == null) {
                throw new PlatformApiError(PlatformApiError.ACCOUNT_NOT_EXIST, "The account does not exist");
            }
            found.password = password;
            return true;
        });
    }

    private static void checkCode(String account, String code) {
        String sent = PlatformStore.verifyCode(account);
        if (sent == null || !sent.equals(code)) {
            throw new PlatformApiError(PlatformApiError.VERIFY_CODE_WRONG, "Wrong verification code");
        }
    }

    private static void refreshCachedUser(PlatformStore.Account account) {
        User user = UserCache.getCache().getUser();
        if (user != null && account.accountName.equals(user.getAccountName())) {
            user.setAlias(account.alias);
            user.setPhotoUrl(account.photoUrl);
        }
    }
}
