// Stand-in for the camera platform SDK's HubFunc: what a hub does for the devices attached to it; here, removing
// one of them from the in-memory platform (PlatformStore).
package com.velravik.sdk.iotdevice.func.hub;

import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.hub.result.DeleteSubDeviceResult;
import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.throwable.PlatformApiError;

import rx.Observable;

public class HubFunc extends BaseFunc {
    public HubFunc() {
        super(ProductType.HUB);
    }

    /** The owner removes a device attached to the hub this function is installed on. */
    public Observable<DeleteSubDeviceResult> deleteSubDevice(int requestId, final String subDeviceId) {
        return Observable.fromCallable(() -> {
            PlatformStore.Account me = PlatformStore.currentAccount();
            Device hub = getDevice();
            Device sub = PlatformStore.visibleDevice(me.accountName, subDeviceId);
            if (hub == null || !hub.getDeviceId().equals(sub.getHubDeviceId())) {
                throw new PlatformApiError(PlatformApiError.DEVICE_NOT_EXIST, "The device is not attached to this hub");
            }
            if (!me.accountName.equals(sub.getOwnerAccount())) {
                throw new PlatformApiError(PlatformApiError.NO_PERMISSION, "Only the owner can do this");
            }
            PlatformStore.removeDevice(subDeviceId);
            return new DeleteSubDeviceResult();
        });
    }
}
