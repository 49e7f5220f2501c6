// Stand-in for the camera platform SDK's UserCloudInfo: a device channel's cloud service as the user holds it
// (service, expiry in seconds, whether it was ever used, subscription cycle).
package com.velravik.sdk.platform.entity.cloud;

import android.os.Parcel;
import android.os.Parcelable;

import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.constant.cloud.UseType;

public class UserCloudInfo implements Parcelable {
    private String id;
    private String deviceId;
    private int channel;
    private String orderId;
    private String serviceName;
    private String photoUrl;
    private ServiceType serviceType;
    private UseType useType = UseType.NOT_USED;
    private long expireTime;
    private int cycleDays;
    private int cycleState;

    public UserCloudInfo() {
    }

    protected UserCloudInfo(Parcel in) {
        id = in.readString();
        deviceId = in.readString();
        channel = in.readInt();
        orderId = in.readString();
        serviceName = in.readString();
        photoUrl = in.readString();
        int type = in.readInt();
        serviceType = type < 0 ? null : ServiceType.values()[type];
        useType = UseType.values()[in.readInt()];
        expireTime = in.readLong();
        cycleDays = in.readInt();
        cycleState = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(deviceId);
        dest.writeInt(channel);
        dest.writeString(orderId);
        dest.writeString(serviceName);
        dest.writeString(photoUrl);
        dest.writeInt(serviceType == null ? -1 : serviceType.ordinal());
        dest.writeInt(useType.ordinal());
        dest.writeLong(expireTime);
        dest.writeInt(cycleDays);
        dest.writeInt(cycleState);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserCloudInfo> CREATOR = new Creator<UserCloudInfo>() {
        @Override
        public UserCloudInfo createFromParcel(Parcel in) {
            return new UserCloudInfo(in);
        }

        @Override
        public UserCloudInfo[] newArray(int size) {
            return new UserCloudInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public UseType getUseType() {
        return useType;
    }

    public void setUseType(UseType useType) {
        this.useType = useType;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public int getCycleDays() {
        return cycleDays;
    }

    public void setCycleDays(int cycleDays) {
        this.cycleDays = cycleDays;
    }

    public int getCycleState() {
        return cycleState;
    }

    public void setCycleState(int cycleState) {
        this.cycleState = cycleState;
    }
}
