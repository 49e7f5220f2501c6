/*
 * Holds the device id, channel number and service type that loadOneCloud turns into its two
 * queries.
 */
package com.lenovo.danale.camera.cloud;

import com.velravik.sdk.platform.constant.cloud.ServiceType;

public class CloudRequestParams {
    public String devId;
    public int chanNo;
    public ServiceType serviceType;

}
