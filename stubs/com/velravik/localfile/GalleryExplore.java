// Stand-in for the camera platform / device SDK class com.velravik.localfile.GalleryExplore (the real SDK is not available).
package com.velravik.localfile;

import android.content.Context;

public class GalleryExplore {
    public GalleryExplore() {
    }

    public static void startActivity(Context context, int arg) {
    }
}
