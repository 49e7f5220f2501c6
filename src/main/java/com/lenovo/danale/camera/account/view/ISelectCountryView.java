/*
 * Country picker callbacks: loading state, the fetched region list, or a default list when the
 * fetch fails.
 */
package com.lenovo.danale.camera.account.view;

import com.velravik.sdk.platform.result.v5.client.GetRegionCodesResult;

public interface ISelectCountryView {

    void showDefaultList();

    void showCountryCodeList(GetRegionCodesResult countryCodeResult);

    void showCountryFlagList();

    void showLoading();

    void hideLoading();
}
