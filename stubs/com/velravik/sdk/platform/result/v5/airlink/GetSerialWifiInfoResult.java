// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.result.v5.airlink.GetSerialWifiInfoResult (the real SDK is not available).
package com.velravik.sdk.platform.result.v5.airlink;

import java.io.Serializable;

public class GetSerialWifiInfoResult implements Serializable {
    public GetSerialWifiInfoResult() {
    }
}
