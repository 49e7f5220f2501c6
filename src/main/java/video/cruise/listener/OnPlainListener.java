/*
 * Callback through which the caller hands a CruisePlan to the implementer.
 */
package video.cruise.listener;

import com.velravik.sdk.device.bean.CruisePlan;

public interface OnPlainListener {
    void onSetPlain(CruisePlan cruisePlan);
}
