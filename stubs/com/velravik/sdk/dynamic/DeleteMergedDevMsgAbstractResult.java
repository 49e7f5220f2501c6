// Stand-in for the camera platform / device SDK class com.velravik.sdk.dynamic.DeleteMergedDevMsgAbstractResult (the real SDK is not available).
package com.velravik.sdk.dynamic;

public class DeleteMergedDevMsgAbstractResult {
    public DeleteMergedDevMsgAbstractResult() {
    }
}
