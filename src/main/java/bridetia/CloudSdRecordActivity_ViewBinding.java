/*
 * Wires CloudSdRecordActivity's views and click handlers. The one-argument constructor uses the
 * window's decor view as the lookup root. The two-argument one assigns five view fields and
 * attaches debouncing listeners to the more and back views. The more view is both a field and a
 * click target. unbind clears the fields and detaches the listeners, and may run only once.
 */
package bridetia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class CloudSdRecordActivity_ViewBinding implements Unbinder {
  private CloudSdRecordActivity target;

  private View view7f08005b;

  private View view7f080329;

  @UiThread
  public CloudSdRecordActivity_ViewBinding(CloudSdRecordActivity target) {
    // The decor view holds the whole layout, so every id below can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudSdRecordActivity_ViewBinding(final CloudSdRecordActivity target, View source) {
    this.target = target;

    target.mCloudTitleLayout = Utils.findRequiredViewAsType(source, R.id.layout_cloud_title, "field 'mCloudTitleLayout'", RelativeLayout.class);
    target.mTitleGroup = Utils.findRequiredViewAsType(source, R.id.radio_title, "field 'mTitleGroup'", RadioGroup.class);
    View view;
    // Looked up once as a plain view, then cast for the field, so the same instance gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.more, "field 'mMoreBtn' and method 'onClickMore'");
    target.mMoreBtn = Utils.castView(view, R.id.more, "field 'mMoreBtn'", ImageView.class);
    view7f080329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore();
      }
    });
    target.mSingleTitle = Utils.findRequiredViewAsType(source, R.id.title_single, "field 'mSingleTitle'", TextView.class);
    target.mSwitchTitle = Utils.findRequiredViewAsType(source, R.id.title_switch, "field 'mSwitchTitle'", CardView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClickBack'");
    view7f08005b = view;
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
    CloudSdRecordActivity target = this.target;
    // Throws if unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloudTitleLayout = null;
    target.mTitleGroup = null;
    target.mMoreBtn = null;
    target.mSingleTitle = null;
    target.mSwitchTitle = null;

    // Listeners are removed so the views no longer refer back to the activity.
    view7f080329.setOnClickListener(null);
    view7f080329 = null;
    view7f08005b.setOnClickListener(null);
    view7f08005b = null;
  }
}
