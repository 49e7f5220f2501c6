// Stand-in for the camera platform SDK's OkHttpClientType: which HTTP client set-up the SDK hands out.
package com.velravik.sdk.http.okhttp.okhttpclient;

public enum OkHttpClientType {
    DEFAULT
}
