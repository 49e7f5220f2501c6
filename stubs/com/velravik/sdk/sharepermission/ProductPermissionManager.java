// Stand-in for the camera platform / device SDK class com.velravik.sdk.sharepermission.ProductPermissionManager (the real SDK is not available).
package com.velravik.sdk.sharepermission;

import com.velravik.sdk.platform.constant.device.ProductType;
import java.util.List;
import java.util.Map;

public class ProductPermissionManager {
    public ProductPermissionManager() {
    }

    public static ProductPermissionManager getInstance() {
        return null;
    }

    public void updateProductPermission(Map<ProductType,List<DevSharePermission>> map) {
    }
}
