/*
 * Two-method callback through which the player side confirms a play or stop request back to the
 * timeline.
 */
package bridetia.wedgit.timeline.callback;

/**
 * The player has started (onPlayOk) or stopped (onStopOk) the segment the timeline asked for.
 */
public interface OnVideoStateOkListener {

    void onPlayOk();

    void onStopOk();
}
