/*
 * Holds what is known about one camera, with values not yet known left null. update merges a
 * newer, partial lookup into an existing record without erasing what was filled earlier. The copy
 * constructor gives a caller a separate record that later update calls on the source do not
 * change.
 */
package com.lenovo.danale.camera.adddevice.entity;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;

/**
 * A camera found by the search or looked up by id: whether it is added to an account yet, whether
 * it is online, and its model, maker and picture.
 */
public class DeviceInfoEntity {
    private String deviceId;
    private AddedState addedState;
    private OnlineType onlineType;
    private String model;
    private String company;
    private String photoUrl;

    public DeviceInfoEntity(String deviceId, AddedState addedState, OnlineType onlineType, String model, String company,
                            String photoUrl) {
        this.deviceId = deviceId;
        this.addedState = addedState;
        this.onlineType = onlineType;
        this.model = model;
        this.company = company;
        this.photoUrl = photoUrl;
    }

    /**
     * Fields are copied one by one. Strings and enum constants cannot change, so the copy stands
     * on its own.
     */
    public DeviceInfoEntity(DeviceInfoEntity other) {
        this(other.deviceId, other.addedState, other.onlineType, other.model, other.company, other.photoUrl);
    }

    /** Takes over the other entity's known values; values it lacks are kept. */
    public void update(DeviceInfoEntity other) {
        // A field can be overwritten here but never set back to null. deviceId is never taken
        // over, so the record keeps its own id whatever it is merged with.
        if (other.addedState != null) addedState = other.addedState;
        if (other.onlineType != null) onlineType = other.onlineType;
        if (other.model != null) model = other.model;
        if (other.company != null) company = other.company;
        if (other.photoUrl != null) photoUrl = other.photoUrl;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public AddedState getAddedState() {
        return addedState;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }

    public String getModel() {
        return model;
    }

    public String getCompany() {
        return company;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
