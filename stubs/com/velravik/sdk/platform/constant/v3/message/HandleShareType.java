// Stand-in for the camera platform SDK constant HandleShareType: the receiver's answer to a share invitation.
package com.velravik.sdk.platform.constant.v3.message;

public enum HandleShareType {
    AGREE, REFUSE
}
