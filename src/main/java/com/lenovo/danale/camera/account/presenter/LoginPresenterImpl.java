/*
 * Drives a login screen through ILoginView. It fetches the default region, adapts the country-code
 * display to what the user types, validates the credentials and signs in, and fills the account
 * field's suggestion list. The region lookup and the helpers for e-mail detection, error text and
 * the keyboard are shared from VerifyAccountPresenterImpl. Network work runs on the io scheduler,
 * and view callbacks from network results arrive on the main thread. The presenter keeps no state
 * beyond the view.
 */
package com.lenovo.danale.camera.account.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.lenovo.danale.camera.account.view.login.ILoginView;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Signs in to the camera platform with the platform's own account and password.
 */
public class LoginPresenterImpl {

    private final ILoginView view;

    public LoginPresenterImpl(ILoginView view) {
        this.view = view;
    }

    public void getCurrentCountryCode() {
        // defaultCountryCode already subscribes on io and observes on the main thread, so no
        // schedulers are added here; a failed lookup falls back to the flag display.
        VerifyAccountPresenterImpl.defaultCountryCode().subscribe(new Action1<CountryCode>() {
            @Override
            public void call(CountryCode countryCode) {
                view.noyifyCurrentCountryCode(countryCode);
                view.showCountryCode();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.showCountryFlag();
            }
        });
    }

    /**
     * Only all-digit input is treated as a phone number, so "138x" hides the country code and
     * "138" shows it. The illegal-input message is cleared on every call.
     */
    public void verifyAccountType(String account) {
        if (TextUtils.isEmpty(account)) {
            view.showCountryFlag();
        } else if (VerifyAccountPresenterImpl.isEmail(account) || !TextUtils.isDigitsOnly(account)) {
            view.hideCountry();
        } else {
            view.showCountryCode();
        }
        view.hideIllegalLayout();
    }

    /**
     * An empty account or password is reported as "accnull" or "pwdnull"; otherwise the result of the
     * sign-in is "SUCCESS" or the platform's error text.
     */
    public void verifyAccountPassword(String account, String password, String language) {
        // The checks run in order, so with both fields empty only "accnull" is reported, and no
        // request is made.
        if (TextUtils.isEmpty(account)) {
            view.notifyIncorrectAccountPassword("accnull");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            view.notifyIncorrectAccountPassword("pwdnull");
            return;
        }
        view.showLoading();
        // Anything without "@" is sent as a phone account, even if it contains letters.
        UserType type = VerifyAccountPresenterImpl.isEmail(account) ? UserType.EMAIL : UserType.PHONE;
        AccountService.getService().login(1, account, password, type, "", "", null, LoginDetect.CLOSE, language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserLoginResult>() {
                    @Override
                    public void call(UserLoginResult result) {
                        view.hideLoading();
                        // The login result's content is not inspected; any emission reports
                        // SUCCESS.
                        view.notifyloginResult("SUCCESS");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        // Gives the platform's description for a PlatformApiError, otherwise the
                        // exception message, or the text "null" when there is none.
                        view.notifyloginResult(VerifyAccountPresenterImpl.errorText(throwable));
                    }
                });
    }

    /**
     * Offers the account last signed in with as a suggestion.
     */
    public void loadHistoryAcc(Context context, AutoCompleteTextView edtAccount) {
        // The list holds at most one entry: the last cached login user's account name, when that
        // user exists and the name is non-empty. Otherwise the adapter gets an empty list.
        List<String> history = new ArrayList<>();
        User last = UserCache.getCache().getLastestLoginUser();
        if (last != null && !TextUtils.isEmpty(last.getAccountName())) {
            history.add(last.getAccountName());
        }
        edtAccount.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, history));
        edtAccount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The view is only told that a suggestion was chosen; AutoCompleteTextView itself
                // puts the chosen text into the field.
                view.selectHistoryUser();
            }
        });
    }

    public void hideSoftKeyboard(Activity activity) {
        VerifyAccountPresenterImpl.hideKeyboard(activity);
    }
}
