/*
 * Contract for loading the device list and querying cloud state.
 */
package video.presenter;

public interface IDeviceListPresenter extends IPresenter {
    public void getDeviceList();
    public void getCloudState();
}
