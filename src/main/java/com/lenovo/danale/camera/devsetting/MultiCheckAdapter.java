/*
 * List adapter that shows strings with a check mark on each row whose position is in a selection
 * list, and toggles a row's membership when its text is tapped. getView fills rows from the string
 * list and marks the selected ones, while onClick and setSelectItem change the selection and ask
 * the list to redraw. The selection list is the caller's own object, read and changed in place.
 */
package com.lenovo.danale.camera.devsetting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.danale.camera.R;

import java.util.ArrayList;
import java.util.List;

public class MultiCheckAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<String> stringList;
    /**
     * Positions of checked rows, held by reference; getSelectedPositions returns this same list.
     */
    private List<Integer> selectPosition;

    public MultiCheckAdapter(Context context, List<String> strings, List<Integer> positions) {
        this.context = context;
        this.selectPosition = positions;
        this.stringList = strings;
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
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.time_zone_list, null);
            vh = new ViewHolder(convertView);
            // The listener is attached only on first inflation; the tag reset below keeps recycled
            // rows reporting their current position.
            initData(vh, position);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.zoneNameTv.setText(stringList.get(position));

        if (selectPosition.contains(position)) {
            vh.zoneSelectIv.setVisibility(View.VISIBLE);
        } else {
            vh.zoneSelectIv.setVisibility(View.INVISIBLE);
        }
        vh.zoneNameTv.setTag(position);
        return convertView;
    }

    class ViewHolder {
        TextView zoneNameTv;
        ImageView zoneSelectIv;

        public ViewHolder(View itemView) {
            zoneNameTv = (TextView) itemView.findViewById(R.id.time_zone_list_tv);
            zoneSelectIv = (ImageView) itemView.findViewById(R.id.time_zone_list_iv);
        }
    }

    private void initData(ViewHolder vh, int position) {
        vh.zoneNameTv.setOnClickListener(this);
        vh.zoneNameTv.setTag(position);
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        //切换该position的选中状态
        if (!selectPosition.contains(position)) {
            selectPosition.add(position);
        } else {
            // remove(int) with an int argument removes the element at index i, not the value;
            // posSelected == position compares values because position is an int.
            for (int i = 0; i < selectPosition.size(); i++) {
                Integer posSelected = selectPosition.get(i);
                if (posSelected == position) {
                    selectPosition.remove(i);
                }
            }
        }
        notifyDataSetChanged();      //刷新页面
    }


    /**
     * Only adds: unlike a tap it never unchecks, and repeated calls leave a single entry.
     */
    public void setSelectItem(int which) {
        if (!selectPosition.contains(which)) {
            selectPosition.add(which);
        }
        notifyDataSetChanged();
    }

    public List<Integer> getSelectedPositions() {
        return selectPosition;
    }

    public List<String> getSelectedItems() {
        List<String> items = new ArrayList<>();
        if (selectPosition != null && !selectPosition.isEmpty()) {
            // Items come out in selection order, not list order: selecting 3 then 1 yields item 3
            // then item 1.
            for (int i : selectPosition) {
                items.add(stringList.get(i));
            }
        }
        return items;
    }
}
