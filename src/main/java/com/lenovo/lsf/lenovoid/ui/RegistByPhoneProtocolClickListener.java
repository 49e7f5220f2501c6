/*
 * Ignores double clicks; otherwise it opens ServiceProtocolActivity through openProtocolPage with
 * the "protocol" type.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.view.View;

final class RegistByPhoneProtocolClickListener
  implements View.OnClickListener
{
  final RegistByPhoneActivity activity;

  RegistByPhoneProtocolClickListener(RegistByPhoneActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    if (!activity.isDoubleClick())
      activity.openProtocolPage(ServiceProtocolActivity.class, "protocol");
  }
}
