/*
 * Contract for setting a device's status, reporting its list row position.
 */
package video.presenter;

public interface IDevListStatusPresenter {
    public void setDevStatus(int position, String deviceId, int status);
}
