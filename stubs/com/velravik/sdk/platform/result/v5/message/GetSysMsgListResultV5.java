// Stand-in for the camera platform SDK's GetSysMsgListResultV5: one page of the user's system messages.
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;

import java.util.List;

public class GetSysMsgListResultV5 {
    private final List<SdkBaseSysMsg> messages;

    public GetSysMsgListResultV5(List<SdkBaseSysMsg> messages) {
        this.messages = messages;
    }

    public List<SdkBaseSysMsg> messages() {
        return messages;
    }
}
