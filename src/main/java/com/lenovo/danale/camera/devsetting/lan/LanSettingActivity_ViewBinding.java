/*
 * Connects LanSettingActivity's bound fields to their views by id, and attaches click listeners
 * that call its onClickIpType, onClickDnsType and onClickOk; unbind undoes both. The three
 * clickable views are kept in fields so unbind can detach their listeners.
 */
package com.lenovo.danale.camera.devsetting.lan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class LanSettingActivity_ViewBinding implements Unbinder {
  private LanSettingActivity target;

  /**
   * These row views are kept only so unbind can remove the listeners set on them.
   */
  private View view2131296642;

  private View view2131296616;

  private View view2131296644;

  @UiThread
  public LanSettingActivity_ViewBinding(LanSettingActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanSettingActivity_ViewBinding(final LanSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // the wrong type.
    target.iptypeTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_ip_type_tv, "field 'iptypeTv'", TextView.class);
    target.ipaddrEt = Utils.findRequiredViewAsType(source, R.id.velravik_setting_ip_address_tv, "field 'ipaddrEt'", EditText.class);
    target.subnetMaskEt = Utils.findRequiredViewAsType(source, R.id.velravik_setting_subnet_mask_et, "field 'subnetMaskEt'", EditText.class);
    target.gatewayEt = Utils.findRequiredViewAsType(source, R.id.velravik_setting_gateway_et, "field 'gatewayEt'", EditText.class);
    target.dnstypeTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_dns_conf_type_tv, "field 'dnstypeTv'", TextView.class);
    target.prefferdDnsEt = Utils.findRequiredViewAsType(source, R.id.velravik_setting_preferred_dns_et, "field 'prefferdDnsEt'", EditText.class);
    target.alternativeDnsEt = Utils.findRequiredViewAsType(source, R.id.velravik_setting_alternative_dns_et, "field 'alternativeDnsEt'", EditText.class);
    target.portEt = Utils.findRequiredViewAsType(source, R.id.velravik_setting_httpport_et, "field 'portEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.velravik_setting_ip_type_rl, "method 'onClickIpType'");
    view2131296642 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding one to the
    // activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIpType();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_dns_conf_type_rl, "method 'onClickDnsType'");
    view2131296616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDnsType();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_lan_setting_btn, "method 'onClickOk'");
    view2131296644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LanSettingActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.iptypeTv = null;
    target.ipaddrEt = null;
    target.subnetMaskEt = null;
    target.gatewayEt = null;
    target.dnstypeTv = null;
    target.prefferdDnsEt = null;
    target.alternativeDnsEt = null;
    target.portEt = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    view2131296642.setOnClickListener(null);
    view2131296642 = null;
    view2131296616.setOnClickListener(null);
    view2131296616 = null;
    view2131296644.setOnClickListener(null);
    view2131296644 = null;
  }
}
