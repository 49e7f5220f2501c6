/*
 * Passes each new Wi-Fi signal value to the implementer as a single int.
 */
package video.view;

/**
 * wifi 信号强度发生改变回调接口
 */

public interface OnWifiSignalChangeListener {

    void onWifiSignalChange(int signal);
}
