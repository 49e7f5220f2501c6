/*
 * Wires IRNightActivity to its layout: looks up the three mark images and the three clickable
 * rows, and attaches click listeners that forward to the activity's handlers. Each row view is
 * kept in a field so unbind can detach its listener later. unbind also clears the activity's image
 * fields and may run only once.
 */
package com.lenovo.danale.camera.devsetting.screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

/**
 * Description : IRNightActivity ViewBinding
 */

public class IRNightActivity_ViewBinding implements Unbinder {
    private IRNightActivity target;

    private View view2131296885;
    private View view2131296887;
    private View view2131296886;

    @UiThread
    public IRNightActivity_ViewBinding(IRNightActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be in the window or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IRNightActivity_ViewBinding(final IRNightActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has the wrong type, naming
        // the field or method in the message.
        target.imgOff = Utils.findRequiredViewAsType(source, R.id.img_ir_off_right, "field 'imgOff'", ImageView.class);
        target.imgOn = Utils.findRequiredViewAsType(source, R.id.img_ir_on_right, "field 'imgOn'", ImageView.class);
        target.imgAuto = Utils.findRequiredViewAsType(source, R.id.img_ir_auto_right, "field 'imgAuto'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ir_auto_Layout, "method 'onClickAuto'");
        view2131296885 = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // current one, so a quick double tap sends one mode change.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAuto();
            }
        });
        view = Utils.findRequiredView(source, R.id.ir_on_Layout, "method 'onClickOn'");
        view2131296887 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOn();
            }
        });
        view = Utils.findRequiredView(source, R.id.ir_off_Layout, "method 'onClickOff'");
        view2131296886 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOff();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        IRNightActivity target = this.target;
        // A second call throws instead of doing nothing; the target is cleared first so this
        // object no longer refers to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgOff = null;
        target.imgOn = null;
        target.imgAuto = null;

        // Removing the listeners releases the anonymous classes that hold a reference to the
        // activity.
        view2131296885.setOnClickListener(null);
        view2131296885 = null;
        view2131296887.setOnClickListener(null);
        view2131296887 = null;
        view2131296886.setOnClickListener(null);
        view2131296886 = null;
    }
}
