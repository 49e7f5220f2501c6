// Stand-in for the camera platform SDK constant LoginDetect: whether the platform checks for a sign-in on another phone.
package com.velravik.sdk.platform.constant.user;

public enum LoginDetect {
    CLOSE, OPEN
}
