/*
 * Contract for reading, changing and toggling a device's cruise settings, plus release.
 */
package video.cruise.presenter;

public interface CruiseConfigPresenter {
    void release();
    void getCruiseConfig(String deviceId);
    void setCruiseConfig(String deviceId,int mode);
    void setCruiseSwitch(String deviceId,int status);
}
