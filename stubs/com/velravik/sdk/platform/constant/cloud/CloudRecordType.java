// Stand-in for the camera platform SDK constant CloudRecordType: why a cloud recording was made.
package com.velravik.sdk.platform.constant.cloud;

public enum CloudRecordType {
    PLAN, ALARM
}
