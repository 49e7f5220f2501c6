/*
 * Small look-ups shared by the device-settings tests: resource strings, the text of a TextView,
 * and tapping OK or cancel on the dialog shown last. The class cannot be instantiated.
 */
package com.lenovo.danale.camera.devsetting;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.lenovo.danale.camera.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.lenovo.danale.camera.widgets.AreaFTestSupport.click;

/** Small look-ups shared by the device-settings tests (set-up and taps come from AreaFTestSupport). */
public final class DevSettingTestSupport {
    private DevSettingTestSupport() {
    }

    public static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    public static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps OK (or cancel) on the InfoDialog on screen. */
    public static void answer(boolean ok) {
        // The dialog shown last is used; it must be the InfoDialog, because the buttons are found
        // by that dialog's ids.
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(ok ? R.id.velravik_info_dialog_ok_btn : R.id.velravik_info_dialog_cancel_btn));
    }
}
