// Stand-in for the local-file SDK's GalleryExplore: a screen showing the picture of DataCache.cachedMedias at the
// given position, full screen.
package com.velravik.localfile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.velravik.localfile.bean.Media;
import com.velravik.localfile.util.DataCache;

import java.util.List;

public class GalleryExplore extends Activity {
    public static final String EXTRA_POSITION = "position";

    public static void startActivity(Context context, int position) {
        Intent intent = new Intent(context, GalleryExplore.class);
        intent.putExtra(EXTRA_POSITION, position);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        List<Media> medias = DataCache.getInstance().cachedMedias;
        int position = getIntent().getIntExtra(EXTRA_POSITION, -1);
        if (position >= 0 && position < medias.size()) {
            image.setImageURI(medias.get(position).getUri());
        }
        setContentView(image);
    }
}
