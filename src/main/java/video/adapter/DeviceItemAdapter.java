/*
 * Shows devices in a RecyclerView, each row with an alias, a thumbnail read from a file path built
 * from the cached account and the device id, and a background that marks the selected entry. Rows
 * arrive only through updateData, which replaces the whole list and redraws every row. A tap on a
 * row's name reports that device's id to the listener given to setOnItemClickListener.
 */
package video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velravik.localfile.util.FileUtils;
import com.velravik.sdk.platform.cache.UserCache;
import com.lenovo.danale.camera.R;

import java.util.ArrayList;
import java.util.List;

import video.bean.DeviceInnerBean;

public class DeviceItemAdapter extends RecyclerView.Adapter <DeviceItemAdapter.ItemHolder> {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    /**
     * The adapter keeps its own list and copies entries in, so later changes to the caller's list
     * show only after updateData is called again.
     */
    private List <DeviceInnerBean> mDeviceInnerBeans = new ArrayList <>();


    /**
     * Clears before adding, so each call replaces rather than appends; a null argument makes
     * addAll throw after the list was already emptied.
     */
    public void updateData(List <DeviceInnerBean> innerBeans) {
        mDeviceInnerBeans.clear();
        mDeviceInnerBeans.addAll(innerBeans);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(String deviceId);
    }

    public DeviceItemAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }


    @Override
    public DeviceItemAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_ipc_inner, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(DeviceItemAdapter.ItemHolder holder, int position) {
        final DeviceInnerBean deviceInnerBean = mDeviceInnerBeans.get(position);

        holder.mName.setText(deviceInnerBean.getDeviceAlias());
        String filePath = FileUtils.getDeviceThumbAbsolutePath(mContext, UserCache.getCache().getUser().getAccountName(), deviceInnerBean.getDeviceId(), 0);
        Glide.with(mContext)
                .load("file://" + filePath)
                .into(holder.mThumb);
        // Both branches set a background because holders are reused; setting it only when selected
        // would leave a stale highlight on recycled rows.
        if (deviceInnerBean.isSelected()) {
            holder.itemView.setBackgroundResource(R.drawable.video_list_selected);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.video_list_surround);
        }
        // Only the name text is clickable, not the whole row; the listener field is read at click
        // time, so one set after binding still gets clicks and nothing happens while it is null.
        holder.mName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    Log.e( "findBug", "onItemClick. devId = " + deviceInnerBean.getDeviceId() );
                    onItemClickListener.onItemClick(deviceInnerBean.getDeviceId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDeviceInnerBeans.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the same view as the ViewHolder's own itemView, assigned right after super.
         */
        View itemView;

        ItemHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Runs after super so the two annotated fields below are filled before
            // onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.video_land_thumbnail) ImageView mThumb;
        @BindView(R.id.video_land_name) TextView mName;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
