/*
 * Binds the single RecyclerView field of LoginDeviceManageActivity and clears it again on unbind.
 * No click listeners are attached, so there are no views to keep or release.
 */
package com.lenovo.danale.camera.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class LoginDeviceManageActivity_ViewBinding implements Unbinder {
    private LoginDeviceManageActivity target;

    @UiThread
    public LoginDeviceManageActivity_ViewBinding(LoginDeviceManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginDeviceManageActivity_ViewBinding(LoginDeviceManageActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType finds and casts in one step. A missing view or one that is not a
        // RecyclerView throws with the field name.
        target.rvLoginDevice = Utils.findRequiredViewAsType(source, R.id.rv_login_device, "field 'rvLoginDevice'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LoginDeviceManageActivity target = this.target;
        // A repeat unbind throws, because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLoginDevice = null;
    }
}
