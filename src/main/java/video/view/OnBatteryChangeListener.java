/*
 * Callback that receives a battery status value together with a charge percent.
 */
package video.view;

public interface OnBatteryChangeListener {

    void onBatteryChange(int status, int percent);

}
