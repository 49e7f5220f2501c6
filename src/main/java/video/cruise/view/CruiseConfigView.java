/*
 * Callbacks through which a presenter reports back to its view whether reading or writing the
 * cruise configuration and the cruise on/off switch succeeded.
 */
package video.cruise.view;

import com.velravik.sdk.device.service.response.GetCruiseConfResponse;

public interface CruiseConfigView {

    void onGetCruiseConfigSuccess(GetCruiseConfResponse response);

    void onGetCruiseConfigFailure(String retMsg);

    void onSetCruiseConfigSuccess(int mode);

    void onSetCruiseConfigFailure(String retMsg);

    void onSetCruiseSwitchSuccess(int status);

    void onSetCruiseSwitchFailure();
}
