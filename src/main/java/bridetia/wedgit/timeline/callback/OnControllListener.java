/*
 * Interface for requests to start or stop video playback over a time span given by begin time and
 * length, with a useCloud flag on both calls.
 */
package bridetia.wedgit.timeline.callback;

public interface OnControllListener {

	void onPlayVideo(long beginTime, long length, long position, boolean useCloud);

	void onStopVideo(long beginTime, long length, boolean useCloud);
}
