/*
 * Connects SafeGuardPlanActivity to its layout. The constructor looks up each required view by
 * resource id, stores it in the activity's fields, and attaches click listeners that forward to
 * the activity's handler methods; unbind undoes all of this. Views that carry a listener are also
 * kept in this object's own fields, so unbind can still detach their listeners after the
 * activity's fields are cleared. Binding must happen after the activity's content view exists, and
 * unbind may run only once per instance.
 */
package com.lenovo.danale.camera.devsetting.safeguard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.widgets.CustomSeekBar;

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * already cleared.
 */
public class SafeGuardPlanActivity_ViewBinding implements Unbinder {
  private SafeGuardPlanActivity target;

  /**
   * These views are kept only so unbind can remove the listeners set on them. The all-day and
   * custom rows have no activity field, so their fields here are their only references in this
   * class.
   */
  private View addPlanView;
  private View motionRlView;
  private View soundRlView;
  private View humanRlView;
  private View btn1minView;
  private View btn3minView;
  private View btn5minView;
  private View btn10minView;
  private View btn15minView;
  private View allDayRlView;
  private View customRlView;

  @UiThread
  public SafeGuardPlanActivity_ViewBinding(SafeGuardPlanActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found. If this runs before setContentView, the ids are not found and the lookups below
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeGuardPlanActivity_ViewBinding(final SafeGuardPlanActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the quoted field or method when
    // the id is absent from source. A layout that drops an id therefore fails here at bind time
    // rather than later as a null field.
    target.imgAlldaySelected = Utils.findRequiredViewAsType(source, R.id.img_allday_select, "field 'imgAlldaySelected'", ImageView.class);
    target.imgCustomSelected = Utils.findRequiredViewAsType(source, R.id.img_custom_select, "field 'imgCustomSelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.add_safeguard_time_sustom, "field 'imgAddPlan' and method 'onClickAddPlan'");
    // The same view is both a field and a click source, so it is looked up once and then cast.
    // castView throws if the view is not a TextView.
    target.imgAddPlan = Utils.castView(view, R.id.add_safeguard_time_sustom, "field 'imgAddPlan'", TextView.class);
    addPlanView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main
    // thread's next loop pass, so a quick double tap calls onClickAddPlan only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddPlan();
      }
    });
    target.tvMotion = Utils.findRequiredViewAsType(source, R.id.safeguard_motion_tv, "field 'tvMotion'", TextView.class);
    target.tvSound = Utils.findRequiredViewAsType(source, R.id.safeguard_sound_tv, "field 'tvSound'", TextView.class);
    target.tvHuman = Utils.findRequiredViewAsType(source, R.id.safeguard_human_tv, "field 'tvHuman'", TextView.class);
    view = Utils.findRequiredView(source, R.id.safeguard_motion_rl, "field 'motionRl' and method 'onClickMotion'");
    target.motionRl = Utils.castView(view, R.id.safeguard_motion_rl, "field 'motionRl'", RelativeLayout.class);
    motionRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMotion();
      }
    });
    view = Utils.findRequiredView(source, R.id.safeguard_sound_rl, "field 'soundRl' and method 'onClickSound'");
    target.soundRl = Utils.castView(view, R.id.safeguard_sound_rl, "field 'soundRl'", RelativeLayout.class);
    soundRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSound();
      }
    });
    view = Utils.findRequiredView(source, R.id.safeguard_human_rl, "field 'humanRl' and method 'onClickHuman'");
    target.humanRl = Utils.castView(view, R.id.safeguard_human_rl, "field 'humanRl'", RelativeLayout.class);
    humanRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHuman();
      }
    });
    target.pushDurationRl = Utils.findRequiredViewAsType(source, R.id.push_duration_rl, "field 'pushDurationRl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_1_min, "field 'btn1min' and method 'onClickDuration'");
    target.btn1min = Utils.castView(view, R.id.btn_1_min, "field 'btn1min'", TextView.class);
    btn1minView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through so the single onClickDuration handler receives which
        // of the five duration buttons was pressed.
        target.onClickDuration(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3_min, "field 'btn3min' and method 'onClickDuration'");
    target.btn3min = Utils.castView(view, R.id.btn_3_min, "field 'btn3min'", TextView.class);
    btn3minView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDuration(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_5_min, "field 'btn5min' and method 'onClickDuration'");
    target.btn5min = Utils.castView(view, R.id.btn_5_min, "field 'btn5min'", TextView.class);
    btn5minView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDuration(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_10_min, "field 'btn10min' and method 'onClickDuration'");
    target.btn10min = Utils.castView(view, R.id.btn_10_min, "field 'btn10min'", TextView.class);
    btn10minView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDuration(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_15_min, "field 'btn15min' and method 'onClickDuration'");
    target.btn15min = Utils.castView(view, R.id.btn_15_min, "field 'btn15min'", TextView.class);
    btn15minView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDuration(p0);
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_duration, "field 'seekBar'", CustomSeekBar.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.alarmPlanLv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_manage_list_lv, "field 'alarmPlanLv'", ListView.class);
    // These two rows are bound only for clicks. The activity has no field for them, which is why
    // the description text names only the method.
    view = Utils.findRequiredView(source, R.id.safeguard_time_allday_rl, "method 'onClickAllDay'");
    allDayRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAllDay();
      }
    });
    view = Utils.findRequiredView(source, R.id.safeguard_time_custom_rl, "method 'onClickCustom'");
    customRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCustom();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeGuardPlanActivity target = this.target;
    // A second unbind throws here. Target is nulled before any other step, so the check still
    // holds even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its bound views so they no longer point into the old
    // layout.
    target.imgAlldaySelected = null;
    target.imgCustomSelected = null;
    target.imgAddPlan = null;
    target.tvMotion = null;
    target.tvSound = null;
    target.tvHuman = null;
    target.motionRl = null;
    target.soundRl = null;
    target.humanRl = null;
    target.pushDurationRl = null;
    target.btn1min = null;
    target.btn3min = null;
    target.btn5min = null;
    target.btn10min = null;
    target.btn15min = null;
    target.seekBar = null;
    target.tvDuration = null;
    target.alarmPlanLv = null;

    // Each anonymous listener captures the activity as target, so it is removed from its view
    // before the stored view reference is dropped.
    addPlanView.setOnClickListener(null);
    addPlanView = null;
    motionRlView.setOnClickListener(null);
    motionRlView = null;
    soundRlView.setOnClickListener(null);
    soundRlView = null;
    humanRlView.setOnClickListener(null);
    humanRlView = null;
    btn1minView.setOnClickListener(null);
    btn1minView = null;
    btn3minView.setOnClickListener(null);
    btn3minView = null;
    btn5minView.setOnClickListener(null);
    btn5minView = null;
    btn10minView.setOnClickListener(null);
    btn10minView = null;
    btn15minView.setOnClickListener(null);
    btn15minView = null;
    allDayRlView.setOnClickListener(null);
    allDayRlView = null;
    customRlView.setOnClickListener(null);
    customRlView = null;
  }
}
