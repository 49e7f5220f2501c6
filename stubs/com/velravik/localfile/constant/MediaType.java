// Stand-in for the local-file SDK's MediaType: picture or video.
package com.velravik.localfile.constant;

public enum MediaType {
    IMAGE, VIDEO
}
