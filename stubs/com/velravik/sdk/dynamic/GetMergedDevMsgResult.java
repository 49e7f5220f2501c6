// Stand-in for the camera platform / device SDK class com.velravik.sdk.dynamic.GetMergedDevMsgResult (the real SDK is not available).
package com.velravik.sdk.dynamic;

import java.util.List;

public class GetMergedDevMsgResult {
    private List<DynamicMessage> result;

    public GetMergedDevMsgResult() {
    }

    public List<DynamicMessage> getResult() {
        return result;
    }

    public void setResult(List<DynamicMessage> result) {
        this.result = result;
    }
}
