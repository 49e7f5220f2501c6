/*
 * Callback that receives a time range as separate hour and minute values.
 */
package video.cruise.listener;

/**
 * 开始和结束时间返回回调
 */

public interface OnTimeListener {
    void onTimeSelect(int startHour, int startMinute, int endHour, int endMinute);
}
