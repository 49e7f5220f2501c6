/*
 * Binds ConfigureActivity's layout to its fields and click handlers, and undoes that binding. The
 * constructor finds each required view by id and stores it in the activity's field. For the six
 * setting rows it also attaches a click listener that calls the matching onClick method. The LED
 * and sound rows and their toggles are bound as fields only. The binding keeps the activity and
 * the six clickable views so that unbind can null every field and detach each listener; unbind
 * must follow the constructor and can succeed only once.
 */
package com.lenovo.danale.camera.devsetting.configure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;
import com.zrk.toggle.SmoothToggleButton;

public class ConfigureActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. Setting it to null in unbind is how a second unbind call is detected.
   */
  private ConfigureActivity target;

  /**
   * Clickable rows kept only so unbind can remove their listeners; the LED and sound views get no
   * listener and are not kept here.
   */
  private View netRlView;
  private View timeRlView;
  private View powerRlView;
  private View sdRlView;
  private View initRlView;
  private View diskRlView;

  @UiThread
  public ConfigureActivity_ViewBinding(ConfigureActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigureActivity_ViewBinding(final ConfigureActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the description text names the field and method in that
    // error message.
    view = Utils.findRequiredView(source, R.id.velravik_setting_net_rl, "field 'netRl' and method 'onClickNet'");
    target.netRl = Utils.castView(view, R.id.velravik_setting_net_rl, "field 'netRl'", RelativeLayout.class);
    netRlView = view;
    // ButterKnife's debouncing listener filters rapid repeated taps before doClick runs, then
    // calls onClickNet on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNet();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_time_rl, "field 'timeRl' and method 'onClickTime'");
    target.timeRl = Utils.castView(view, R.id.velravik_setting_time_rl, "field 'timeRl'", RelativeLayout.class);
    timeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_power_rl, "field 'powerRl' and method 'onClickPower'");
    target.powerRl = Utils.castView(view, R.id.velravik_setting_power_rl, "field 'powerRl'", RelativeLayout.class);
    powerRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPower();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_sd_rl, "field 'sdRl' and method 'onClickSd'");
    target.sdRl = Utils.castView(view, R.id.velravik_setting_sd_rl, "field 'sdRl'", RelativeLayout.class);
    sdRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSd();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_init_rl, "field 'initRl' and method 'onClickInit'");
    target.initRl = Utils.castView(view, R.id.velravik_setting_init_rl, "field 'initRl'", RelativeLayout.class);
    initRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInit();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_disk_rl, "field 'diskRl' and method 'onClickDisk'");
    target.diskRl = Utils.castView(view, R.id.velravik_setting_disk_rl, "field 'diskRl'", RelativeLayout.class);
    diskRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDisk();
      }
    });
    // Bound as fields only, with no click listener attached here; findRequiredViewAsType looks up
    // and casts in one step.
    target.ledRl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_led_rl, "field 'ledRl'", RelativeLayout.class);
    target.ledbtn = Utils.findRequiredViewAsType(source, R.id.velravik_setting_led_stb, "field 'ledbtn'", SmoothToggleButton.class);
    target.voiceRl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sound_rl, "field 'voiceRl'", RelativeLayout.class);
    target.voiceStb = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sound_stb, "field 'voiceStb'", SmoothToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigureActivity target = this.target;
    // Reading target and then nulling it makes a second unbind throw instead of touching views
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.netRl = null;
    target.timeRl = null;
    target.powerRl = null;
    target.sdRl = null;
    target.initRl = null;
    target.diskRl = null;
    target.ledRl = null;
    target.ledbtn = null;
    target.voiceRl = null;
    target.voiceStb = null;

    // Each anonymous listener captures the activity, so detaching them stops the views from
    // keeping the activity reachable after unbind.
    netRlView.setOnClickListener(null);
    netRlView = null;
    timeRlView.setOnClickListener(null);
    timeRlView = null;
    powerRlView.setOnClickListener(null);
    powerRlView = null;
    sdRlView.setOnClickListener(null);
    sdRlView = null;
    initRlView.setOnClickListener(null);
    initRlView = null;
    diskRlView.setOnClickListener(null);
    diskRlView = null;
  }
}
