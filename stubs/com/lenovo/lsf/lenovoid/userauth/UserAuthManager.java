// Stands in for the sign-in SDK's manager behind LenovoIDApi: sign-in state from the kept
// session, service tickets from the in-memory sign-in server (SignInServer), and the SDK screens
// it opens (sign-in, activation, binding, real name). Listeners given to it are written where
// the screens read them (CallbackRegistry, PsLoginActivity).
package com.lenovo.lsf.lenovoid.userauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lenovo.lsf.lenovoid.AccountInfo;
import com.lenovo.lsf.lenovoid.CallbackRegistry;
import com.lenovo.lsf.lenovoid.LOGIN_STATUS;
import com.lenovo.lsf.lenovoid.OnInitFinishListener;
import com.lenovo.lsf.lenovoid.OnLogoutFinishListener;
import com.lenovo.lsf.lenovoid.OnPhotoCallBackListener;
import com.lenovo.lsf.lenovoid.OnSTInfoListener;
import com.lenovo.lsf.lenovoid.OnThirdLoginListener;
import com.lenovo.lsf.lenovoid.OnUkiInfoListener;
import com.lenovo.lsf.lenovoid.OnVerifyListener;
import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.UkiInfo;
import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.api.SignInServer;
import com.lenovo.lsf.lenovoid.ui.ActivationbyMailActivity;
import com.lenovo.lsf.lenovoid.ui.ActivationbyPhoneActivity;
import com.lenovo.lsf.lenovoid.ui.PreAccountBindingActivity;
import com.lenovo.lsf.lenovoid.ui.PsLoginActivity;
import com.lenovo.lsf.lenovoid.ui.RealnameAuthActivity;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;
import com.lenovo.lsf.lenovoid.utility.LenovoSetBean;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.SetBeanLoader;
import com.lenovo.lsf.lenovoid.utility.SourceUtils;

public final class UserAuthManager {
    private static final String TAG = "UserAuthManager";
    private static final String NO_USER = "USS-C0202";
    private static final UserAuthManager instance = new UserAuthManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String lastError;

    private UserAuthManager() {
    }

    public static UserAuthManager getInstance() {
        return instance;
    }

    public void init(Context context, OnInitFinishListener listener) {
        SetBeanLoader.load(context);
    }

    public void unInit(Context context) {
        CallbackRegistry.getInstance().thirdLoginListener = null;
        CallbackRegistry.getInstance().verifyListener = null;
        CallbackRegistry.getInstance().photoCallBackListener = null;
    }

    public LOGIN_STATUS getStatus(Context context) {
        return UserAuthPrefs.isOnline(context) ? LOGIN_STATUS.ONLINE : LOGIN_STATUS.OFFLINE;
    }

    public LOGIN_STATUS getAppStatus(Context context) {
        return getStatus(context);
    }

    public String getUserName(Context context) {
        return UserAuthPrefs.getUserName(context);
    }

    public String getDeviceId(Context context) {
        return DeviceUtil.getDeviceId();
    }

    public String getLastError() {
        return lastError;
    }

    public String getLastErrorString() {
        return lastError == null ? null : "sign-in error " + lastError;
    }

    /**
     * An ST for appId. Signed in, it is asked from the server; a listener then gets it on the
     * main thread. Signed out (or the TGT no longer valid), a listener is handed to the sign-in
     * screen, which is opened; without a listener the answer is the error "USS-C0202".
     */
    public STInfo getStInfo(Context context, String appId, boolean isExt, final OnSTInfoListener listener) {
        STInfo answer = new STInfo(false, NO_USER, null);
        if (UserAuthPrefs.isOnline(context)) {
            answer = UserAuthApi.getStInfo(context, appId, UserAuthPrefs.getTgt(context), null,
                    context.getPackageName(), null);
            if ("USS-0120".equals(answer.getErrorCode())) {
                UserAuthApi.logout(context, UserAuthPrefs.getUserName(context), false);
            }
        }
        final STInfo info = answer;
        if (!info.isStinfo()) {
            lastError = info.getErrorCode();
        }
        if (listener == null) {
            return info;
        }
        if (UserAuthPrefs.isOnline(context)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFinished(info);
                }
            });
            return info;
        }
        PsLoginActivity.setSTInfoListener(listener);
        Intent intent = new Intent(context, PsLoginActivity.class);
        intent.putExtra("rid", appId);
        intent.putExtra("appPackageName", context.getPackageName());
        intent.putExtra("source", SourceUtils.getSource(context));
        start(context, intent);
        return info;
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The ST among the two arguments (callers pass it first or second), else a new one. */
    private String st(Context context, String first, String second) {
        if (first != null && first.startsWith("ST-")) {
            return first;
        }
        if (second != null && second.startsWith("ST-")) {
            return second;
        }
        STInfo info = UserAuthPrefs.getStInfo(context, "lenovoid_example.lenovo.com", true);
        return info.isStinfo() ? info.getSt() : null;
    }

    /** The user id behind the ST (or the signed-in user), else a "USS-" error. */
    public String getUserId(Context context, String st, String rid) {
        AccountInfo info = SignInServer.accountOf(st(context, st, rid));
        return info.getErrorMessage() != null ? info.getErrorMessage() : info.getUserId();
    }

    public String getRegistLocation(Context context, String st, String rid) {
        String region = SignInServer.regionOf(st(context, st, rid));
        return region != null ? region : "USS-0120";
    }

    /** The user id when the password is right for the account, else a "USS-" error. */
    public String checkAccount(Context context, String account, String password, String md5Password,
            String captchaId) {
        return SignInServer.verify(account, password);
    }

    public AccountInfo getAccountInfo(Context context, String st, String rid) {
        return SignInServer.accountOf(st(context, st, rid));
    }

    public String[] getRealNameState(Context context, String st, String rid) {
        String[] state = SignInServer.realNameState(st(context, st, rid));
        return state != null ? state : new String[] {"USS-0120"};
    }

    public String getHalfAccountState(Context context, String st, String rid) {
        String state = SignInServer.halfState(st(context, st, rid));
        return state != null ? state : "USS-0120";
    }

    public void getUkiInfo(Context context, final OnUkiInfoListener listener, String appToken) {
        String[] profile = SignInServer.profileOf(st(context, appToken, null));
        final UkiInfo info = profile == null ? new UkiInfo("USS-0120", null) : new UkiInfo(null, profile[1]);
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(info);
                }
            });
        }
    }

    public void getUkiFullname(Context context, OnUkiInfoListener listener, String customerId) {
        getUkiInfo(context, listener, null);
    }

    public boolean logout(Context context, String account) {
        return UserAuthApi.logout(context, account, true);
    }

    /** Opens the binding of a phone number or address for a half (third-party) account. */
    public String showBindPage(Context context) {
        if (!UserAuthPrefs.isOnline(context)) {
            return NO_USER;
        }
        com.lenovo.lsf.lenovoid.UserExtraInfo extra = AccountApi.getUserExtraInfo(context, null, st(context, null, null));
        Intent intent = new Intent(context, PreAccountBindingActivity.class);
        intent.putExtra("rid", context.getPackageName());
        intent.putExtra("thirdPartyName", extra.getThirdPartyName());
        intent.putExtra("halfName", extra.getUserName());
        intent.putExtra("appkey", extra.getAppkey());
        start(context, intent);
        return "0";
    }

    public String showActivePage(Context context) {
        return showActivePage(context, null);
    }

    /** Opens the activation of the signed-in account: by SMS for a phone, by mail for an address. */
    public String showActivePage(Context context, OnVerifyListener listener) {
        String account = UserAuthPrefs.getUserName(context);
        if (TextUtils.isEmpty(account)) {
            return NO_USER;
        }
        CallbackRegistry.getInstance().verifyListener = listener;
        Intent intent = new Intent(context, account.contains("@") ? ActivationbyMailActivity.class
                : ActivationbyPhoneActivity.class);
        intent.putExtra("current_account", account);
        start(context, intent);
        return "0";
    }

    /** The SDK's UKI page is not part of this app. */
    public String showUkiInfoPage(Context context) {
        LogUtil2.info(TAG, "no UKI page");
        return "USS-C1000";
    }

    public void showRealNamePage(Context context, String realNameKey) {
        Intent intent = new Intent(context, RealnameAuthActivity.class);
        intent.putExtra("realNameKey", realNameKey);
        start(context, intent);
    }

    public void setLogRemoved(boolean removed) {
        LogUtil2.setEnabled(!removed);
    }

    public static void setThirdLoginListener(OnThirdLoginListener listener) {
        CallbackRegistry.getInstance().thirdLoginListener = listener;
    }

    public void setLogoutFinishListener(OnLogoutFinishListener listener) {
        UserAuthApi.logoutFinishListener = listener;
    }

    public void setPhotoCallBackListener(OnPhotoCallBackListener listener) {
        CallbackRegistry.getInstance().photoCallBackListener = listener;
    }

    public LenovoSetBean getCustomBean(Context context) {
        LenovoSetBean bean = SetBeanLoader.load(context);
        return bean != null ? bean : LenovoSetBean.getLenovoSetBean();
    }
}
