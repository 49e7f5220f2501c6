/*
 * Builds each request fresh from the SDK singleton and keeps no state, so every call to either
 * method returns a new Observable.
 */
package video.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Reads the user's devices from the platform (first page, all of them, as the card refresh does)
 * and the cloud state of the cameras, channel 1 each.
 */
public class DeviceListModel implements IDeviceListModel {

    @Override
    public Observable<GetDeviceListResult> getDeviceList() {
        // The three numbers are passed as they stand, and the result is not cached here.
        return Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 65534);
    }

    @Override
    public Observable<GetCloudStateResult> getCloudState() {
        List<DeviceChannel> channels = new ArrayList<>();
        // Reflects whatever the device cache holds at call time. With no cameras cached, the
        // channel list is empty and is still passed on.
        for (Device device : DeviceCache.getInstance().getDeviceByProductType(ProductType.IPC, false, true)) {
            channels.add(new DeviceChannel(device.getDeviceId(), 1));
        }
        return Velravik.get().getCloudService().getCloudState(1, channels);
    }
}
