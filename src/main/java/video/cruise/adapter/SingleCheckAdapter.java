/*
 * Backs a single-choice list of interval entries. Each row shows the entry's text, a check mark on
 * the row whose index equals the stored selection, and a separator on every row but the last.
 * Entries not flagged enabled are drawn at half opacity. The selection is a plain index that
 * defaults to 0, so the first row shows checked until setSelectPositions is called, which redraws
 * the list.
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

import video.cruise.bean.IntervalBean;

public class SingleCheckAdapter extends BaseAdapter {
    private Context context;
    /**
     * One row index despite the plural name; it is compared directly to the position, with no
     * 1-based offset.
     */
    private int selectPositions;
    private List<IntervalBean> stringList;

    public void setSelectPositions(int selectPositions) {
        this.selectPositions = selectPositions;
        notifyDataSetChanged();
    }

    public SingleCheckAdapter(Context context, List<IntervalBean> stringList) {
        this.context = context;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_single_check, null);
            SingleCheckAdapter.ViewHolder viewHolder = new SingleCheckAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // The entry is read per call, so changed enable flags take effect at the next redraw.
        IntervalBean intervalBean = stringList.get(position);
        SingleCheckAdapter.ViewHolder holder = (SingleCheckAdapter.ViewHolder) convertView.getTag();
        holder.zoneNameTv.setText(intervalBean.getStrTime());

        if (position == stringList.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        if (selectPositions == position) {
            holder.zoneSelectIv.setVisibility(View.VISIBLE);
        } else {
            holder.zoneSelectIv.setVisibility(View.INVISIBLE);
        }
        // a clickable row consumes the touch, so disabled entries don't reach the list's item listener
        convertView.setEnabled(!intervalBean.isEnable());
        convertView.setClickable(!intervalBean.isEnable());
        // Example: an entry with isEnable() false is drawn at alpha 0.5, an enabled one at full
        // alpha 1.
        convertView.setAlpha(intervalBean.isEnable() ? 1 : 0.5f);
        return convertView;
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
