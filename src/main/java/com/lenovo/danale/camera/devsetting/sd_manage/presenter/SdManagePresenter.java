/*
 * Presenter contract for loading a channel's record plans and saving an edited plan to the device.
 */
package com.lenovo.danale.camera.devsetting.sd_manage.presenter;

import com.velravik.sdk.device.bean.RecordPlan;

public interface SdManagePresenter {

	void loadPlans(String deviceId, int chanNo);

	void modifyPlan(String deviceId, RecordPlan plan, int chanNo);

}
