/*
 * Callback that delivers one selected IntervalBean to the implementer.
 */
package video.cruise.listener;

import video.cruise.bean.IntervalBean;

public interface OnSingleSelectListener {
    void onSelect(IntervalBean intervalBean);
}
