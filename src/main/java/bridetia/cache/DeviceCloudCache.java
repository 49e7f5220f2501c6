/*
 * Keeps one process-wide map from device id to DeviceCloudInfo. updateCache fills it and single or
 * batch lookups read it. When an id is already known, the new device, state, use flag and cloud
 * info are copied into the stored object, so anyone holding that object sees the change. An
 * unknown id stores the given object itself, and lookups hand back the stored objects.
 */
package bridetia.cache;

import bridetia.entity.DeviceCloudInfo;

import com.velravik.sdk.platform.constant.cloud.UseType;
import com.velravik.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceCloudCache {

    private static DeviceCloudCache mInstance;
    private static final String TAG = DeviceCloudCache.class.getSimpleName();

    private DeviceCloudCache() {
    }

    /**
     * Keyed by getDeviceId(). ConcurrentHashMap rejects null keys, so a null id cannot be stored
     * or looked up here.
     */
    private ConcurrentHashMap<String, DeviceCloudInfo> mCacheMap = new ConcurrentHashMap<>();

    /**
     * The first call creates the instance and every later call returns the same one.
     */
    public static DeviceCloudCache getInstance() {
        if (mInstance == null) {
            synchronized (DeviceCloudCache.class) {
                mInstance = new DeviceCloudCache();
            }
        }
        return mInstance;
    }

    /**
     * Null input is ignored and deviceId is never changed on update. The used flag is derived from
     * getUseType() == UseType.USED only when an entry already exists; a first insert keeps
     * whatever flag the object already carries.
     */
    public void updateCache(DeviceCloudInfo cloudInfo) {
        if (cloudInfo != null) {
            DeviceCloudInfo deviceCloudInfo = mCacheMap.get(cloudInfo.getDeviceId());
            if (deviceCloudInfo == null) {
                mCacheMap.put(cloudInfo.getDeviceId(), cloudInfo);
            } else {
                deviceCloudInfo.setDevice(cloudInfo.getDevice());
                deviceCloudInfo.setCloudState(cloudInfo.getCloudState());
                deviceCloudInfo.setUsed(cloudInfo.getCloudInfo().getUseType() == UseType.USED);
                deviceCloudInfo.setCloudInfo(cloudInfo.getCloudInfo());
            }
        }
    }

    /**
     * Applies elements in list order, so for duplicate ids the later element's fields win; a null
     * list is ignored.
     */
    public void updateCache(List<DeviceCloudInfo> dataList) {
        if (dataList != null) {
            for (DeviceCloudInfo info : dataList) {
                updateCache(info);
            }
        }
    }

    public DeviceCloudInfo getCloudInfoByDeviceId(String device_id) {
        LogUtil.d("CloudHelper", "getFromCache");
        return mCacheMap.get(device_id);
    }

    /**
     * Returns a new list in the order of the requested ids and skips ids with no entry; a null id
     * list gives an empty list. Example: ids [a, x, b] with only a and b cached gives [info(a),
     * info(b)].
     */
    public List<DeviceCloudInfo> getCloudInfosByDeviceIds(List<String> device_ids) {
        List<DeviceCloudInfo> list = new ArrayList<>();
        if (null == device_ids) {
            return list;
        }
        for (String id : device_ids) {
            DeviceCloudInfo deviceCloudInfo = mCacheMap.get(id);
            if (null != deviceCloudInfo) {
                list.add(deviceCloudInfo);
            }
        }
        return list;
    }

}
