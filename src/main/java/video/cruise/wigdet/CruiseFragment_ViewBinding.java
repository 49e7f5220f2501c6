/*
 * Binds CruiseFragment's annotated fields to views found by id in the given root, and wires three
 * of those views to the fragment's click handlers. unbind reverses this: it nulls every bound
 * field and removes the three click listeners. A second call to unbind throws
 * IllegalStateException because target is already null.
 */
package video.cruise.wigdet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;
import com.zrk.toggle.SmoothToggleButton;

public class CruiseFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which also marks the binding as already
   * cleared.
   */
  private CruiseFragment target;

  /**
   * The time row, kept so unbind can remove its click listener.
   */
  private View view2131296569;

  /**
   * The method row, kept so unbind can remove its click listener.
   */
  private View view2131296568;

  /**
   * The hide button, kept so unbind can remove its click listener.
   */
  private View view2131296577;

  @UiThread
  public CruiseFragment_ViewBinding(final CruiseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so a layout without any of
    // these views fails at bind time instead of later.
    target.parentFl = Utils.findRequiredView(source, R.id.parent_fl, "field 'parentFl'");
    target.devStatusStb = Utils.findRequiredViewAsType(source, R.id.dev_status_stb, "field 'devStatusStb'", SmoothToggleButton.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvCruiseMethod = Utils.findRequiredViewAsType(source, R.id.tv_cruise_method, "field 'tvCruiseMethod'", TextView.class);
    // The time row is looked up once, cast to RelativeLayout for the field, and then given its
    // click listener.
    view = Utils.findRequiredView(source, R.id.cruise_time_rl, "field 'rlCruiseTime' and method 'onClickTime'");
    target.rlCruiseTime = Utils.castView(view, R.id.cruise_time_rl, "field 'rlCruiseTime'", RelativeLayout.class);
    view2131296569 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling the fragment's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.cruise_method_rl, "field 'rlCruiseMethod' and method 'onClickMethod'");
    target.rlCruiseMethod = Utils.castView(view, R.id.cruise_method_rl, "field 'rlCruiseMethod'", RelativeLayout.class);
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod();
      }
    });
    target.ivTimeArrow = Utils.findRequiredViewAsType(source, R.id.iv_time_arrow, "field 'ivTimeArrow'", ImageView.class);
    target.ivMethodArrow = Utils.findRequiredViewAsType(source, R.id.iv_method_arrow, "field 'ivMethodArrow'", ImageView.class);
    target.llCruiseDetail = Utils.findRequiredView(source, R.id.ll_cruise_detail, "field 'llCruiseDetail'");
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.svParent = Utils.findRequiredView(source, R.id.parentsv, "field 'svParent'");
    view = Utils.findRequiredView(source, R.id.d_drap_cruise, "field 'drapCruise' and method 'onCruise'");
    target.drapCruise = Utils.castView(view, R.id.d_drap_cruise, "field 'drapCruise'", ImageView.class);
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCruise();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CruiseFragment target = this.target;
    // Guards against unbinding twice; later field writes would otherwise act on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentFl = null;
    target.devStatusStb = null;
    target.tvTime = null;
    target.tvWeek = null;
    target.tvCruiseMethod = null;
    target.rlCruiseTime = null;
    target.rlCruiseMethod = null;
    target.ivTimeArrow = null;
    target.ivMethodArrow = null;
    target.llCruiseDetail = null;
    target.tvStatus = null;
    target.svParent = null;
    target.drapCruise = null;

    // The listeners are removed so views that outlive the binding no longer call into the
    // fragment.
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
  }
}
