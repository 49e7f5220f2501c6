/*
 * Two reads, each returning an Observable result; DeviceListModel implements them against the
 * platform SDK.
 */
package video.model;

import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;

import rx.Observable;

/**
 * Source of the device list screen's data.
 */
public interface IDeviceListModel {

    Observable<GetDeviceListResult> getDeviceList();

    Observable<GetCloudStateResult> getCloudState();
}
