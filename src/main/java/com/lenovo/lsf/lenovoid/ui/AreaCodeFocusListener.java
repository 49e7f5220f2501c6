/*
 * Swaps the background of the account/password layout between a focused and an unfocused drawable,
 * chosen by resource name, as focus changes.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.view.View;

import com.lenovo.lsf.lenovoid.utility.ResourceUtil;

final class AreaCodeFocusListener implements android.view.View.OnFocusChangeListener {

    final IncludeAreaCodeActivity activity;

    AreaCodeFocusListener(IncludeAreaCodeActivity includeareacodeactivity)
    {
        super();
        activity = includeareacodeactivity;
    }

    public final void onFocusChange(View view, boolean hasFocus)
    {
        // Both drawables come from prefixed names, so renaming either resource breaks only the
        // branch that uses it.
        if(hasFocus)
            activity.accountOrPasswordLayout.setBackgroundResource(ResourceUtil.getPrefixedId(activity, "drawable", "edite_background_focus"));
        else
            activity.accountOrPasswordLayout.setBackgroundResource(ResourceUtil.getPrefixedId(activity, "drawable", "edite_background"));
    }
}
