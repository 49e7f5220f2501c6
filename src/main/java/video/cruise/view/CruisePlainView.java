/*
 * Callbacks reporting whether fetching or saving a cruise plan succeeded, with a separate callback
 * for when the device has no plan.
 */
package video.cruise.view;

import com.velravik.sdk.device.bean.CruisePlan;

public interface CruisePlainView {

    void onGetCruisePlanSuccess(CruisePlan cruisePlan);

    void onGetCruisePlanFailure(String retMsg);

    void onGetCruisePlanEmpty();

    void onSetCruisePlanSuccess(CruisePlan cruisePlan);

    void onSetCruisePlanFailure(String retMsg);
}
