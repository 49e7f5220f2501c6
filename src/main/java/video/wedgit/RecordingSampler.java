/*
 * Keeps an ordered list of linked views. link appends without checking for duplicates, and
 * clearViews empties the list.
 */
package video.wedgit;

import com.velravik.player.content.RecordCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the talk audio from the player (as its RecordCallback) for the visualizer views linked
 * to it.
 */
public class RecordingSampler implements RecordCallback {

    private final List<VisualizerView> visualizerViews = new ArrayList<>();

    public void link(VisualizerView visualizerView) {
        // Linking the same view twice holds it twice.
        visualizerViews.add(visualizerView);
    }

    public void clearViews() {
        visualizerViews.clear();
    }
}
