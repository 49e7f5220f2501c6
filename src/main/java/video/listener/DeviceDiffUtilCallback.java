/*
 * Gives DiffUtil the old and new device lists so it can work out adapter updates. Items count as
 * the same device when their device IDs are equal. Their contents count as unchanged when
 * equalsContent holds and the online type is also equal.
 */
package video.listener;

import android.support.v7.util.DiffUtil;

import java.util.ArrayList;
import java.util.List;

import video.bean.DeviceItemBean;

/**
 * @desc 使用diffutil机制比较新旧设备列表
 */
public class DeviceDiffUtilCallback extends DiffUtil.Callback {

    /**
     * Filled by copying in the constructor, so later edits to the caller's lists do not change the
     * lists being compared.
     */
    private List<DeviceItemBean> mOldBeans = new ArrayList<DeviceItemBean>();
    private List<DeviceItemBean> mNewBeans = new ArrayList<DeviceItemBean>();

    public DeviceDiffUtilCallback(List<DeviceItemBean> mOldDatas, List<DeviceItemBean> mNewDatas) {
        mOldBeans.addAll(mOldDatas);
        mNewBeans.addAll(mNewDatas);
    }

    @Override
    public int getOldListSize() {
        return mOldBeans.size();
    }

    @Override
    public int getNewListSize() {
        return mNewBeans.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity rests only on the device ID, so a device that changes position is reported as a
        // move.
        return mOldBeans.get(oldItemPosition).getDevice().getDeviceId().equals(mNewBeans.get(newItemPosition).getDevice().getDeviceId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Online type is compared on its own as well, so an online-state change always counts as a
        // content change.
        return mOldBeans.get(oldItemPosition).equalsContent(mNewBeans.get(newItemPosition))
                && mOldBeans.get(oldItemPosition).getDevice().getOnlineType() == mNewBeans.get(newItemPosition).getDevice().getOnlineType();
    }
}
