/*
 * List adapter with exactly one checked position: getView shows the mark only at the stored
 * position. Tapping a row's text moves the mark there, reports the choice through the callback and
 * redraws. setSelectItem moves the mark from code without calling the callback.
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

import java.util.List;

public class SingleCheckAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<String> stringList;
    /**
     * Replaced by the constructor argument; a value outside the list marks no row.
     */
    private int selectPosition = 0;
    private final OnSingleCheckSelectCallback callback;

    public SingleCheckAdapter(Context context, List<String> strings, int position, OnSingleCheckSelectCallback cb) {
        this.context = context;
        this.selectPosition = position;
        this.stringList = strings;
        this.callback = cb;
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
            // The listener is attached once per inflated row; the tag is refreshed on every bind
            // so recycled rows report their new position.
            initData(vh, position);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.zoneNameTv.setText(stringList.get(position));
        if (selectPosition == position)
            vh.zoneSelectIv.setVisibility(View.VISIBLE);
        else
            vh.zoneSelectIv.setVisibility(View.INVISIBLE);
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
        // The selection is stored before the callback runs, and the redraw is requested only after
        // it returns.
        selectPosition = position;
        if (callback != null) {
            // Tapping the row that is already selected still calls the callback with the same
            // position.
            callback.onSelect(v, stringList.get(position), position);
        }
        notifyDataSetChanged();
    }

    public void setSelectItem(int which) {
        selectPosition = which;
        notifyDataSetChanged();
    }
}
