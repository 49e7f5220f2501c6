/*
 * Callback contract through which a listener receives recording-device results, SD card and cloud
 * state, cloud record lists and service-list outcomes.
 */
package video.listener;

import bridetia.entity.DeviceCloudInfo;

import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;

import java.util.ArrayList;
import java.util.List;

import video.bean.CloudRecordInfo;

public interface OnCallbackListener {

    void onSDRecordStartCallback(SdRecordDevice device);

    void onSDStateCallback(GetBaseInfoResponse baseInfoResponse);

    void onCloudStateCallback(DeviceCloudInfo cloudInfo);

    void onCloudStateListCallback(List<DeviceCloudInfo> cloudList);

    void onFreeCloudCallback(int mChannel);

    void onCloudRecordListCallback(ArrayList<CloudRecordInfo> list);

    /**
     * Reports whether the service-list request succeeded, with an accompanying message.
     */
    void onActivityServiceList(boolean isSuccess,String msg);

    void onCloudRecordStartCallback(boolean isOpen, int channel, CloudRecordDevice device);
}
