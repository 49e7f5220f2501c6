/*
 * Contract for reading and writing a device's cruise plan, plus release.
 */
package video.cruise.presenter;

import com.velravik.sdk.device.bean.CruisePlan;

public interface CruisePlainPresenter {
    void release();
    void getCruisePlan(String deviceId);
    void setCruisePlan(String deviceId, CruisePlan cruisePlan);
}
