/*
 * Loads the security-question page for SafeQuestionActivity. doInBackground reads the stored
 * ticket for a fixed realm into the activity's stInfo field and asks AccountApi for the page URL
 * with it. onPostExecute passes the URL through access$2900 and loads the result in the activity's
 * WebView. The progress dialog from onPreExecute stays up during the page load and is closed by
 * SafeQuestionWebViewClient.onPageFinished, or here when no URL comes back.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.userauth.UserAuthPrefs;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class SafeQuestionLoadTask extends AsyncTask
{
  final SafeQuestionActivity activity;

  SafeQuestionLoadTask(SafeQuestionActivity paramSafeQuestionActivity)
  {
    this.activity = paramSafeQuestionActivity;
  }

  @Override
  protected final void onPreExecute()
  {
    ProgressDialogUtil.show(this.activity, this.activity.getStringByName("common_msg_loading"));
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    this.activity.stInfo = UserAuthPrefs.getStInfo(this.activity, "realm.example", false);
    return AccountApi.getSafeQuestionUrl(this.activity, this.activity.stInfo.getSt());
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    String str1 = (String)paramObject;
    SafeQuestionActivity.access$3000(this.activity);
    if (str1 != null)
    {
      String str2 = SafeQuestionActivity.access$2900(this.activity, str1);
      // The client is set before loadUrl so it receives this load's callbacks, including the one
      // that dismisses the dialog.
      this.activity.webView.setWebViewClient(this.activity.webViewClient);
      this.activity.webView.loadUrl(str2);
      return;
    }
    ProgressDialogUtil.dismiss();
    ToastUtil2.showNetworkError(this.activity);
  }
}
