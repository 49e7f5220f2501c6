// Stand-in for the camera platform SDK constant Language: the language region names are returned in.
package com.velravik.sdk.platform.constant.countrycode;

public enum Language {
    CHINESE, ENGLISH
}
