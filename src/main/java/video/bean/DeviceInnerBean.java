/*
 * A mutable bean for one camera entry: id, alias and a selected flag, each read and written only
 * through its own getter and setter.
 */
package video.bean;

/**
 * One camera in the landscape camera list of the live screen.
 */
public class DeviceInnerBean {

    private String deviceId;
    private String deviceAlias;
    /**
     * Defaults to false, so a new entry starts unselected until setSelected(true).
     */
    private boolean selected;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
