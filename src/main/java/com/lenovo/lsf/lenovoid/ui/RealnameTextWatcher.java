/*
 * Text watcher for RealnameAuthActivity that enables submitButton and shows clearView only while
 * both the watched text and inputEdit are non-empty.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class RealnameTextWatcher
  implements TextWatcher
{
  RealnameTextWatcher(RealnameAuthActivity activity) {
	  this.activity = activity;
  }
  
  public void afterTextChanged(Editable s)
  {
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  /**
   * Unlike the login watchers, both branches always set a state. Any empty side disables the
   * button and hides clearView with INVISIBLE, which keeps its layout space.
   */
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (!"".equals(s.toString()) && !"".equals(this.activity.inputEdit.getText().toString())) {
      this.activity.submitButton.setEnabled(true);
      this.activity.submitButton.setTextColor(Color.parseColor("#ffffff"));
      this.activity.clearView.setVisibility(View.VISIBLE);
    } else {
      this.activity.submitButton.setEnabled(false);
      this.activity.submitButton.setTextColor(Color.parseColor("#42000000"));
      this.activity.clearView.setVisibility(View.INVISIBLE);
    }
  }
  final RealnameAuthActivity activity;
}
