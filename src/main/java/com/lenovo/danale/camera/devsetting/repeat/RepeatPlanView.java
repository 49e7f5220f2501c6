/*
 * Callback that receives the titles shown in the repeat-plan list.
 */
package com.lenovo.danale.camera.devsetting.repeat;

import java.util.List;

public interface RepeatPlanView {
	void onGetPlanList(List<String> titles);
}
