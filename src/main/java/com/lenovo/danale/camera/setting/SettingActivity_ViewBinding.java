/*
 * Connects a SettingActivity's views to its fields and click handlers through ButterKnife's
 * Unbinder contract. The constructor looks up two TextViews and six clickable rows in the given
 * root view. It sends each row's click to one handler on the activity. unbind later undoes what
 * the constructor set, so the constructor runs first and unbind runs at most once after it.
 */
package com.lenovo.danale.camera.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each of these fields holds a row that got a listener in the constructor, so unbind can later
   * remove that listener and drop the reference.
   */
  private View view2131297158;

  private View view2131297197;

  private View view2131297204;

  private View view2131297198;

  private View view2131297190;

  private View view2131297213;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The window's decor view is used as the search root, so every looked-up id must already exist
    // in the activity's content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvAutoValue = Utils.findRequiredViewAsType(source, R.id.tv_auto_value, "field 'tvAutoValue'", TextView.class);
    target.tvVersionValue = Utils.findRequiredViewAsType(source, R.id.tv_version_value, "field 'tvVersionValue'", TextView.class);
    // findRequiredView throws rather than returning null when the id is absent, so a layout
    // missing any of these rows fails here at bind time instead of on the first click.
    view = Utils.findRequiredView(source, R.id.rl_auto_play, "method 'onClickAuto'");
    view2131297158 = view;
    // DebouncingOnClickListener ignores a click that follows too closely after one it has just
    // passed on, so a rapid double tap reaches onClickAuto once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAuto();
      }
    });
    // The row with id rl_service_provicy_disclaimer is routed to onClickMerge; id and handler
    // names differ, so a change to either side must keep them paired.
    view = Utils.findRequiredView(source, R.id.rl_service_provicy_disclaimer, "method 'onClickMerge'");
    view2131297197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMerge();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_software_terms, "method 'onClickSoftware'");
    view2131297204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSoftware();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service_terms, "method 'onClickTerms'");
    view2131297198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTerms();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_policy, "method 'onClickPrivacy'");
    view2131297190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version, "method 'onClickVersion'");
    view2131297213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVersion();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails loudly here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means any repeat call hits the check above, even if a
    // later step in this method throws.
    this.target = null;

    target.tvAutoValue = null;
    target.tvVersionValue = null;

    // Each anonymous listener holds the activity, so removing them keeps the activity from staying
    // reachable through the view tree.
    view2131297158.setOnClickListener(null);
    view2131297158 = null;
    view2131297197.setOnClickListener(null);
    view2131297197 = null;
    view2131297204.setOnClickListener(null);
    view2131297204 = null;
    view2131297198.setOnClickListener(null);
    view2131297198 = null;
    view2131297190.setOnClickListener(null);
    view2131297190 = null;
    view2131297213.setOnClickListener(null);
    view2131297213 = null;
  }
}
