// Stand-in for the camera platform SDK's OkHttpClientFactory: the SDK's HTTP client (OkHttp, served from Maven
// Central), one per type, with the SDK's time-outs.
package com.velravik.sdk.http.okhttp.okhttpclient;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpClientFactory {
    private static final Map<OkHttpClientType, OkHttpClient> clients = new EnumMap<>(OkHttpClientType.class);

    public static synchronized OkHttpClient createClient(OkHttpClientType type) {
        OkHttpClient client = clients.get(type);
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            clients.put(type, client);
        }
        return client;
    }
}
