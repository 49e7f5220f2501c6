// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.result.cloud.GetRecordPeriodResult (the real SDK is not available).
package com.velravik.sdk.platform.result.cloud;

public class GetRecordPeriodResult {
    private boolean[] result;

    public GetRecordPeriodResult() {
    }

    public boolean[] getResult() {
        return result;
    }

    public void setResult(boolean[] result) {
        this.result = result;
    }
}
