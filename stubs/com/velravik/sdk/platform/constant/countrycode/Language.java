// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.constant.countrycode.Language (the real SDK is not available).
package com.velravik.sdk.platform.constant.countrycode;

public enum Language {
    CHINESE, ENGLISH;
}
