/*
 * The calls a verify-account screen makes on its presenter: default region lookup, account format
 * check and account type detection.
 */
package com.lenovo.danale.camera.account.presenter;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;

public interface IVerifyAccountPresenter {

    void getCurrentCountryCode();

    void verifyAccountLegal(String account, int sendCodeType, CountryCode countryCode);

    void verifyAccountType(String account);
}
