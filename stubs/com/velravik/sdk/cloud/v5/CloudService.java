// Stand-in for the camera platform SDK's CloudService (v5): which days hold cloud recordings, and the platform's
// promotions, from the in-memory platform (PlatformStore). A promotion is offered only where a test offered it
// (PlatformStore.offerPromotion); its picture is on the platform host of DnsManager (this machine).
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.dns.host.DnsManager;
import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.entity.cloud.CloudRecord;
import com.velravik.sdk.platform.result.cloud.GetRecordPeriodResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class CloudService {
    private static final CloudService INSTANCE = new CloudService();
    private static final long DAY = 24 * 3600 * 1000L;

    public static CloudService getInstance() {
        return INSTANCE;
    }

    public Observable<GetActivityServiceListResult> getActivityServiceList(int requestId, final String deviceId,
                                                                           String language) {
        return Observable.fromCallable(() -> {
            PlatformStore.visibleDevice(PlatformStore.currentAccount().accountName, deviceId);
            List<GetActivityServiceListResult.ActivityService> services = new ArrayList<>();
            for (int activityId : PlatformStore.promotions(deviceId)) {
                GetActivityServiceListResult.ActivityService service = new GetActivityServiceListResult.ActivityService();
                service.activityId = activityId;
                service.imageUrl = "http://" + DnsManager.getInstance().getVelravikHostAddr() + "/activity/" + activityId + ".png";
                services.add(service);
            }
            GetActivityServiceListResult result = new GetActivityServiceListResult();
            result.setActivityServiceList(services);
            return result;
        });
    }

    /** For each of days days from startTime (ms): whether a cloud recording of the channel falls in it. */
    public Observable<GetRecordPeriodResult> getCloudRecordExistedState(int requestId, final String deviceId,
                                                                      final int channel, final long startTime,
                                                                      final int days) {
        return Observable.fromCallable(() -> {
            com.velravik.sdk.platform.service.CloudService.checkCloudAccess(deviceId, channel);
            boolean[] exists = new boolean[days];
            for (CloudRecord record : PlatformStore.cloudRecords(deviceId, channel)) {
                for (int i = 0; i < days; i++) {
                    long from = startTime + i * DAY;
                    if (record.getStartTime() < from + DAY && record.getStartTime() + record.getLength() > from) {
                        exists[i] = true;
                    }
                }
            }
            GetRecordPeriodResult result = new GetRecordPeriodResult();
            result.setResult(exists);
            return result;
        });
    }
}
