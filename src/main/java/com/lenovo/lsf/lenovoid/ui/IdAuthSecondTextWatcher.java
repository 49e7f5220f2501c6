/*
 * Submits the second-step code automatically once the code input holds exactly six non-space
 * characters after trimming. For example, typing the sixth digit of "123456" starts the
 * safe-question step with that code. Seven characters or a blank change do nothing.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class IdAuthSecondTextWatcher
    implements TextWatcher
{

    final IdAuthActivtySecond activity;

    IdAuthSecondTextWatcher(IdAuthActivtySecond idauthactivtysecond)
    {
        super();
        activity = idauthactivtysecond;
    }

    public final void afterTextChanged(Editable editable)
    {
    }

    public final void beforeTextChanged(CharSequence charsequence, int start, int count, int after)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int start, int before, int count)
    {
        // The check runs on every change, so editing back to six characters starts the step again.
        if(!"".equals(charsequence.toString().trim()) && activity.codeInput.getText().toString().trim().length() == 6)
        {
            // Without a network only a toast appears, and the step is not retried later.
            if(!NetworkUtil.isNetworkAvailable(activity))
                ToastUtil2.showNetworkError(activity);
            else
                IdAuthActivtySecond.startSafeQuestion(activity, activity.codeInput.getText().toString().trim());
        }
    }
}
