// Stand-in for the local-file SDK's Media: one picture or video file of the phone's gallery.
package com.velravik.localfile.bean;

import android.net.Uri;

import com.velravik.localfile.constant.MediaType;

public class Media {
    private final Uri uri;
    private MediaType mediaType;

    public Media(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }
}
