// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.entity.device.Device (the real SDK is not available).
package com.velravik.sdk.platform.entity.device;

import com.velravik.sdk.device.bean.AudioExtendData;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import java.util.List;

public class Device {
    private String deviceId;
    private CmdDeviceInfo cmdDeviceInfo;
    private String alias;
    private DeviceType deviceType;
    private List<ProductType> productTypes;
    private OnlineType onlineType;
    private int channelNum;
    private List<String> thumbUrl;
    private String photoUrl;
    private List<String> voiceAbilityList;
    private String ownerAccount;
    private AudioExtendData audioTrackExtendData;
    private AudioExtendData audioRecordExtendData;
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
    private String ownerAlias;
    private String hubDeviceId;

    public Device() {
    }

    public Device(Device device) {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public CmdDeviceInfo getCmdDeviceInfo() {
        return cmdDeviceInfo;
    }

    public String getAlias() {
        return alias;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public List<ProductType> getProductTypes() {
        return productTypes;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setThumbUrl(List<String> list) {
        this.thumbUrl = list;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public List<String> getVoiceAbilityList() {
        return voiceAbilityList;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public AudioExtendData getAudioTrackExtendData() {
        return audioTrackExtendData;
    }

    public AudioExtendData getAudioRecordExtendData() {
        return audioRecordExtendData;
    }

    public void setSupportLedSwitchControl(boolean arg) {
        this.supportLedSwitchControl = arg;
    }

    public void setPortrait(boolean arg) {
        this.portrait = arg;
    }

    public void setSupportMotionTrackControl(boolean arg) {
        this.supportMotionTrackControl = arg;
    }

    public void setSupportCheckSdcardRecordPeriod(boolean arg) {
        this.supportCheckSdcardRecordPeriod = arg;
    }

    public void setSupportMulitSdcardRecordPlan(boolean arg) {
        this.supportMulitSdcardRecordPlan = arg;
    }

    public void setSupportElecEnlarge(boolean arg) {
        this.supportElecEnlarge = arg;
    }

    public void setSupportPsp(boolean arg) {
        this.supportPsp = arg;
    }

    public void setSupportSecurityPlanControl(boolean arg) {
        this.supportSecurityPlanControl = arg;
    }

    public void setSupportDevWaringToneControl(boolean arg) {
        this.supportDevWaringToneControl = arg;
    }

    public void setSupportIcr(boolean arg) {
        this.supportIcr = arg;
    }

    public void setSupportPtz(boolean arg) {
        this.supportPtz = arg;
    }

    public void setNewGarage(boolean arg) {
        this.newGarage = arg;
    }

    public void setSupportCruisePlan(boolean arg) {
        this.supportCruisePlan = arg;
    }

    public void setUpgradeMethod(int arg) {
        this.upgradeMethod = arg;
    }

    public void setVoiceAbilityList(List<String> list) {
        this.voiceAbilityList = list;
    }

    public void setFisheyeCutRadius(int arg) {
        this.fisheyeCutRadius = arg;
    }

    public String getOwnerAlias() {
        return ownerAlias;
    }

    public void setOnlineType(OnlineType onlineType) {
        this.onlineType = onlineType;
    }

    public String getHubDeviceId() {
        return hubDeviceId;
    }
}
