/*
 * SingleCheckAdapter reports a tapped row's view, text and position through this callback.
 */
package com.lenovo.danale.camera.devsetting;

import android.view.View;

public interface OnSingleCheckSelectCallback {

    void onSelect(View view, String item, int position);

}
