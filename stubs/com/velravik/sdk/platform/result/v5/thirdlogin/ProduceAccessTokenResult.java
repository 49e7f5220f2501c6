// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.result.v5.thirdlogin.ProduceAccessTokenResult (the real SDK is not available).
package com.velravik.sdk.platform.result.v5.thirdlogin;

public class ProduceAccessTokenResult {
    public ProduceAccessTokenResult() {
    }
}
