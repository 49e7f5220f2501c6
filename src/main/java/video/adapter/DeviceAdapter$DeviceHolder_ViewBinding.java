/*
 * Connects the fields of a device list card holder to the views of its inflated item layout, and
 * lets go of them again. ButterKnife.bind(this, itemView) in the holder's constructor finds this
 * class by name and runs its constructor. The constructor looks up nineteen views by id in source
 * and stores each one, cast to its type, in the matching holder field. unbind clears those same
 * nineteen fields. The target reference is the only state, and it also marks whether the binding
 * is live, so unbind works once for each construction.
 */
package video.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class DeviceAdapter$DeviceHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. It is set once in the constructor and nulled by unbind, so
   * a second unbind finds it null and throws.
   */
  private DeviceAdapter.DeviceHolder target;

  /**
   * Runs inside the holder's own constructor, before that constructor reads item_play_layout to
   * size the card, so every field below must already be set by then.
   */
  @UiThread
  public DeviceAdapter$DeviceHolder_ViewBinding(DeviceAdapter.DeviceHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view there is not of the given
    // class; the quoted field text only words that error. Every lookup is required, so the item
    // layout must contain all nineteen ids.
    target.play_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'play_layout'", RelativeLayout.class);
    target.videoThumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'videoThumb'", ImageView.class);
    target.item_play_layout = Utils.findRequiredViewAsType(source, R.id.item_player_layout, "field 'item_play_layout'", CardView.class);
    target.item_header = Utils.findRequiredViewAsType(source, R.id.item_header, "field 'item_header'", ImageView.class);
    target.item_dev_name = Utils.findRequiredViewAsType(source, R.id.item_dev_name, "field 'item_dev_name'", TextView.class);
    target.item_bridetia = Utils.findRequiredViewAsType(source, R.id.item_bridetia, "field 'item_bridetia'", ImageView.class);
    target.item_share = Utils.findRequiredViewAsType(source, R.id.item_share, "field 'item_share'", ImageView.class);
    target.offline_layout = Utils.findRequiredViewAsType(source, R.id.off_layout, "field 'offline_layout'", LinearLayout.class);
    target.tvConfigNet = Utils.findRequiredViewAsType(source, R.id.video_card_offline_link, "field 'tvConfigNet'", TextView.class);
    target.tvConfigRefresh = Utils.findRequiredViewAsType(source, R.id.video_card_offline_refresh, "field 'tvConfigRefresh'", TextView.class);
    target.card_play = Utils.findRequiredViewAsType(source, R.id.card_play, "field 'card_play'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.item_settings = Utils.findRequiredViewAsType(source, R.id.item_settings, "field 'item_settings'", ImageView.class);
    target.item_close = Utils.findRequiredViewAsType(source, R.id.item_close, "field 'item_close'", ImageView.class);
    target.failFirmware = Utils.findRequiredViewAsType(source, R.id.firmware_fail_layout, "field 'failFirmware'", RelativeLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_firmware_cancle, "field 'tvCancel'", TextView.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_firmware_retry, "field 'tvRetry'", TextView.class);
    target.updatingFirmwareRl = Utils.findRequiredViewAsType(source, R.id.firmware_updating_layout, "field 'updatingFirmwareRl'", RelativeLayout.class);
    target.sleepLayout = Utils.findRequiredViewAsType(source, R.id.sleep_layout, "field 'sleepLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceAdapter.DeviceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is nulled before the views are cleared. That null is what the check above sees if
    // unbind is called again.
    this.target = null;

    // After this the holder keeps no view references. Anything that reads these fields later gets
    // null, so the holder must not be rebound or used past this point.
    target.play_layout = null;
    target.videoThumb = null;
    target.item_play_layout = null;
    target.item_header = null;
    target.item_dev_name = null;
    target.item_bridetia = null;
    target.item_share = null;
    target.offline_layout = null;
    target.tvConfigNet = null;
    target.tvConfigRefresh = null;
    target.card_play = null;
    target.loading = null;
    target.item_settings = null;
    target.item_close = null;
    target.failFirmware = null;
    target.tvCancel = null;
    target.tvRetry = null;
    target.updatingFirmwareRl = null;
    target.sleepLayout = null;
  }
}
