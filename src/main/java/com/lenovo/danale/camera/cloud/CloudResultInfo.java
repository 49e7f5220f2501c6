/*
 * Carries one device's cloud subscription details for the list view. loadOneCloud fills every
 * field except devName, and toString prints all six fields.
 */
package com.lenovo.danale.camera.cloud;

import com.velravik.sdk.platform.constant.cloud.CloudState;

public class CloudResultInfo {
    public String devId;
    public String devName;
    public String cloudType;
    /**
     * Expiry time as returned by the user cloud query.
     */
    public long cloudEndTime;
    public String photoUrl;
    public CloudState cloudState;

    @Override
    public String toString() {
        return "CloudResultInfo{" +
                "devId='" + devId + '\'' +
                ", devName='" + devName + '\'' +
                ", cloudType='" + cloudType + '\'' +
                ", cloudEndTime=" + cloudEndTime +
                ", photoUrl='" + photoUrl + '\'' +
                ", cloudState=" + cloudState +
                '}';
    }
}
