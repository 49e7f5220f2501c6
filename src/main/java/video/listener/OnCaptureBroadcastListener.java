/*
 * A single-method callback; the path string is passed on exactly as the caller supplies it.
 */
package video.listener;

/**
 * Receives the file path of a finished snapshot.
 */
public interface OnCaptureBroadcastListener {

    void onCaptureBroadcastBack(String path);
}
