/*
 * A single no-argument callback; it carries no direction and no device.
 */
package video.view;

/**
 * Told when a PTZ move is refused because the camera is at the end of its range.
 */
public interface IPTZView {

    void ptzBorder();
}
