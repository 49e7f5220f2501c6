// Stand-in for the camera platform SDK constant UserType: the kind of account name.
package com.velravik.sdk.platform.constant.user;

public enum UserType {
    PHONE, EMAIL
}
