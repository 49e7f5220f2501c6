/*
 * Lists friends who can be invited to a share. Each row shows an avatar loaded with Glide, an
 * alias and an invite button. updateSource replaces the whole list and refreshes the view. Invite
 * taps go to the registered OnItemClickListener with the FriendInfo for that row.
 */
package com.lenovo.danale.camera.share.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.share.model.FriendInfo;
import com.lenovo.danale.camera.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SharedUserAdapter extends RecyclerView.Adapter<SharedUserAdapter.UserInfoViewHolder> {
    private Context mContext;
    private List<FriendInfo> mDatas = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onClickInvite(FriendInfo info);
    }

    public SharedUserAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not show. A
     * null list throws from addAll.
     */
    public void updateSource(List<FriendInfo> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public UserInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching gives the row the RecyclerView's layout
        // params.
        UserInfoViewHolder viewHolder = new UserInfoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shared_user, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final UserInfoViewHolder holder, int position) {
        FriendInfo friendInfo = mDatas.get(position);
        // Uses default_header while loading and on failure, with no fade or transform applied to
        // the image.
        RequestOptions options = new RequestOptions();
        options.dontAnimate();
        options.dontTransform();
        options.error(R.drawable.default_header);
        options.placeholder(R.drawable.default_header);
        Glide.with(mContext).load(friendInfo.getHeadIconUrl()).apply(options).into(holder.mClvUserPhoto);

        holder.mTvUserAlias.setText(friendInfo.getAlias());
        holder.mBtnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // Looks up the item by the holder's adapter position at click time rather than
                    // the bound position, so taps follow the row after list changes.
                    mOnItemClickListener.onClickInvite(mDatas.get(holder.getAdapterPosition()));
                }
            }
        });
    }

    /**
     * Optional. While it is null, invite taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class UserInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.clv_user_photo)
        CircleImageView mClvUserPhoto;
        @BindView(R.id.tv_user_alias)
        TextView       mTvUserAlias;
        @BindView(R.id.btn_invite)
        Button         mBtnInvite;

        public UserInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
