/*
 * Binds each child view of a shared-device row to its field in ShareDeviceViewHolder and releases
 * those references on request, through Butter Knife's Unbinder. The constructor does every lookup
 * at once. findRequiredViewAsType fails if a view id is missing or has the wrong type, and the
 * quoted field name is used in that error. unbind clears the target and all six fields, and it may
 * succeed only once.
 */
package com.lenovo.danale.camera.share.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class SharedDeviceMainAdapter$ShareDeviceViewHolder_ViewBinding implements Unbinder {
   private SharedDeviceMainAdapter.ShareDeviceViewHolder target;

   @UiThread
   public SharedDeviceMainAdapter$ShareDeviceViewHolder_ViewBinding(SharedDeviceMainAdapter.ShareDeviceViewHolder target, View source) {
      this.target = target;
      target.rlItemContent = Utils.findRequiredViewAsType(source, R.id.rl_item_content, "field 'rlItemContent'", RelativeLayout.class);
      target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_device_icon, "field 'ivDeviceIcon'", ImageView.class);
      target.tvDevAlias = Utils.findRequiredViewAsType(source, R.id.tv_dev_alias, "field 'tvDevAlias'", TextView.class);
      target.tvSharedContent = Utils.findRequiredViewAsType(source, R.id.tv_shared_content, "field 'tvSharedContent'", TextView.class);
      target.ivNextArrow = Utils.findRequiredViewAsType(source, R.id.iv_next_arrow, "field 'ivNextArrow'", ImageView.class);
      target.ivCheckBtn = Utils.findRequiredViewAsType(source, R.id.check_btn, "field 'ivCheckBtn'", CheckBox.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      SharedDeviceMainAdapter.ShareDeviceViewHolder target = this.target;
      // A second call finds the target already null and throws, so each binding must be unbound
      // exactly once.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // The target reference is dropped first, which marks this binding as used. Every view
         // field is then nulled so the holder no longer keeps the row's views alive.
         this.target = null;
         target.rlItemContent = null;
         target.ivDeviceIcon = null;
         target.tvDevAlias = null;
         target.tvSharedContent = null;
         target.ivNextArrow = null;
         target.ivCheckBtn = null;
      }
   }
}
