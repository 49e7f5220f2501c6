/*
 * ListView adapter built on BaseSwipeAdapter for the users a device is shared with, where each row
 * swipes open to reveal a delete action. generateView inflates a row, and fillValues binds it by
 * storing its views in adapter fields that updateData then fills. Delete asks for confirmation and
 * reports the position to OnDeleteListener. Tapping a closed row opens
 * SharedPermissionModifyActivity for that user and the device id given by setShareDeviceId.
 */
package com.lenovo.danale.camera.share.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.velravik.sdk.platform.entity.deviceinfo.SharedUserInfo;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.share.SharedPermissionModifyActivity;
import com.lenovo.danale.camera.tip.InfoDialog;
import com.lenovo.danale.camera.utils.DateTimeUtil;
import com.lenovo.danale.camera.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SharedUsersDetailAdapter extends BaseSwipeAdapter {
    private Activity mContext;
    private List<SharedUserInfo> mDatas = new ArrayList<>();
    /**
     * These view fields refer to the row bound most recently. updateData relies on fillValues
     * assigning them just before it runs.
     */
    TextView userNameTv;
    TextView shareTimeTv;
    TextView shareStatuTv;
    /**
     * Passed to the permission screen on row tap. It is null until setShareDeviceId is called.
     */
    private String mSharedDevId;

    CircleImageView photoView;
    private OnDeleteListener onDeleteListener;

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    private SwipeLayout swipeLayout;

    public SharedUsersDetailAdapter(Activity context) {
        this.mContext = context;
    }

    public void setShareDeviceId(String devId) {
        mSharedDevId = devId;
    }

    /**
     * 设置adapter数据
     *
     * @param datas
     */
    public void setData(List<SharedUserInfo> datas) {
        if (datas != null) {
            mDatas.clear();
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        // BaseSwipeAdapter uses this id to find each row's SwipeLayout.
        return R.id.swipe;
    }


    @Override
    public View generateView(int i, ViewGroup viewGroup) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_shared_friends, null);
        TextView t = (TextView) v.findViewById(R.id.delete);
        swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(i));
        return v;
    }

    /**
     * Builds a red rounded-rect drawable 160x120 px with corner radius 10, holding the given text
     * in white, bold and upper case at size 44.
     */
    private TextDrawable buildTextDrawable(String res) {
        return TextDrawable.builder().beginConfig()
                .textColor(Color.WHITE)
                .useFont(Typeface.DEFAULT)
                .fontSize(44)
                /* size in px */
                .width(160)
                .height(120)
                .bold()
                .toUpperCase()
                .endConfig()
                .buildRoundRect(res, Color.RED, 10);
    }

    /**
     * Runs for new and recycled rows alike. It rebinds the views, data and listeners for the given
     * position.
     */
    @Override
    public void fillValues(final int position, View convertView) {
        photoView = (CircleImageView) convertView.findViewById(R.id.civ_user_photo);
        userNameTv = (TextView) convertView.findViewById(R.id.tv_user_alias);
        shareTimeTv = (TextView) convertView.findViewById(R.id.tv_share_time);
        shareStatuTv = (TextView) convertView.findViewById(R.id.tv_has_shared);
        // recycled views keep their own swipe layout
        swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));

        // Must follow the findViewById calls above, since updateData writes into those fields.
        updateData(position);

        TextView delete = (TextView) convertView.findViewById(R.id.delete);
        // Each bind replaces the listener, so the captured position matches the row's current
        // data.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteDialog(position);
            }
        });

        swipeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while the row is swiped open does not navigate.
                if (!isOpen(position)) {
                    SharedPermissionModifyActivity.startActivity(mContext,mDatas.get(position).getUserId(),mSharedDevId);
                }
            }
        });

        // Closes without animation so a recycled row does not appear swiped open for its new item.
        swipeLayout.close(false);
    }


    /**
     * A null entry leaves the row's previous texts and photo in place. The share time is formatted
     * as yyyy-MM-dd with the sharing suffix appended. isConfirm 0 shows the waiting label, and any
     * other value shows agreed.
     */
    private void updateData(int position) {
        SharedUserInfo friendInfo = mDatas.get(position);
        if (friendInfo != null) {
            userNameTv.setText(friendInfo.getUserLikeName());
            shareTimeTv.setText(DateTimeUtil.getTimeString(friendInfo.getShareTime(), "yyyy-MM-dd") + mContext.getString(R.string.sharing));
            shareStatuTv.setText(friendInfo.getIsConfirm() == 0 ? R.string.wait_agree : R.string.agreed);
            Glide.with(mContext).load(friendInfo.getPhotoPath()).apply(new RequestOptions()
                    .error(R.drawable.default_header)
                    .placeholder(R.drawable.default_header))
                    .into(photoView);
        }
    }

    /**
     * The dialog has an empty title. OK calls onDeleteListener without a null check, so
     * setOnDeleteListener must be called first. Both buttons dismiss the dialog.
     */
    public void showDeleteDialog(final int position) {
        InfoDialog infoDialog = new InfoDialog(mContext);
        String deleteTips = mContext.getString(R.string.delete_share_user);
        infoDialog.setInfoMessage(deleteTips)
                .setInfoTitle("")
                .setokButtonText(R.string.ok)
                .setcancelButtonText(R.string.cancel)
                .onDialogClick(new InfoDialog.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(InfoDialog dialog, View view, InfoDialog.BUTTON button) {
                        if (button == InfoDialog.BUTTON.OK) {
                            onDeleteListener.onDelete(position);
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).show();

    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the id, so ids are not stable across data changes.
        return i;
    }


}
