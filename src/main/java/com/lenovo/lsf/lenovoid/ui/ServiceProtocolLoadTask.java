/*
 * Fetches the service-protocol address through the activity's access$2700 on a background thread.
 * On the UI thread it then calls access$2800, attaches the activity's WebView client and loads the
 * address.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;

final class ServiceProtocolLoadTask extends AsyncTask
{
  final ServiceProtocolActivity activity;

  private ServiceProtocolLoadTask(ServiceProtocolActivity paramServiceProtocolActivity)
  {
    this.activity = paramServiceProtocolActivity;
  }

  /**
   * The byte argument is ignored; it only selects this package-visible constructor.
   */
  ServiceProtocolLoadTask(ServiceProtocolActivity paramServiceProtocolActivity, byte paramByte)
  {
    this(paramServiceProtocolActivity);
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return ServiceProtocolActivity.access$2700(this.activity);
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    String str = (String)paramObject;
    ServiceProtocolActivity.access$2800(this.activity);
    this.activity.webView.setWebViewClient(this.activity.webViewClient);
    this.activity.webView.loadUrl(str);
  }
}
