/*
 * Adds a mutable id to the device built through Device's constructor. The id is 0 until setId is
 * called.
 */
package video.model.data;

import com.velravik.sdk.platform.entity.device.Device;

/**
 * A device's live stream as a player source: a copy of the device (id, command info) with a
 * start time.
 */
public class LiveData extends Device implements IPlayerSource {

    private long id;

    public LiveData(Device device) {
        super(device);
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }
}
