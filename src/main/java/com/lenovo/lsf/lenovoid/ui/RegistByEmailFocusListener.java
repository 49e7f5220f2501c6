/*
 * Swaps the background of a container between a focused and an unfocused drawable as focus enters
 * or leaves the watched view.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.view.View;
import android.view.ViewGroup;

import com.lenovo.lsf.lenovoid.utility.ResourceUtil;

final class RegistByEmailFocusListener
  implements View.OnFocusChangeListener
{
  final RegistByEmailActivity activity;
  final ViewGroup group;

  RegistByEmailFocusListener(RegistByEmailActivity activity, ViewGroup group)
  {
    this.activity = activity;
    this.group = group;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus)
  {
    if (hasFocus)
      this.group.setBackgroundResource(ResourceUtil.getResId(activity, "drawable", "edite_background_focus"));
    else
      this.group.setBackgroundResource(ResourceUtil.getResId(activity, "drawable", "edite_background"));
  }
}
