/*
 * A single callback taking a list of DeviceInnerBean values, one per camera.
 */
package video.view;

import java.util.List;

import video.bean.DeviceInnerBean;

/**
 * Receives the camera list of the live screen, each marked whether it is on screen.
 */
public interface IDeviceSelectView {

    void onDeviceSelect(List<DeviceInnerBean> deviceInnerBeans);
}
