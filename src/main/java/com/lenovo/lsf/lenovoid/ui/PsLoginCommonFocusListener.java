/*
 * Swaps the background of one RelativeLayout in PsLoginCommonActivity between the focused and the
 * plain edit-box drawable as a view gains or loses focus, resolving the drawable by name through
 * ResourceUtil on each change.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.lenovo.lsf.lenovoid.utility.ResourceUtil;

final class PsLoginCommonFocusListener implements View.OnFocusChangeListener {
    final PsLoginCommonActivity activity;
    final RelativeLayout layout;

    PsLoginCommonFocusListener(PsLoginCommonActivity pslogincommonactivity, RelativeLayout relativelayout) {
        super();
        activity = pslogincommonactivity;
        layout = relativelayout;
    }

    @Override
    public final void onFocusChange(View view, boolean flag) {
        if (flag)
            layout.setBackgroundResource(ResourceUtil.getResId(activity, "drawable", "edite_background_focus"));
        else
            layout.setBackgroundResource(ResourceUtil.getResId(activity, "drawable", "edite_background"));
    }
}
