/*
 * Drives a RecyclerView list of device cards that share one inline player. Each card shows an
 * offline, sleep or firmware-upgrade state, and onPlayVideo moves the single PlayerBox into the
 * player layout of the card it is asked to play; onStopVideo takes it out again. Binding reads one
 * DeviceItemBean per position and works out firmware flags from the upgrade-status and
 * force-update maps the owner supplies. It also wires click handlers that open other screens,
 * toggle sleep through the status presenter, or pass the click to the OnItemClickListener. The
 * presenter answers through onStatusSuccess and onStatusFailure, which clear the loading flag and
 * redraw. mCurrentPosition, the firmware flags and the update flags are shared by all cards, so
 * each path recomputes them for its own device right before reading them.
 */
package video.adapter;

import android.app.Activity;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import bridetia.CloudSdRecordActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.entity.FirmwaveInfo;
import com.velravik.firmupgrade.helper.FirmwaveHelper;
import com.velravik.firmupgrade.upgrader.FirmwaveUpgrader;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.localfile.util.ContextUtils;
import com.velravik.localfile.util.FileUtils;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.thumb.task.obtianDeviceThumb.PreObtainDeviceThumbTask;
import com.velravik.video.thumb.task.obtianDeviceThumb.PreObtainDeviceThumbTaskManager;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.adddevice.WifiHelpActivity;
import com.lenovo.danale.camera.devsetting.DevSettingActivity;
import com.lenovo.danale.camera.devsetting.rom.FirmwareActivity;
import com.lenovo.danale.camera.share.ShareUtil;
import com.lenovo.danale.camera.tip.UpdateDialog;
import com.lenovo.danale.camera.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import video.bean.DeviceItemBean;
import video.listener.OnOuterSingleClickListener;
import video.listener.OnScrollerListener;
import video.model.data.LiveData;
import video.presenter.DevListStatusPresenter;
import video.presenter.IDevListStatusPresenter;
import video.view.IDevListStatusView;
import video.wedgit.PlayerBox;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceHolder> implements OnScrollerListener.OnControlListener, IDevListStatusView {

    /**
     * refreshOnlineState casts this to BaseActivity to show and hide loading, so the activity
     * passed in has to be one.
     */
    private Activity mContext;
    private LayoutInflater mInflater;
    /**
     * The adapter's own list. updateData replaces its contents but does not notify, so the caller
     * must notify the adapter afterwards, or positions held by holders will no longer match the
     * data.
     */
    private List<DeviceItemBean> mDeviceItemBeans = new ArrayList<>();
    /**
     * One player for the whole list. onPlayVideo detaches it from any parent before adding it, so
     * at most one card hosts it at a time.
     */
    private PlayerBox mPlayBox;
    private OnItemClickListener onItemClickListener;
    private float mPlayerWidth;
    private float mPlayerHeight;
    /**
     * Taken from the parent in onCreateViewHolder and null until the first holder is created. The
     * click handlers pass it to onStopVideo.
     */
    private RecyclerView mRecyclerView;
    private IDevListStatusPresenter mDevStatusPresenter;
    /**
     * Position of the card hosting the running player; -1 means none. onPlayVideo sets it and
     * onStopVideo resets it.
     */
    private int mCurrentPosition = -1;
    /**
     * These two flags belong to the card at hand: bind, onPlayVideo and the click paths work them
     * out for their device (firmwareFlags) before reading them.
     */
    private boolean isShowFirmwareFail;
    private boolean isShowFirmwareUpdating;

    /**
     * Device id mapped to an upgrade status code: firmwareFlags reacts to 4 and 2, and the update
     * checks react to 1. The setter stores the caller's map itself, and it must not be null,
     * because every bind calls containsKey on it.
     */
    Map<String,Integer> deviceUpgradeStatus=new HashMap<>();
    /**
     * Device id mapped to whether its pending update is forced. True together with status 1 leads
     * to the forced dialog; false together with status 1 sets isNeedUpdate.
     */
    Map<String,Boolean> devForceUpdates=new HashMap<>();
    /**
     * Scratch results that itemClick and onSingleClick recompute for the clicked device just
     * before they read them.
     */
    boolean isNeedForceUpdate;
    boolean isNeedUpdate;

    /**
     * Field initializers run before this body, so outerSingleClickListener, which is declared
     * further down, is already set when it is handed to the player.
     */
    public DeviceAdapter(Activity context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mPlayerWidth = ContextUtils.screenWidth(context) - ContextUtils.dp2px(context, 30f);
        // The card is the screen width less 30dp, at 16:9. For example, a 1080px screen at density
        // 3 loses 90px, giving 990 wide and 556.875 high; DeviceHolder truncates that to 556.
        this.mPlayerHeight = mPlayerWidth * 9f / 16f;
        this.mPlayBox = new PlayerBox(context);
        this.mDevStatusPresenter = new DevListStatusPresenter(this);
        mPlayBox.initPlayer(new PlayerBox.Configuration.Builder()
                .setScreenType(ScreenType.One)
                .setWidth(mContext, mPlayerWidth)
                .setHeight(mContext, mPlayerHeight)
                .setCardPlay()
                .build());
        mPlayBox.setOnSingleClickListener(outerSingleClickListener);
    }

    /**
     * Stores the reference and does not redraw. The cards pick up new states only on their next
     * bind or click.
     */
    public void setDeviceUpgradeStatus(Map<String, Integer> devUpgradeStatus) {
        this.deviceUpgradeStatus = devUpgradeStatus;
    }

    /**
     * Stores the map by reference. itemClick and onSingleClick read it on every card tap.
     */
    public void setDevForceUpdates(Map<String,Boolean> devForceUpdates) {
        this.devForceUpdates =devForceUpdates;
        for (String deviceId:devForceUpdates.keySet()){
            boolean   devForceUpdate =devForceUpdates.get(deviceId);
        }
    }

    public void updateData(List<DeviceItemBean> itemBeans) {
        mDeviceItemBeans.clear();
        mDeviceItemBeans.addAll(itemBeans);
    }

    /**
     * Returns -1 when no card is playing.
     */
    public int getCurrentPlayingPos() {
        return mCurrentPosition;
    }

    /**
     * onItemClick gets the view to use for a shared-element transition plus this adapter's
     * firmware and update flags for that device. onItemPlayClick comes only from card_play, always
     * with isPlayMode true.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, String deviceId, OnlineType onlineType, View view, boolean isShowFirmwareUpdating, boolean isShowFirmwareFail,boolean isShowFirmWareNeedUpdate);
        void onItemPlayClick(int position, boolean isPlayMode);
    }

    @Override
    public DeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Assumes the adapter is attached to a RecyclerView; the reference is kept for the
        // onStopVideo calls made from click handlers.
        mRecyclerView = (RecyclerView) parent;
        View v = mInflater.inflate(R.layout.item_device_list, parent, false);
        return new DeviceHolder(v);
    }

    @Override
    public void onBindViewHolder(DeviceHolder holder, int position) {
        // device and deviceItemBean are captured by the listeners below. Because the listeners are
        // rebuilt on every bind, they act on whatever device sat at this position when the card
        // was last bound.
        final DeviceItemBean deviceItemBean = mDeviceItemBeans.get(position);
        final Device device = deviceItemBean.getDevice();
        // 离线&休眠布局
        holder.offline_layout.setVisibility(device.getOnlineType() == OnlineType.OFFLINE ? View.VISIBLE : View.GONE);
        holder.sleepLayout.setVisibility(device.getOnlineType() == OnlineType.SLEEP ? View.VISIBLE : View.GONE);
        // The icon shows the current state, closed while asleep. The toggle is offered only to the
        // owner or a holder of settings permission, and never while offline.
        holder.item_close.setImageResource(device.getOnlineType() == OnlineType.SLEEP ? R.drawable.eye_close : R.drawable.eye_open);
        // 休眠
        holder.item_close.setVisibility((DeviceHelper.isMyDevice(device) || DeviceSharePermissionHelper.isGivenSettingsPermission(device.getDeviceId())) && device.getOnlineType() != OnlineType.OFFLINE ? View.VISIBLE : View.GONE);
        // The spinner shows while a sleep toggle started from item_close is waiting for the
        // presenter.
        holder.loading.setVisibility(deviceItemBean.isLoading() ? View.VISIBLE : View.GONE);
        // 播放布局
        if (device.getOnlineType() != OnlineType.OFFLINE && device.getOnlineType() != OnlineType.SLEEP) {
            // Reached only when the device is neither offline nor asleep. card_play shows only
            // when the card is idle and not loading; a RUNNING card hides it because the player
            // covers the card.
            if (deviceItemBean.getMediaState() == MediaState.IDLE) {
                if (deviceItemBean.isLoading()) {
                    holder.card_play.setVisibility(View.GONE);
                } else {
                    holder.card_play.setVisibility(View.VISIBLE);
                }
            } else {
                holder.card_play.setVisibility(View.GONE);
            }
        } else {
            holder.card_play.setVisibility(View.GONE);
        }
        // getThumb requests a new thumbnail only for ONLINE devices, while setThumb shows whatever
        // file is at the thumbnail path now, or the placeholder.
        this.getThumb(device);
        this.setThumb(device, holder.videoThumb);
        // The transition name is the device id, so a shared-element transition from videoThumb can
        // match it. setTransitionName exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            holder.videoThumb.setTransitionName(device.getDeviceId());
        }
        // Owned devices show the alias and the share button. Shared devices hide the share button
        // and show the share-from text followed by the owner's name. The cloud/SD icon follows the
        // same two permissions in both branches.
        if (DeviceHelper.isMyDevice(device)) {
            holder.item_share.setVisibility(View.VISIBLE);
            if (DeviceSharePermissionHelper.isGivenSDCloudWatchPermission(device.getDeviceId()) || DeviceSharePermissionHelper.isGivenCloudWatchPermission(device.getDeviceId())) {
                holder.item_bridetia.setVisibility(View.VISIBLE);
            } else {
                holder.item_bridetia.setVisibility(View.GONE);
            }
            holder.item_dev_name.setText(device.getAlias());
        } else {
            holder.item_share.setVisibility(View.GONE);

            if (DeviceSharePermissionHelper.isGivenCloudWatchPermission(device.getDeviceId()) || DeviceSharePermissionHelper.isGivenSDCloudWatchPermission(device.getDeviceId())) {
                holder.item_bridetia.setVisibility(View.VISIBLE);
            } else {
                holder.item_bridetia.setVisibility(View.GONE);
            }
            // The owner alias is used when it is present, otherwise the account. With a null alias
            // and account "acct", the label reads the share-from string followed by "acct".
            String ownerName = device.getOwnerAlias() != null ? device.getOwnerAlias() : device.getOwnerAccount();
            String shareText = mContext.getResources().getString(R.string.share_from);

            shareText = shareText + ownerName;
            holder.item_dev_name.setText(shareText);
        }
        // Sets the shared flags for this device; they are read on the next lines, before any other
        // card can overwrite them.
        firmwareFlags(device);
        holder.failFirmware.setVisibility(isShowFirmwareFail ? View.VISIBLE : View.GONE);
        holder.updatingFirmwareRl.setVisibility(isShowFirmwareUpdating ? View.VISIBLE : View.GONE);
        // A firmware overlay takes priority and hides card_play, whatever the play-state checks
        // above decided.
        if (isShowFirmwareFail || isShowFirmwareUpdating) {
            holder.card_play.setVisibility(View.GONE);
        }
        // 监听器
        holder.tvConfigNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WifiHelpActivity.startActivity(mContext, device.getDeviceId());
            }
        });

        // Asks the server for the device's current state instead of trusting the cached offline
        // state.
        holder.tvConfigRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshOnlineState(device);
            }
        });
        // Only this card's views change here. deviceUpgradeStatus is left untouched, so what a
        // later bind shows follows whatever map the owner supplies next.
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FirmwaveUpgrader.confirmAndResetUpgradeFailed(mContext, device.getDeviceId());
                holder.failFirmware.setVisibility(View.GONE);
            }
        });
        // Clears the failed state, restarts the upgrade for the current account with the device's
        // upgrade type, then swaps this card from the failure overlay to the updating overlay.
        holder.tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FirmwaveUpgrader.confirmAndResetUpgradeFailed(mContext, device.getDeviceId());
                FirmwaveUpgrader.upgrade(mContext, UserCache.getCache().getUser().getAccountName(),
                        device.getDeviceId(), UpgradeTypeUtil.getUpgradeType(device.getDeviceId()));
                holder.updatingFirmwareRl.setVisibility(View.VISIBLE);
                holder.failFirmware.setVisibility(View.GONE);
            }
        });
        holder.videoThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick(device,holder);
            }
        });
        holder.item_bridetia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CloudSdRecordActivity.startActivity(mContext, device.getDeviceId());
            }
        });
        holder.item_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the device by the holder's current adapter position rather than by the
                // device captured at bind time.
                ShareUtil.judgeShareDevJumpActivity(mContext, mDeviceItemBeans.get(holder.getAdapterPosition()).getDevice().getDeviceId());
            }
        });
        // Suspended devices go through the full itemClick flow. Other devices stop whatever is
        // playing (onStopVideo acts on mCurrentPosition) and leave the start of inline playback to
        // the listener.
        holder.card_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DeviceFeatureHelper.isSuspend(device)) {
                    itemClick(device, holder);
                } else {
                    onStopVideo(mRecyclerView, holder.getAdapterPosition(), false);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemPlayClick(holder.getAdapterPosition(), true);
                    }
                }
            }
        });
        holder.item_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DevSettingActivity.startActivity(mContext, device.getDeviceId());
            }
        });
        holder.item_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading check ignores repeat taps while a toggle is in flight.
                // notifyItemChanged runs first so the spinner shows at once.
                if (!deviceItemBean.isLoading()) {
                    deviceItemBean.setLoading(true);
                    notifyItemChanged(holder.getAdapterPosition());
                    // Sends 0 for a sleeping device and 1 otherwise. onStatusSuccess maps 1 to
                    // SLEEP and anything else to ONLINE, so each tap flips the state.
                    mDevStatusPresenter.setDevStatus(holder.getAdapterPosition(), device.getDeviceId(), device.getOnlineType() == OnlineType.SLEEP ? 0 : 1);
                    // A card going to sleep must not keep the player running.
                    if (mCurrentPosition == holder.getAdapterPosition()) {
                        onStopVideo(mRecyclerView, holder.getAdapterPosition(), false);
                    }
                }
            }
        });
    }


    /**
     * Recomputes the firmware flags, then the update flags. Both update flags need settings
     * permission, an entry in both maps and status 1; the force value chooses between them. For
     * example, status 1 with force true opens the forced dialog instead of onItemClick, and force
     * false calls onItemClick with isNeedUpdate true. If either entry is missing, both flags are
     * false. Nothing happens at all when no listener is set.
     */
    public void itemClick(Device device,DeviceHolder holder){
        firmwareFlags(device);
        isNeedForceUpdate=DeviceSharePermissionHelper.isGivenSettingsPermission(device.getDeviceId())&&
        devForceUpdates.containsKey(device.getDeviceId()) &&
                devForceUpdates.get(device.getDeviceId())==true && deviceUpgradeStatus.containsKey(device.getDeviceId())&&deviceUpgradeStatus.get(device.getDeviceId()) == 1;
        isNeedUpdate=DeviceSharePermissionHelper.isGivenSettingsPermission(device.getDeviceId())&&
                devForceUpdates.containsKey(device.getDeviceId()) &&
                devForceUpdates.get(device.getDeviceId())==false && deviceUpgradeStatus.containsKey(device.getDeviceId())&&deviceUpgradeStatus.get(device.getDeviceId()) == 1;
        if (onItemClickListener != null) {
            if (isNeedForceUpdate){
                needUpdateFirm(device,true);
            }else {
                onItemClickListener.onItemClick(holder.getAdapterPosition(), device.getDeviceId(), device.getOnlineType(),  holder.videoThumb, isShowFirmwareUpdating, isShowFirmwareFail,isNeedUpdate);
            }
            // Tapping a card other than the playing one stops the player. Tapping the playing card
            // leaves it running.
            if (holder.getAdapterPosition() != mCurrentPosition) {
                onStopVideo(mRecyclerView, mCurrentPosition, false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDeviceItemBeans.size();
    }

    public void refreshOnlineState(final Device device) {
        ((BaseActivity)mContext).showLoading();
        // The platform device service is queried, and the result is handled on the main thread
        // because it touches views and adapter state.
        Velravik.get().getPlatformDeviceService()
                .getDeviceList(1, 1, 65534)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetDeviceListResult>() {
                    @Override
                    public void call(GetDeviceListResult getDeviceListResult) {
                        boolean hasChangeOnlineState = false;
                        List<Device> devices = getDeviceListResult.getDeviceList();
                        // The flag is reset on each non-matching entry and the loop breaks on the
                        // first match. So it ends true only if the matching device was reported
                        // ONLINE; an empty list leaves it false.
                        for (Device dev : devices) {
                            if (device != null && device.getDeviceId().equalsIgnoreCase(dev.getDeviceId()) && dev.getOnlineType() == OnlineType.ONLINE) {
                                hasChangeOnlineState = true;
                                break;
                            } else {
                                hasChangeOnlineState = false;
                            }
                        }
                        if (hasChangeOnlineState) {
                            ToastUtil.showToast(mContext, R.string.check_device_online_is_online);
                            // This Device is the object held by the card's bean, so changing it in
                            // place and notifying redraws the card as online.
                            device.setOnlineType(OnlineType.ONLINE);
                            notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(mContext, R.string.check_device_online_is_offline);
                        }
                        ((BaseActivity)mContext).hideLoading();
                    }
                }, new Action1<Throwable>() {
                    // A failed request reads as still offline to the user, and the loading
                    // indicator is hidden on this path too.
                    @Override
                    public void call(Throwable throwable) {
                        ((BaseActivity)mContext).hideLoading();
                        ToastUtil.showToast(mContext, R.string.check_device_online_is_offline);
                    }
                });
    }

    @Override
    public void onPlayVideo(RecyclerView recyclerView, int pos, boolean show) {
        // Recomputes the shared firmware flags for this device. A card showing a firmware overlay
        // never gets the player.
        DeviceItemBean deviceItemBean = mDeviceItemBeans.get(pos);
        firmwareFlags(deviceItemBean.getDevice());
        boolean isFirmware = isShowFirmwareFail || isShowFirmwareUpdating;
        if (show && mDeviceItemBeans.size() > 0 && deviceItemBean.getDevice().getOnlineType() == OnlineType.ONLINE && !isFirmware) {
            deviceItemBean.setMediaState(MediaState.RUNNING);
            // The holder is null when the card is not laid out; then the player is not attached
            // and mCurrentPosition keeps its old value.
            DeviceHolder viewHolder = (DeviceHolder) recyclerView.findViewHolderForLayoutPosition(pos);
            if (null != viewHolder) {
                // The player is detached from its old card first, because a view can have only one
                // parent.
                if (mPlayBox.getParent() != null) {
                    ((ViewGroup) mPlayBox.getParent()).removeView(mPlayBox);
                }
                viewHolder.play_layout.addView(mPlayBox);
                mCurrentPosition = pos;
                Device device = deviceItemBean.getDevice();
                // A suspended device still takes the player slot and becomes current, but no
                // stream starts, so card_play stays visible.
                boolean isSuspendDevice = DeviceHelper.isSuspendDevice(device);
                if (!isSuspendDevice) {
                    mPlayBox.setData(new LiveData(deviceItemBean.getDevice()));
                    mPlayBox.startVideo();
                    viewHolder.card_play.setVisibility(View.GONE);
                }
                outerSingleClickListener.setTransitionView(viewHolder.videoThumb);
            }
            // Also records this position for player taps, even when the holder was not found.
            outerSingleClickListener.setPosition(pos);
        }
    }

    @Override
    public void onStopVideo(RecyclerView recyclerView, int pos, boolean isConfigChanged) {
        // The player is always detached, even when nothing counts as playing.
        if (mPlayBox.getParent() != null) {
            ((ViewGroup) mPlayBox.getParent()).removeView(mPlayBox);
        }
        // Stops only when a card is current and its device is still ONLINE. Otherwise only the
        // detach above happens and mCurrentPosition keeps its value.
        if (mCurrentPosition != -1
                && mDeviceItemBeans != null
                && mDeviceItemBeans.size() > 0
                && mDeviceItemBeans.get(mCurrentPosition).getDevice().getOnlineType() == OnlineType.ONLINE) {
            if (mPlayBox != null) {
                // On a configuration change the player is unbound from its view instead of
                // stopped.
                if(isConfigChanged){
                    mPlayBox.unBindView();
                }else{
                    mPlayBox.stopVideo(true);
                }
            }
            mDeviceItemBeans.get(mCurrentPosition).setMediaState(MediaState.IDLE);
            DeviceHolder viewHolder = (DeviceHolder) recyclerView.findViewHolderForLayoutPosition(mCurrentPosition);
            if (null != viewHolder) {
                viewHolder.card_play.setVisibility(View.VISIBLE);
            }
            mCurrentPosition = -1;
        }
    }

    @Override
    public void onStatusSuccess(int position, String devId, int status) {
        // position is the one captured when item_close was tapped. Status 1 becomes SLEEP and
        // anything else ONLINE, matching the code sent in setDevStatus.
        DeviceItemBean deviceItemBean = mDeviceItemBeans.get(position);
        deviceItemBean.setLoading(false);
        deviceItemBean.getDevice().setOnlineType(status == 1 ? OnlineType.SLEEP : OnlineType.ONLINE);
        notifyItemChanged(position);
    }

    @Override
    public void onStatusFailure(String error) {
        // A failure does not say which card it belongs to, so every card's loading flag is cleared
        // and the whole list is redrawn.
        for (DeviceItemBean itemBean : mDeviceItemBeans) {
            itemBean.setLoading(false);
        }
        notifyDataSetChanged();
        ToastUtil.showToast(mContext, error);
    }

    /**
     * Card views filled in by ButterKnife. It is an inner class so it can read the player size.
     */
    class DeviceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.player_layout)
        RelativeLayout play_layout;
        @BindView(R.id.thumb)
        ImageView videoThumb;
        @BindView(R.id.item_player_layout)
        CardView item_play_layout;
        @BindView(R.id.off_layout)
        LinearLayout offline_layout;
        @BindView(R.id.item_header)
        ImageView item_header;
        @BindView(R.id.item_dev_name)
        TextView item_dev_name;
        @BindView(R.id.item_bridetia)
        ImageView item_bridetia;
        @BindView(R.id.item_share)
        ImageView item_share;
        @BindView(R.id.video_card_offline_link)
        TextView tvConfigNet;
        @BindView(R.id.video_card_offline_refresh)
        TextView tvConfigRefresh;
        @BindView(R.id.card_play)
        ImageView card_play;
        @BindView(R.id.loading)
        ProgressBar loading;
        @BindView(R.id.item_settings)
        ImageView item_settings;
        @BindView(R.id.item_close)
        ImageView item_close;
        @BindView(R.id.firmware_fail_layout)
        RelativeLayout failFirmware;
        @BindView(R.id.tv_firmware_cancle)
        TextView tvCancel;
        @BindView(R.id.tv_firmware_retry)
        TextView tvRetry;
        @BindView(R.id.firmware_updating_layout)
        RelativeLayout updatingFirmwareRl;
        @BindView(R.id.sleep_layout)
        LinearLayout sleepLayout;

        DeviceHolder(View itemView) {
            super(itemView);
            // Binding has to come before item_play_layout is read below. The float size is
            // truncated to whole pixels so the card matches the player area.
            ButterKnife.bind(this, itemView);
            ViewGroup.LayoutParams lp = item_play_layout.getLayoutParams();
            lp.width = (int) mPlayerWidth;
            lp.height = (int) mPlayerHeight;
            item_play_layout.setLayoutParams(lp);
        }
    }

    /**
     * Fires only for ONLINE devices, with the same account, device id and trailing arguments that
     * setThumb uses to build the file path, so both refer to one file.
     */
    private void getThumb(Device device) {
        if (device.getOnlineType() == OnlineType.ONLINE) {
            PreObtainDeviceThumbTaskManager.getInstance().executorTask(new PreObtainDeviceThumbTask(
                    UserCache.getCache().getUser().getAccountName(), device.getDeviceId(), 0, false));
        }
    }

    /**
     * dontTransition stops a rebind from fading the image in again. The placeholder covers both
     * loading and a missing or unreadable file.
     */
    private void setThumb(Device device, ImageView thumbIv) {
        String filePath = FileUtils.getDeviceThumbAbsolutePath(mContext,
                UserCache.getCache().getUser().getAccountName(), device.getDeviceId(), 0, false);
        Glide.with(mContext).load(filePath)
                .transition(new DrawableTransitionOptions().dontTransition())
                .apply(new RequestOptions().placeholder(R.drawable.default_video_placeholder).error(R.drawable.default_video_placeholder)).into(thumbIv);
    }


    /**
     * A single instance serves the shared player; it holds the position and view of the card most
     * recently played.
     */
    private OuterSingleClickListener outerSingleClickListener = new OuterSingleClickListener();

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Handles taps on the shared player. position starts at 0 until onPlayVideo sets it.
     */
    class OuterSingleClickListener implements OnOuterSingleClickListener {

        int position;

        View transitionView;

        public void setPosition(int position) {
            this.position = position;
        }

        private void setTransitionView(View transitionView) {
            this.transitionView = transitionView;
        }

        /**
         * Reads the device from DeviceCache by the id of the bean at the remembered position, so
         * the flags reflect the cached device state. Force and normal updates are decided the same
         * way as in itemClick.
         */
        @Override
        public void onSingleClick(boolean fromPlayBox) {
            if (onItemClickListener != null) {
                Device config= DeviceCache.getInstance().getDevice(mDeviceItemBeans.get(position).getDevice().getDeviceId());
                firmwareFlags(config);
                isNeedForceUpdate=DeviceSharePermissionHelper.isGivenSettingsPermission(config.getDeviceId())&&
                        devForceUpdates.containsKey(config.getDeviceId()) &&
                        devForceUpdates.get(config.getDeviceId())==true && deviceUpgradeStatus.containsKey(config.getDeviceId())&&deviceUpgradeStatus.get(config.getDeviceId()) == 1;
                isNeedUpdate=DeviceSharePermissionHelper.isGivenSettingsPermission(config.getDeviceId())&&
                        devForceUpdates.containsKey(config.getDeviceId()) &&
                        devForceUpdates.get(config.getDeviceId())==false && deviceUpgradeStatus.containsKey(config.getDeviceId())&&deviceUpgradeStatus.get(config.getDeviceId()) == 1;
                if (isNeedForceUpdate){
                    needUpdateFirm(config,true);
                }else {
                    onItemClickListener.onItemClick(position, config.getDeviceId(), config.getOnlineType(), transitionView, isShowFirmwareUpdating, isShowFirmwareFail,isNeedUpdate);
                }
            }
        }
    }

    /**
     * The device's upgrade failed (status 4) or is running (status 2). containsKey is checked
     * before get so the Integer is never unboxed for a device without an entry.
     */
    private void firmwareFlags(Device device) {
        // Both flags also need settings permission and an ONLINE device. An OFFLINE device with
        // status 4 sets neither, and any other code sets neither.
        isShowFirmwareFail = DeviceSharePermissionHelper.isGivenSettingsPermission(device.getDeviceId()) &&
                device.getOnlineType() == OnlineType.ONLINE
                && deviceUpgradeStatus.containsKey(device.getDeviceId())
                && deviceUpgradeStatus.get(device.getDeviceId()) == 4;
        isShowFirmwareUpdating = DeviceSharePermissionHelper.isGivenSettingsPermission(device.getDeviceId()) &&
                device.getOnlineType() == OnlineType.ONLINE
                && deviceUpgradeStatus.containsKey(device.getDeviceId())
                && deviceUpgradeStatus.get(device.getDeviceId()) == 2;
    }

    /**
     * Builds the dialog only when forceupdate is true, and both callers pass true. The newest
     * firmware info of type 1 supplies the version and change log shown in it.
     */
    private void needUpdateFirm(final Device device,boolean forceupdate){

        DevFirmwaveInfo devFirmwaveInfo = FirmwaveHelper.getDevFirmwaveInfoByType(mContext, UserCache.getCache().getUser().getAccountName(),
                device.getDeviceId(), 1);
        final FirmwaveInfo firmwaveInfo = devFirmwaveInfo.getNewestFirmwaveInfo();
        if (forceupdate){
            UpdateDialog.create(mContext)
                    .hasNoPrompt(forceupdate?false:true)
                    .setInfoTitle(R.string.check_firm_has_new)
                    .setVersionMessage(mContext.getString(R.string.version) + ":" + firmwaveInfo.getRomVersion())
                    .setUpdateLog(mContext.getString(R.string.this_update) + firmwaveInfo.getRomChangeLog())
                    .onDialogClick(new UpdateDialog.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(UpdateDialog dialog, View btn, UpdateDialog.BUTTON which) {
                            if (which == UpdateDialog.BUTTON.CANCEL) {
                                dialog.dismiss();
                            } else {
                                // Confirming starts the upgrade, then opens the firmware screen
                                // for the device; cancelling only closes the dialog.
                                FirmwaveUpgrader.upgrade(mContext, UserCache.getCache().getUser().getAccountName(),
                                        device.getDeviceId(), UpgradeTypeUtil.getUpgradeType(device.getDeviceId()));
                                dialog.dismiss();
                                FirmwareActivity.startActivity(mContext, device.getDeviceId());
                            }
                        }
                    })
                    .show();
        }
    }
}
