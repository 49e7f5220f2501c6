// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.entity.countrycode.CountryCode (the real SDK is not available).
package com.velravik.sdk.platform.entity.countrycode;

import java.io.Serializable;

public class CountryCode implements Serializable {
    private String regionName;
    private String phoneCode;
    private String flagUrl;
    private String regionCode;
    private boolean defaultValue;

    public CountryCode() {
    }

    public String getRegionName() {
        return regionName;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public boolean isDefault() {
        return defaultValue;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setFlagUrl(String flagUrl) {
        this.flagUrl = flagUrl;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setDefault(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }
}
