/*
 * Contract for a view that shows messages and errors and a loading state, checks the network,
 * hides the keyboard and opens an activity when a token expires.
 */
package base.mvp;

import android.support.annotation.StringRes;

/**
 * View 基类
 */
public interface MvpView {

    void showMessage(String message);

    void showMessage(@StringRes int resId);

    void onError(String message);

    void onError(@StringRes int resId);

    boolean isNetworkConnected();

    void hideKeyboard();

    void openActivityOnTokenExpire();

    void hideLoading();

    void showLoading();
}
