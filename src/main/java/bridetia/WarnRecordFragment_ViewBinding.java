/*
 * Connects WarnRecordFragment's views for ButterKnife. After the base class binds its views, it
 * sets the flag and rolling image fields. It sends clicks on both talk and land_talk to
 * onClickTalk through DebouncingOnClickListener. The two view fields keep those views so unbind
 * can remove the listeners, then clear the fragment's fields and call the base unbind.
 */
package bridetia;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

import video.VideoBaseFragment_ViewBinding;

public class WarnRecordFragment_ViewBinding extends VideoBaseFragment_ViewBinding {
  private WarnRecordFragment target;

  private View view2131297346;

  private View view2131296973;

  @UiThread
  public WarnRecordFragment_ViewBinding(final WarnRecordFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mVideoTypeFlag = Utils.findRequiredViewAsType(source, R.id.video_type_flag, "field 'mVideoTypeFlag'", ImageView.class);
    target.rollImageView = Utils.findRequiredViewAsType(source, R.id.land_rolling, "field 'rollImageView'", ImageView.class);
    // Utils.findRequiredView throws if the id is absent, and names the method in its message.
    View viewsource = Utils.findRequiredView(source, R.id.talk, "method 'onClickTalk'");
    view2131297346 = viewsource;
    viewsource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTalk();
      }
    });
    viewsource = Utils.findRequiredView(source, R.id.land_talk, "method 'onClickTalk'");
    view2131296973 = viewsource;
    viewsource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTalk();
      }
    });
  }

  @Override
  public void unbind() {
    WarnRecordFragment target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoTypeFlag = null;
    target.rollImageView = null;

    view2131297346.setOnClickListener(null);
    view2131297346 = null;
    view2131296973.setOnClickListener(null);
    view2131296973 = null;

    super.unbind();
  }
}
