/*
 * Watches text for AccountBindingRegistActivity. Once the trimmed codeEdit text is exactly six
 * characters, it calls access$3400 on the activity, or shows a network-error toast if no network
 * is available.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.text.Editable;
import android.text.TextWatcher;
import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class AccountBindingRegistCodeWatcher implements TextWatcher {
    final AccountBindingRegistActivity activity;
    
    AccountBindingRegistCodeWatcher(AccountBindingRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The length test reads codeEdit rather than the changed text, so "123456" triggers the
        // call while "12345" or "1234567" do not; the first test only rules out a changed text
        // that is blank after trimming.
        if (!"".equals(charSequence.toString().trim()) && this.activity.codeEdit.getText().toString().trim().length() == 6) {
        	if (!NetworkUtil.isNetworkAvailable(activity)) {
				ToastUtil2.showNetworkError(activity);
				return;
			}
            AccountBindingRegistActivity.access$3400(this.activity);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        
    }

}
