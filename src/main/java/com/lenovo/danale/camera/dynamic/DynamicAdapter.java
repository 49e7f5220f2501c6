/*
 * Binds merged alarm groups to rows and keeps the edit-mode selection in its own list, so a
 * checkbox's state outlives view recycling. Every selection change goes through toggle, which
 * keeps the list and the selected or unselected callbacks in step. Outside edit mode a click only
 * reports its adapter position. Thumbnails come from the BitmapLoader memory cache only, and
 * setShouldLoadBitmap can switch that lookup off.
 */
package com.lenovo.danale.camera.dynamic;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.velravik.sdk.dynamic.DynamicAbstract;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.message.SystemMessageUtil;
import com.lenovo.danale.camera.thumbnail.BitmapLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per merged alarm group: thumbnail (tagged with the merge id, so a thumbnail result can
 * find it), device name and time. In edit mode a row click toggles its selection instead of opening
 * the group.
 */
public class DynamicAdapter extends RecyclerView.Adapter<DynamicAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnDeleteSelectedListener {
        void onDeleteSelected(DynamicAbstract dynamicAbstract);

        void onDeleteUnselected(DynamicAbstract dynamicAbstract);
    }

    private final Context context;
    private List<DynamicAbstract> data;
    /**
     * Items chosen in edit mode; each call to setEditStatue clears it, and contains and remove
     * compare items with equals.
     */
    private final List<DynamicAbstract> selected = new ArrayList<>();
    private boolean editing;
    private boolean shouldLoadBitmap = true;
    private OnItemClickListener onItemClickListener;
    private OnDeleteSelectedListener onDeleteSelectedListener;

    public DynamicAdapter(Context context, List<DynamicAbstract> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnDeleteSelectedListener(OnDeleteSelectedListener listener) {
        this.onDeleteSelectedListener = listener;
    }

    /**
     * While false (the list is moving), rows keep their placeholder instead of cached thumbnails.
     */
    public void setShouldLoadBitmap(boolean shouldLoadBitmap) {
        this.shouldLoadBitmap = shouldLoadBitmap;
    }

    /**
     * Only swaps the list reference; rows change on the caller's next notify call.
     */
    public void setData(List<DynamicAbstract> data) {
        this.data = data;
    }

    /**
     * Entering or leaving edit mode starts from an empty selection.
     */
    public void setEditStatue(boolean editing) {
        this.editing = editing;
        selected.clear();
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final DynamicAbstract item = data.get(position);
        Device device = DeviceCache.getInstance().getDevice(item.deviceId);
        // Falls back to the raw device id when DeviceCache has no entry for it.
        holder.device.setText(device != null ? device.getAlias() : item.deviceId);
        holder.time.setText(SystemMessageUtil.getYYYYMMDDHHmmss(item.mergeTime));
        holder.thumb.setTag(item.mergeId);
        // A null bitmap, whether loading is switched off or the cache misses, still goes to
        // setImageBitmap, which clears any picture left over from the row this holder showed
        // before.
        Bitmap bitmap = shouldLoadBitmap ? BitmapLoader.getInstance(context).getBitmapFromMemoryCache(item.mergeId) : null;
        holder.thumb.setImageBitmap(bitmap);
        holder.check.setVisibility(editing ? View.VISIBLE : View.GONE);
        // The checked state comes from the selected list, not from the recycled view, so it stays
        // correct after scrolling.
        holder.check.setChecked(selected.contains(item));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editing) {
                    toggle(item);
                    holder.check.setChecked(selected.contains(item));
                } else if (onItemClickListener != null) {
                    // Reports the current adapter position, which can differ from the bind-time
                    // position if rows have moved.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        // A tap on the checkbox toggles the item even outside edit mode, where the box is hidden.
        // Re-checking it from the list keeps the box in step with the selection.
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(item);
                holder.check.setChecked(selected.contains(item));
            }
        });
    }

    /**
     * remove returns true when the item was present. Example: tapping a new item adds it and fires
     * onDeleteSelected, and tapping it again removes it and fires onDeleteUnselected.
     */
    private void toggle(DynamicAbstract item) {
        if (selected.remove(item)) {
            if (onDeleteSelectedListener != null) {
                onDeleteSelectedListener.onDeleteUnselected(item);
            }
        } else {
            selected.add(item);
            if (onDeleteSelectedListener != null) {
                onDeleteSelectedListener.onDeleteSelected(item);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final ImageView thumb;
        final TextView device;
        final TextView time;

        Holder(View itemView) {
            super(itemView);
            check = (CheckBox) itemView.findViewById(R.id.item_dynamic_check);
            thumb = (ImageView) itemView.findViewById(R.id.item_dynamic_thumb);
            device = (TextView) itemView.findViewById(R.id.item_dynamic_device);
            time = (TextView) itemView.findViewById(R.id.item_dynamic_time);
        }
    }
}
