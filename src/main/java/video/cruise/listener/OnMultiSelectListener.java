/*
 * Callback that receives a multi-selection as the week int array.
 */
package video.cruise.listener;

public interface OnMultiSelectListener {
    void onSelected(int[] week);
}
