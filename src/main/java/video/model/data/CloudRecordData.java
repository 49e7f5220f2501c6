/*
 * Adapts a CloudRecordDevice into a player source whose id is the start time of its first cloud
 * record, so reading or setting the id needs a non-empty record list.
 */
package video.model.data;

import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

public class CloudRecordData extends CloudRecordDevice implements IPlayerSource {
    public CloudRecordData(Device device, List<CloudRecordPlayInfo> cloudRecordPlayInfos) {
        super(device, cloudRecordPlayInfos);
    }

    /**
     * Builds a new instance from the given device's device, record list and timestamp.
     */
    public static CloudRecordData cast(CloudRecordDevice cloudRecordDevice){
        CloudRecordData cloudRecordData = new CloudRecordData(cloudRecordDevice.getDevice(), cloudRecordDevice.getCloudRecordPlayInfos());
        cloudRecordData.setTimestamp(cloudRecordDevice.getTimestamp());
        return cloudRecordData;
    }

    @Override
    public long getId() {
        return getCloudRecordPlayInfos().get(0).getStartTime();
    }

    @Override
    public void setId(long id) {
        getCloudRecordPlayInfos().get(0).setStartTime(id);
    }
}
