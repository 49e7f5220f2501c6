/*
 * Bottom popup for picking a cruise mode: the user's choice is kept in mode and reported only on
 * confirm. Clicking a row updates the two check icons and mode. onClickMethodOk passes mode to the
 * OnSelectModeListener and dismisses; the return button dismisses without reporting. Choosing the
 * preset-point mode needs more than two preset points, set beforehand through setPspPointSize;
 * otherwise a NoticeDialog offers to jump to preset-point setup through the OnGotoPspListener.
 * setMode works only after construction, because the check icons are bound in initView.
 */
package video.cruise.wigdet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lenovo.danale.camera.R;

import video.cruise.dialog.NoticeDialog;
import video.cruise.listener.OnGotoPspListener;
import video.cruise.listener.OnSelectModeListener;

public class CruiseMethodPopupWindow extends PopupWindow {

    private Context mContext;
    @BindView(R.id.iv_panorama_check)
    ImageView ivPanoramaCheck;
    @BindView(R.id.iv_psp_check)
    ImageView ivPspCheck;
    //1=全景巡航，2=预置点巡航
    private int mode;
    private OnSelectModeListener modeListener;
    private OnGotoPspListener onGotoPspListener;
    /**
     * Preset-point count read by onClickPsp. It stays 0 until setPspPointSize is called, and 0
     * blocks the preset-point mode.
     */
    private int pspPointSize;

    public void setPspPointSize(int pspPointSize) {
        this.pspPointSize = pspPointSize;
    }

    /**
     * Restores a stored mode together with its icons. 0 clears both checks; a value outside 0 to 2
     * is stored but leaves the icons as they were.
     */
    public void setMode(int mode) {
        this.mode = mode;
        switch (mode) {
            case 0:
                ivPanoramaCheck.setImageResource(R.drawable.dot_not_choose);
                ivPspCheck.setImageResource(R.drawable.dot_not_choose);
                break;
            case 1:
                ivPanoramaCheck.setImageResource(R.drawable.dot_choose);
                ivPspCheck.setImageResource(R.drawable.dot_not_choose);
                break;
            case 2:
                ivPanoramaCheck.setImageResource(R.drawable.dot_not_choose);
                ivPspCheck.setImageResource(R.drawable.dot_choose);
                break;
        }
    }

    public void setModeListener(OnSelectModeListener modeListener) {
        this.modeListener = modeListener;
    }

    public void setOnGotoPspListener(OnGotoPspListener onGotoPspListener) {
        this.onGotoPspListener = onGotoPspListener;
    }

    public CruiseMethodPopupWindow(Context context, int height) {
        super(context);
        mContext = context;
        initView(context, height);
    }

    /**
     * Views must be bound here before any setter touches ivPanoramaCheck or ivPspCheck. The width
     * spans the parent, while the height comes from the caller.
     */
    private void initView(Context context, int height) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cruise_method, null);
        ButterKnife.bind(this, view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(height);
        setBackgroundDrawable(null);
        setContentView(view);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.anim_menu_bottombar);
    }

    @OnClick(R.id.tv_method_return)
    void onClickMethodReturn() {
        dismiss();
    }

    @OnClick(R.id.tv_method_ok)
    void onClickMethodOk() {
        // The listener is optional; dismiss still runs when none is set.
        if (null != modeListener) {
            modeListener.onSelectMode(mode);
        }
        dismiss();
    }

    @OnClick(R.id.rl_panorame_cruise)
    void onClickPanorame() {
        ivPanoramaCheck.setImageResource(R.drawable.dot_choose);
        ivPspCheck.setImageResource(R.drawable.dot_not_choose);
        mode = 1;
    }

    @OnClick(R.id.rl_psp_cruise)
    void onClickPsp() {
        // With two or fewer points, e.g. pspPointSize 2, mode and the icons stay unchanged and the
        // notice dialog appears instead. With 3 or more points, mode becomes 2.
        if (pspPointSize <= 2) {
            new NoticeDialog(mContext)
                    .setInfoTitle(R.string.psp_point_less_title)
                    .setInfoMessage(R.string.psp_point_less_tip)
                    .setokButtonText(R.string.security_lock_set)
                    .onDialogClick(new NoticeDialog.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(NoticeDialog dialog, View view, NoticeDialog.BUTTON button) {
                            // The notice dialog closes on any button. Only OK also fires onGotoPsp
                            // and closes this popup, so any other button leaves the popup open.
                            dialog.dismiss();
                            if (button == NoticeDialog.BUTTON.OK) {
                                if (null != onGotoPspListener) {
                                    onGotoPspListener.onGotoPsp();
                                }
                                dismiss();
                            }
                        }
                    }).show();
        } else {
            ivPanoramaCheck.setImageResource(R.drawable.dot_not_choose);
            ivPspCheck.setImageResource(R.drawable.dot_choose);
            mode = 2;
        }
    }
}
