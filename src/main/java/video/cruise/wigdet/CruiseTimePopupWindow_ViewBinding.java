/*
 * Connects CruiseTimePopupWindow to its inflated layout for ButterKnife. The constructor fills the
 * six bound view fields (two check icons, the custom-time container and three text labels) from
 * source. It also attaches click listeners to seven views, each calling one of the popup's
 * handlers. Each clicked view is kept in its own field, so unbind can later detach exactly those
 * listeners. The popup's handlers and setters read the bound fields, which is why initView calls
 * ButterKnife.bind before touching any view.
 */
package video.cruise.wigdet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class CruiseTimePopupWindow_ViewBinding implements Unbinder {
  private CruiseTimePopupWindow target;

  private View view2131297523;

  private View view2131297522;

  private View view2131297157;

  private View view2131297167;

  private View view2131297207;

  private View view2131297193;

  private View view2131297180;

  @UiThread
  public CruiseTimePopupWindow_ViewBinding(final CruiseTimePopupWindow target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type, so a
    // layout mismatch surfaces at bind time rather than as a later null field.
    target.ivAlldayCheck = Utils.findRequiredViewAsType(source, R.id.iv_allday_check, "field 'ivAlldayCheck'", ImageView.class);
    target.ivCustomCheck = Utils.findRequiredViewAsType(source, R.id.iv_custom_check, "field 'ivCustomCheck'", ImageView.class);
    target.llCustomTime = Utils.findRequiredViewAsType(source, R.id.ll_custom_time, "field 'llCustomTime'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tvRepeat'", TextView.class);
    target.tvInterval = Utils.findRequiredViewAsType(source, R.id.tv_interval, "field 'tvInterval'", TextView.class);
    // Uses the same return and OK ids as the cruise method popup's binding.
    view = Utils.findRequiredView(source, R.id.tv_method_return, "method 'onClickReturn'");
    view2131297523 = view;
    // A debounced listener drops a rapid second tap, so for example OK cannot hand the plan over
    // twice in one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReturn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_method_ok, "method 'onClickdOk'");
    view2131297522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickdOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_allday_cruise, "method 'onClickAllDay'");
    view2131297157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAllDay();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_custom_time, "method 'onClickCustomTime'");
    view2131297167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCustomTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onClickTime'");
    view2131297207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_repeat, "method 'onClickRepeat'");
    view2131297193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRepeat();
      }
    });
    // The description string only appears in the exception text if the view is missing.
    view = Utils.findRequiredView(source, R.id.rl_interval, "method 'OnClickInterval'");
    view2131297180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickInterval();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CruiseTimePopupWindow target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the popup's view fields are null, so its setters and handlers must not run
    // again.
    target.ivAlldayCheck = null;
    target.ivCustomCheck = null;
    target.llCustomTime = null;
    target.tvTime = null;
    target.tvRepeat = null;
    target.tvInterval = null;

    // Removing each listener drops that anonymous class's reference to target.
    view2131297523.setOnClickListener(null);
    view2131297523 = null;
    view2131297522.setOnClickListener(null);
    view2131297522 = null;
    view2131297157.setOnClickListener(null);
    view2131297157 = null;
    view2131297167.setOnClickListener(null);
    view2131297167 = null;
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131297193.setOnClickListener(null);
    view2131297193 = null;
    view2131297180.setOnClickListener(null);
    view2131297180 = null;
  }
}
