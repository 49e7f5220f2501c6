/*
 * Connects PersonActivity's annotated fields and click methods to the views in its layout. The
 * constructor finds each view by id under a root view and casts it to its field's type. For the
 * five clickable rows it installs a listener that forwards to the matching handler, keeping those
 * views so unbind can remove the listeners. unbind clears every field and listener and may be
 * called only once.
 */
package com.lenovo.danale.camera.mine.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.widgets.CircleImageView;

public class PersonActivity_ViewBinding implements Unbinder {
  private PersonActivity target;

  private View viewRlPersonHead;
  private View viewRlPersonAlias;
  private View viewRlPersonQr;
  private View viewRlPersonPassword;
  private View viewBtnLogout;

  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonActivity_ViewBinding(final PersonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the text names the field and
    // method so the error points at the right binding.
    view = Utils.findRequiredView(source, R.id.rl_person_head, "field 'rlPersonHead' and method 'onRlPersonHeadClicked'");
    target.rlPersonHead = Utils.castView(view, R.id.rl_person_head, "field 'rlPersonHead'", RelativeLayout.class);
    viewRlPersonHead = view;
    // ButterKnife's debouncing listener ignores further clicks on any such listener until the main
    // thread has handled the pending one, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlPersonHeadClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_person_alias, "field 'rlPersonAlias' and method 'onRlPersonAliasClicked'");
    target.rlPersonAlias = Utils.castView(view, R.id.rl_person_alias, "field 'rlPersonAlias'", RelativeLayout.class);
    viewRlPersonAlias = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlPersonAliasClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_person_qr, "field 'rlPersonQr' and method 'onRlPersonQrClicked'");
    target.rlPersonQr = Utils.castView(view, R.id.rl_person_qr, "field 'rlPersonQr'", RelativeLayout.class);
    viewRlPersonQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlPersonQrClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_person_password, "field 'rlPersonPassword' and method 'onRlPersonPasswordClicked'");
    target.rlPersonPassword = Utils.castView(view, R.id.rl_person_password, "field 'rlPersonPassword'", RelativeLayout.class);
    viewRlPersonPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlPersonPasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onBtnLogoutClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    viewBtnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnLogoutClicked();
      }
    });
    // These two views take no clicks, so they are found and cast in one call and not kept for
    // unbind.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvAlias = Utils.findRequiredViewAsType(source, R.id.tv_alias, "field 'tvAlias'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonActivity target = this.target;
    // target is nulled right after this check, so a second unbind call fails here instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPersonHead = null;
    target.rlPersonAlias = null;
    target.rlPersonQr = null;
    target.rlPersonPassword = null;
    target.btnLogout = null;
    target.ivHead = null;
    target.tvAlias = null;

    // Removing the listeners drops the anonymous classes' references to the activity they captured
    // as target.
    viewRlPersonHead.setOnClickListener(null);
    viewRlPersonHead = null;
    viewRlPersonAlias.setOnClickListener(null);
    viewRlPersonAlias = null;
    viewRlPersonQr.setOnClickListener(null);
    viewRlPersonQr = null;
    viewRlPersonPassword.setOnClickListener(null);
    viewRlPersonPassword = null;
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
  }
}
