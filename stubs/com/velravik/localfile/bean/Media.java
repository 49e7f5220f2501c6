// Stand-in for the camera platform / device SDK class com.velravik.localfile.bean.Media (the real SDK is not available).
package com.velravik.localfile.bean;

import android.net.Uri;
import com.velravik.localfile.constant.MediaType;

public class Media {
    private MediaType mediaType;

    public Media() {
    }

    public Media(Uri uri) {
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }
}
