/*
 * On click it opens the service protocol page of type "privacy", ignoring double clicks.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.view.View;

final class RegistByEmailPrivacyClickListener
  implements View.OnClickListener
{
  final RegistByEmailActivity activity;

  RegistByEmailPrivacyClickListener(RegistByEmailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    if (!activity.isDoubleClick())
      RegistByEmailActivity.openServiceProtocol(activity, "privacy");
  }
}
