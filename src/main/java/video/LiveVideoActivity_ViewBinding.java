/*
 * Wires LiveVideoActivity's title bar: finds the layout, title, settings and share views in the
 * source view and stores them in the activity's fields. It attaches debounced click listeners that
 * call onClickSetting, onClickShare and onClickBack. The views that have listeners are kept here
 * so unbind can remove them; the back button gets a listener but no field.
 */
package video;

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
 * Binds LiveVideoActivity's title bar views and its three title clicks. unbind clears both.
 */
public class LiveVideoActivity_ViewBinding implements Unbinder {
  private LiveVideoActivity target;

  private View viewImgTitleSet;

  private View viewImgTitleShare;

  private View viewImgTitleBack;

  @UiThread
  public LiveVideoActivity_ViewBinding(LiveVideoActivity target) {
    // The one-argument form searches the window's decor view, so the ids are looked up in the
    // activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveVideoActivity_ViewBinding(final LiveVideoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes this throw; the quoted text names the field in
    // that error.
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // Found once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.img_title_set, "field 'mSetting' and method 'onClickSetting'");
    target.mSetting = Utils.castView(view, R.id.img_title_set, "field 'mSetting'", ImageView.class);
    viewImgTitleSet = view;
    // The debouncing listener drops a rapid second click before forwarding doClick to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_title_share, "field 'mShare' and method 'onClickShare'");
    target.mShare = Utils.castView(view, R.id.img_title_share, "field 'mShare'", ImageView.class);
    viewImgTitleShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_title_back, "method 'onClickBack'");
    viewImgTitleBack = view;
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
    LiveVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind throws instead of clearing twice.
    this.target = null;

    target.mTitleLayout = null;
    target.mTitle = null;
    target.mSetting = null;
    target.mShare = null;

    // Listeners are removed so the views no longer reach the activity through the anonymous
    // classes.
    viewImgTitleSet.setOnClickListener(null);
    viewImgTitleSet = null;
    viewImgTitleShare.setOnClickListener(null);
    viewImgTitleShare = null;
    viewImgTitleBack.setOnClickListener(null);
    viewImgTitleBack = null;
  }
}
