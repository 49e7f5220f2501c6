/*
 * A single callback that receives the chosen day as a java.util.Date.
 */
package bridetia.wedgit.calendar;

import java.util.Date;

/**
 * A day of the date strip was chosen.
 */
public interface OnDateSelectedListener {

    void onDateSelected(Date date);
}
