/*
 * Minimal RecyclerView view holder that only wraps the given item view.
 */
package video.cruise.wigdet;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class WheelViewHolder extends RecyclerView.ViewHolder {

    WheelViewHolder(View itemView) {
        super(itemView);
    }

}
