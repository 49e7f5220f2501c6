// Stand-in for the camera platform / device SDK class com.velravik.cloud.pay.braintree.SubscribeType (the real SDK is not available).
package com.velravik.cloud.pay.braintree;

public enum SubscribeType {
    ACTIVE, PENDING;

    public static SubscribeType type(int arg) {
        return null;
    }
}
