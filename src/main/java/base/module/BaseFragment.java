/*
 * Base fragment implementing the MVP view contract: it shows at most one loading dialog at a time,
 * tracks pause state so no dialog opens while paused, shows errors and messages as short toasts,
 * and requests runtime permissions. checkPermission creates the PermissionHelper that onDenied
 * later uses, so a toast or snackbar denial needs checkPermission to have run first. Subclasses
 * override onGranted to react to granted permissions.
 */
package base.module;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import base.mvp.MvpView;

import bridetia.util.LoadingDialog;

import com.lenovo.danale.camera.account.view.SplashActivityNew;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import permission.IPermission;
import permission.PermissionHelper;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * @desc: [基础Fragment类]
 */

public abstract class BaseFragment extends Fragment implements MvpView,IPermission {

    /**
     * Keeps dialogs from stacking: set when a dialog is shown and cleared in hideLoading.
     */
    private boolean isShowLoading = false;
    /**
     * Set in onPause and cleared in onResume; volatile so a read on another thread sees the latest
     * value.
     */
    private volatile boolean isActivityPaused;
    /**
     * Shared by every fragment instance and incremented before each dialog, so each dialog gets a
     * new id, the first being 1.
     */
    private static int loadId = 0;

    private LoadingDialog loadingDialog;

    private PermissionHelper mPermissionHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Sets this fragment class's loader on the restored bundle so Parcelable values of app
            // classes can be unmarshalled when the superclass reads the state.
            savedInstanceState.setClassLoader(this.getClass().getClassLoader());
        }
        super.onCreate(savedInstanceState);
    }

    protected void setFullScreen() {
        //去除通知栏
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected void cancelFullScreen() {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivityPaused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityPaused = true;
        // Dismisses any open dialog when leaving the foreground so it is not left showing while
        // paused.
        hideLoading();
    }

    @Override
    public void showLoading() {
        // Skips when paused or when a dialog is already open, so repeated calls show a single
        // dialog.
        if (!isActivityPaused && !isShowLoading) {
            loadingDialog  = LoadingDialog.create(getActivity(), ++loadId, null);
            loadingDialog.show();
            isShowLoading = true;
        }
    }

    @Override
    public void hideLoading() {
        // The flag is cleared even if the dialog was already dismissed elsewhere, so the next
        // showLoading can open a new one.
        if (isShowLoading) {
            if (loadingDialog != null && loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
            isShowLoading = false;
        }
    }

    @Override
    public void openActivityOnTokenExpire() {
        // Routes to the splash screen, then finishes the host activity so back navigation does not
        // return to it.
        SplashActivityNew.reStartToSplashActivity(getActivity());
        getActivity().finish();
    }

    @Override
    public void onError(@StringRes int resId) {
        onError(getString(resId));
    }

    @Override
    public void onError(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(@StringRes int resId) {
        // Goes through onError(String), which shows the same short toast as showMessage(String).
        onError(getString(resId));
    }

    @Override
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as connected; no active network gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void hideKeyboard() {
        // Hiding the keyboard needs a focused view's window token; with nothing focused, nothing
        // happens.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void checkPermission(final int tipsStyle, String... permissions) {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // Replaced on each call; onDenied uses whichever helper the latest call created.
        mPermissionHelper = new PermissionHelper();
        // Emits one Permission per requested name; completion and errors are ignored.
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
                    // Do something permission granted
                    onGranted(permission);
                } else {
                    // Do something permission denied
                    onDenied(getActivity(), permission, tipsStyle);
                }
            }
        });
    }

    @Override
    public void onGranted(Permission permission) {

    }

    @Override
    public void onDenied(Context context, Permission permission, int tipsStyle) {
        // 1 shows a toast naming the permission, 3 a snackbar and 5 finishes the host activity;
        // any other value does nothing.
        if (tipsStyle == 1) {
            // 显示Toast提示
            mPermissionHelper.showToastOnDenied(context, permission.name);
        } else if (tipsStyle == 3) {
            // 显示使用SnackBar自定义提示框
            mPermissionHelper.showSnackBarOnDenied(context);
        } else if (tipsStyle == 5) {
            // 关闭当前界面
            getActivity().finish();
        }
    }
}
