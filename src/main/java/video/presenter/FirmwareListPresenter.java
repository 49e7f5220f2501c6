/*
 * One void method taking a Context and a list of device id strings.
 */
package video.presenter;

import android.content.Context;

import java.util.List;

/**
 * Checks the firmware upgrade state of the listed devices for the device list.
 */
public interface FirmwareListPresenter {

    void checkRomUpdateState(Context context, List<String> deviceIdList);
}
