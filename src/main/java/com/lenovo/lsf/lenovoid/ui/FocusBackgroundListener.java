/*
 * Swaps the background of an input's surrounding RelativeLayout between a focused and a normal
 * drawable as focus moves.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.lenovo.lsf.lenovoid.utility.ResourceUtil;

final class FocusBackgroundListener
  implements View.OnFocusChangeListener
{
  /**
   * Used only as the Context for looking up the two drawables by name.
   */
  final RegistByPhoneActivitySecondStep step;
  final RelativeLayout layout;

  FocusBackgroundListener(RegistByPhoneActivitySecondStep paramRegistByPhoneActivitySecondStep, RelativeLayout paramRelativeLayout)
  {
    this.step = paramRegistByPhoneActivitySecondStep;
    this.layout = paramRelativeLayout;
  }

  @Override
  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    // Gaining focus picks edite_background_focus, and losing it restores edite_background, both
    // resolved on every change.
    if (paramBoolean)
    {
      this.layout.setBackgroundResource(ResourceUtil.getResId(this.step, "drawable", "edite_background_focus"));
      return;
    }
    this.layout.setBackgroundResource(ResourceUtil.getResId(this.step, "drawable", "edite_background"));
  }
}
