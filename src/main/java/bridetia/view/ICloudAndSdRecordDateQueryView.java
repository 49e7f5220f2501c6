/*
 * The success and failure callbacks take the same arguments, so a failed query still gives the
 * view a list of days to show.
 */
package bridetia.view;

import bridetia.wedgit.calendar.WrapDate;

import java.util.List;

/**
 * Receives the per-day record states of the date strip. isMore marks older days to be put in
 * front of the days already shown.
 */
public interface ICloudAndSdRecordDateQueryView {

    void onGetQueryDateSuccess(List<WrapDate> wrapDates, boolean isMore);

    void onGetQueryDateFailed(List<WrapDate> wrapDates, boolean isMore);
}
