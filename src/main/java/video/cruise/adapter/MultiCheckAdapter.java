/*
 * Backs a list in which several rows can be checked at once. Each row shows one string, a check
 * icon and a separator line, and the separator is hidden on the last row. Checked rows come from a
 * list of numbers that the adapter holds by reference. setSelectPositions swaps that list and
 * redraws, while edits made to the held list show up at the next redraw.
 */
package video.cruise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.danale.camera.R;

import java.util.List;

public class MultiCheckAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept as the caller's own list, not a copy, so a caller that mutates it and then redraws sees
     * the new checks.
     */
    private List<Integer> selectPositions;
    private List<String> stringList;

    public MultiCheckAdapter(Context context, List<String> stringList, List<Integer> which) {
        this.context = context;
        this.selectPositions = which;
        this.stringList = stringList;
    }

    @Override
    public int getCount() {
        return stringList.size();
    }

    @Override
    public Object getItem(int position) {
        return stringList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_multi_check, null);
            MultiCheckAdapter.ViewHolder viewHolder = new MultiCheckAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // A recycled row already carries the holder that was attached when it was first inflated,
        // so no lookups repeat.
        MultiCheckAdapter.ViewHolder holder = (MultiCheckAdapter.ViewHolder) convertView.getTag();
        holder.zoneNameTv.setText(stringList.get(position));

        // Only the final row drops its separator, so the list doesn't end with a trailing line.
        if (position == stringList.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        // INVISIBLE rather than GONE keeps the icon's space, so row text doesn't shift when the
        // check toggles.
        if (isCheck(position)) {
            holder.zoneSelectIv.setVisibility(View.VISIBLE);
        } else {
            holder.zoneSelectIv.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    // selected values are 1-based day numbers
    private boolean isCheck(int position) {
        for (Integer item : selectPositions) {
            // Example: a stored value of 3 checks the row at position 2; duplicate values still
            // check just that one row.
            if ((item -1) == position) {
                return true;
            }
        }
        return false;
    }

    public void setSelectPositions(List<Integer> selectPositions) {
        this.selectPositions = selectPositions;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView zoneNameTv;
        ImageView zoneSelectIv;
        View line;

        public ViewHolder(View view) {
            zoneNameTv = (TextView) view.findViewById(R.id.time_zone_list_tv);
            zoneSelectIv = (ImageView) view.findViewById(R.id.time_zone_list_iv);
            line = view.findViewById(R.id.line);
        }
    }
}
