// Stand-in for the camera platform / device SDK class com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientFactory (the real SDK is not available).
package com.velravik.sdk.http.okhttp.okhttpclient;

import okhttp3.OkHttpClient;

public class OkHttpClientFactory {
    public OkHttpClientFactory() {
    }

    public static OkHttpClient createClient(OkHttpClientType okHttpClientType) {
        return null;
    }
}
