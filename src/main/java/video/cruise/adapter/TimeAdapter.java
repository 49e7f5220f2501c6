/*
 * Serves a list of strings as centered 18 sp text rows. WheelView reads its count and views, and
 * setList refreshes it through the data set observer.
 */
package video.cruise.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The times ("HH:mm") a WheelView offers, one row each.
 */
public class TimeAdapter extends BaseAdapter {

    private List<String> list;

    public TimeAdapter(List<String> list) {
        this.list = list;
    }

    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so a wheel built before its data arrives shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any TextView passed back is reused and restyled, so a recycled row never keeps old text.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(18);
        textView.setText(getItem(position));
        return textView;
    }
}
