/*
 * Callback pair: one passes a selected int mode, the other takes no arguments.
 */
package video.cruise.listener;

public interface OnSelectModeListener {
    void onSelectMode(int mode);

    void onHideCruise();
}
