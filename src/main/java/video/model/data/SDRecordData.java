/*
 * Keeps no id field of its own: the id is read from and written to the first record's start time,
 * and get(0) throws on an empty list.
 */
package video.model.data;

import com.velravik.player.entity.SdRecord;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

/**
 * Adapts an SD record device to IPlayerSource. Its id is the start time, in seconds, of the first
 * record, so the list must hold at least one entry.
 */
public class SDRecordData extends SdRecordDevice implements IPlayerSource {

    public SDRecordData(Device device, List<SdRecord> sdRecords) {
        super(device, sdRecords);
    }

    public static SDRecordData cast(SdRecordDevice sdRecordDevice) {
        // Builds a new SDRecordData from the device and the record list that the given object
        // returns.
        return new SDRecordData(sdRecordDevice.getDevice(), sdRecordDevice.getSdRecords());
    }

    @Override
    public long getId() {
        return getSdRecords().get(0).getStartTime();
    }

    @Override
    public void setId(long id) {
        // Setting the id moves the first record's start, so getId and that record always agree.
        getSdRecords().get(0).setStartTime(id);
    }
}
