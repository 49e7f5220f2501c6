// Stands in for the sign-in SDK's account calls to the sign-in server (check, codes, captchas,
// passwords, binding, real name, profile). Each call is answered by the in-memory SignInServer
// with the status codes the SDK screens handle: 0 done, 100 malformed account, 101 wrong
// password, 103 no such account, 104 account taken, 120 ticket invalid, 135 bad request,
// 140 wrong code or captcha, 160 image captcha needed.
package com.lenovo.lsf.lenovoid.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.lenovo.lsf.lenovoid.AccountInfo;
import com.lenovo.lsf.lenovoid.UserExtraInfo;

public final class AccountApi {
    private AccountApi() {
    }

    /** 0 when the account exists, 103 when it does not, 100 when it is no phone number or address. */
    public static Integer checkAccount(Context context, String account) {
        if (!SignInServer.isWellFormed(account)) {
            return 100;
        }
        return SignInServer.find(account) != null ? 0 : 103;
    }

    public static int checkAccountExists(Context context, String account) {
        return checkAccount(context, account);
    }

    public static Integer checkAccountName(Context context, String name) {
        return checkAccount(context, name);
    }

    /** Sends a verification code of the given type to the account, by SMS or mail. */
    public static int requestVerifyCode(Context context, String account, int type, String tgt,
            String captchaId, String captchaCode) {
        if (TextUtils.isEmpty(account)) {
            return 135;
        }
        int captcha = SignInServer.checkCaptchaFor(account, captchaId, captchaCode);
        if (captcha != 0) {
            return captcha;
        }
        SignInServer.sendCode(account, type);
        return 0;
    }

    public static int sendVerifyCode(Context context, String account, int type, String tgt,
            String captchaId, String captchaCode) {
        return requestVerifyCode(context, account, type, tgt, captchaId, captchaCode);
    }

    public static Integer verifyCode(Context context, String account, int type, String tgt,
            String captchaId, String captchaCode) {
        return requestVerifyCode(context, account, type, tgt, captchaId, captchaCode);
    }

    public static Integer requestCaptcha(Context context, String account, int type, String tgt,
            String captchaId, String captchaCode) {
        return requestVerifyCode(context, account, type, tgt, captchaId, captchaCode);
    }

    /** Real-name check: sends a code for the ID number once the ticket and captcha pass. */
    public static int checkImgCode(Context context, String name, int type, String tgt,
            String captchaId, String captchaCode) {
        if (SignInServer.tgtOwner(tgt) == null) {
            return 120;
        }
        return requestVerifyCode(context, name, type, tgt, captchaId, captchaCode);
    }

    /** Calls the account and speaks a code: 1 called, 0 too often, 20020 captcha missing or wrong. */
    public static Integer requestVoiceCode(Context context, String account, String captchaId,
            String captchaCode, int type) {
        if (!SignInServer.captchaMatches(captchaId, captchaCode)) {
            return 20020;
        }
        if (SignInServer.voiceTooOften(account)) {
            return 0;
        }
        SignInServer.sendVoiceCode(account, type);
        return 1;
    }

    public static int sendVoiceCode(Context context, String account, String captchaId,
            String captchaCode, int type) {
        return requestVoiceCode(context, account, captchaId, captchaCode, type);
    }

    /** Code for the SMS sign-in; answers JSON {"status":1} sent, 10001 captcha needed, 110002 wrong. */
    public static String sendSmsCode(Context context, String account, String realm, String captchaId,
            String captchaCode) {
        int status;
        if (SignInServer.find(account) == null) {
            status = 103;
        } else {
            int captcha = SignInServer.checkCaptchaFor(account, captchaId, captchaCode);
            if (captcha == 160) {
                status = 10001;
            } else if (captcha == 140) {
                status = 110002;
            } else {
                SignInServer.sendCode(account, 14);
                status = 1;
            }
        }
        return "{\"status\":" + status + "}";
    }

    /** Code for registering a phone number: "0000" sent, else "USS-0xxx". */
    public static ApiResult sendRegisterCaptcha(Context context, String phone, String captchaId,
            String captchaCode) {
        if (!SignInServer.isPhone(phone)) {
            return new ApiResult("USS-0100");
        }
        if (SignInServer.find(phone) != null) {
            return new ApiResult("USS-0104");
        }
        int captcha = SignInServer.checkCaptchaFor(phone, captchaId, captchaCode);
        if (captcha != 0) {
            return new ApiResult("USS-0" + captcha);
        }
        SignInServer.sendCode(phone, 1);
        return new ApiResult("0000");
    }

    /** A new image captcha under this id, drawn as a small picture of its text. */
    public static Drawable getCaptchaImage(Context context, String captchaId) {
        String text = SignInServer.newCaptcha(captchaId);
        Bitmap bitmap = Bitmap.createBitmap(160, 60, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(36);
        canvas.drawText(text, 16, 44, paint);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /** Registers an e-mail account (unverified until the mail's link is used); 0 or a USS number. */
    public static int registByEmail(Context context, String email, String password, String captchaId,
            String captchaCode, String country) {
        if (!SignInServer.isEmail(email)) {
            return 100;
        }
        if (!SignInServer.captchaMatches(captchaId, captchaCode)) {
            return 140;
        }
        if (SignInServer.find(email) != null) {
            return 104;
        }
        SignInServer.newAccount(email, password);
        SignInServer.sendCode(email, 1);
        return 0;
    }

    public static Integer activatePhone(Context context, String account, String code) {
        SignInServer.Account a = SignInServer.find(account);
        if (a == null || !SignInServer.checkCode(account, code, true)) {
            return 181;
        }
        a.verified = true;
        return 0;
    }

    public static int resetPassword(Context context, String account, String code, String newPassword) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(newPassword)) {
            return 135;
        }
        SignInServer.Account a = SignInServer.find(account);
        if (a == null) {
            return 103;
        }
        if (!SignInServer.checkCode(account, code, true)) {
            return 140;
        }
        a.password = newPassword;
        a.wrongPasswords = 0;
        SignInServer.revokeTgts(a.name);
        return 0;
    }

    /** null when the password is right, else the error code. */
    public static String verifyOldPassword(Context context, String account, String password,
            String realm, String st) {
        SignInServer.Account owner = SignInServer.stOwner(st);
        if (owner == null || !SignInServer.key(owner.name).equals(SignInServer.key(account))) {
            return "USS-0120";
        }
        int code = SignInServer.checkPassword(account, password);
        return code == 0 ? null : "USS-0" + code;
    }

    public static int changePassword(Context context, String oldPassword, String newPassword,
            String account) {
        int code = SignInServer.checkPassword(account, oldPassword);
        if (code != 0) {
            return code;
        }
        SignInServer.find(account).password = newPassword;
        return 0;
    }

    /** Checks the code last sent to the account without using it up. */
    public static int checkCaptcha(Context context, String account, String code, String deviceId) {
        return SignInServer.checkCode(account, code, false) ? 0 : 140;
    }

    /** Renames the account to newName, given its password and the code sent for the change. */
    public static int changeAccountName(Context context, String account, String password,
            String deviceId, String newName, String verifyCode, String source) {
        int code = SignInServer.checkPassword(account, password);
        if (code != 0) {
            return code;
        }
        if (!SignInServer.isWellFormed(newName)) {
            return 100;
        }
        if (SignInServer.find(newName) != null) {
            return 104;
        }
        if (!SignInServer.checkCode(newName, verifyCode, true)
                && !SignInServer.checkCode(account, verifyCode, true)) {
            return 140;
        }
        SignInServer.rename(SignInServer.find(account), newName);
        return 0;
    }

    /** Clears the safe address or phone of the ticket's owner before a new one is bound. */
    public static int prepareBinding(Context context, String tgt, String toSet, String source) {
        SignInServer.Account owner = SignInServer.tgtOwner(tgt);
        if (owner == null) {
            return 120;
        }
        owner.boundAccount = null;
        return 0;
    }

    /** Binds accountName (a safe address or phone) to the ticket's owner, with the code sent to it. */
    public static int bindAccount(Context context, String tgt, String accountName, String code,
            String source) {
        SignInServer.Account owner = SignInServer.tgtOwner(tgt);
        if (owner == null) {
            return 120;
        }
        if (!SignInServer.isWellFormed(accountName)) {
            return 100;
        }
        SignInServer.Account other = SignInServer.find(accountName);
        if (other != null && other != owner) {
            return 104;
        }
        if (!SignInServer.checkCode(accountName, code, true)) {
            return 140;
        }
        owner.boundAccount = accountName;
        return 0;
    }

    public static UserInfo getUserInfo(Context context, String account, String tgt) {
        SignInServer.Account owner = SignInServer.tgtOwner(tgt);
        if (owner == null || !SignInServer.key(owner.name).equals(SignInServer.key(account))) {
            return UserInfo.error("USS-0120");
        }
        return UserInfo.of(owner);
    }

    public static AccountInfo getAccountInfo(Context context, String realm, String st) {
        return accountInfo(SignInServer.stOwner(st));
    }

    static AccountInfo accountInfo(SignInServer.Account a) {
        AccountInfo info = new AccountInfo();
        if (a == null) {
            info.setErrorMessage("USS-0120");
            return info;
        }
        info.setUserId(a.userId);
        info.setNickName(a.nickName != null ? a.nickName : a.name);
        info.setPhoneNumber(SignInServer.isPhone(a.name) ? a.name
                : SignInServer.isPhone(a.boundAccount) ? a.boundAccount : null);
        info.setVerified(a.verified);
        info.setBinded(a.boundAccount != null);
        return info;
    }

    public static UserExtraInfo getUserExtraInfo(Context context, String realm, String st) {
        UserExtraInfo info = new UserExtraInfo();
        SignInServer.Account a = SignInServer.stOwner(st);
        if (a == null) {
            info.setErrorString("USS-0120");
            return info;
        }
        info.setUid(a.userId);
        info.setUserName(a.name);
        info.setIsHalf(a.half ? "2" : "1");
        info.setThirdPartyName(a.thirdPartyName);
        info.setAppkey(a.appKey);
        info.setVerified(a.verified ? "1" : "0");
        info.setHasSafeQuestions(a.safeQuestions ? "1" : "0");
        info.setRealNameAuthenticated(a.realName != null ? "1" : "0");
        info.setAliasRealNameAuthenticated(a.areaCode);
        return info;
    }

    /** "-1" without a real name, "1_" + the masked name with one; null for a bad ticket. */
    public static String checkRealName(Context context, String realm, String st) {
        SignInServer.Account a = SignInServer.stOwner(st);
        if (a == null) {
            return null;
        }
        if (a.realName == null) {
            return "-1";
        }
        return "1_" + a.realName.substring(0, 1) + "****" + a.realName.substring(a.realName.length() - 1);
    }

    /** "1" set, "-1" already set before, "USS-0140" wrong code, "USS-0120" bad ticket. */
    public static String submitRealname(Context context, String realm, String st, String name,
            String code, String sdkVersion) {
        SignInServer.Account a = SignInServer.stOwner(st);
        if (a == null) {
            return "USS-0120";
        }
        if (a.realName != null) {
            return "-1";
        }
        if (!SignInServer.checkCode(name, code, true)) {
            return "USS-0140";
        }
        a.realName = name;
        return "1";
    }

    public static String getSafeQuestionState(Context context, String realm, String st) {
        SignInServer.Account a = SignInServer.stOwner(st);
        if (a == null) {
            return "USS-0120";
        }
        return a.safeQuestions ? "1" : "-1";
    }

    /** A one-time token for the safe-question page; null for a bad ticket. */
    public static String getSafeQuestionUrl(Context context, String st) {
        return SignInServer.stOwner(st) == null ? null : SignInServer.token(32);
    }

    /** A one-time token for the account web page; null for a bad ticket. */
    public static String getH5Info(Context context, String st) {
        return SignInServer.stOwner(st) == null ? null : SignInServer.token(32);
    }

    /** A one-time token for the country page. */
    public static String getCountryCode(Context context, String what) {
        return SignInServer.token(32);
    }
}
