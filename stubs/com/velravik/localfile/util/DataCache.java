// Stand-in for the camera platform / device SDK class com.velravik.localfile.util.DataCache (the real SDK is not available).
package com.velravik.localfile.util;

import com.velravik.localfile.bean.Media;
import java.util.LinkedList;

public class DataCache {
    public LinkedList<Media> cachedMedias;

    public DataCache() {
    }

    public static DataCache getInstance() {
        return null;
    }
}
