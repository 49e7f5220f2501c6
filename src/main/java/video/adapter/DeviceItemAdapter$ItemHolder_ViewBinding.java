/*
 * Finds the thumbnail image view and the name text view inside an item view and stores them on a
 * DeviceItemAdapter.ItemHolder, then sets those fields back to null on unbind.
 */
package video.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class DeviceItemAdapter$ItemHolder_ViewBinding implements Unbinder {
    private DeviceItemAdapter.ItemHolder target;

    @UiThread
    public DeviceItemAdapter$ItemHolder_ViewBinding(DeviceItemAdapter.ItemHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type, so a layout without both ids cannot be bound.
        target.mThumb = Utils.findRequiredViewAsType(source, R.id.video_land_thumbnail, "field 'mThumb'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.video_land_name, "field 'mName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceItemAdapter.ItemHolder target = this.target;
        // The target is cleared on the first unbind, so any second call throws instead of silently
        // nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mThumb = null;
        target.mName = null;
    }
}
