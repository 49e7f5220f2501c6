/*
 * Holds what one device row shows: the device, its media state (IDLE until set), a portrait URL, a
 * cloud state, a thumbnail path (empty until set) and a loading flag. Equality depends only on the
 * device id, so two beans for one device compare equal whatever their other states are.
 */
package video.bean;

import com.velravik.player.listener.MediaState;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.entity.device.Device;

public class DeviceItemBean {
    Device device;
    MediaState mediaState = MediaState.IDLE;
    String userPortraitUrl;
    CloudState cloudState;
    String thumbPath = "";
    boolean isLoading = false;

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public MediaState getMediaState() {
        return mediaState;
    }

    public void setMediaState(MediaState mediaState) {
        this.mediaState = mediaState;
    }

    public String getUserPortraitUrl() {
        return userPortraitUrl;
    }

    public void setUserPortraitUrl(String userPortraitUrl) {
        this.userPortraitUrl = userPortraitUrl;
    }

    public CloudState getCloudState() {
        return cloudState;
    }

    public void setCloudState(CloudState cloudState) {
        this.cloudState = cloudState;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    /**
     * Both beans need a device set, since getDeviceId is called on each without a null check; an
     * object of another type simply returns false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DeviceItemBean){
            return this.device.getDeviceId().equals(((DeviceItemBean) obj).getDevice().getDeviceId());
        }
        return false;
    }

    /**
     * Same id test as equals but without the type check, so a null argument or a bean without a
     * device throws.
     */
    public boolean equalsContent(final DeviceItemBean content) {
        return this.device.getDeviceId().equals(content.getDevice().getDeviceId());
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public boolean isLoading() {
        return isLoading;
    }
}
