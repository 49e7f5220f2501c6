// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.result.v5.client.GetRegionCodesResult (the real SDK is not available).
package com.velravik.sdk.platform.result.v5.client;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import java.util.List;

public class GetRegionCodesResult {
    private List<CountryCode> countryCodes;

    public GetRegionCodesResult() {
    }

    public List<CountryCode> getCountryCodes() {
        return countryCodes;
    }

    public void setCountryCodes(List<CountryCode> countryCodes) {
        this.countryCodes = countryCodes;
    }
}
