/*
 * Connects DevStatusActivity's toggle field and its restart and reset click handlers to views in a
 * layout, and undoes that in unbind. The one-argument constructor uses the window's decor view as
 * the root, so it must run after the activity's content view is set. unbind may be called once; a
 * second call throws.
 */
package com.lenovo.danale.camera.devsetting.init;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;
import com.zrk.toggle.SmoothToggleButton;

public class DevStatusActivity_ViewBinding implements Unbinder {
    private DevStatusActivity target;

    private View view2131296591;
    private View view2131296590;

    @UiThread
    public DevStatusActivity_ViewBinding(DevStatusActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DevStatusActivity_ViewBinding(final DevStatusActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup: a missing or wrong-typed view fails here instead of later.
        target.devStatusStb = Utils.findRequiredViewAsType(source, R.id.dev_status_stb, "field 'devStatusStb'", SmoothToggleButton.class);
        view = Utils.findRequiredView(source, R.id.velravik_restart_device_rl, "method 'onClickRestart'");
        view2131296591 = view;
        // The debouncing listener drops clicks that follow too closely, so a double tap opens one
        // confirmation dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRestart();
            }
        });
        view = Utils.findRequiredView(source, R.id.velravik_reset_rl, "method 'onClickReset'");
        view2131296590 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickReset();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DevStatusActivity target = this.target;
        // Guards against a second unbind, since the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.devStatusStb = null;

        // Listeners are removed so the row views no longer reach the activity through them.
        view2131296591.setOnClickListener(null);
        view2131296591 = null;
        view2131296590.setOnClickListener(null);
        view2131296590 = null;
    }
}
