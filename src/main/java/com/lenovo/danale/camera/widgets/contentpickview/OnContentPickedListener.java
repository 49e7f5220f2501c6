/*
 * Tells an owner which chip text was picked, empty when cleared.
 */
package com.lenovo.danale.camera.widgets.contentpickview;

public interface OnContentPickedListener {
    void onContentPick(String text);
}
