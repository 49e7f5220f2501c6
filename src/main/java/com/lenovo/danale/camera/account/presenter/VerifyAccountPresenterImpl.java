/*
 * Implements IVerifyAccountPresenter for IAccountView and also holds static helpers that the login
 * and set-password presenters reuse. Those helpers cover default region lookup, e-mail detection,
 * format checks, keyboard hiding and error text. A typical flow: getCurrentCountryCode seeds the
 * region, verifyAccountType adapts the display on each edit, and verifyAccountLegal checks the
 * format before requesting a code. Network calls run on io and report on the main thread.
 */
package com.lenovo.danale.camera.account.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lenovo.danale.camera.account.view.IAccountView;
import com.lenovo.danale.camera.devsetting.model.SettingModelImpl;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.result.v5.client.GetRegionCodesResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.throwable.PlatformApiError;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Checks the account a user types (a phone number or an e-mail address) and asks the platform to send it a
 * verification code, for registering (REGIST_SEND_CODE) or for resetting the password (FORGOT_SEND_CODE).
 */
public class VerifyAccountPresenterImpl implements IVerifyAccountPresenter {

    /**
     * Passed unchanged as the send type to AccountService.getVerifyCode.
     */
    public static final int REGIST_SEND_CODE = 1;
    public static final int FORGOT_SEND_CODE = 2;

    public enum IllegalType {
        EMPTY, FORMAT
    }

    private final IAccountView view;

    public VerifyAccountPresenterImpl(IAccountView view) {
        this.view = view;
    }

    /**
     * The platform's default region, the one a new account belongs to unless the user picks another.
     */
    static Observable<CountryCode> defaultCountryCode() {
        // Uses the first region flagged default. If none is flagged, it uses the first region, and
        // an empty list yields a freshly constructed CountryCode. Scheduling is applied here, so
        // callers subscribe directly.
        return new SettingModelImpl().obtainCountryCodelist()
                .map(new Func1<GetRegionCodesResult, CountryCode>() {
                    @Override
                    public CountryCode call(GetRegionCodesResult result) {
                        for (CountryCode code : result.getCountryCodes()) {
                            if (code.isDefault()) {
                                return code;
                            }
                        }
                        return result.getCountryCodes().isEmpty() ? new CountryCode() : result.getCountryCodes().get(0);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Any "@" counts, so "a@" is treated as an e-mail even though isLegal rejects it.
     */
    static boolean isEmail(String account) {
        return account.contains("@");
    }

    static boolean isLegal(String account) {
        return isEmail(account) ? account.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$") : account.matches("^\\d{5,15}$");
    }

    static void hideKeyboard(Activity activity) {
        // The focused view supplies the window token; with nothing focused the keyboard is left as
        // it is.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    static String errorText(Throwable throwable) {
        // String.valueOf turns a null message into the text "null" rather than passing null on.
        return throwable instanceof PlatformApiError ? ((PlatformApiError) throwable).getErrorDescription() : String.valueOf(throwable.getMessage());
    }

    @Override
    public void getCurrentCountryCode() {
        defaultCountryCode().subscribe(new Action1<CountryCode>() {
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

    @Override
    public void verifyAccountType(String account) {
        if (TextUtils.isEmpty(account)) {
            view.showCountryFlag();
        } else if (isEmail(account) || !TextUtils.isDigitsOnly(account)) {
            view.hideCountry();
        } else {
            view.showCountryCode();
        }
        view.hideIllegalLayout();
    }

    @Override
    public void verifyAccountLegal(String account, int sendCodeType, CountryCode countryCode) {
        // Emptiness is checked before format, and the error layout is hidden only once both checks
        // pass.
        if (TextUtils.isEmpty(account)) {
            view.notifyIllegalAccount(IllegalType.EMPTY);
            return;
        }
        if (!isLegal(account)) {
            view.notifyIllegalAccount(IllegalType.FORMAT);
            return;
        }
        view.hideIllegalLayout();
        view.showSendVerifycodeProgressBar();
        // The phone code goes only with a phone account and a known country; an e-mail account or
        // a null country sends an empty string.
        String phoneCode = isEmail(account) || countryCode == null ? "" : countryCode.getPhoneCode();
        AccountService.getService().getVerifyCode(1, account, phoneCode, sendCodeType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean sent) {
                        view.hideSendVerifycodeProgressBar();
                        // The Boolean is not inspected; any emission reports SUCCESS.
                        view.sendVerifycodeResult("SUCCESS");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideSendVerifycodeProgressBar();
                        view.sendVerifycodeResult(errorText(throwable));
                    }
                });
    }
}
