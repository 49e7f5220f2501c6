// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.result.cloud.GetMsgSecurityTokensResult (the real SDK is not available).
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.entity.cloud.MsgSecurityToken;
import java.util.List;

public class GetMsgSecurityTokensResult {
    private List<MsgSecurityToken> msgSecurityTokens;

    public GetMsgSecurityTokensResult() {
    }

    public List<MsgSecurityToken> getMsgSecurityTokens() {
        return msgSecurityTokens;
    }

    public void setMsgSecurityTokens(List<MsgSecurityToken> msgSecurityTokens) {
        this.msgSecurityTokens = msgSecurityTokens;
    }
}
