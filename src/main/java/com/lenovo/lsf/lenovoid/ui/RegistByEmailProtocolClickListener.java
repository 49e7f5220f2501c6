/*
 * On click it opens the service protocol page of type "protocol", ignoring double clicks.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.view.View;

final class RegistByEmailProtocolClickListener
  implements View.OnClickListener
{
  final RegistByEmailActivity activity;

  RegistByEmailProtocolClickListener(RegistByEmailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    if (!activity.isDoubleClick())
      RegistByEmailActivity.openServiceProtocol(activity, "protocol");
  }
}
