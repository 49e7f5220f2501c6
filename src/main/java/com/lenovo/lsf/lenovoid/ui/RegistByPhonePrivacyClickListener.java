/*
 * Ignores double clicks; otherwise it opens ServiceProtocolActivity through openProtocolPage with
 * the "privacy" type.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.view.View;

final class RegistByPhonePrivacyClickListener
  implements View.OnClickListener
{
  final RegistByPhoneActivity activity;

  RegistByPhonePrivacyClickListener(RegistByPhoneActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    if (!activity.isDoubleClick())
      activity.openProtocolPage(ServiceProtocolActivity.class, "privacy");
  }
}
