/*
 * Reports a device-list status result: success with code, message and row position, or a failure
 * message.
 */
package video.view;

/**
 * 设备列表状态更新  view 接口
 */

public interface IDevListStatusView {

    void onStatusSuccess(int errCode, String errMsg, int position);

    void onStatusFailure(String errMsg);
}
