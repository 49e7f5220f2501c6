// Stand-in for the camera platform SDK's ProductPermissionManager: keeps the rights each product class can share,
// as last fetched by the app, and answers the class defaults the platform offers.
package com.velravik.sdk.sharepermission;

import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductPermissionManager {
    private static final ProductPermissionManager INSTANCE = new ProductPermissionManager();
    private final Map<ProductType, List<DevSharePermission>> cached = new HashMap<>();

    public static ProductPermissionManager getInstance() {
        return INSTANCE;
    }

    public synchronized void updateProductPermission(Map<ProductType, List<DevSharePermission>> map) {
        if (map != null) {
            cached.putAll(map);
        }
    }

    public synchronized List<DevSharePermission> getProductPermission(ProductType type) {
        return cached.get(type);
    }

    /**
     * The rights a product class can share: watching (always on, fixed), talk, control, alarm push, settings,
     * cloud and SD-card watching; door bells add visitor calls, garage doors the door control. All but watching
     * start switched off.
     */
    public static List<DevSharePermission> defaultPermissions(ProductType type) {
        List<DevSharePermission> list = new ArrayList<>();
        list.add(new DevSharePermission(SharePermission.LIVE_WATCH.getValue(), 1, DevSharePermission.TYPE_FIXED, 0));
        SharePermission[] optional = {SharePermission.LIVE_TALK, SharePermission.LIVE_CONTROL,
                SharePermission.ALARM_PUSH, SharePermission.DEV_SETTINGS, SharePermission.BRIDETIA,
                SharePermission.SD_CARD_RECORD};
        for (SharePermission permission : optional) {
            list.add(new DevSharePermission(permission.getValue(), 0, DevSharePermission.TYPE_OPTIONAL, 0));
        }
        if (type == ProductType.DOORBELL) {
            list.add(new DevSharePermission(SharePermission.VISITOR_CALL.getValue(), 0, DevSharePermission.TYPE_OPTIONAL, 0));
        } else if (type == ProductType.VISUAL_GARAGE_DOOR) {
            list.add(new DevSharePermission(SharePermission.GARAGE_CONTROL.getValue(), 0, DevSharePermission.TYPE_OPTIONAL, 0));
        }
        return list;
    }
}
