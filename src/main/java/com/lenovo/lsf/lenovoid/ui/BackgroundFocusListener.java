/*
 * Focus listener that swaps a RelativeLayout's background between two drawables. ResourceUtil
 * looks each drawable up by name, using the activity as context. The layout shows the focused
 * style only while the watched view holds focus.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.lenovo.lsf.lenovoid.utility.ResourceUtil;

final class BackgroundFocusListener implements View.OnFocusChangeListener
{

  BackgroundFocusListener(PsLoginPhoneCodeActivity activity, RelativeLayout layout) {
	  this.activity = activity;
	  this.layout = layout;
  }
  
  public void onFocusChange(View v, boolean hasFocus)
  {
    if (hasFocus)
      this.layout.setBackgroundResource(ResourceUtil.getIdentifier(activity, "drawable", "edite_background_focus"));
    else
      this.layout.setBackgroundResource(ResourceUtil.getIdentifier(activity, "drawable", "edite_background"));
  }
  
  final PsLoginPhoneCodeActivity activity;
  final RelativeLayout layout;
}
