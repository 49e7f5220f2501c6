// Stands in for the sign-in SDK's calls that sign in and out at the sign-in server (password,
// SMS code, third party, registration, binding, tickets). Answers come from the in-memory
// SignInServer; a sign-in keeps the session in UserAuthPrefs and, like the SDK, tells the app
// through the broadcast android.intent.action.LENOVOUSER_STATUS (status "2" online, "1" offline).
package com.lenovo.lsf.lenovoid.userauth;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lenovo.lsf.lenovoid.OnLogoutFinishListener;
import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.api.LoginResult;
import com.lenovo.lsf.lenovoid.api.SignInServer;
import com.lenovo.lsf.lenovoid.data.DataStore;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;

public final class UserAuthApi {
    public static final String ACTION_STATUS = "android.intent.action.LENOVOUSER_STATUS";

    static OnLogoutFinishListener logoutFinishListener;

    private UserAuthApi() {
    }

    /** Signs in with a password; rid, when given, also gets an ST (LoginResult.getSt). */
    public static LoginResult login(Context context, String account, String password, int accountType,
            String rid) {
        return keep(context, SignInServer.login(account, password, rid), accountType);
    }

    /** Signs in with the code sent by sendSmsCode; a wrong code answers "110002_...". */
    public static LoginResult loginByPhoneCode(Context context, String account, String rid, String code) {
        return keep(context, SignInServer.loginByCode(account, rid, code), DeviceUtil.getAccountType(account));
    }

    /** Signs in with a third-party token; a first sign-in makes a half account for it. */
    public static LoginResult thirdPartyLogin(Context context, String token, String appKey,
            String provider, String rid, String openId) {
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(provider)) {
            return SignInServer.failure("USS-0135");
        }
        return keep(context, SignInServer.loginThirdParty(provider, TextUtils.isEmpty(openId) ? token : openId,
                appKey, rid), DeviceUtil.getLoginTypeCode(provider));
    }

    public static LoginResult googleLogin(Context context, String token, String appKey, String provider) {
        return thirdPartyLogin(context, token, appKey, provider, null, null);
    }

    /** Registers userName (else account) with the code sent to it, then signs in. */
    public static LoginResult register(Context context, String userName, String verifyCode, String account,
            int accountType, String password) {
        String name = TextUtils.isEmpty(userName) ? account : userName;
        return keep(context, SignInServer.register(name, verifyCode, password), accountType);
    }

    /** An ST for rid from a TGT, or from the kept TGT of an account name. */
    public static STInfo getStInfo(Context context, String rid, String userNameOrTgt, String callPackageName,
            String appPackageName, String appSign) {
        if (TextUtils.isEmpty(rid)) {
            return new STInfo(false, "USS-0135", null);
        }
        String tgt = userNameOrTgt;
        if (tgt == null) {
            tgt = UserAuthPrefs.getTgt(context);
        } else if (!tgt.startsWith("TGT-")) {
            tgt = DataStore.getValue(context, "TgtData", userNameOrTgt);
        }
        return SignInServer.serviceTicket(tgt, rid);
    }

    /** The ST for rid as a string, or null. */
    public static String getSt(Context context, String rid, String userName, String appPackageName,
            String appSign) {
        STInfo info = getStInfo(context, rid, userName, null, appPackageName, appSign);
        return info.isStinfo() ? info.getSt() : null;
    }

    /** Links the third party (appId, clientId) to an existing account; "0:<tgt>" or "USS-xxxx". */
    public static String bindAccount(Context context, String username, String password, String deviceId,
            String clientId, String appId) {
        return answer(keep(context, SignInServer.bindExisting(username, password, appId, clientId, null),
                DeviceUtil.getAccountType(username)));
    }

    /** Links the half account of tgt to an existing account; "0:<tgt>" or "USS-xxxx". */
    public static String bindAccountWithCaptcha(Context context, String username, String password,
            String deviceId, String captcha, String tgt, String rid, String source, String accountId) {
        return answer(keep(context, SignInServer.bindExisting(username, password, null, null, tgt),
                DeviceUtil.getAccountType(username)));
    }

    /** Gives the half account of tgt this phone number or address, checked with the code sent to it. */
    public static String bindAccount(Context context, String accountName, String verifyCode, String thirdName,
            String thirdToken, String tgt, String realm, String source, String bindRealmId) {
        return answer(keep(context, SignInServer.bindNewName(accountName, verifyCode, thirdName, thirdToken, tgt),
                DeviceUtil.getAccountType(accountName)));
    }

    /** Registers username with a password and links the third party to it. */
    public static String bindRegister(Context context, String username, String password, String accessToken,
            String thirdPartyName, String tgt, String realm, String appKey, String accountName) {
        return answer(keep(context, SignInServer.registerAndBind(username, password, thirdPartyName, accessToken,
                appKey), DeviceUtil.getAccountType(username)));
    }

    /** Keeps the session of a successful sign-in and tells the app. */
    private static LoginResult keep(Context context, LoginResult result, int accountType) {
        if (!result.failed) {
            UserAuthPrefs.saveSession(context, result.getUserName(), result.getTgtData(), result.getExpires(),
                    result.getUserId(), accountType);
            sendStatus(context, true, accountType);
        }
        return result;
    }

    /** "USS-0nnn" on failure, else "<user name>:<tgt>" (the bind screens test the first three characters for "USS"). */
    private static String answer(LoginResult result) {
        return result.failed ? result.getData() : result.getUserName() + ":" + result.getTgtData();
    }

    /** Signs the account out here and at the server. */
    public static boolean logout(Context context, String account, boolean notifyServer) {
        if (account != null && notifyServer) {
            SignInServer.logout(account);
        }
        boolean signedOut = UserAuthPrefs.clearSession(context, account);
        if (signedOut) {
            sendStatus(context, false, 0);
        }
        OnLogoutFinishListener listener = logoutFinishListener;
        if (listener != null) {
            listener.onLogoutFinish();
        }
        return signedOut;
    }

    /** Keeps a ticket that came from a web sign-in (no server call). */
    public static void saveTicket(Context context, String rid, String userId, String userName, String password,
            String tgt, String ttl) {
        saveAccount(context, userName, tgt, ttl, userId, DeviceUtil.getAccountType(userName));
    }

    /** Keeps a signed-in account with its TGT and lifetime in seconds (no server call). */
    public static void saveAccount(Context context, String userName, String tgt, String ttl, String userId,
            int accountType) {
        long seconds;
        try {
            seconds = Long.parseLong(ttl);
        } catch (Exception e) {
            seconds = SignInServer.TGT_TTL_MS / 1000;
        }
        UserAuthPrefs.saveSession(context, userName, tgt, System.currentTimeMillis() + seconds * 1000,
                userId, accountType);
        sendStatus(context, true, accountType);
    }

    /** Tells the app the sign-in state changed. */
    public static void sendStatus(Context context, boolean online, int accountType) {
        Intent intent = new Intent(ACTION_STATUS);
        intent.putExtra("status", online ? "2" : "1");
        intent.putExtra("type", accountType);
        context.sendBroadcast(intent);
    }
}
