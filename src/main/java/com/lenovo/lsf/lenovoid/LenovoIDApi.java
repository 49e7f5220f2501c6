/*
 * Exposes the account library as static calls, nearly all of which forward straight to the
 * UserAuthManager singleton, so shared state such as the signed-in user, the last error and
 * registered listeners lives there. A few methods add logic of their own. getUserId turns the
 * manager's string reply into an AccountInfo carrying either a user id or an error code. The
 * synchronous getStData forms fold the token and the error code into one string. showAccountPage
 * builds the intent that opens PsUserSettingActivity, locally or in a system package.
 */
package com.lenovo.lsf.lenovoid;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lenovo.lsf.account.PsUserSettingActivity;
import com.lenovo.lsf.lenovoid.userauth.UserAuthManager;
import com.lenovo.lsf.lenovoid.userauth.UserAuthPrefs;
import com.lenovo.lsf.lenovoid.utility.ConnectivityUtils;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;
import com.lenovo.lsf.lenovoid.utility.LenovoSetBean;
import com.lenovo.lsf.lenovoid.utility.SourceUtils;

public class LenovoIDApi {
    public static final String PRE_USERNAME = "username";
    public static final String PRE_AUTO_ONEKEY_LOGIN = "auto_onekey_login";
    public static final String PRE_AUTO_ONEKEY_LOGIN_TIME_OUT = "auto_onekey_login_time_out";
    public static final String PRE_AUTHTOKEN = "authToken";
    public static final String PRE_AUTO_TRY_NORMAL_LOGIN = "auto_try_normal_login";
    public static final String PRE_AUTO_ONEKEY_LOGIN_NO_UI_AND_SSO = "auto_onekey_login_no_ui_sso";
    public static final String LENOVOUSER_ONLINE = "2";
    public static final String LENOVOUSER_OFFLINE = "1";

    /**
     * Only static members exist; the private constructor stops instances being made.
     */
    private LenovoIDApi() {
    }

    public static void init(Context context, String password,
            OnInitFinishListener initfinish) {

        UserAuthManager.getInstance().init(context, initfinish);
    }

    public static void unInit(Context context) {
        UserAuthManager.getInstance().unInit(context);
    }

    public static LOGIN_STATUS getStatus(Context context) {
        return UserAuthManager.getInstance().getStatus(context);
    }

    public static LOGIN_STATUS getAppStatus(Context context) {
        return UserAuthManager.getInstance().getAppStatus(context);
    }

    public static String getUserName(Context context) {
        return UserAuthManager.getInstance().getUserName(context);
    }

    /**
     * Fails early with "USS-C0202" when no user is signed in, judged by the current user name, not
     * the userName argument. Otherwise the manager's reply decides: empty gives "USS-C1000", a
     * reply such as "USS-C0101" is copied in as the error message, and any other reply, say
     * "10086", becomes the user id. Only one of the two setters is ever called.
     */
    public static AccountInfo getUserId(Context context, String userName,
            String password) {
        AccountInfo errorInfo = new AccountInfo();
        String userId = null;
        if (TextUtils.isEmpty(getUserName(context))) {
            errorInfo.setErrorMessage("USS-C0202");
        } else {
            userId = UserAuthManager.getInstance().getUserId(context, userName, password);
            if (TextUtils.isEmpty(userId)) {
                errorInfo.setErrorMessage("USS-C1000");
            } else {
                if (userId.startsWith("USS-")) {
                    errorInfo.setErrorMessage(userId);
                } else {
                    errorInfo.setUserId(userId);
                }
            }
        }

        return errorInfo;
    }

    public static String getRegistLogcation(Context context, String account,
            String password) {
        return UserAuthManager.getInstance().getRegistLocation(context, account, password);
    }

    /**
     * Returns null whatever the arguments.
     */
    public static String getMD5AuthToken(Context context, String password) {
        return null;
    }

    /**
     * Blocks on the manager with no listener and returns the token when STInfo reports one, else
     * its error code, so callers get either kind of value in the same string.
     */
    public static String getStData(Context context, String appId) {
        STInfo info = UserAuthManager.getInstance().getStInfo(context, appId, false, null);
        return info.isStinfo() ? info.getSt() : info.getErrorCode();
    }

    public static String getStData(Context context, String appId, boolean isExt) {
        STInfo info = UserAuthManager.getInstance().getStInfo(context, appId, isExt, null);
        return info.isStinfo() ? info.getSt() : info.getErrorCode();
    }

    /**
     * Registers the listener first so it is in place before the request starts; the result reaches
     * auth through AuthenListenerWrapper, while the isExt overload below uses
     * AuthenListenerWrapperEx.
     */
    public static void getStData(Context context, String appId,
            final OnAuthenListener auth,
            final OnThirdLoginListener callBackRegistry) {
        setThirdLogin(context, callBackRegistry, appId);
        UserAuthManager.getInstance().getStInfo(context, appId, false,
                new AuthenListenerWrapper(auth));
    }

    public static void getStData(Context context, String appId,
            final OnAuthenListener auth, boolean isExt,
            final OnThirdLoginListener callBackRegistry) {
        setThirdLogin(context, callBackRegistry, appId);
        UserAuthManager.getInstance().getStInfo(context, appId, isExt,
                new AuthenListenerWrapperEx(auth));
    }

    /**
     * Same request with the extended flag set, returning the whole STInfo so the caller can check
     * isStinfo itself.
     */
    public static STInfo getStDataInfoEx(Context context, String appId) {
        STInfo stinfo = UserAuthManager.getInstance().getStInfo(context, appId, true, null);
        return stinfo;
    }

    public static void getStDataInfoEx(Context context,
            String appId, final OnSTInfoListener onSTInfoListener,
            final OnThirdLoginListener onThirdLoginListener) {
        setThirdLogin(context, onThirdLoginListener, appId);
        UserAuthManager.getInstance().getStInfo(context, appId, true,
                onSTInfoListener);
    }

    public static String getLastError(Context context) {
        return UserAuthManager.getInstance().getLastError();
    }

    public static String getLastErrorString(Context context) {
        return UserAuthManager.getInstance().getLastErrorString();
    }

    /**
     * The label of the calling app's own package is sent as "appName", and packageName is sent on
     * as "rid". If the label lookup fails, appName stays null and the listener is not set, since
     * that call follows the lookup inside the same try.
     */
    public static void showAccountPage(Context context, String packageName,
            final OnThirdLoginListener callBackRegistry) {
        UserAuthManager.getInstance();
        String appName = null;

        try {
            appName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(),
                            PackageManager.GET_SIGNATURES)
                    .applicationInfo
                    .loadLabel(context.getPackageManager()).toString();

            UserAuthManager.setThirdLoginListener(callBackRegistry);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            Intent localIntent = new Intent();
            // For the system app, the screen in com.lenovo.lsf.user is chosen when that package is
            // present, else the one in com.lenovo.lsf, and the user travels as an Account parcel.
            // Otherwise the local screen gets the name from preferences as a plain string, and
            // PsUserSettingActivity accepts both forms.
            if (ConnectivityUtils.shouldUseSystemApp(context)) {
                if (DeviceUtil.hasLsfUserPackage(context)) {
                    localIntent
                            .setClassName("com.lenovo.lsf.user",
                                    "com.lenovo.lsf.account.PsUserSettingActivity");
                } else {
                    localIntent
                            .setClassName("com.lenovo.lsf",
                                    "com.lenovo.lsf.account.PsUserSettingActivity");
                }

                String strAccount = UserAuthManager.getInstance().getUserName(context);
                // With no signed-in name no account is attached, and the target screen falls back
                // to its own stored name.
                if (!TextUtils.isEmpty(strAccount)) {
                    Account localAccount = new Account(strAccount,
                            DeviceUtil.getAccountType(context));
                    localIntent.putExtra("account", localAccount);
                }
            } else {
                localIntent.setClass(context, PsUserSettingActivity.class);
                localIntent.putExtra("account", UserAuthPrefs.getUserName(context));
            }
            localIntent.putExtra("appName", appName);
            localIntent.putExtra("rid", packageName);
            localIntent.putExtra("source",
                    SourceUtils.getSource(context));
            // Any failure to start the screen is printed and caught here, so the caller gets no
            // signal.
            context.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getUkiInfo(Context context,
            OnUkiInfoListener getUkiInfoListener, String apptoken) {
        UserAuthManager.getInstance().getUkiInfo(context, getUkiInfoListener, apptoken);
    }

    public static void getUkiFullname(Context context,
            OnUkiInfoListener getUkiInfoListener, String customerId) {
        UserAuthManager.getInstance().getUkiFullname(context, getUkiInfoListener, customerId);
    }

    public static void setLogoutFinishListener(
            OnLogoutFinishListener logoutfinish) {
        UserAuthManager.getInstance().setLogoutFinishListener(logoutfinish);
    }

    public static String getDeviceId(Context context) {
        return UserAuthManager.getInstance().getDeviceId(context);
    }

    public static String checkAccount(Context context, String account,
            String pass, String md5pass, String captureid) {
        return UserAuthManager.getInstance().checkAccount(context, account, pass, md5pass,
                captureid);
    }

    public static AccountInfo getAccountInfo(Context context, String user,
            String pass) {
        return UserAuthManager.getInstance().getAccountInfo(context, user, pass);
    }

    public static String showBindPage(Context context) {
        return UserAuthManager.getInstance().showBindPage(context);
    }

    public static String showActivePage(Context context) {
        return UserAuthManager.getInstance().showActivePage(context);
    }

    public static String showActivePage(Context context,
            OnVerifyListener regist) {
        return UserAuthManager.getInstance().showActivePage(context, regist);

    }

    public static String showUkiInfoPage(Context context) {

        return UserAuthManager.getInstance().showUkiInfoPage(context);
    }

    /**
     * Logs out whoever getUserName reports as currently signed in.
     */
    public static boolean setLogout(Context context) {
        String account = getUserName(context);
        return UserAuthManager.getInstance().logout(context, account);
    }

    public static String[] showRealNameState(Context context, String user,
            String pass) {
        return UserAuthManager.getInstance().getRealNameState(context, user, pass);

    }

    public static String showIsHalfAccount(Context context, String user,
            String pass) {

        return UserAuthManager.getInstance().getHalfAccountState(context, user, pass);

    }

    /**
     * Only a null user name returns false; an empty name still opens the page.
     */
    public static boolean showRealNamePage(Context context, String realNameKey) {
        if (getUserName(context) != null) {
            UserAuthManager.getInstance().showRealNamePage(context, realNameKey);
            return true;
        } else {
            return false;
        }
    }

    public static void removeLog(boolean islogRemoved) {
        UserAuthManager.getInstance().setLogRemoved(islogRemoved);
    }

    /**
     * Stores the listener in UserAuthManager; the asynchronous token methods call this before
     * sending their request.
     */
    public static void setThirdLogin(Context context,
            OnThirdLoginListener callBackRegistry, String rid) {
        UserAuthManager.getInstance().setThirdLoginListener(callBackRegistry);
    }

    public static void setPhotoCallBack(Context context,
            OnPhotoCallBackListener photoCallBackListener, String rid) {
        UserAuthManager.getInstance().setPhotoCallBackListener(photoCallBackListener);
    }

    public static LenovoSetBean getCustomBean(Context context, String custom) {
        return UserAuthManager.getInstance().getCustomBean(context);
    }
}
