package video.presenter;

import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * Preset point commands for one device channel. Results come back asynchronously rather than as
 * return values.
 */
public interface IPspPresenter {

    /**
     * 获取云台Point
     *
     * @param device  设备实例
     * @param channel 通道号
     */
    void obtainPsPPoint(Device device, int channel);

    /**
     * 设置Point
     *
     * @param device     设备实例
     * @param channel    通道号
     * @param psp        需要设置的Point
     * @param delete     是：删除 否：覆盖设置新的Psp
     */
    void setPspPoint(Device device, int channel, Psp_PspInfo psp, boolean delete);

    /**
     * 获取Point图片
     *
     * @param device  设备实例
     * @param channel 通道号
     * @param preset_id  预置预ID
     */
    void obtainPspImage(Device device, int channel, int preset_id);

    /**
     * 执行Point调用
     * @param device  设备实例
     * @param channel 通道号
     * @param psp_id  Point的ID
     */
    void callPsp(Device device,int channel,int psp_id);
}
