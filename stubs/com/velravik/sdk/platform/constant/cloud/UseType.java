// Stand-in for the camera platform SDK constant UseType: whether cloud service was ever used on a device channel.
package com.velravik.sdk.platform.constant.cloud;

public enum UseType {
    NOT_USED, USED
}
