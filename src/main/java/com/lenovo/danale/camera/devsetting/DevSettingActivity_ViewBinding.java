/*
 * Binds the device settings screen's views to fields of a DevSettingActivity and routes their
 * clicks to its handler methods. The constructor looks up each view by id under a root view and
 * then assigns it to an activity field, attaches a debounced click listener, or both. Every view
 * that gets a listener is also kept in a private field here. unbind may run once: it nulls the
 * activity's view fields and removes every listener this object attached. Views bound only for
 * clicks get no activity field, so unbind reaches them only through the fields kept here.
 */
package com.lenovo.danale.camera.devsetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;
import com.zrk.toggle.SmoothToggleButton;

public class DevSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and a null value here marks the
   * bindings as already cleared.
   */
  private DevSettingActivity target;

  /**
   * Each of the sixteen view fields holds one view that received a click listener in the
   * constructor, kept only so unbind can detach that listener later.
   */
  private View view2131296638;

  private View view2131296624;

  private View view2131296630;

  private View view2131296626;

  private View view2131296653;

  private View view2131296654;

  private View view2131296687;

  private View view2131296678;

  private View view2131296704;

  private View view2131296581;

  private View view2131297249;

  private View view2131296649;

  private View view2131296685;

  private View view2131296665;

  private View view2131296628;

  private View view2131296526;

  @UiThread
  public DevSettingActivity_ViewBinding(DevSettingActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window; the activity's content must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. Every lookup is required, so any id missing under source
   * aborts binding with an exception whose message uses the quoted description of the field or
   * method.
   */
  @UiThread
  public DevSettingActivity_ViewBinding(final DevSettingActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each lookup; the found view is then cast into an activity field,
    // saved for unbind, given a listener, or several of these.
    View view;
    // Field-only binding: findRequiredViewAsType finds and casts in one step and fails if the view
    // is absent or of another class. Its id differs from the security row that receives
    // onClickSecurity just below.
    target.securityRl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_security_rl, "field 'securityRl'", RelativeLayout.class);
    // Click-only binding: this view gets no activity field, only a listener, and is remembered in
    // view2131296638 so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.velravik_setting_security_rl, "method 'onClickSecurity'");
    view2131296638 = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until a re-enable task
    // posted to the main thread has run, so a fast double tap calls onClickSecurity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSecurity();
      }
    });
    // One lookup serves both a field and a click handler; the description names both so a failure
    // message identifies either use.
    view = Utils.findRequiredView(source, R.id.velravik_setting_iot_configure_rl, "field 'configureRl' and method 'onClickConfiguration'");
    // castView checks that the view already found is a RelativeLayout; the id is passed again only
    // for the error message.
    target.configureRl = Utils.castView(view, R.id.velravik_setting_iot_configure_rl, "field 'configureRl'", RelativeLayout.class);
    // Saved in its own field so unbind can remove the onClickConfiguration listener.
    view2131296624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfiguration();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_iot_firmware_rl, "field 'firmwareRl' and method 'onClickFirmware'");
    target.firmwareRl = Utils.castView(view, R.id.velravik_setting_iot_firmware_rl, "field 'firmwareRl'", RelativeLayout.class);
    view2131296630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFirmware();
      }
    });
    // The delete control is cast to Button rather than RelativeLayout, so a layout holding another
    // class under this id fails here.
    view = Utils.findRequiredView(source, R.id.velravik_setting_iot_delete_btn, "field 'deleteBtn' and method 'onClickDelete'");
    target.deleteBtn = Utils.castView(view, R.id.velravik_setting_iot_delete_btn, "field 'deleteBtn'", Button.class);
    view2131296626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete();
      }
    });
    // Display-only views: assigned to activity fields with no listener, so unbind only nulls their
    // fields.
    target.enterpriseIv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_enterprise_iv, "field 'enterpriseIv'", ImageView.class);
    target.firmwareTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_firmware_tv, "field 'firmwareTv'", TextView.class);
    target.firmware2Tv = Utils.findRequiredViewAsType(source, R.id.firmware_tv_value, "field 'firmware2Tv'", TextView.class);
    target.tvSecurityState = Utils.findRequiredViewAsType(source, R.id.velravik_setting_security, "field 'tvSecurityState'", TextView.class);
    target.motionTrackRl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_motion_track_rl, "field 'motionTrackRl'", RelativeLayout.class);
    // Binding only requires a SmoothToggleButton here; no listener of any kind is attached to the
    // toggles.
    target.motionTrackStb = Utils.findRequiredViewAsType(source, R.id.velravik_setting_motion_track_stb, "field 'motionTrackStb'", SmoothToggleButton.class);
    // The safeguard container is cast to LinearLayout, unlike the RelativeLayout rows.
    target.safeGuardRl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_safeguard_rl, "field 'safeGuardRl'", LinearLayout.class);
    target.stbSafeGuard = Utils.findRequiredViewAsType(source, R.id.velravik_setting_safeguard_stb, "field 'stbSafeGuard'", SmoothToggleButton.class);
    view = Utils.findRequiredView(source, R.id.velravik_setting_safeguard_channel_rl, "field 'safeChannelRl' and method 'onClickChannel'");
    target.safeChannelRl = Utils.castView(view, R.id.velravik_setting_safeguard_channel_rl, "field 'safeChannelRl'", RelativeLayout.class);
    view2131296653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChannel();
      }
    });
    target.tvSafeChannel = Utils.findRequiredViewAsType(source, R.id.tv_safe_channel_num, "field 'tvSafeChannel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_setting_safeguard_plan_rl, "field 'safePlanRl' and method 'onClickPlan'");
    target.safePlanRl = Utils.castView(view, R.id.velravik_setting_safeguard_plan_rl, "field 'safePlanRl'", RelativeLayout.class);
    view2131296654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlan();
      }
    });
    target.tvSafePlanValue = Utils.findRequiredViewAsType(source, R.id.tv_safe_plan_value, "field 'tvSafePlanValue'", TextView.class);
    target.tvPushDurationValue = Utils.findRequiredViewAsType(source, R.id.tv_push_duration_value, "field 'tvPushDurationValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_setting_voice_guide_rl, "field 'voiceGuideRl' and method 'onClickVoiceGuide'");
    target.voiceGuideRl = Utils.castView(view, R.id.velravik_setting_voice_guide_rl, "field 'voiceGuideRl'", RelativeLayout.class);
    view2131296687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVoiceGuide();
      }
    });
    target.tvVoiceGuidValue = Utils.findRequiredViewAsType(source, R.id.velravik_setting_voice_guide_tv, "field 'tvVoiceGuidValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_setting_share_rl, "field 'shareRl' and method 'onClickShare'");
    target.shareRl = Utils.castView(view, R.id.velravik_setting_share_rl, "field 'shareRl'", RelativeLayout.class);
    view2131296678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    // The handler is called as onClickCameraStatu; renaming that activity method means changing
    // this call.
    view = Utils.findRequiredView(source, R.id.dev_status_rl, "field 'devStatusRl' and method 'onClickCameraStatu'");
    target.devStatusRl = Utils.castView(view, R.id.dev_status_rl, "field 'devStatusRl'", RelativeLayout.class);
    view2131296704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCameraStatu();
      }
    });
    target.tvCameraStatus = Utils.findRequiredViewAsType(source, R.id.tv_camera_status, "field 'tvCameraStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_device_name_rl, "field 'devNameRl' and method 'onClickName'");
    target.devNameRl = Utils.castView(view, R.id.velravik_device_name_rl, "field 'devNameRl'", RelativeLayout.class);
    view2131296581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickName();
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_setting_device_name, "field 'nameTv'", TextView.class);
    target.nameImg = Utils.findRequiredViewAsType(source, R.id.img_name_arrow, "field 'nameImg'", ImageView.class);
    target.set2Rl = Utils.findRequiredViewAsType(source, R.id.set_2_rl, "field 'set2Rl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.screen_set_rl, "field 'screenRl' and method 'onClickScreenRl'");
    target.screenRl = Utils.castView(view, R.id.screen_set_rl, "field 'screenRl'", RelativeLayout.class);
    view2131297249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScreenRl();
      }
    });
    // From here on each row is click-only: the rows routed to onClickEnterprise, onClickNet,
    // onClickTime, onClickSd and onClickChangeWifi get no activity field.
    view = Utils.findRequiredView(source, R.id.velravik_setting_iot_enterprise_rl, "method 'onClickEnterprise'");
    view2131296628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnterprise();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_wlan_rl, "method 'onClickNet'");
    view2131296649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNet();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_time_rl, "method 'onClickTime'");
    view2131296685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_sd_rl, "method 'onClickSd'");
    view2131296665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSd();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_wifi_rl, "method 'onClickChangeWifi'");
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeWifi();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before clearing this.target, so the fields can still be nulled after the
    // bound marker is gone.
    DevSettingActivity target = this.target;
    // A second unbind finds target null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, display-only ones included; click-only views
    // were never stored on the activity and so are absent here.
    target.securityRl = null;
    target.configureRl = null;
    target.firmwareRl = null;
    target.deleteBtn = null;
    target.enterpriseIv = null;
    target.firmwareTv = null;
    target.firmware2Tv = null;
    target.tvSecurityState = null;
    target.motionTrackRl = null;
    target.motionTrackStb = null;
    target.safeGuardRl = null;
    target.stbSafeGuard = null;
    target.safeChannelRl = null;
    target.tvSafeChannel = null;
    target.safePlanRl = null;
    target.tvSafePlanValue = null;
    target.tvPushDurationValue = null;
    target.voiceGuideRl = null;
    target.tvVoiceGuidValue = null;
    target.shareRl = null;
    target.devStatusRl = null;
    target.tvCameraStatus = null;
    target.devNameRl = null;
    target.nameTv = null;
    target.nameImg = null;
    target.set2Rl = null;
    target.screenRl = null;

    // Each listener is removed before its holder field is nulled; the anonymous listeners capture
    // target, so detaching them stops the views from keeping the activity reachable.
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131296624.setOnClickListener(null);
    view2131296624 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131296653.setOnClickListener(null);
    view2131296653 = null;
    view2131296654.setOnClickListener(null);
    view2131296654 = null;
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
    view2131297249.setOnClickListener(null);
    view2131297249 = null;
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
    view2131296685.setOnClickListener(null);
    view2131296685 = null;
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
  }
}
