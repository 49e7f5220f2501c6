/*
 * Supplies the MvpView side for presenters: toasts for errors and messages, at most one loading
 * dialog, keyboard and network checks, and a restart through the splash screen when the token
 * expires. Receivers are created and registered in onResume and unregistered in onPause, so they
 * are live only while the screen is resumed. The paused flag also keeps showLoading from opening a
 * dialog on a paused screen. Runtime permissions go through RxPermissions, and each result is
 * routed to onGranted or onDenied, which subclasses may override.
 */
package base.module;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import base.mvp.MvpView;

import bridetia.util.LoadingDialog;

import com.lenovo.danale.camera.account.view.SplashActivityNew;
import com.lenovo.danale.camera.broadcast.ForceLogoutBroadcastReceiver;
import com.lenovo.danale.camera.broadcast.NetworkStateBroadCastReceiver;
import com.lenovo.danale.camera.broadcast.TokenExpiredReceiver;
import com.lenovo.danale.camera.widgets.SimpleToolbar;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import permission.IPermission;
import permission.PermissionHelper;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * @desc: [基础Activity类] Lays the screen out as a {@link SimpleToolbar} above the subclass's layout, and
 * while it is in front listens for the SDK's force-logout, token-expired and network broadcasts.
 */
public abstract class BaseActivity extends AppCompatActivity
        implements MvpView, IPermission, SimpleToolbar.OnToolbarActionsClickListener {

    /**
     * Built in onCreate, so subclasses can use it only after super.onCreate has returned.
     */
    protected SimpleToolbar mToolbar;

    /**
     * True from showLoading until hideLoading; it turns a second showLoading into a no-op, so this
     * activity never has two dialogs open at once.
     */
    private boolean isShowLoading = false;
    /**
     * Volatile so reads from other threads see the latest lifecycle state; only onResume and
     * onPause write it.
     */
    private volatile boolean isActivityPaused;
    /**
     * Static, so ids keep growing across all activity instances; the first dialog gets 1.
     */
    private static int loadId = 0;
    private LoadingDialog loadingDialog;
    private PermissionHelper mPermissionHelper;

    private ForceLogoutBroadcastReceiver forceLogoutReceiver;
    private TokenExpiredReceiver tokenExpiredReceiver;
    private NetworkStateBroadCastReceiver networkStateReceiver;

    /**
     * Layout resource inflated below the toolbar in onCreate.
     */
    protected abstract int getLayoutId();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy wrapper apply its fonts to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mToolbar = new SimpleToolbar(this);
        mToolbar.setOnToolbarActionsClickListener(this);
        root.addView(mToolbar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // root is passed only to obtain layout params; attachToRoot is false because the view is
        // added below with its own params.
        View content = getLayoutInflater().inflate(getLayoutId(), root, false);
        // Height 0 with weight 1 makes the content fill whatever height the toolbar leaves.
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityPaused = false;
        // New receivers on every resume; the references are kept so onPause unregisters exactly
        // these instances.
        forceLogoutReceiver = new ForceLogoutBroadcastReceiver(this);
        registerReceiver(forceLogoutReceiver, new IntentFilter(ForceLogoutBroadcastReceiver.ACTION_FORCE_LOGOUT));
        tokenExpiredReceiver = new TokenExpiredReceiver(this);
        registerReceiver(tokenExpiredReceiver, new IntentFilter(TokenExpiredReceiver.ACTION_TOKEN_EXPIRED));
        networkStateReceiver = new NetworkStateBroadCastReceiver(this);
        IntentFilter networkFilter = new IntentFilter(NetworkStateBroadCastReceiver.ACTION_NETWORK_DISCONNECTED);
        // A second action on the same filter sends both network loss and recovery to one receiver.
        networkFilter.addAction("com.velravik.video.network_recover");
        registerReceiver(networkStateReceiver, networkFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityPaused = true;
        // Closes any open loading dialog, since showLoading refuses to open one while paused.
        hideLoading();
        // Each unregister pairs with a register in onResume; Android throws
        // IllegalArgumentException for a receiver that is not registered, so these calls rely on
        // onResume having run first.
        unregisterReceiver(forceLogoutReceiver);
        unregisterReceiver(tokenExpiredReceiver);
        unregisterReceiver(networkStateReceiver);
    }

    protected boolean isActivityPaused() {
        return isActivityPaused;
    }

    protected void hideToolbar() {
        mToolbar.setVisibility(View.GONE);
    }

    /**
     * The left icon goes back; the other actions are the subclass's.
     */
    @Override
    public void onToolbarActionsClick(int which, View view) {
        if (which == 0) {
            finish();
        }
    }

    @Override
    public void showLoading() {
        // No dialog is opened on a paused screen, and none is opened while one is already showing.
        if (!isActivityPaused && !isShowLoading) {
            loadingDialog = LoadingDialog.create(this, ++loadId, null);
            loadingDialog.show();
            isShowLoading = true;
        }
    }

    @Override
    public void hideLoading() {
        if (isShowLoading) {
            // The dialog may already be closed; the flag is reset either way so the next
            // showLoading opens a new one.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            isShowLoading = false;
        }
    }

    @Override
    public void openActivityOnTokenExpire() {
        SplashActivityNew.reStartToSplashActivity(this);
        // Finishing leaves no copy of this screen under the splash screen.
        finish();
    }

    @Override
    public void onError(@StringRes int resId) {
        onError(getString(resId));
    }

    @Override
    public void onError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(@StringRes int resId) {
        showMessage(getString(resId));
    }

    @Override
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as disconnected; a network that is still
        // connecting counts as connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void hideKeyboard() {
        View view = getCurrentFocus();
        // Without a focused view there is no window token to pass, so nothing is done.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void checkPermission(final int tipsStyle, String... permissions) {
        RxPermissions rxPermissions = new RxPermissions(this);
        // A new helper for each request; onDenied uses this field, so it relies on checkPermission
        // having run at least once.
        mPermissionHelper = new PermissionHelper();
        // requestEach emits one Permission per requested name, so a mixed result calls both
        // onGranted and onDenied.
        rxPermissions.requestEach(permissions).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Permission>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Permission permission) {
                if (permission.granted) {
                    onGranted(permission);
                } else {
                    onDenied(BaseActivity.this, permission, tipsStyle);
                }
            }
        });
    }

    /**
     * Empty by default; subclasses override it to act on a granted permission.
     */
    @Override
    public void onGranted(Permission permission) {
    }

    @Override
    public void onDenied(Context context, Permission permission, int tipsStyle) {
        // Style 1 shows a toast, 2 a dialog, 3 a snackbar, and 5 closes the screen.
        if (tipsStyle == Style_Toast) {
            mPermissionHelper.showToastOnDenied(context, permission.name);
        } else if (tipsStyle == Style_Dialog) {
            mPermissionHelper.showDialogOnDenied(context);
        } else if (tipsStyle == Style_SnackBar) {
            mPermissionHelper.showSnackBarOnDenied(context);
        } else if (tipsStyle == Style_Exit) {
            finish();
        }
    }
}
