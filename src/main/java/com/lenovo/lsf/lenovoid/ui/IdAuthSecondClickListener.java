/*
 * Handles the second-step button: rapid repeat clicks are ignored. Without a network it shows an
 * error toast; otherwise it opens the captcha.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.view.View;

import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class IdAuthSecondClickListener
    implements android.view.View.OnClickListener
{

    final IdAuthActivtySecond activity;

    IdAuthSecondClickListener(IdAuthActivtySecond idauthactivtysecond)
    {
        activity = idauthactivtysecond;
    }

    public final void onClick(View view)
    {
        // The rapid-click check runs before the network check, so a repeated tap shows no toast
        // either.
        if(!activity.isRapidClick())
            if(!NetworkUtil.isNetworkAvailable(activity))
                ToastUtil2.showNetworkError(activity);
            else
                IdAuthActivtySecond.showCaptcha(activity);
    }
}
