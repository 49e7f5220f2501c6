// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.message.system.SdkPaySysMsg (the real SDK is not available).
package com.velravik.sdk.platform.message.system;

public class SdkPaySysMsg extends SdkBaseSysMsg {
    public int trailTimeSize;
    public String deviceName;
    public String serviceName;
    public String trailTimeUnit;
    public String payDay;
    public String payMethod;
    public String cardNumber;
    public String money;

    public SdkPaySysMsg() {
    }
}
