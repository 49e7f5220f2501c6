/*
 * One callback delivers the whole list at once.
 */
package bridetia.view;

import bridetia.entity.DeviceCloudInfo;

import java.util.List;

/**
 * Shows the cloud info of several devices.
 */
public interface ICloudView {

    void showCloudInfoList(List<DeviceCloudInfo> list);
}
