// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.constant.user.UserType (the real SDK is not available).
package com.velravik.sdk.platform.constant.user;

public enum UserType {
    EMAIL, PHONE;
}
