// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.response.RecordListResponse (the real SDK is not available).
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class RecordListResponse extends BaseCmdResponse {
    private RecordInfo[] rec_lists;

    public RecordListResponse(RecordInfo[] recLists) {
        this.rec_lists = recLists;
    }

    public RecordInfo[] getRec_lists() {
        return rec_lists;
    }
}
