/*
 * Single-method callback a timeline calls each time the time under its pointer changes.
 */
package bridetia.wedgit.timeline.callback;

/**
 * The time under the timeline's pointer changed; selectTime is "HH:mm:ss". May be called off the
 * UI thread.
 */
public interface OnScrollToTimeListener {

    void onScrollToTime(String selectTime);
}
