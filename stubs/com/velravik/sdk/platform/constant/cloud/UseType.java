// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.constant.cloud.UseType (the real SDK is not available).
package com.velravik.sdk.platform.constant.cloud;

public enum UseType {
    USED;
}
