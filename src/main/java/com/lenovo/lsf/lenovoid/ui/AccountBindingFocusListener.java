/*
 * Swaps the background of one RelativeLayout in AccountBindingActivity as a view gains or loses
 * focus. It uses the focused or the plain edit-box drawable, looked up by name through
 * ResourceUtil on every change.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.lenovo.lsf.lenovoid.utility.ResourceUtil;

final class AccountBindingFocusListener implements View.OnFocusChangeListener {

    final AccountBindingActivity activity;
    final RelativeLayout layout;

    AccountBindingFocusListener(AccountBindingActivity accountbindingactivity, RelativeLayout relativelayout) {
        super();
        activity = accountbindingactivity;
        layout = relativelayout;
    }

    @Override
    public final void onFocusChange(View view, boolean flag) {
        // flag is true when the watched view gains focus and false when it loses it.
        if (flag){
            layout.setBackgroundResource(ResourceUtil.getResId(activity, "drawable", "edite_background_focus"));
        } else {
            layout.setBackgroundResource(ResourceUtil.getResId(activity, "drawable", "edite_background"));
        }
    }
}
