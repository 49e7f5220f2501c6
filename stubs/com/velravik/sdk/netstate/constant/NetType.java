// Stand-in for the camera platform SDK's NetType: the phone's kind of network connection.
package com.velravik.sdk.netstate.constant;

public enum NetType {
    WIFI, MOBILE, ETHERNET, NONE
}
