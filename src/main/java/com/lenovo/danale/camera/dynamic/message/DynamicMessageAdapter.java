/*
 * Binds the alarm messages of one group to rows and keeps the edit-mode selection in a separate
 * list. toggle is the only place that changes that list, and it fires the matching selected or
 * unselected callback each time. The list passed to the constructor is final and is read directly,
 * so the caller changes it in place and then notifies. Thumbnails come from the BitmapLoader
 * memory cache, keyed by push id, unless setShouldLoadBitmap(false) switches the lookup off.
 */
package com.lenovo.danale.camera.dynamic.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.velravik.sdk.dynamic.DynamicMessage;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.message.SystemMessageUtil;
import com.lenovo.danale.camera.message.WarningMessageType;
import com.lenovo.danale.camera.thumbnail.BitmapLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per alarm message of a group: thumbnail (tagged with the push id), alarm kind and time.
 * In edit mode a row click toggles its selection instead of opening the clip.
 */
public class DynamicMessageAdapter extends RecyclerView.Adapter<DynamicMessageAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnDeleteSelectedListener {
        void onDeleteSelected(DynamicMessage message);

        void onDeleteUnselected(DynamicMessage message);
    }

    private final Context context;
    private final List<DynamicMessage> data;
    /**
     * Messages chosen in edit mode; cleared by setEditStatue and compared with equals.
     */
    private final List<DynamicMessage> selected = new ArrayList<>();
    private boolean editing;
    private boolean shouldLoadBitmap = true;
    private OnItemClickListener onItemClickListener;
    private OnDeleteSelectedListener onDeleteSelectedListener;

    public DynamicMessageAdapter(Context context, List<DynamicMessage> data) {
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
     * While false, rows get no cached thumbnail and show an empty image.
     */
    public void setShouldLoadBitmap(boolean shouldLoadBitmap) {
        this.shouldLoadBitmap = shouldLoadBitmap;
    }

    /**
     * Switching edit mode in either direction empties the selection and redraws every row so the
     * checkboxes show or hide.
     */
    public void setEditStatue(boolean editing) {
        this.editing = editing;
        selected.clear();
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_message, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final DynamicMessage item = data.get(position);
        // The alarm kind is worked out from the message converted to a push message, and getRInt
        // supplies the string resource id that setText takes.
        holder.type.setText(WarningMessageType.getWarningMessageType(item.castToPushMsg()).getRInt());
        holder.time.setText(SystemMessageUtil.getYYYYMMDDHHmmss(item.createTime));
        holder.thumb.setTag(item.pushId);
        // A cache miss or disabled loading gives null, and that null clears any image left from a
        // recycled row.
        Bitmap bitmap = shouldLoadBitmap ? BitmapLoader.getInstance(context).getBitmapFromMemoryCache(item.pushId) : null;
        holder.thumb.setImageBitmap(bitmap);
        holder.check.setVisibility(editing ? View.VISIBLE : View.GONE);
        // Checked state is read from the selected list, so it survives recycling.
        holder.check.setChecked(selected.contains(item));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editing) {
                    toggle(item);
                    holder.check.setChecked(selected.contains(item));
                } else if (onItemClickListener != null) {
                    // Uses the current adapter position, since the bind-time position may be out
                    // of date.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        // The checkbox toggles too; re-checking it from the list keeps the view and the selection
        // in agreement.
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(item);
                holder.check.setChecked(selected.contains(item));
            }
        });
    }

    /**
     * A present item is removed and reported as unselected; an absent one is added and reported as
     * selected.
     */
    private void toggle(DynamicMessage item) {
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
        final TextView type;
        final TextView time;

        Holder(View itemView) {
            super(itemView);
            check = (CheckBox) itemView.findViewById(R.id.item_dynamic_message_check);
            thumb = (ImageView) itemView.findViewById(R.id.item_dynamic_message_thumb);
            type = (TextView) itemView.findViewById(R.id.item_dynamic_message_type);
            time = (TextView) itemView.findViewById(R.id.item_dynamic_message_time);
        }
    }
}
