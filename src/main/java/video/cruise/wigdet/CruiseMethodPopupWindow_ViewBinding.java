/*
 * Connects CruiseMethodPopupWindow to its inflated layout for ButterKnife. The constructor fills
 * the two check-icon fields from source and attaches click listeners that call the popup's four
 * handlers. Each clicked view is kept in its own field so that unbind can detach its listener
 * later. findRequiredView and findRequiredViewAsType throw when an id is absent from source, so
 * the layout must contain all six ids.
 */
package video.cruise.wigdet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class CruiseMethodPopupWindow_ViewBinding implements Unbinder {
  private CruiseMethodPopupWindow target;

  private View view2131297523;

  private View view2131297522;

  private View view2131297185;

  private View view2131297192;

  @UiThread
  public CruiseMethodPopupWindow_ViewBinding(final CruiseMethodPopupWindow target, View source) {
    this.target = target;

    View view;
    target.ivPanoramaCheck = Utils.findRequiredViewAsType(source, R.id.iv_panorama_check, "field 'ivPanoramaCheck'", ImageView.class);
    target.ivPspCheck = Utils.findRequiredViewAsType(source, R.id.iv_psp_check, "field 'ivPspCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_method_return, "method 'onClickMethodReturn'");
    view2131297523 = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a rapid
    // double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethodReturn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_method_ok, "method 'onClickMethodOk'");
    view2131297522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethodOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_panorame_cruise, "method 'onClickPanorame'");
    view2131297185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPanorame();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_psp_cruise, "method 'onClickPsp'");
    view2131297192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPsp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CruiseMethodPopupWindow target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPanoramaCheck = null;
    target.ivPspCheck = null;

    // Removing the listeners drops their references to target, and nulling the fields releases the
    // views.
    view2131297523.setOnClickListener(null);
    view2131297523 = null;
    view2131297522.setOnClickListener(null);
    view2131297522 = null;
    view2131297185.setOnClickListener(null);
    view2131297185 = null;
    view2131297192.setOnClickListener(null);
    view2131297192 = null;
  }
}
