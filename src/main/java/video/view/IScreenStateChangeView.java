/*
 * The same two signatures as OnScreenStateChangeListener, kept as a separate view interface in
 * this package.
 */
package video.view;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

/**
 * Told when the live player enters split view (the devices of the shown group) or returns to one
 * device.
 */
public interface IScreenStateChangeView {

    void onMultiScreen(List<Device> devices);

    void onSingleScreen(Device device);
}
