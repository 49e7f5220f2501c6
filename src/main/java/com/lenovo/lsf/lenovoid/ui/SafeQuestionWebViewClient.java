/*
 * WebView client for the security-question page. Links whose address does not start with "http" go
 * to the activity's access$3300 instead of being loaded, and web links load in the same WebView. A
 * finished page closes the progress dialog opened by SafeQuestionLoadTask.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;

final class SafeQuestionWebViewClient extends WebViewClient
{
  final SafeQuestionActivity activity;

  SafeQuestionWebViewClient(SafeQuestionActivity paramSafeQuestionActivity)
  {
    this.activity = paramSafeQuestionActivity;
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    // Returning true in every case, including a null URL, means the WebView does not navigate by
    // itself; only the explicit loadUrl below does.
    if (paramString != null)
    {
      try
      {
        if (!paramString.startsWith("http"))
        {
          LogUtil2.debug("SafeQuestionActivity", "返回的:" + paramString);
          SafeQuestionActivity.access$3300(this.activity, paramString);
          return true;
        }
      }
      catch (Exception localException)
      {
        // fall through and load the URL in the WebView
      }
      paramWebView.loadUrl(paramString);
    }
    return true;
  }

  @Override
  public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
  {
    super.onPageStarted(paramWebView, paramString, paramBitmap);
  }

  @Override
  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    super.onPageFinished(paramWebView, paramString);
    ProgressDialogUtil.dismiss();
  }
}
