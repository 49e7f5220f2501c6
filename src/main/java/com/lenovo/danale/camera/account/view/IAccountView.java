/*
 * The callbacks VerifyAccountPresenterImpl drives: country display modes, illegal-input feedback,
 * and the progress and result of sending a verification code.
 */
package com.lenovo.danale.camera.account.view;

import com.lenovo.danale.camera.account.presenter.VerifyAccountPresenterImpl;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;

/**
 * A screen where the user enters an account (phone or e-mail) to be sent a verification code.
 */
public interface IAccountView {

    void notifyIllegalAccount(VerifyAccountPresenterImpl.IllegalType illegalType);

    void hideCountry();

    void showCountryCode();

    void showCountryFlag();

    void showSendVerifycodeProgressBar();

    void hideSendVerifycodeProgressBar();

    /**
     * result is either "SUCCESS" or the platform's error text.
     */
    void sendVerifycodeResult(String result);

    /**
     * Receives the region chosen by the default-region lookup.
     */
    void noyifyCurrentCountryCode(CountryCode countryCode);

    void hideIllegalLayout();
}
