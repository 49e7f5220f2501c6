/*
 * Callbacks for a record-plan screen: loading state, errors, the loaded plans or an empty result,
 * and confirmation that a plan change was applied.
 */
package com.lenovo.danale.camera.devsetting.sd_manage;

import com.velravik.sdk.device.bean.RecordPlan;

import java.util.List;

public interface SdManageView {
    void showLoading();

    void hideLoading();

    void showError(String message);

    void onGetRecordPlans(List<RecordPlan> plans);

    void onGetEmpty();

    void onModifyPlanSucc();
}
