package com.lenovo.lsf.lenovoid.ui;

import android.accounts.AccountAuthenticatorActivity;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lenovo.lsf.lenovoid.receiver.CloseSdkReceiver;
import com.lenovo.lsf.lenovoid.userauth.UserAuthPrefs;
import com.lenovo.lsf.lenovoid.userauth.UserAuthStore;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;
import com.lenovo.lsf.lenovoid.utility.LenovoSetBean;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.SetBeanLoader;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

/**
 * This is the base class of other activity classes in this package. It
 * provides some convenient method.
 */
public abstract class BaseActivity extends AccountAuthenticatorActivity {

    private CloseSdkReceiver closeReceiver;
    public LenovoSetBean lenovoSetBean;

    /**
     * Subclasses must call super.onCreate before setContentView, because requestWindowFeature
     * throws once content has been added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21. The translucent flag is cleared first, or the
        // colour does not show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor("#0f66ad"));
        }
        // 去掉window的title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Falls back to the shared default when loading yields null.
        lenovoSetBean = SetBeanLoader.load(this);
        if(lenovoSetBean==null){
        lenovoSetBean=LenovoSetBean.getLenovoSetBean();}

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registers once per instance even though onResume repeats. It stays registered until
        // onDestroy, so paused or stopped screens still receive the close broadcast.
        if (closeReceiver == null) {
            closeReceiver = new CloseSdkReceiver(this);
            IntentFilter filter = new IntentFilter();
            // The action string must match the one the close broadcast is sent with.
            filter.addAction("CLOSE_SDK_ALL_ACTIVITIES");
            LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, filter);
        }

    }

    @Override
    protected void onDestroy() {

        if (closeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
        }
        super.onDestroy();
    }

    /**
     * Just for more conveniently set layout for activity.
     *
     * @param layoutResID The layout res id
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * Just for more conveniently set layout for activity.
     *
     * @param view Root layout
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    /**
     * Just for more conveniently set layout for activity.
     *
     * @param view Root layout
     * @param params The layout parameters
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }

    /**
     * Get resource id from ID file in this package
     *
     * @param resIDName The resource id name
     */
    protected int getIdRes(String resIDName) {
        return ResourceUtil.findResourceId(this, "id", resIDName);
    }

    /**
     * Get string resource from values file in this package
     *
     * @param resIDName The resource id name
     */
    protected int getStringRes(String resIDName) {
        return ResourceUtil.findResource(this, "string", resIDName);
    }

    /** The same look-up as getStringRes. */
    protected int getStringByName(String resIDName) {
        return getStringRes(resIDName);
    }

    /** The same look-up as getStringRes. */
    protected int getStringId(String resIDName) {
        return getStringRes(resIDName);
    }

    /** The same look-up as getStringRes. */
    protected int getResString(String resIDName) {
        return getStringRes(resIDName);
    }

    /**
     * Get drawable resource from values file in this package
     *
     * @param resIDName The resource id name
     */
    protected final int getDrawableRes(String resIDName) {
        // Only drawables get the prefix: "logo" resolves to "com_lenovo_lsf_logo". getIdRes and
        // getStringRes take the bare name.
        return ResourceUtil.findResourceId(this, "drawable",
                "com_lenovo_lsf_" + resIDName);
    }

    /**
     * Whether there is account in current device
     */
    protected final boolean hasStoredAccount() {
        // Which store is read depends on isNewDevice. A null or empty name counts as no account.
        String account = DeviceUtil.isNewDevice(this) ? UserAuthStore
                .getStoredAccount(this) : UserAuthPrefs.getStoredAccount(this);
        return !TextUtils.isEmpty(account);
    }

    /**
     * Resets the configuration of this package's resources to the defaults
     * before returning them.
     */
    @Override
    public Resources getResources() {
        // Runs on every call and forces a default configuration, so a font scale of 1 is applied
        // regardless of the system setting.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * Show a toast message
     *
     * @param msgID The id of message
     */
    public void showMessage(int msgID) {
        ToastUtil2.showToast(BaseActivity.this, msgID);
    }

}
