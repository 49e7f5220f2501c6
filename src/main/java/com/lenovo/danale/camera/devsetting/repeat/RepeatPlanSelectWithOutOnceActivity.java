/*
 * Variant of the repeat picker without the once row. It removes the first title and shifts every
 * index down by one, so 0 is every day, 1 workday, 2 weekend and 3 custom.
 */
package com.lenovo.danale.camera.devsetting.repeat;

import android.view.View;

import com.velravik.sdk.device.constant.Weekday;
import com.lenovo.danale.camera.devsetting.repeat.model.RepeatBean;
import com.lenovo.danale.camera.devsetting.repeat.selectweek.SelectWeekActivity;

import java.util.List;

public class RepeatPlanSelectWithOutOnceActivity extends RepeatPlanSelectActivity{
	@Override
	public void onGetPlanList(List<String> titles) {
		// Drops the first title from the given list in place, so each later row moves up one
		// position.
		titles.remove(0);
		super.onGetPlanList(titles);
	}

	@Override
	public void onSelect(View view, String item, int position) {
		selectWhich = position;
		if (selectWhich == 3) {
			repeatBean = customBean;
			SelectWeekActivity.startActivity(this, 91, repeatBean);
		} else {
			if (selectWhich == 0) {
				repeatBean = RepeatBean.everyday();
			} else if (selectWhich == 1) {
				repeatBean = RepeatBean.workday();
			} else if (selectWhich == 2) {
				repeatBean = RepeatBean.weekend();
			}
			finish();
		}
	}

	@Override
	protected void onGetCurrentSelectedBean(RepeatBean repeatBean) {
		this.repeatBean = repeatBean;
		// With no once row, a null or empty week selects the custom row instead.
		if (repeatBean.getWeek() == null || repeatBean.getWeek().isEmpty()) {
			selectWhich = 3;
		} else {
			List<Weekday> week = repeatBean.getWeek();
			if (RepeatBean.isEveryday(week)) {
				selectWhich = 0;
			}
			if (RepeatBean.isWorkday(week)) {
				selectWhich = 1;
			}
			if (RepeatBean.isWeekend(week)) {
				selectWhich = 2;
			}
			if (RepeatBean.isCustom(week)) {
				selectWhich = 3;
				customBean = repeatBean;
			}
		}
	}
}
