/*
 * Supplies PspPoint entries to an AdapterView, drawing each one with its saved snapshot when that
 * file exists and otherwise with an add icon chosen by the isVertical flag. The point list is the
 * caller's own list and is changed in place. setShowDelete removes or re-adds a trailing
 * placeholder entry, and each delete button removes its point, deletes its image file and passes
 * the point's info to the presenter through setPspPoint. Image paths come from the cached
 * account's snapshot directory, the device id and the point's psp id. Changes to isVertical,
 * deleteMode or the list are followed by notifyDataSetChanged so every visible row is redrawn.
 */
package video.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import base.module.BaseApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velravik.localfile.util.FileUtils;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.lenovo.danale.camera.R;

import java.io.File;
import java.util.ArrayList;

import video.presenter.PspPresenterImpl;
import video.psp.PspPoint;

public class PspAdapter extends BaseAdapter {
    Context context;
    /**
     * Stored by reference, not copied, so removals and additions made here are seen by whoever
     * passed the list in.
     */
    ArrayList<PspPoint> pspPoints;
    PspPresenterImpl pspPresenter;
    public boolean isVertical;

    public boolean isVertical() {
        return isVertical;
    }

    /**
     * Redraws because setData picks the icon from this flag.
     */
    public void setVertical(boolean vertical) {
        isVertical = vertical;
        notifyDataSetChanged();
    }

    public PspAdapter(ArrayList<PspPoint> pspPoints, Context context, PspPresenterImpl pspPresenter, Device device) {
        this.pspPoints = pspPoints;
        this.context = context;
        this.pspPresenter = pspPresenter;
        mDevice = device;
    }

    Device mDevice;

    /**
     * The id is appended straight after "pspimage" with nothing between, so if getSavedPSPShotPath
     * returns P, id "3" gives P + "pspimage3".
     */
    private String getPspImagePath(String pspId) {
        File image_file = FileUtils.getSnapshotDir(context, UserCache.getCache().getUser().getAccountName());
        String path = FileUtils.getSavedPSPShotPath(image_file, mDevice.getDeviceId());
        return path + "pspimage" + pspId;
    }

    @Override
    public int getCount() {
        return pspPoints.size();
    }

    @Override
    public Object getItem(int position) {
        return pspPoints.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view is inflated only when none is handed back for reuse; its ViewHolder is kept in
        // the tag so later calls skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.psp_item_layout, null);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        setData(viewHolder, position);
        return convertView;
    }

    public boolean deleteMode;

    private void setData(final ViewHolder viewHolder, final int position) {
        viewHolder.imgPspDelete.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        // Sets the icon before the image check so a reused view drops its old picture; when the
        // file exists Glide replaces it once the bitmap is decoded.
        viewHolder.imgPsp.setImageResource(isVertical ?
                R.drawable.psp_point_add :
                R.drawable.psp_point_add_press);
        Log.e("PSPIMAGE", "setData  : " + getPspImagePath(pspPoints.get(position).getPsp_pspInfo().getPsp_id() + ""));
        if (isPspImageExists(getPspImagePath(pspPoints.get(position).getPsp_pspInfo().getPsp_id() + ""))) {
            Glide.with(BaseApplication.mContext)
                    .asBitmap()
                    .load("file://" + getPspImagePath(pspPoints.get(position).getPsp_pspInfo().getPsp_id() + ""))
                    .into(new SimpleTarget <Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition <? super Bitmap> transition) {
                            viewHolder.imgPsp.setImageBitmap(resource);
                        }
                    });
        } else {
            // Same choice as above written the other way round: vertical gives psp_point_add,
            // otherwise psp_point_add_press.
            viewHolder.imgPsp.setImageResource(!isVertical ?
                    R.drawable.psp_point_add_press :
                    R.drawable.psp_point_add);
        }
        viewHolder.tvName.setTextColor(0xffffffff);
        // Only the last entry with id 0, the placeholder, gets a transparent label background;
        // every other entry, including a real last point, gets black_1a.
        if (position == pspPoints.size() - 1) {
            if (pspPoints.get(position).getPsp_pspInfo().getPsp_id() == 0) {
                viewHolder.tvName.setBackgroundResource(R.color.transparent);
            } else {
                viewHolder.tvName.setBackgroundResource(R.color.black_1a);
            }
        } else {
            viewHolder.tvName.setBackgroundResource(R.color.black_1a);
        }
        if (pspPoints.get(position).getPsp_pspInfo() != null) {
            viewHolder.tvName.setText(pspPoints.get(position).getPsp_pspInfo().getPsp_name());
        }
        // position is fixed at bind time; the bounds check stops a click on a stale row from
        // indexing past the end after earlier removals shrank the list.
        viewHolder.imgPspDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("PSP", "click delete  pspLists.size(): " + pspPoints.size() + " position : " + position);
                if (position < pspPoints.size()) {
                    Psp_PspInfo psp_pspInfo = pspPoints.get(position).getPsp_pspInfo();
                    // The info object is kept before removal so it can still be sent to the
                    // presenter; the image path is built while the point is still in the list,
                    // since it needs the id.
                    psp_pspInfo.setIs_set(false);
                    deletePspImage(getPspImagePath(pspPoints.get(position).getPsp_pspInfo().getPsp_id() + ""));
                    pspPoints.remove(position);
                    notifyDataSetChanged();
                    pspPresenter.setPspPoint(mDevice, 1, psp_pspInfo, true);
                }
            }
        });
    }


    public boolean isPspImageExists(String filePath) {
        File file = new File(filePath);
        return file.isFile() && file.exists();
    }


    /**
     * Returns false both when there is no such file and when the delete itself fails.
     */
    public boolean deletePspImage(String filePath) {
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }


    public boolean isDeleteMode() {
        return deleteMode;
    }


    /**
     * Each call with true removes one entry and each call with false adds one, unless there are
     * six entries and the sixth has a nonzero id, so calls must alternate to keep the count
     * steady. Example: four points plus a placeholder are five entries; true leaves four, false
     * appends a new unnamed placeholder to give five again. An empty list with true makes
     * remove(-1) throw.
     */
    public void setShowDelete(boolean isMode) {
        this.deleteMode = isMode;
        if (isMode) {
            // drop the trailing "add" placeholder unless the list is full of real points
            if (pspPoints.size() != 6 || pspPoints.get(5).getPsp_pspInfo().getPsp_id() == 0) {
                pspPoints.remove(pspPoints.size() - 1);
            }

            Log.e("PSP", "setShowDelete  pspLists.size(): " + pspPoints.size());

        } else {
            // restore the trailing "add" placeholder unless the list is full of real points
            if (pspPoints.size() != 6 || pspPoints.get(5).getPsp_pspInfo().getPsp_id() == 0) {
                PspPoint pspPoint = new PspPoint();
                Psp_PspInfo psp_pspInfo = new Psp_PspInfo();
                psp_pspInfo.setPsp_name("");
                pspPoint.setPsp_pspInfo(psp_pspInfo);
                pspPoints.add(pspPoint);
            }
            Log.e("PSP", "setdone  pspLists.size(): " + pspPoints.size());

        }
        notifyDataSetChanged();
    }

    /**
     * Caches the three child views found once per inflated item view.
     */
    public class ViewHolder {
        public TextView tvName;
        ImageView imgPsp;
        ImageView imgPspDelete;

        public ViewHolder(View convertView) {
            imgPsp = (ImageView) convertView.findViewById(R.id.img_psp_item);
            imgPspDelete = (ImageView) convertView.findViewById(R.id.img_psp_delete);
            tvName = (TextView) convertView.findViewById(R.id.tv_psp_name);
        }
    }
}
