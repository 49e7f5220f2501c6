/*
 * Package-private callback through which each chip reports its new selected state.
 */
package com.lenovo.danale.camera.widgets.contentpickview;

interface OnContentTextViewPickedListener {
    void onContentPicked(ContentTextView tv, boolean isPick);
}
