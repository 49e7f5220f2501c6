/*
 * Connects AccountSafeActivity's five row views to its fields and click handlers, and undoes that
 * on unbind. The one-argument constructor searches the activity's decor view. The two-argument one
 * looks up each id under source, casts it to RelativeLayout, stores it on the target and attaches
 * a debouncing listener that calls the matching handler. Each view is also kept in a private field
 * so unbind can remove its listener after the target's fields are nulled. An instance supports one
 * unbind, and a second call throws.
 */
package com.lenovo.danale.camera.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a repeat unbind is
     * detected.
     */
    private AccountSafeActivity target;

    /**
     * This field is kept only so unbind can clear the listener set on this view. The other four
     * view fields do the same for their rows.
     */
    private View phoneView;
    private View emailView;
    private View qqView;
    private View wxView;
    private View devMngView;

    @UiThread
    public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
        // Uses the window's decor view as the root, so every bound id must be somewhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
        this.target = target;

        View view;
        // Throws if rl_account_safe_phone is missing under source. The description string names
        // the field and method in that exception.
        view = Utils.findRequiredView(source, R.id.rl_account_safe_phone, "field 'rlAccountSafePhone' and method 'onRlAccountSafePhoneClicked'");
        // castView checks that the view is a RelativeLayout and fails with the field name
        // otherwise.
        target.rlAccountSafePhone = Utils.castView(view, R.id.rl_account_safe_phone, "field 'rlAccountSafePhone'", RelativeLayout.class);
        phoneView = view;
        // The debouncing listener ignores further clicks until a re-enable step posted to the main
        // thread after the first click has run, so a double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlAccountSafePhoneClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_account_safe_email, "field 'rlAccountSafeEmail' and method 'onRlAccountSafeEmailClicked'");
        target.rlAccountSafeEmail = Utils.castView(view, R.id.rl_account_safe_email, "field 'rlAccountSafeEmail'", RelativeLayout.class);
        emailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlAccountSafeEmailClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_account_safe_qq, "field 'rlAccountSafeQq' and method 'onRlAccountSafeQqClicked'");
        target.rlAccountSafeQq = Utils.castView(view, R.id.rl_account_safe_qq, "field 'rlAccountSafeQq'", RelativeLayout.class);
        qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlAccountSafeQqClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_account_safe_wx, "field 'rlAccountSafeWx' and method 'onRlAccountSafeWxClicked'");
        target.rlAccountSafeWx = Utils.castView(view, R.id.rl_account_safe_wx, "field 'rlAccountSafeWx'", RelativeLayout.class);
        wxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlAccountSafeWxClicked();
            }
        });

        // This row's handler starts another screen, so debouncing keeps a quick double tap from
        // launching LoginDeviceManageActivity twice.
        view = Utils.findRequiredView(source, R.id.rl_login_dev_mng, "field 'rlLoginDevMng' and method 'onRlLoginDevMngClicked'");
        target.rlLoginDevMng = Utils.castView(view, R.id.rl_login_dev_mng, "field 'rlLoginDevMng'", RelativeLayout.class);
        devMngView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlLoginDevMngClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AccountSafeActivity target = this.target;
        // A second unbind fails here instead of calling setOnClickListener on view fields that
        // were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the guard above trips on any later call.
        this.target = null;

        target.rlAccountSafePhone = null;
        target.rlAccountSafeEmail = null;
        target.rlAccountSafeQq = null;
        target.rlAccountSafeWx = null;
        target.rlLoginDevMng = null;

        // Removing each listener drops the anonymous class's reference to target, so the views no
        // longer keep the activity reachable.
        phoneView.setOnClickListener(null);
        phoneView = null;
        emailView.setOnClickListener(null);
        emailView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        wxView.setOnClickListener(null);
        wxView = null;
        devMngView.setOnClickListener(null);
        devMngView = null;
    }



}
