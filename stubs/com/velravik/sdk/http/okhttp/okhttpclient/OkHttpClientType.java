// Stand-in for the camera platform / device SDK class com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientType (the real SDK is not available).
package com.velravik.sdk.http.okhttp.okhttpclient;

public enum OkHttpClientType {
    DEFAULT;
}
