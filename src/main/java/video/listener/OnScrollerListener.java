package video.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import base.module.BaseApplication;

import com.velravik.sdk.netstate.util.NetStateBaseUtil;
import com.lenovo.danale.camera.preference.GlobalPrefs;

/**
 * Tracks the adapter position whose video plays, and moves playback when scrolling settles.
 */
public class OnScrollerListener extends RecyclerView.OnScrollListener {

    private OnControlListener mControlListener;
    private int mCurrentPosition;
    private LinearLayoutManager mManager;

    public OnScrollerListener(RecyclerView recyclerView, OnControlListener listener) {
        setControlListener(listener);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Needs a LinearLayoutManager already set on the list; otherwise mManager stays null and
        // the scroll handling throws.
        if (manager instanceof LinearLayoutManager) {
            mManager = (LinearLayoutManager) manager;
        }
    }
    /**
     * Callback method to be invoked when RecyclerView's scroll state changes.
     *
     * @param recyclerView The RecyclerView whose scroll state has changed.
     * @param newState     The updated scroll state. One of {@link RecyclerView#SCROLL_STATE_IDLE},
     *                     {@link RecyclerView#SCROLL_STATE_DRAGGING} or {@link RecyclerView#SCROLL_STATE_SETTLING}.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {        super.onScrollStateChanged(recyclerView, newState);

        // Stop is sent before mCurrentPosition changes, because notifyToStopVideo reports the old
        // position.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {     //当屏幕停止滚动时，切换播放的位置
            if (isToBottom(recyclerView)) {
                // Nothing is sent when the target is unchanged, so a repeated idle state does not
                // restart the same item.
                if (mCurrentPosition != mManager.findLastVisibleItemPosition()) {
                    notifyToStopVideo(recyclerView);
                    mCurrentPosition = mManager.findLastVisibleItemPosition();
                    notifyToStartVideo(recyclerView);
                }
            } else if (isToTop(recyclerView)) {
                if (mCurrentPosition != mManager.findFirstVisibleItemPosition()) {
                    notifyToStopVideo(recyclerView);
                    mCurrentPosition = mManager.findFirstVisibleItemPosition();
                    notifyToStartVideo(recyclerView);
                }
            } else {
                // In mid-list the item after the first visible one plays, e.g. first visible 4
                // plays 5.
                if (mCurrentPosition != mManager.findFirstVisibleItemPosition() + 1) {
                    notifyToStopVideo(recyclerView);
                    mCurrentPosition = mManager.findFirstVisibleItemPosition() + 1;
                    notifyToStartVideo(recyclerView);
                }
            }
        }
    }

    /**
     * 获取当前处于播放中的直播流的视图 index.
     *
     * @return current position.
     */
    public int getCurrentPosition() {
        return mCurrentPosition;
    }
    /**
     * notify video to start.
     *
     * @param recyclerView RecyclerView.
     */
    public void notifyToStartVideo(RecyclerView recyclerView) {
        notifyToStartVideo(recyclerView, mCurrentPosition);
    }

    /**
     * notify video to start.
     *
     * @param recyclerView RecyclerView.
     * @param position     item position.
     */
    public void notifyToStartVideo(RecyclerView recyclerView, int position) {
        notifyToStartVideo(recyclerView, position, isAutoPlay());
    }

    /**
     * notify video to start.
     *
     * @param recyclerView RecyclerView.
     * @param position     item position.
     * @param isAuto       whether to auto play the video.
     */
    public void notifyToStartVideo(RecyclerView recyclerView, int position, boolean isAuto) {
        // Starting also moves the tracked position, so a later stop targets this item.
        mCurrentPosition = position;
        if (mControlListener != null) {
            mControlListener.onPlayVideo(recyclerView, mCurrentPosition, isAuto);
        }
    }

    /**
     * notify video to stop.
     *
     * @param recyclerView RecyclerView.
     */
    public void notifyToStopVideo(RecyclerView recyclerView) {
        if (mControlListener != null) {
            // false asks for a full stop rather than a display-only stop.
            mControlListener.onStopVideo(recyclerView, mCurrentPosition, false);
        }
    }

    /**
     * 更新当前播放的position
     *
     * @param currentPosition
     */
    public void updatePosition(int currentPosition) {
        // Sets the position only; no start or stop is sent.
        mCurrentPosition = currentPosition;
    }

    /**
     * just like {@link #notifyToStopVideo(RecyclerView)}, but stop just on display.
     *
     * @param recyclerView RecyclerView.
     */
    public void notifyToStopVideo(RecyclerView recyclerView, boolean stopDisplay) {
        if (mControlListener != null) {
            mControlListener.onStopVideo(recyclerView, mCurrentPosition, stopDisplay);
        }
    }
    /**
     * 第一个子视图被遮住的部分不超过其高度的十分之一时，认为已滚动到顶部。
     *
     * @return whether or not the list is scrolled to the top.
     */
    private boolean isToTop(RecyclerView recyclerView) {
        View firstView = recyclerView.getChildAt(0);
        // Integer division: with height 300, top -30 still counts as top and -31 does not.
        return firstView != null && firstView.getTop() >= -firstView.getHeight() / 10;
    }

    /**
     * 最后一项可见且其底部与列表底部基本对齐时，认为已滚动到底部。
     *
     * @return whether or not the list is scrolled to the bottom.
     */
    private boolean isToBottom(RecyclerView recyclerView) {
        // Only counts as bottom when the last adapter item is on screen.
        if (mManager.findLastVisibleItemPosition() == mManager.getItemCount() - 1) {
            // The child index is the visible offset from the first visible item, e.g. first 7 and
            // last 9 gives child 2.
            View lastView = recyclerView.getChildAt(
                    mManager.findLastVisibleItemPosition() - mManager.findFirstVisibleItemPosition());

            // Bottom must lie strictly within height/100 of the list's height, e.g. item height
            // 250 allows 999 to 1001 for a list of 1000. Items under 100 px tall never pass.
            return lastView != null
                    && lastView.getBottom() > recyclerView.getHeight() - lastView.getHeight() / 100
                    && lastView.getBottom() < recyclerView.getHeight() + lastView.getHeight() / 100;
        }
        return false;
    }

    public void setControlListener(OnScrollerListener.OnControlListener controlListener) {
        mControlListener = controlListener;
    }

    public interface OnControlListener {

        /**
         * 播放视频.
         *
         * @param recyclerView RecyclerView.
         * @param position     item position.
         * @param isAuto       whether or not to auto play.
         */
        void onPlayVideo(RecyclerView recyclerView, int position, boolean isAuto);

        /**
         * 暂停播放视频.
         *
         * @param recyclerView RecyclerView.
         * @param position     item position.
         */
        void onStopVideo(RecyclerView recyclerView, int position, boolean onlyCloseDisplay);

    }

    // AutoType: 1 = any network, 2 = wifi only (default), 3 = never
    public boolean isAutoPlay(){
        boolean isMobileConnected = NetStateBaseUtil.isMobileConnected();
        boolean isWifiConnected = NetStateBaseUtil.isWifiConnected();

        boolean isAutoPlay = false;
        // Read on every call, with 2 used when unset; any value other than 1, 2 or 3 gives false.
        if (GlobalPrefs.getPreferences(BaseApplication.mContext).getInt("AutoType", 2) == 1) {
            isAutoPlay = isMobileConnected || isWifiConnected;
        } else if (GlobalPrefs.getPreferences(BaseApplication.mContext).getInt("AutoType", 2) == 2) {
            isAutoPlay = isWifiConnected;
        } else if (GlobalPrefs.getPreferences(BaseApplication.mContext).getInt("AutoType", 2) == 3) {
            isAutoPlay = false;
        }
        return isAutoPlay;
    }

}
