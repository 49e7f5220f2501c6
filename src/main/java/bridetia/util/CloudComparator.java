/*
 * Orders device cloud entries for sorting, first by cloud detail state and then, when states tie,
 * by subscription expiry.
 */
package bridetia.util;

import bridetia.constant.CloudDetailState;
import bridetia.entity.DeviceCloudInfo;

import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;

import java.util.Comparator;

public class CloudComparator implements Comparator<DeviceCloudInfo> {

    @Override
    public int compare(DeviceCloudInfo lhs, DeviceCloudInfo rhs) {
        int cloudCompareResult = compareCloudState(lhs.getCloudState(), rhs.getCloudState());
        return cloudCompareResult == 0 ? compareCloudInfo(lhs.getCloudInfo(), rhs.getCloudInfo()) : cloudCompareResult;
    }

    /**
     * A null state sorts before any non-null state. Two non-null states are ordered by enum
     * ordinal, so the declaration order of the states decides the sort.
     */
    private int compareCloudState(CloudDetailState lcloudState, CloudDetailState rcloudState) {
        int ret = 0;
        if (lcloudState != rcloudState) {
            if (lcloudState == null && rcloudState != null) {
                ret = -1;
            } else if (lcloudState != null && rcloudState == null) {
                ret = 1;
            } else {
                int lvalue = lcloudState.ordinal();
                int rvalue = rcloudState.ordinal();
                if (lvalue != rvalue) {
                    ret = lvalue > rvalue ? 1 : -1;
                }
            }
        }
        return ret;
    }

    private int compareUsed(boolean lused, boolean rused) {
        return lused == rused ? 0 : (lused ? 1 : -1);
    }

    /**
     * When both infos are present, the earlier expiry comes first, going by the sign of the
     * difference. Otherwise an entry with info sorts before one without: left present and right
     * null gives -1, left null and right present keeps the initial 1, and both null gives 0.
     */
    private int compareCloudInfo(UserCloudInfo lcloudInfo, UserCloudInfo rcloudInfo) {
        int ret = 1;
        if (lcloudInfo != null && rcloudInfo != null) {
            long expireDiff = lcloudInfo.getExpireTime() - rcloudInfo.getExpireTime();
            ret = expireDiff > 0 ? 1 : (expireDiff < 0 ? -1 : 0);
        } else if (lcloudInfo != null || rcloudInfo == null) {
            ret = lcloudInfo != null ? -1 : 0;
        }
        return ret;
    }
}
