/*
 * Listener for a dialog raised by SafeQuestionActivity. Cancel, dismiss and confirm all close the
 * dialog through DialogUtil, and confirm also finishes the activity when finishSelf was set to
 * true.
 */
package com.lenovo.lsf.lenovoid.ui;

import com.lenovo.lsf.lenovoid.utility.AccountInfoListener;
import com.lenovo.lsf.lenovoid.utility.DialogUtil;

final class ActivityDialogCallback
  implements AccountInfoListener
{
  final SafeQuestionActivity activity;
  /**
   * When true, onConfirm closes the activity as well as the dialog.
   */
  final boolean finishSelf;

  ActivityDialogCallback(SafeQuestionActivity paramSafeQuestionActivity, boolean paramBoolean)
  {
    this.activity = paramSafeQuestionActivity;
    this.finishSelf = paramBoolean;
  }

  @Override
  public final void onCancel()
  {
    DialogUtil.dismiss();
  }

  @Override
  public final void onConfirm()
  {
    if (this.finishSelf)
    {
      DialogUtil.dismiss();
      this.activity.finish();
      return;
    }
    DialogUtil.dismiss();
  }

  @Override
  public final void onDismiss()
  {
    DialogUtil.dismiss();
  }
}
