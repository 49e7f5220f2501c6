// Stand-in for the camera platform SDK's Device: one device as the platform knows it (id, name, owner, product
// classes, connection state, channels, capabilities). The platform (PlatformStore) holds one Device per device id;
// DeviceCache and the device list hand out those same objects, so what a screen sets on them is what the next
// screen reads.
package com.velravik.sdk.platform.entity.device;

import com.velravik.sdk.device.bean.AudioExtendData;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.ArrayList;
import java.util.List;

public class Device {
    private String deviceId;
    private String alias;
    private String ownerAccount;
    private String ownerAlias;
    private String photoUrl;
    private String hubDeviceId;
    private String devicePassword;
    private DeviceType deviceType = DeviceType.IPC;
    private List<ProductType> productTypes = new ArrayList<>();
    private OnlineType onlineType = OnlineType.ONLINE;
    private int channelNum = 1;
    private List<String> thumbUrl = new ArrayList<>();
    private List<String> voiceAbilityList;
    private List<Feature> features = new ArrayList<>();
    private AudioExtendData audioTrackExtendData = new AudioExtendData();
    private AudioExtendData audioRecordExtendData = new AudioExtendData();
    private boolean supportLedSwitchControl;
    private boolean portrait;
    private boolean supportMotionTrackControl;
    private boolean supportCheckSdcardRecordPeriod;
    private boolean supportMulitSdcardRecordPlan;
    private boolean supportElecEnlarge;
    private boolean supportPsp;
    private boolean supportSecurityPlanControl;
    private boolean supportDevWaringToneControl;
    private boolean supportIcr;
    private boolean supportPtz;
    private boolean newGarage;
    private boolean supportCruisePlan;
    private int upgradeMethod;
    private int fisheyeCutRadius;

    public Device() {
    }

    public Device(String deviceId) {
        this.deviceId = deviceId;
    }

    /** A copy holding the same values (lists copied, audio settings shared). */
    public Device(Device device) {
        deviceId = device.deviceId;
        alias = device.alias;
        ownerAccount = device.ownerAccount;
        ownerAlias = device.ownerAlias;
        photoUrl = device.photoUrl;
        hubDeviceId = device.hubDeviceId;
        devicePassword = device.devicePassword;
        deviceType = device.deviceType;
        productTypes = new ArrayList<>(device.productTypes);
        onlineType = device.onlineType;
        channelNum = device.channelNum;
        thumbUrl = device.thumbUrl == null ? null : new ArrayList<>(device.thumbUrl);
        voiceAbilityList = device.voiceAbilityList == null ? null : new ArrayList<>(device.voiceAbilityList);
        features = new ArrayList<>(device.features);
        audioTrackExtendData = device.audioTrackExtendData;
        audioRecordExtendData = device.audioRecordExtendData;
        supportLedSwitchControl = device.supportLedSwitchControl;
        portrait = device.portrait;
        supportMotionTrackControl = device.supportMotionTrackControl;
        supportCheckSdcardRecordPeriod = device.supportCheckSdcardRecordPeriod;
        supportMulitSdcardRecordPlan = device.supportMulitSdcardRecordPlan;
        supportElecEnlarge = device.supportElecEnlarge;
        supportPsp = device.supportPsp;
        supportSecurityPlanControl = device.supportSecurityPlanControl;
        supportDevWaringToneControl = device.supportDevWaringToneControl;
        supportIcr = device.supportIcr;
        supportPtz = device.supportPtz;
        newGarage = device.newGarage;
        supportCruisePlan = device.supportCruisePlan;
        upgradeMethod = device.upgradeMethod;
        fisheyeCutRadius = device.fisheyeCutRadius;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /** What the device commands of the device SDK address: id, name, password and kind of this device. */
    public CmdDeviceInfo getCmdDeviceInfo() {
        CmdDeviceInfo info = new CmdDeviceInfo();
        info.setDevice_id(deviceId);
        info.setDevice_name(alias);
        info.setDevice_pass(devicePassword);
        info.setDevice_type(deviceType);
        info.setLive_type(LiveType.NORMAL);
        return info;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public List<ProductType> getProductTypes() {
        return productTypes;
    }

    public void setProductTypes(List<ProductType> productTypes) {
        this.productTypes = productTypes;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }

    public void setOnlineType(OnlineType onlineType) {
        this.onlineType = onlineType;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public List<String> getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(List<String> thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public List<String> getVoiceAbilityList() {
        return voiceAbilityList;
    }

    public void setVoiceAbilityList(List<String> voiceAbilityList) {
        this.voiceAbilityList = voiceAbilityList;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public void setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
    }

    public String getOwnerAlias() {
        return ownerAlias;
    }

    public void setOwnerAlias(String ownerAlias) {
        this.ownerAlias = ownerAlias;
    }

    public String getHubDeviceId() {
        return hubDeviceId;
    }

    public void setHubDeviceId(String hubDeviceId) {
        this.hubDeviceId = hubDeviceId;
    }

    public String getDevicePassword() {
        return devicePassword;
    }

    public void setDevicePassword(String devicePassword) {
        this.devicePassword = devicePassword;
    }

    /** The hardware and software features of the device's product configuration. */
    public List<Feature> getFeatures() {
        return features;
    }

    public void setFeatures(List<Feature> features) {
        this.features = features;
    }

    public AudioExtendData getAudioTrackExtendData() {
        return audioTrackExtendData;
    }

    public AudioExtendData getAudioRecordExtendData() {
        return audioRecordExtendData;
    }

    public boolean isSupportLedSwitchControl() {
        return supportLedSwitchControl;
    }

    public void setSupportLedSwitchControl(boolean support) {
        supportLedSwitchControl = support;
    }

    public boolean isPortrait() {
        return portrait;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public boolean isSupportMotionTrackControl() {
        return supportMotionTrackControl;
    }

    public void setSupportMotionTrackControl(boolean support) {
        supportMotionTrackControl = support;
    }

    public boolean isSupportCheckSdcardRecordPeriod() {
        return supportCheckSdcardRecordPeriod;
    }

    public void setSupportCheckSdcardRecordPeriod(boolean support) {
        supportCheckSdcardRecordPeriod = support;
    }

    public boolean isSupportMulitSdcardRecordPlan() {
        return supportMulitSdcardRecordPlan;
    }

    public void setSupportMulitSdcardRecordPlan(boolean support) {
        supportMulitSdcardRecordPlan = support;
    }

    public boolean isSupportElecEnlarge() {
        return supportElecEnlarge;
    }

    public void setSupportElecEnlarge(boolean support) {
        supportElecEnlarge = support;
    }

    public boolean isSupportPsp() {
        return supportPsp;
    }

    public void setSupportPsp(boolean support) {
        supportPsp = support;
    }

    public boolean isSupportSecurityPlanControl() {
        return supportSecurityPlanControl;
    }

    public void setSupportSecurityPlanControl(boolean support) {
        supportSecurityPlanControl = support;
    }

    public boolean isSupportDevWaringToneControl() {
        return supportDevWaringToneControl;
    }

    public void setSupportDevWaringToneControl(boolean support) {
        supportDevWaringToneControl = support;
    }

    public boolean isSupportIcr() {
        return supportIcr;
    }

    public void setSupportIcr(boolean support) {
        supportIcr = support;
    }

    public boolean isSupportPtz() {
        return supportPtz;
    }

    public void setSupportPtz(boolean support) {
        supportPtz = support;
    }

    public boolean isNewGarage() {
        return newGarage;
    }

    public void setNewGarage(boolean newGarage) {
        this.newGarage = newGarage;
    }

    public boolean isSupportCruisePlan() {
        return supportCruisePlan;
    }

    public void setSupportCruisePlan(boolean support) {
        supportCruisePlan = support;
    }

    public int getUpgradeMethod() {
        return upgradeMethod;
    }

    public void setUpgradeMethod(int upgradeMethod) {
        this.upgradeMethod = upgradeMethod;
    }

    public int getFisheyeCutRadius() {
        return fisheyeCutRadius;
    }

    public void setFisheyeCutRadius(int fisheyeCutRadius) {
        this.fisheyeCutRadius = fisheyeCutRadius;
    }

    @Override
    public String toString() {
        return "Device{" + deviceId + ", " + alias + ", owner=" + ownerAccount + ", " + onlineType + "}";
    }
}
