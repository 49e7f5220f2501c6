/*
 * Two callbacks: one takes the device list of split view, the other the single device kept on
 * screen.
 */
package video.listener;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

/**
 * Told by the player box when it enters split view or returns to one device.
 */
public interface OnScreenStateChangeListener {

    void onMultiScreen(List<Device> devices);

    void onSingleScreen(Device device);
}
