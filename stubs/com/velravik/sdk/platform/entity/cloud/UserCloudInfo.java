// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.entity.cloud.UserCloudInfo (the real SDK is not available).
package com.velravik.sdk.platform.entity.cloud;

import android.os.Parcel;
import android.os.Parcelable;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.constant.cloud.UseType;

public class UserCloudInfo implements Parcelable {
    private int cycleDays;
    private UseType useType;
    private int expireTime;
    private String deviceId;
    private String serviceName;
    private String photoUrl;
    private ServiceType serviceType;
    private String id;
    private String orderId;
    private int cycleState;

    public UserCloudInfo() {
    }

    public int getCycleDays() {
        return cycleDays;
    }

    public UseType getUseType() {
        return useType;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getCycleState() {
        return cycleState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
