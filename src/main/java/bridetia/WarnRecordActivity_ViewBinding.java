/*
 * Constructing a binding fills four title fields of the activity and wires the back icon; unbind
 * undoes both and works only once. Views are looked up by id in the source view, which for the
 * one-argument constructor is the window's decor view.
 */
package bridetia;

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

/**
 * Binds the title views of WarnRecordActivity and routes the back icon to onClickBack.
 */
public class WarnRecordActivity_ViewBinding implements Unbinder {
  private WarnRecordActivity target;

  private View viewTitleBack;

  @UiThread
  public WarnRecordActivity_ViewBinding(WarnRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarnRecordActivity_ViewBinding(final WarnRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or has another type, and names the field
    // in the message.
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.img_title_share, "field 'mShare'", ImageView.class);
    target.mSetting = Utils.findRequiredViewAsType(source, R.id.img_title_set, "field 'mSetting'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_title_back, "method 'onClickBack'");
    viewTitleBack = view;
    // The debouncing listener ignores a second tap that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WarnRecordActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLayout = null;
    target.mTitle = null;
    target.mShare = null;
    target.mSetting = null;

    // Removing the listener releases the anonymous class's reference to the activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
