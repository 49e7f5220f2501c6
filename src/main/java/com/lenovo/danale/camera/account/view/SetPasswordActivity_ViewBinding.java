/*
 * Connects SetPasswordActivity's @BindView fields and click methods to the views of its layout,
 * and removes those connections in unbind. The constructor finds each required id under a source
 * view and casts it to the field's type. For the eye icon, the commit button and the
 * return-to-login link, it also attaches listeners that call setPasswordVisible, commit and
 * returnToLogin. Those three views are kept in fields so that unbind can null the activity's
 * fields and then remove their listeners.
 */
package com.lenovo.danale.camera.account.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
    private SetPasswordActivity target;

    /**
     * These hold the clickable views only so that unbind can clear their listeners later.
     */
    private View view2131296865;
    private View view2131296553;
    private View view2131297145;

    @UiThread
    public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
        // Uses the window's decor view as the root, so every bound id must exist somewhere in the
        // activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different type. The
        // quoted text names the field in that error.
        target.setPwdLayout = Utils.findRequiredViewAsType(source, R.id.activity_setpwd, "field 'setPwdLayout'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        target.edtLayout = Utils.findRequiredViewAsType(source, R.id.edt_layout, "field 'edtLayout'", RelativeLayout.class);
        target.edtSetpwd = Utils.findRequiredViewAsType(source, R.id.edt_set_pwd, "field 'edtSetpwd'", AutoCompleteTextView.class);
        // A view that also has a handler is looked up once, cast for its field and then reused for
        // the listener.
        view = Utils.findRequiredView(source, R.id.img_pwd_visible, "field 'imgPwdVisible' and method 'setPasswordVisible'");
        target.imgPwdVisible = Utils.castView(view, R.id.img_pwd_visible, "field 'imgPwdVisible'", ImageView.class);
        view2131296865 = view;
        // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap does not toggle
        // visibility twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setPasswordVisible();
            }
        });
        target.illegalLayout = Utils.findRequiredViewAsType(source, R.id.ilegal_layout, "field 'illegalLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.commit, "field 'btnCommit' and method 'commit'");
        target.btnCommit = Utils.castView(view, R.id.commit, "field 'btnCommit'", Button.class);
        view2131296553 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
        view = Utils.findRequiredView(source, R.id.return_tologin, "field 'returnLoginLayout' and method 'returnToLogin'");
        target.returnLoginLayout = Utils.castView(view, R.id.return_tologin, "field 'returnLoginLayout'", RelativeLayout.class);
        view2131297145 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.returnToLogin();
            }
        });
        target.tvIllegal = Utils.findRequiredViewAsType(source, R.id.tv_illegal, "field 'tvIllegal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPasswordActivity target = this.target;
        // Calling unbind a second time throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.setPwdLayout = null;
        target.tvTitle = null;
        target.edtLayout = null;
        target.edtSetpwd = null;
        target.imgPwdVisible = null;
        target.illegalLayout = null;
        target.btnCommit = null;
        target.returnLoginLayout = null;

        target.tvIllegal = null;

        // Removing the listeners stops these views from calling back into an activity whose fields
        // are now null.
        view2131296865.setOnClickListener(null);
        view2131296865 = null;
        view2131296553.setOnClickListener(null);
        view2131296553 = null;
        view2131297145.setOnClickListener(null);
        view2131297145 = null;
    }
}
