/*
 * Ties InitDeviceActivity's four view fields and four click handlers to views under a given root,
 * and clears them again in unbind. The storage row and channel row are both fields and click
 * targets: each is found once, cast to RelativeLayout for the field and kept for its listener. The
 * restart and reset rows are kept only for their listeners, and the two labels are fields only.
 * The one-argument constructor uses the decor view as root, so binding must follow setting the
 * content view.
 */
package com.lenovo.danale.camera.devsetting.init;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class InitDeviceActivity_ViewBinding implements Unbinder {
    private InitDeviceActivity target;

    private View view2131296587;
    private View view2131296622;
    private View view2131296591;
    private View view2131296590;

    @UiThread
    public InitDeviceActivity_ViewBinding(InitDeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InitDeviceActivity_ViewBinding(final InitDeviceActivity target, View source) {
        this.target = target;

        View view;
        // Looked up as a plain View first, so the same instance can be cast for the field and also
        // given a listener.
        view = Utils.findRequiredView(source, R.id.velravik_init_sd_rl, "field 'initSdRl' and method 'onClickFormatSd'");
        target.initSdRl = Utils.castView(view, R.id.velravik_init_sd_rl, "field 'initSdRl'", RelativeLayout.class);
        view2131296587 = view;
        // Debouncing listeners collapse rapid repeated taps into one handler call, so only one
        // confirmation dialog opens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFormatSd();
            }
        });
        view = Utils.findRequiredView(source, R.id.velravik_setting_init_channel_rl, "field 'channelRl' and method 'onClickChannel'");
        target.channelRl = Utils.castView(view, R.id.velravik_setting_init_channel_rl, "field 'channelRl'", RelativeLayout.class);
        view2131296622 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickChannel();
            }
        });
        // The two labels are not clickable; they only receive text in onCreate and from the
        // channel picker.
        target.mChannnelSelectedTv = Utils.findRequiredViewAsType(source, R.id.init_channel_selected_channel_no_tv, "field 'mChannnelSelectedTv'", TextView.class);
        target.tvFormatSD = Utils.findRequiredViewAsType(source, R.id.tv_format_sd, "field 'tvFormatSD'", TextView.class);
        view = Utils.findRequiredView(source, R.id.velravik_restart_device_rl, "method 'onClickRestart'");
        view2131296591 = view;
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
        InitDeviceActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.initSdRl = null;
        target.channelRl = null;
        target.mChannnelSelectedTv = null;
        target.tvFormatSD = null;

        // Clearing each listener drops the row view's path back to the activity through that
        // listener.
        view2131296587.setOnClickListener(null);
        view2131296587 = null;
        view2131296622.setOnClickListener(null);
        view2131296622 = null;
        view2131296591.setOnClickListener(null);
        view2131296591 = null;
        view2131296590.setOnClickListener(null);
        view2131296590 = null;
    }
}
