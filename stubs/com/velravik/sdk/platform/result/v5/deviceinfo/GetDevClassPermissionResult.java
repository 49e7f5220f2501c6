// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.result.v5.deviceinfo.GetDevClassPermissionResult (the real SDK is not available).
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.sharepermission.DevSharePermission;
import java.util.List;
import java.util.Map;

public class GetDevClassPermissionResult {
    private Map<ProductType,List<DevSharePermission>> sharePermissionMap;

    public GetDevClassPermissionResult() {
    }

    public Map<ProductType,List<DevSharePermission>> getSharePermissionMap() {
        return sharePermissionMap;
    }

    public void setSharePermissionMap(Map<ProductType,List<DevSharePermission>> sharePermissionMap) {
        this.sharePermissionMap = sharePermissionMap;
    }
}
