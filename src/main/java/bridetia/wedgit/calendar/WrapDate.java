/*
 * Pairs a Date with a mutable SelectedState. equals and hashCode use both fields, so changing the
 * state changes which list entries an object matches; CalendarAdapter relies on this through
 * indexOf. Both fields must be non-null, as equals and hashCode call methods on them and would
 * throw NullPointerException.
 */
package bridetia.wedgit.calendar;

import java.util.Date;

public class WrapDate {
    private Date mDate;

    private SelectedState mSelectedState;

    public WrapDate(Date date, SelectedState selectedState) {
        this.mDate = date;
        this.mSelectedState = selectedState;
    }

    public Date getDate() {
        return mDate;
    }

    public void setDate(Date date) {
        this.mDate = date;
    }

    public SelectedState getSelectedState() {
        return mSelectedState;
    }

    public void setSelectedState(SelectedState selectedState) {
        this.mSelectedState = selectedState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WrapDate wrapDate = (WrapDate) o;

        if (!mDate.equals(wrapDate.mDate)) return false;
        return mSelectedState == wrapDate.mSelectedState;
    }

    @Override
    public int hashCode() {
        int result = mDate.hashCode();
        result = 31 * result + mSelectedState.hashCode();
        return result;
    }
}
