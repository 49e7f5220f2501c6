/*
 * A single-method callback carrying one flag with each tap it reports.
 */
package video.listener;

/**
 * A single tap on the player box; showRight is true when the player is in split view.
 */
public interface OnOuterSingleClickListener {

    void onSingleClick(boolean showRight);
}
