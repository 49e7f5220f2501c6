/*
 * Keeps an in-memory, process-wide map from device id to DeviceInfoEntity, merges device search
 * results into it and hands back lookups, snapshots and sorted lists. getInstance creates the
 * single instance lazily. updateSearchDevList passes each entity to updateDevInfo, which either
 * merges it into the stored entity through update() or stores a new DeviceInfoEntity built from
 * it. Writes and clear run under the instance lock, while the two getters read the
 * ConcurrentHashMap without taking that lock. Nothing is persisted, so the cache starts empty in
 * each process.
 */
package com.lenovo.danale.camera.adddevice.util;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.lenovo.danale.camera.adddevice.entity.DeviceInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 设备DeviceInfoEntity对象本地缓存集合,不持久化
 *
 */
public class DevInfoEntityCache {
    /**
     * Created on the first getInstance call, with a second null check inside the class lock so
     * that only one thread builds it.
     */
    private static DevInfoEntityCache mInstance = null;

    /** 缓存map,key为设备Id，value为DeviceInfoEntity */
    private Map<String, DeviceInfoEntity> mCacheMap;

    private DevInfoEntityCache() {
        // A ConcurrentHashMap lets the unsynchronized getters read while a writer holds the
        // instance lock; it rejects null keys, so any lookup with a null device id throws
        // NullPointerException.
        mCacheMap = new ConcurrentHashMap<>();
    }

    public static final DevInfoEntityCache getInstance() {
        if (mInstance == null) {
            synchronized (DevInfoEntityCache.class) {
                if (mInstance == null) {
                    mInstance = new DevInfoEntityCache();
                }
            }
        }
        return mInstance;
    }

    /**
     * 更新某个设备DeviceInfoEntity数据
     * 
     * @param entity
     */
    public synchronized void updateDevInfo(DeviceInfoEntity entity) {
        if (entity != null) {
            DeviceInfoEntity devInfo = mCacheMap.get(entity.getDeviceId());
            if (devInfo != null) {
                // The stored object is changed in place, so a reference returned earlier by
                // getDeviceInfoEntity sees the new values.
                devInfo.update(entity);
            } else {
                // When an id is seen for the first time, a new entity built from the argument is
                // stored, not the argument itself.
                devInfo = new DeviceInfoEntity(entity);
            }
            // This put is needed for a new entity; for an existing one it stores the same object
            // again.
            mCacheMap.put(entity.getDeviceId(), devInfo);
        }
    }

    /**
     * 更新search设备列表至缓存，对每个设备调用updateDevInfo（）
     * 
     * @param list
     */
    public synchronized void updateSearchDevList(List<DeviceInfoEntity> list) {
        if (list != null) {
            for (DeviceInfoEntity entity : list) {
                // Java locks are reentrant, so this nested synchronized call runs inside the same
                // lock hold and the whole list is merged without another writer in between; null
                // elements are skipped by updateDevInfo.
                updateDevInfo(entity);
            }
        }
    }

    public List<DeviceInfoEntity> getDeviceInfoEntityList() {
        // The snapshot's membership does not follow later map changes, but its elements are the
        // cached objects themselves.
        List<DeviceInfoEntity> list = new ArrayList<>(mCacheMap.values());
        return list;
    }

    public DeviceInfoEntity getDeviceInfoEntity(String deviceId) {
        return mCacheMap.get(deviceId);
    }

    /**
     * devlist排序：先按添加状态，再按在线状态，最后按设备id
     * 
     * @param list
     */
    public void sortList(List<DeviceInfoEntity> list) {
        // Sorts the caller's list in place and does not touch the cache. For example, of two
        // entries with equal added state and equal online rank, "ab1" sorts before "AB2".
        Collections.sort(list, new Comparator<DeviceInfoEntity>() {
            @Override
            public int compare(DeviceInfoEntity lhs, DeviceInfoEntity rhs) {
                AddedState laddState = lhs.getAddedState();
                AddedState raddState = rhs.getAddedState();
                if (laddState.getNum() < raddState.getNum()) {
                    return -1;
                } else if (laddState.getNum() > raddState.getNum()) {
                    return 1;
                } else {
                    // 休眠按在线处理，在线状态值大的在前
                    OnlineType lonlineType = lhs.getOnlineType();
                    // SUSPEND is mapped to ONLINE on both sides, so a suspended device ties with
                    // an online one and the tie is settled by id.
                    if (lonlineType == OnlineType.SUSPEND) {
                        lonlineType = OnlineType.ONLINE;
                    }
                    OnlineType ronlineType = rhs.getOnlineType();
                    if (ronlineType == OnlineType.SUSPEND) {
                        ronlineType = OnlineType.ONLINE;
                    }
                    if (lonlineType.getNum() > ronlineType.getNum()) {
                        return -1;
                    } else if (lonlineType.getNum() < ronlineType.getNum()) {
                        return 1;
                    } else {
                        // 如果在线状态都一样，按照id排序
                        String ldeviceId = lhs.getDeviceId();
                        String rdeviceId = rhs.getDeviceId();
                        // The comparison ignores case, so "CAM" and "cam" compare as equal.
                        return ldeviceId.compareToIgnoreCase(rdeviceId);
                    }
                }
            }
        });
    }

    public synchronized void clear() {
        if (mCacheMap.size() > 0) {
            mCacheMap.clear();
        }
    }
}
