/*
 * A single callback; the count and the array arrive as separate values.
 */
package video.wedgit;

/**
 * Number of users watching the camera's video, with the ids the camera reports.
 */
public interface OnWatcherCountListener {

    void onWatcherCountChange(int count, String[] watcherNames);
}
