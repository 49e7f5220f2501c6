// Stand-in for the camera platform / device SDK class com.velravik.sdk.dynamic.GetMergedDevMsgAbstractResult (the real SDK is not available).
package com.velravik.sdk.dynamic;

import java.util.List;

public class GetMergedDevMsgAbstractResult {
    private List<DynamicAbstract> result;

    public GetMergedDevMsgAbstractResult() {
    }

    public List<DynamicAbstract> getResult() {
        return result;
    }

    public void setResult(List<DynamicAbstract> result) {
        this.result = result;
    }
}
