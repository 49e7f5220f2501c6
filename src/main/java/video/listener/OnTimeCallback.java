/*
 * Two callbacks: one takes a long millisecond value, the other formatted text.
 */
package video.listener;

/**
 * Clock ticks of the player screen: the time shown over the video (ms) and the elapsed recording
 * time as HH:mm:ss.
 */
public interface OnTimeCallback {

    void realTime(long time);

    void recordTime(String time);
}
