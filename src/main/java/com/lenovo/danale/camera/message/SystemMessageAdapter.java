/*
 * Binds SystemMessage values to rows. The accept and refuse buttons report the message's device id
 * and message id, plus an action code, to one listener. Visibility of the state text and the
 * button row is worked out from the message on every bind, so a recycled row never keeps the
 * previous message's state. setData only swaps the list; the caller must notify for rows to
 * change.
 */
package com.lenovo.danale.camera.message;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.danale.camera.R;

import java.util.List;

/**
 * System message rows. An unhandled share invitation shows accept and refuse buttons, which report
 * action 0 (accept) or 1 (refuse) with the device and message ids.
 */
public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.Holder> {

    public interface OnClickAgreeRefuseListener {
        void onClick(String devId, String messageId, int action);
    }

    private List<SystemMessage> data;
    private OnClickAgreeRefuseListener listener;

    public SystemMessageAdapter(List<SystemMessage> data) {
        this.data = data;
    }

    public void setData(List<SystemMessage> data) {
        this.data = data;
    }

    public void setOnClickAgreeRefuseListener(OnClickAgreeRefuseListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_message, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final SystemMessage message = data.get(position);
        holder.icon.setImageDrawable(message.icon);
        holder.title.setText(message.title);
        holder.content.setText(message.content);
        // Both parts of the formatDate result are shown, joined by a space, where the date chooser
        // shows only the first.
        String[] date = SystemMessageUtil.formatDate(message.time);
        holder.time.setText(date[0] + " " + date[1]);
        holder.state.setText(message.shareMessageState);
        // TextUtils.isEmpty treats null as empty, so a message with no state hides the label
        // instead of showing a blank line.
        holder.state.setVisibility(TextUtils.isEmpty(message.shareMessageState) ? View.GONE : View.VISIBLE);
        holder.actions.setVisibility(message.showAcceptRefuse ? View.VISIBLE : View.GONE);
        // The listeners are set again on every bind, so a recycled holder's buttons always report
        // the message now shown.
        holder.accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Action 0 means accept.
                    listener.onClick(message.devId, message.id, 0);
                }
            }
        });
        holder.refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Action 1 means refuse.
                    listener.onClick(message.devId, message.id, 1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView content;
        final TextView time;
        final TextView state;
        final View actions;
        final Button accept;
        final Button refuse;

        Holder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.item_sys_msg_icon);
            title = (TextView) itemView.findViewById(R.id.item_sys_msg_title);
            content = (TextView) itemView.findViewById(R.id.item_sys_msg_content);
            time = (TextView) itemView.findViewById(R.id.item_sys_msg_time);
            state = (TextView) itemView.findViewById(R.id.item_sys_msg_state);
            actions = itemView.findViewById(R.id.item_sys_msg_actions);
            accept = (Button) itemView.findViewById(R.id.item_sys_msg_accept);
            refuse = (Button) itemView.findViewById(R.id.item_sys_msg_refuse);
        }
    }
}
