// Stand-in for the camera platform SDK constant CloudState: a device channel's cloud service state.
package com.velravik.sdk.platform.constant.cloud;

public enum CloudState {
    NOT_OPEN, OPENED, NOT_SUPPERT
}
