/*
 * One callback receiving two maps keyed by device id: Integer states and Boolean flags.
 */
package video.view;

import java.util.Map;

/**
 * Receives the firmware upgrade status (by device id) and whether each upgrade is forced.
 */
public interface FirmwareListView {

    void onGetFirmwareUpdateState(Map<String, Integer> devUpdateState, Map<String, Boolean> forceUpdates);
}
