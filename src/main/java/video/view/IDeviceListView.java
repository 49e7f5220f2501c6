/*
 * Delivers the loaded device items, a signal that the list is empty, or device items carrying
 * cloud state.
 */
package video.view;

import java.util.List;

import video.bean.DeviceItemBean;

/**
 * 设备列表View接口
 */
public interface IDeviceListView extends IBaseView {

    void onDeviceListResult(List<DeviceItemBean> devices);

    void onDeviceListEmpty();

    void onCloudStateResult(List<DeviceItemBean> devices);
}
