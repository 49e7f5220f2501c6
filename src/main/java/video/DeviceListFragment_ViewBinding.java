/*
 * Binds DeviceListFragment's views and click handlers from a source view and clears them again on
 * unbind. Each required lookup throws if the view is missing or of the wrong type, and the named
 * string describes the field or method for that error. The four clickable views are kept in fields
 * so unbind can detach their listeners. Clicks reach the fragment's onClick methods through
 * DebouncingOnClickListener.
 */
package video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class DeviceListFragment_ViewBinding implements Unbinder {
  private DeviceListFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131296883;

  private View view2131296884;

  private View view2131296868;

  private View view2131296347;

  @UiThread
  public DeviceListFragment_ViewBinding(final DeviceListFragment target, View source) {
    this.target = target;

    target.mDevsRlv = Utils.findRequiredViewAsType(source, R.id.devs_clv, "field 'mDevsRlv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.devs_srl, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_dev, "field 'mEmptyView'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ipc_card, "field 'mIPCCard' and method 'onClickCard'");
    target.mIPCCard = Utils.castView(view, R.id.ipc_card, "field 'mIPCCard'", TextView.class);
    view2131296883 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap calls onClickCard once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.ipc_cloud, "field 'mIPCCloud' and method 'onClickCloud'");
    target.mIPCCloud = Utils.castView(view, R.id.ipc_cloud, "field 'mIPCCloud'", TextView.class);
    view2131296884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloud();
      }
    });
    // img_title_add and add_device_carema get only a click binding, with no fragment field.
    view = Utils.findRequiredView(source, R.id.img_title_add, "method 'onClickAdd'");
    view2131296868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_device_carema, "method 'onClickAddBtn'");
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListFragment target = this.target;
    // The target is cleared first, so a second unbind throws here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDevsRlv = null;
    target.mRefreshLayout = null;
    target.mEmptyView = null;
    target.mIPCCard = null;
    target.mIPCCloud = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // classes, which capture target.
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
    view2131296884.setOnClickListener(null);
    view2131296884 = null;
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
  }
}
