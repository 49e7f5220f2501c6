// Stand-in for the camera platform SDK's DeviceHelper: what kind of device a Device is, whose it is, and the order
// the device lists show.
package com.velravik.sdk.utils.device;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DeviceHelper {

    private static boolean is(Device device, ProductType type) {
        return device != null && device.getProductTypes() != null && device.getProductTypes().contains(type);
    }

    /** Whether the signed-in user owns the device. */
    public static boolean isMyDevice(Device device) {
        User user = UserCache.getCache().getUser();
        return device != null && user != null && user.getAccountName() != null
                && user.getAccountName().equals(device.getOwnerAccount());
    }

    public static boolean isIpc(Device device) {
        return is(device, ProductType.IPC);
    }

    public static boolean isDvrOrNvr(Device device) {
        return is(device, ProductType.DVR) || is(device, ProductType.NVR);
    }

    /** Devices with a camera. */
    public static boolean isVideoDevice(Device device) {
        return isIpc(device) || isDvrOrNvr(device) || is(device, ProductType.DOORBELL)
                || is(device, ProductType.VISUAL_GARAGE_DOOR);
    }

    /** A device attached to a hub. */
    public static boolean isSubDevice(Device device) {
        return device != null && device.getHubDeviceId() != null && !device.getHubDeviceId().isEmpty();
    }

    /** A device with a fisheye lens (its product configuration gives a cut radius). */
    public static boolean isFishDevice(Device device) {
        return device != null && device.getFisheyeCutRadius() > 0;
    }

    /** A low-power device that suspends itself. */
    public static boolean isSuspendDevice(Device device) {
        return DeviceFeatureHelper.isSuspend(device);
    }

    public static ServiceType getServiceType(ProductType type) {
        if (type == ProductType.IPC) {
            return ServiceType.IPCAM;
        } else if (type == ProductType.DVR || type == ProductType.NVR) {
            return ServiceType.DVR_NVR;
        } else if (type == ProductType.DOORBELL) {
            return ServiceType.DOORBELL;
        } else if (type == ProductType.VISUAL_GARAGE_DOOR) {
            return ServiceType.GARAGE_DOOR;
        }
        return ServiceType.ALL;
    }

    public static List<String> getDeviceIdList(List<Device> devices) {
        List<String> ids = new ArrayList<>();
        if (devices != null) {
            for (Device device : devices) {
                ids.add(device.getDeviceId());
            }
        }
        return ids;
    }

    public static void sortVideoDevice(List<Device> devices, DeviceComparator comparator) {
        if (devices != null) {
            Collections.sort(devices, comparator);
        }
    }

    /** Closes every connection the device SDK holds (sign-out). */
    public static void closeAll() {
        SdkManager manager = SdkManager.get();
        if (manager != null && manager.command() != null) {
            manager.command().closeAllConn().subscribe(response -> { }, error -> { });
        }
    }

    /** The list order: own devices first, then online before asleep/suspended before offline, then by name. */
    public static class DeviceComparator implements Comparator<Device> {
        @Override
        public int compare(Device a, Device b) {
            int mine = Boolean.compare(!isMyDevice(a), !isMyDevice(b));
            if (mine != 0) {
                return mine;
            }
            int state = Integer.compare(rank(a.getOnlineType()), rank(b.getOnlineType()));
            if (state != 0) {
                return state;
            }
            String nameA = a.getAlias() == null ? "" : a.getAlias();
            String nameB = b.getAlias() == null ? "" : b.getAlias();
            return nameA.compareToIgnoreCase(nameB);
        }

        private static int rank(OnlineType type) {
            return type == OnlineType.ONLINE ? 0 : type == OnlineType.OFFLINE ? 2 : type == null ? 3 : 1;
        }
    }
}
