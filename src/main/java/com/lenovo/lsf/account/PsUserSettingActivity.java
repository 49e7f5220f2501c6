/*
 * Works out which account a caller means and which app is calling, then hands off to another
 * screen and closes at once. onCreate reads the launching intent into fields. When the intent
 * names no account it falls back to the stored user name, and it may work out the caller's package
 * and signature from the source string. onResume reads those fields: a known account name opens
 * AccountInfoActivity, and otherwise PsLoginActivity opens with the caller details. This activity
 * finishes either way.
 */
package com.lenovo.lsf.account;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.TextUtils;

import com.lenovo.lsf.lenovoid.data.DataStore;
import com.lenovo.lsf.lenovoid.ui.AccountInfoActivity;
import com.lenovo.lsf.lenovoid.ui.PsLoginActivity;
import com.lenovo.lsf.lenovoid.userauth.UserAuthPrefs;
import com.lenovo.lsf.lenovoid.userauth.UserAuthStore;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.SourceUtils;

public class PsUserSettingActivity extends Activity {
    private static final String TAG = "PsUserSettingActivity";
    /**
     * Taken unchanged from the "rid" extra and passed on to whichever screen opens next;
     * LenovoIDApi.showAccountPage puts its packageName argument here.
     */
    private String rid = null;
    private String accountName = null;
    private Account account = null;
    private String appName = null;
    private String appPackageName;
    private String appSign;
    private String source = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent src = getIntent();
        // The "account" extra arrives as a plain string when LenovoIDApi launches the local copy
        // of this screen, and as an Account parcel when it targets the system app, so the string
        // form is tried first.
        try {
            accountName = src.getStringExtra("account");
        } catch (Exception e) {
            LogUtil2.log(TAG, e.toString());
        }
        if (accountName == null) {
            try {
                // For an Account, the name comes from the account's stored "UserName" data rather
                // than from the account object itself.
                account = (Account) src.getParcelableExtra("account");
                if (null != account) {
                    DataStore mDataStore = DataStore.getInstance();
                    accountName = mDataStore.getUserData(this, "LenovoUser",
                            "UserName", account);
                }
            } catch (Exception e) {
                LogUtil2.log(TAG, e.toString());
            }
            // Still nothing, so use the name already saved on the device, from the system account
            // store or from app preferences as DeviceUtil.useSystemAccount decides; it may remain
            // null, which sends onResume to the login screen.
            if (null == accountName) {
                if (DeviceUtil.useSystemAccount(this)) {
                    accountName = UserAuthStore.getUserName(this);
                } else {
                    accountName = UserAuthPrefs.getUserName(this);
                }
            }
        }
        appName = src
                .getStringExtra("appName");

        appPackageName = src.getStringExtra("appPackageName");
        appSign = src.getStringExtra("appSign");

        source = src.getStringExtra("source");

        if (!TextUtils.isEmpty(source)) {
            SourceUtils.setSource(source);
            // derive the package name and its signature from the source string
            if (appPackageName == null && appSign == null) {
                String[] sourceInfo = source.split("-");
                // split drops trailing empty pieces, so "abc-" yields one piece and is skipped,
                // while "xxxxxxxxmy.pkg-1" yields two and gives the package name "my.pkg" once the
                // first eight characters of the first piece are dropped.
                if (null != sourceInfo && sourceInfo.length >= 2) {
                    appPackageName = sourceInfo[0].substring(8);
                    appSign = getSignature();
                }
            }
        }
        rid = src.getStringExtra("rid");
        LogUtil2.log(TAG, "mCallAppname = " + appName);
        LogUtil2.log(TAG, "mPackageName = " + appPackageName);
        LogUtil2.log(TAG, "mAppSign = " + appSign);
        LogUtil2.log(TAG, "source = " + source);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings a running instance of the target forward instead
        // of stacking a new one, and finish keeps Back from returning here.
        if (accountName != null) {
            Intent intent = new Intent(this, AccountInfoActivity.class);
            intent.putExtra("rid", rid);
            intent.putExtra("current_account", accountName);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        } else {
            // The login screen gets the caller's package, signature and label, the label under the
            // key "CallPackageName".
            Intent intent = new Intent(this, PsLoginActivity.class);
            intent.putExtra("rid", rid);
            intent.putExtra("appPackageName", appPackageName);
            intent.putExtra("appSign", appSign);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("CallPackageName", appName);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Looks up the signatures of appPackageName and returns DeviceUtil's digest of the first one's
     * bytes; any failure, such as a package that is not installed or an empty signature array, is
     * caught and gives null.
     */
    private String getSignature() {
        String md5signature = null;
        Signature[] signatures;
        byte[] rawCert;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(
                    appPackageName, PackageManager.GET_SIGNATURES);
            signatures = packageInfo.signatures;
            rawCert = signatures[0].toByteArray();
            md5signature = DeviceUtil.getSignatureDigest(rawCert);
        } catch (Exception e) {
            // do nothing
        }
        return md5signature;
    }
}
