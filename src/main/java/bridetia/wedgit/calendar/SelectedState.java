/*
 * Selection states of a calendar date, controlling its clicks and display.
 */
package bridetia.wedgit.calendar;

public enum SelectedState {
    SELECTED,
    SELECTABLE,
    UNSELECTABLE,
    SELECTABLE_NO_CHECK_EXIST
}
