// Stand-in for the local-file SDK's DataCache: the media the gallery screen (GalleryExplore) pages through.
package com.velravik.localfile.util;

import com.velravik.localfile.bean.Media;

import java.util.LinkedList;

public class DataCache {
    private static final DataCache INSTANCE = new DataCache();
    public final LinkedList<Media> cachedMedias = new LinkedList<>();

    public static DataCache getInstance() {
        return INSTANCE;
    }
}
