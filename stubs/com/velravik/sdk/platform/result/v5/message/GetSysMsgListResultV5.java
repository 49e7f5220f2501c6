// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.result.v5.message.GetSysMsgListResultV5 (the real SDK is not available).
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import java.util.List;

public class GetSysMsgListResultV5 {
    public GetSysMsgListResultV5() {
    }

    public List<SdkBaseSysMsg> messages() {
        return null;
    }
}
