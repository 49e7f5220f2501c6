// Stand-in for the camera platform / device SDK class com.velravik.localfile.constant.MediaType (the real SDK is not available).
package com.velravik.localfile.constant;

public enum MediaType {
    IMAGE;
}
