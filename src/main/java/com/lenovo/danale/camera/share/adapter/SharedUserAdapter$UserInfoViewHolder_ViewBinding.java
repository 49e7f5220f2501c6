/*
 * Binds the avatar, alias text and invite button of a shared-user row to its holder by id and
 * nulls them on unbind. Missing ids fail at bind time, and unbind may run only once.
 */
package com.lenovo.danale.camera.share.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.widgets.CircleImageView;

public class SharedUserAdapter$UserInfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private SharedUserAdapter.UserInfoViewHolder target;

  @UiThread
  public SharedUserAdapter$UserInfoViewHolder_ViewBinding(SharedUserAdapter.UserInfoViewHolder target,
      View source) {
    this.target = target;

    target.mClvUserPhoto = Utils.findRequiredViewAsType(source, R.id.clv_user_photo, "field 'mClvUserPhoto'", CircleImageView.class);
    target.mTvUserAlias = Utils.findRequiredViewAsType(source, R.id.tv_user_alias, "field 'mTvUserAlias'", TextView.class);
    target.mBtnInvite = Utils.findRequiredViewAsType(source, R.id.btn_invite, "field 'mBtnInvite'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharedUserAdapter.UserInfoViewHolder target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClvUserPhoto = null;
    target.mTvUserAlias = null;
    target.mBtnInvite = null;
  }
}
