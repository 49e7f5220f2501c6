// Stand-in for the camera platform SDK constant ShareMsgStatus: where a share invitation stands.
package com.velravik.sdk.platform.message.system;

public enum ShareMsgStatus {
    UNHANDLED, AGREED, REFUSED, TIMEOUT
}
