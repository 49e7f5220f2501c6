package com.lenovo.danale.camera.dynamic;

/**
 * 这一次和上一次之间的数据变化都基于什么操作
 * <ul>
 * <li>用户执行上拉加载更多</li>
 * <li>用户执行下拉刷新</li>
 * <li>用户手動切換了日期</li>
 * <li>用户切换了设备</li>
 * </ul>
 */
public enum DataChangeFactor {
    /**
     * One constant per user action listed above; no other values.
     */
    REFRESHING, LOADING_MORE, SWITCH_DATE, SWITCH_DEVICE
}
