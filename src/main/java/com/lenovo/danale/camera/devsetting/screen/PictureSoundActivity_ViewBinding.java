/*
 * Wires PictureSoundActivity to its layout: assigns the toggle switches, rows and value labels,
 * and routes taps on the infrared and screen-flip rows to onClickIR and onClickScreen. The
 * infrared row serves as both a field and a click target, so it is looked up once and then cast.
 * Only the two clickable views are kept here, so unbind can detach their listeners after clearing
 * every bound field, and unbind may run only once.
 */
package com.lenovo.danale.camera.devsetting.screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;
import com.zrk.toggle.SmoothToggleButton;

/**
 * Description : PictureSoundActivity ViewBinding
 */

public class PictureSoundActivity_ViewBinding implements Unbinder {
    private PictureSoundActivity target;

    private View view2131296888;
    private View view2131297248;

    @UiThread
    public PictureSoundActivity_ViewBinding(PictureSoundActivity target) {
        // Binds against the decor view, so the activity's layout must already be in the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PictureSoundActivity_ViewBinding(final PictureSoundActivity target, View source) {
        this.target = target;

        View view;
        // Any missing id or type mismatch throws, so the layout must contain every one of these
        // views.
        target.ledbtn = Utils.findRequiredViewAsType(source, R.id.velravik_setting_led_stb, "field 'ledbtn'", SmoothToggleButton.class);
        target.voiceStb = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sound_stb, "field 'voiceStb'", SmoothToggleButton.class);
        target.ledRl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_led_rl, "field 'ledRl'", RelativeLayout.class);
        target.voiceRl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sound_rl, "field 'voiceRl'", RelativeLayout.class);
        // One lookup serves two uses: castView checks the type for the irRl field, while the same
        // view gets the click listener.
        view = Utils.findRequiredView(source, R.id.ir_rl, "field 'irRl' and method 'onClickIR'");
        target.irRl = Utils.castView(view, R.id.ir_rl, "field 'irRl'", RelativeLayout.class);
        view2131296888 = view;
        // Debounced so that a rapid second tap does not open IRNightActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickIR();
            }
        });
        target.tvIrValue = Utils.findRequiredViewAsType(source, R.id.tv_ir_value, "field 'tvIrValue'", TextView.class);
        target.tvScreenValue = Utils.findRequiredViewAsType(source, R.id.tv_screen_value, "field 'tvScreenValue'", TextView.class);
        target.motionTrackRl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_motion_track_rl, "field 'motionTrackRl'", RelativeLayout.class);
        target.motionTrackStb = Utils.findRequiredViewAsType(source, R.id.velravik_setting_motion_track_stb, "field 'motionTrackStb'", SmoothToggleButton.class);
        view = Utils.findRequiredView(source, R.id.screen_rl, "method 'onClickScreen'");
        view2131297248 = view;
        // The screen row has no field in the activity, only a click handler, so it is kept here
        // only so its listener can be detached.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickScreen();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PictureSoundActivity target = this.target;
        // Throws on a second unbind; after that check, the activity's view fields are nulled so
        // they no longer hold the view tree.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ledbtn = null;
        target.voiceStb = null;
        target.ledRl = null;
        target.voiceRl = null;
        target.irRl = null;
        target.tvIrValue = null;
        target.tvScreenValue = null;
        target.motionTrackRl = null;
        target.motionTrackStb = null;

        view2131296888.setOnClickListener(null);
        view2131296888 = null;
        view2131297248.setOnClickListener(null);
        view2131297248 = null;
    }
}
