/*
 * Declares the callbacks a view receives for a storage screen: cloud service state (normal,
 * expired, unsupported, not opened), SD card sizes or failure, timeline records or their absence,
 * requests to play an SD or cloud record, service-list and free-cloud results, cloud playback
 * errors and the device going offline.
 */
package bridetia.view;

import bridetia.entity.DeviceCloudInfo;

import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;

import java.util.ArrayList;

import video.bean.CloudRecordInfo;
import video.view.IBaseView;

public interface ICloudAndSdView extends IBaseView {

    void onCloudNormal(DeviceCloudInfo deviceCloudInfo);

    void onCloudExpire(DeviceCloudInfo deviceCloudInfo);

    void onCloudNotSupport();

    void onCloudUnOpen(DeviceCloudInfo deviceCloudInfo);

    void onSdInfoNormal(long totalSize, long freeSize);

    void onSdInfoException();

    void onTimeLineDraw(ArrayList<CloudRecordInfo> list);

    void onTimelineNull();

    void onHandlePlaySD(SdRecordDevice sdRecord);

    void onHandlePlayCloud(CloudRecordDevice cloudRecord);

    void onActivityServiceList(boolean isActivityServiceList, String termOfUseUrl);

    void onFreeCloudCallback(int status);

    void onPlayCloudError(int errorCode);

    void onDeviceOffline();

}
