/*
 * Single callback with no arguments, fired when the implementer should react.
 */
package video.cruise.listener;

public interface OnGotoPspListener {
    void onGotoPsp();
}
