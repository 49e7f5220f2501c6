/*
 * Shows and edits one device's cruise settings: an on/off toggle, the cruise mode, and a plan's
 * time window and weekdays. On creation it reads its arguments, builds the two presenters and
 * requests both the config and the plan. The presenter callbacks then fill the views, and an empty
 * plan causes a default plan to be written. Taps on the time and method rows open bottom popups;
 * their choices come back through OnPlainListener and OnSelectModeListener and go to the
 * presenters behind a loading indicator. Editing is offered only when DeviceHelper.isMyDevice
 * holds for the cached device, and mIsDeepIn lets canGoBack close an open popup instead of
 * leaving.
 */
package video.cruise.wigdet;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.module.BaseApplication;
import base.module.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.bean.CruisePlan;
import com.velravik.sdk.device.service.response.GetCruiseConfResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.account.DensityUtil;
import com.lenovo.danale.camera.utils.ToastUtil;
import com.zrk.toggle.SmoothToggleButton;

import video.cruise.listener.OnGotoPspListener;
import video.cruise.listener.OnPlainListener;
import video.cruise.listener.OnSelectModeListener;
import video.cruise.presenter.CruiseConfigPresenter;
import video.cruise.presenter.CruiseConfigPresenterImpl;
import video.cruise.presenter.CruisePlainPresenter;
import video.cruise.presenter.CruisePlainPresenterImpl;
import video.cruise.utils.TimeFormatUtil;
import video.cruise.utils.WeekUtil;
import video.cruise.view.CruiseConfigView;
import video.cruise.view.CruisePlainView;

public class CruiseFragment extends BaseFragment implements CruisePlainView, CruiseConfigView, OnSelectModeListener, OnPlainListener, OnGotoPspListener {

    @BindView(R.id.parent_fl)
    View parentFl;
    @BindView(R.id.dev_status_stb)
    SmoothToggleButton devStatusStb;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_cruise_method)
    TextView tvCruiseMethod;
    @BindView(R.id.cruise_time_rl)
    RelativeLayout rlCruiseTime;//选择巡航时间
    @BindView(R.id.cruise_method_rl)
    RelativeLayout rlCruiseMethod;//选择巡航方式
    @BindView(R.id.iv_time_arrow)
    ImageView ivTimeArrow;
    @BindView(R.id.iv_method_arrow)
    ImageView ivMethodArrow;
    @BindView(R.id.ll_cruise_detail)
    View llCruiseDetail;//巡航详情
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.parentsv)
    View svParent;
    @BindView(R.id.d_drap_cruise)
    ImageView drapCruise;//隐藏按钮



    /**
     * Id of the device being shown. It is replaced by update and passed to every presenter call in
     * this class.
     */
    private String deviceId;
    /**
     * Count last reported through onGetPspPoint. It is handed to the method popup each time that
     * popup opens.
     */
    private int pspPspInfosSize;
    /**
     * Height from the arguments. It is used only to construct the two popups, and each open
     * overrides it.
     */
    private int height;
    private CruisePlainPresenter cruisePlainPresenter;
    private CruiseConfigPresenter cruiseConfigPresenter;
    private CruiseTimePopupWindow cruiseTimePopupWindow;
    private CruiseMethodPopupWindow methodPopupWindow;
    /**
     * Last plan fetched or saved, or the default built locally. It stays null until one of those
     * arrives, and it is loaded into the time popup on every open.
     */
    private CruisePlan plan;
    /**
     * Mode from the last config read or successful write. setCruiseMethod shows no text for 0, the
     * panorama text for 1 and the psp text for 2.
     */
    private int mode;
    /**
     * Outer listener told of each mode the device reports and of taps on the hide button. The
     * fragment itself also implements this interface to receive the popup's choice.
     */
    private OnSelectModeListener onSelectModeListener;
    private Device device;
    /**
     * Set in initData once the views are bound. update and setVisible check it so they do not
     * touch views before onCreateView.
     */
    private boolean hasLoaded;

    /**
     * Requested visibility of svParent, recorded even before loading. initData overwrites it so
     * the panel starts visible only for devices that are not mine.
     */
    private boolean isHideVisible = true;

    public void setOnSelectModeListener(OnSelectModeListener onSelectModeListener) {
        this.onSelectModeListener = onSelectModeListener;
    }

    public void onGetPspPoint(int size) {
        pspPspInfosSize = size;
    }

    /**
     * Switches between editable and read-only presentation by ownership. Unlike resumeData, it
     * also swaps the toggle and the status text so that just one of them is visible.
     */
    public void select() {
        if (DeviceHelper.isMyDevice(device)) {
            devStatusStb.setEnabled(true);
            rlCruiseMethod.setClickable(true);
            rlCruiseTime.setClickable(true);

            ivTimeArrow.setVisibility(View.VISIBLE);
            ivMethodArrow.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
            devStatusStb.setVisibility(View.VISIBLE);
        } else {
            devStatusStb.setEnabled(false);
            rlCruiseMethod.setClickable(false);
            rlCruiseTime.setClickable(false);
            ivTimeArrow.setVisibility(View.INVISIBLE);
            ivMethodArrow.setVisibility(View.INVISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
            devStatusStb.setVisibility(View.GONE);
        }
    }

    /**
     * Before loading this only records the wish. After loading, showing the panel also dismisses
     * any open popup so none stays above it.
     */
    public void setVisible(int visible) {
        isHideVisible = visible == View.VISIBLE;
        if (hasLoaded) {
            svParent.setVisibility(visible);
            if (visible == View.VISIBLE) {
                if (cruiseTimePopupWindow != null && cruiseTimePopupWindow.isShowing()) {
                    cruiseTimePopupWindow.dismiss();
                }
                if (methodPopupWindow != null && methodPopupWindow.isShowing()) {
                    methodPopupWindow.dismiss();
                }
            }
        }
    }

    public void hidePopWindow() {
        if (cruiseTimePopupWindow != null && cruiseTimePopupWindow.isShowing()) {
            cruiseTimePopupWindow.dismiss();
        }
        if (methodPopupWindow != null && methodPopupWindow.isShowing()) {
            methodPopupWindow.dismiss();
        }
    }

    /**
     * Ignored until the views exist. After that it switches to another device's cache entry and
     * fetches that device's config and plan again.
     */
    public void update(String deviceId) {
        if (hasLoaded) {
            this.deviceId = deviceId;
            device = DeviceCache.getInstance().getDevice(deviceId);
            resumeData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_cruise, container, false);
        ButterKnife.bind(this, view);
        // initData must run after binding because resumeData inside it writes to the bound views.
        initData();
        initView();
        return view;
    }


    /**
     * Stores the id and height as arguments so they survive re-creation of the fragment. initData
     * reads them back under the same keys.
     */
    public static CruiseFragment newInstance(String deviceId, int height) {
        CruiseFragment cruiseFragment = new CruiseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId);
        bundle.putInt("height", height);
        cruiseFragment.setArguments(bundle);
        return cruiseFragment;
    }

    private void initView() {
        svParent.setVisibility(isHideVisible ? View.VISIBLE : View.GONE);

        // Colors the toggle before anything can check or uncheck it.
        initToggle(getActivity(), devStatusStb);
        methodPopupWindow = new CruiseMethodPopupWindow(getActivity(), height);
        methodPopupWindow.setModeListener(this);
        methodPopupWindow.setOnGotoPspListener(this);
        // Dismissing either popup clears mIsDeepIn, however it was closed, so the next back press
        // is let through.
        methodPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIsDeepIn = false;
            }
        });

        cruiseTimePopupWindow = new CruiseTimePopupWindow(getActivity(), height);
        cruiseTimePopupWindow.setOnPlainListener(this);
        cruiseTimePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIsDeepIn = false;
            }
        });

        // For a device that is not mine, the toggle is disabled and gets no switch listener, so it
        // never sends a switch request.
        if (!DeviceHelper.isMyDevice(device)) {
            devStatusStb.setEnabled(false);
            return;
        }

        devStatusStb.setOnToggleSwitchListener(new SmoothToggleButton.OnToggleSwitchListener() {
            @Override
            public void onSwitch(View view, boolean open) {
                // The detail block changes at once, before the device answers.
                // onSetCruiseSwitchFailure reads that visibility to restore the previous state.
                if (open) {
                    cruiseConfigPresenter.setCruiseSwitch(deviceId, 1);
                    llCruiseDetail.setVisibility(View.VISIBLE);
                } else {
                    cruiseConfigPresenter.setCruiseSwitch(deviceId, 0);
                    llCruiseDetail.setVisibility(View.GONE);
                }
            }
        });


    }


    /**
     * Runs when the device reports no plan. It requests mode 1 and saves a plan for all seven
     * weekdays with an interval of TimeFormatUtil.MINUTE * 20. Both requests go out without
     * waiting for each other, and no loading indicator is shown for them.
     */
    private void setDefaultPlan() {
        cruiseConfigPresenter.setCruiseConfig(deviceId, 1);

        plan = new CruisePlan();
        // The two formats give "00:00:00" and "24:00:00", so the default window spans the whole
        // day.
        plan.setStart_time(String.format("%02d:%02d:00", 0, 0));
        plan.setEnd_time(String.format("%02d:%02d:00", 24, 0));
        plan.setHas_cruise_interval(true);
        plan.setCruise_interval(TimeFormatUtil.MINUTE * 20);
        plan.setPlan_no(1);
        plan.setWeek(new int[]{1, 2, 3, 4, 5, 6, 7});
        plan.setWeek_count(7);
        cruisePlainPresenter.setCruisePlan(deviceId, plan);
    }

    /**
     * Requires the arguments set by newInstance; without them getArguments() returns null and this
     * line throws. Both presenters report back to this fragment through the two view interfaces.
     */
    private void initData() {
        deviceId = getArguments().getString("device_id");
        height = getArguments().getInt("height");
        device = DeviceCache.getInstance().getDevice(deviceId);

        cruisePlainPresenter = new CruisePlainPresenterImpl(this);
        cruiseConfigPresenter = new CruiseConfigPresenterImpl(this);

        hasLoaded = true;
        // This replaces any value set earlier through setVisible.
        isHideVisible = !DeviceHelper.isMyDevice(device);

        resumeData();
    }


    /**
     * Fires both fetches, whose results arrive later through the view callbacks, then sets
     * clickability by ownership. Unlike select, it leaves the toggle's own visibility alone.
     */
    private void resumeData() {
        cruiseConfigPresenter.getCruiseConfig(deviceId);
        cruisePlainPresenter.getCruisePlan(deviceId);
        if (DeviceHelper.isMyDevice(device)) {
            devStatusStb.setEnabled(true);
            rlCruiseTime.setClickable(true);
            rlCruiseMethod.setClickable(true);

            ivTimeArrow.setVisibility(View.VISIBLE);
            ivMethodArrow.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
        } else {
            devStatusStb.setEnabled(false);
            rlCruiseTime.setClickable(false);
            rlCruiseMethod.setClickable(false);

            ivTimeArrow.setVisibility(View.INVISIBLE);
            ivMethodArrow.setVisibility(View.INVISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
        }

    }


    /**
     * The later gray setBorderColor call replaces the green one, so the border ends up gray.
     */
    private void initToggle(Context context, SmoothToggleButton toggleButton) {
        toggleButton.setIndictorColor(Color.WHITE);
        toggleButton.setBorderColor(context.getResources().getColor(R.color.cl_0cc156));
        toggleButton.setStatusOnColor(context.getResources().getColor(R.color.cl_0cc156));
        toggleButton.setStatusOffColor(context.getResources().getColor(R.color.gray));
        toggleButton.setBorderColor(context.getResources().getColor(R.color.gray));
        // A 2dp border is converted to pixels for the current screen density.
        toggleButton.setBorderWidth(DensityUtil.dptopx(context, 2));
    }


    /**
     * Any non-zero status counts as on. Rows become clickable by status here, but the click
     * handlers still check ownership, so a device that is not mine stays read-only.
     */
    private void setCruiseStatus(int status) {
        devStatusStb.setChecked(status != 0);

        if (status != 0) {
            rlCruiseTime.setClickable(true);
            rlCruiseMethod.setClickable(true);
            llCruiseDetail.setVisibility(View.VISIBLE);
            tvStatus.setText(R.string.on);
        } else {
            rlCruiseTime.setClickable(false);
            rlCruiseMethod.setClickable(false);
            llCruiseDetail.setVisibility(View.GONE);
            tvStatus.setText(R.string.off);
        }
    }

    /**
     * Mode 0 clears the text. Any value other than 0, 1 or 2 leaves the previous text in place.
     */
    private void setCruiseMethod(int mode) {
        switch (mode) {
            case 0:
                tvCruiseMethod.setText("");
                break;
            case 1:
                tvCruiseMethod.setText(getString(R.string.panorama_cruise));
                break;
            case 2:
                tvCruiseMethod.setText(getString(R.string.psp_cruise));
                break;
            default:

                break;
        }
    }

    /**
     * Each hour and minute is zero-padded to two digits; for example, start 8:05 and end 18:00
     * display as "08:05-18:00".
     */
    private void setCruisePlanTime(CruisePlan plan) {
        int sh = TimeFormatUtil.getHour(plan.getStart_time());
        int sm = TimeFormatUtil.getMinute(plan.getStart_time());
        int eh = TimeFormatUtil.getHour(plan.getEnd_time());
        int em = TimeFormatUtil.getMinute(plan.getEnd_time());

        tvTime.setText(String.format("%02d:%02d", sh, sm) + "-" + String.format("%02d:%02d", eh, em));
    }


    private void setCruisePlanWeek(CruisePlan plan) {
        setWeek(plan.getWeek());
    }

    /**
     * WeekUtil turns the weekday numbers into display text using this fragment's context.
     */
    private void setWeek(int[] week) {
        tvWeek.setText(WeekUtil.getWeekFormat(getContext(), week));
    }

    /**
     * The hide button only forwards to the outer listener; nothing happens if none is set.
     */
    @OnClick(R.id.d_drap_cruise)
    void onCruise() {
        if (onSelectModeListener != null) {
            onSelectModeListener.onHideCruise();
        }
    }

    @OnClick(R.id.cruise_time_rl)
    void onClickTime() {
        // The ownership check repeats here because setCruiseStatus can make the row clickable for
        // any device.
        if (!DeviceHelper.isMyDevice(device)) {
            return;
        }
        // Loads the current plan into the popup each time so it opens on the saved values.
        cruiseTimePopupWindow.setCruiseTime(plan);
        // The popup is sized to the container plus 50dp and anchored at its bottom. This overrides
        // the height from construction or from setMethodPopupWindowHeight.
        cruiseTimePopupWindow.setHeight(parentFl.getHeight() + DensityUtil.dptopx(getContext(), 50));
        cruiseTimePopupWindow.showAtLocation(parentFl, Gravity.BOTTOM, 0, 0);
        // Set after showing, so a back press now closes the popup instead of the screen.
        mIsDeepIn = true;
    }

    @OnClick(R.id.cruise_method_rl)
    void onClickMethod() {
        if (!DeviceHelper.isMyDevice(device)) {
            return;
        }
        methodPopupWindow.setMode(mode);
        methodPopupWindow.setPspPointSize(pspPspInfosSize);
        methodPopupWindow.setHeight(parentFl.getHeight() + DensityUtil.dptopx(getContext(), 50));
        methodPopupWindow.showAtLocation(parentFl, Gravity.BOTTOM, 0, 0);
        mIsDeepIn = true;
    }

    /**
     * Despite its name, this resizes both popups and skips any that do not exist yet.
     */
    public void setMethodPopupWindowHeight(int height) {
        if (methodPopupWindow != null) {
            methodPopupWindow.setHeight(height);
        }
        if (cruiseTimePopupWindow != null) {
            cruiseTimePopupWindow.setHeight(height);
        }
    }

    /**
     * Stores the plan, refreshes the time and weekday texts and keeps the time popup in step.
     * onSetCruisePlanSuccess reuses it for saved plans.
     */
    @Override
    public void onGetCruisePlanSuccess(CruisePlan cruisePlan) {
        plan = cruisePlan;
        setCruisePlanTime(plan);
        setCruisePlanWeek(plan);
        if (cruiseTimePopupWindow != null) {
            cruiseTimePopupWindow.setCruiseTime(plan);
        }
    }

    /**
     * A failed fetch hides the details and unchecks the toggle, but keeps the stored plan and the
     * rows' clickability.
     */
    @Override
    public void onGetCruisePlanFailure(String retMsg) {
        ToastUtil.showToast(BaseApplication.mContext, R.string.get_cruise_plan_failed);
        llCruiseDetail.setVisibility(View.GONE);
        devStatusStb.setChecked(false);
    }

    /**
     * The default plan is sent to the device, and onSetCruisePlanSuccess displays it once the save
     * succeeds.
     */
    @Override
    public void onGetCruisePlanEmpty() {
        setDefaultPlan();
    }

    /**
     * Hides the indicator shown by onSetPlain, then treats the saved plan like a fetched one.
     */
    @Override
    public void onSetCruisePlanSuccess(CruisePlan cruisePlan) {
        hideLoading();
        onGetCruisePlanSuccess(cruisePlan);
    }

    @Override
    public void onSetCruisePlanFailure(String retMsg) {
        hideLoading();
        ToastUtil.showToast(BaseApplication.mContext, R.string.set_cruise_time_fail);
    }

    /**
     * Mode 0 also blanks the time text. The popup receives the mode so it opens on the current
     * choice, and the outer listener, if set, is told the mode.
     */
    @Override
    public void onGetCruiseConfigSuccess(GetCruiseConfResponse response) {
        mode = response.getMode();
        setCruiseStatus(response.getStatus());
        setCruiseMethod(mode);
        if (mode == 0) {
            tvTime.setText("");
        }
        if (methodPopupWindow != null) {
            methodPopupWindow.setMode(mode);
        }
        if (onSelectModeListener == null) {
            return;
        }
        onSelectModeListener.onSelectMode(mode);
    }

    /**
     * A failed read leaves every view as it was.
     */
    @Override
    public void onGetCruiseConfigFailure(String retMsg) {

    }

    /**
     * Makes the same updates as a successful read, except for the switch status, which a mode
     * write does not return.
     */
    @Override
    public void onSetCruiseConfigSuccess(int mode) {
        hideLoading();
        this.mode = mode;
        setCruiseMethod(mode);
        if (mode == 0) {
            tvTime.setText("");
        }
        if (methodPopupWindow != null) {
            methodPopupWindow.setMode(mode);
        }
        if (onSelectModeListener == null) {
            return;
        }
        onSelectModeListener.onSelectMode(mode);
    }

    /**
     * The screen keeps showing the previous mode because this.mode is not changed.
     */
    @Override
    public void onSetCruiseConfigFailure(String retMsg) {
        hideLoading();
    }

    /**
     * The confirmed status re-applies the toggle, rows and details that onSwitch had set
     * optimistically.
     */
    @Override
    public void onSetCruiseSwitchSuccess(int status) {
        setCruiseStatus(status);
    }

    /**
     * For example, switching on made the details visible, so a failure finds them visible,
     * restores status 0 and unchecks the toggle again.
     */
    @Override
    public void onSetCruiseSwitchFailure() {
        // onSwitch already showed the requested state; put back the one the device still has.
        setCruiseStatus(llCruiseDetail.getVisibility() == View.VISIBLE ? 0 : 1);
        ToastUtil.showToast(BaseApplication.mContext, R.string.set_fail);
    }

    /**
     * The method popup calls this with the chosen mode. The screen changes only in
     * onSetCruiseConfigSuccess.
     */
    @Override
    public void onSelectMode(int mode) {
        showLoading();
        cruiseConfigPresenter.setCruiseConfig(deviceId, mode);
    }

    /**
     * Hide requests that reach the fragment through this interface do nothing; the hide button
     * goes to the outer listener through onCruise.
     */
    @Override
    public void onHideCruise() {

    }

    /**
     * The time popup calls this with the edited plan. The display updates only in
     * onSetCruisePlanSuccess.
     */
    @Override
    public void onSetPlain(CruisePlan plan) {
        showLoading();
        cruisePlainPresenter.setCruisePlan(deviceId, plan);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    /**
     * The method popup calls this to switch screens; the request is dropped if no callback has
     * been set.
     */
    @Override
    public void onGotoPsp() {
        if (onChangeFragmentCallback != null) {
            onChangeFragmentCallback.change();
        }
    }

    /**
     * Receiver of onGotoPsp requests, set by setOnChangeFragmentCallback.
     */
    OnChangeFragmentCallback onChangeFragmentCallback;
    /**
     * True from a row tap until its popup is dismissed.
     */
    boolean mIsDeepIn;

    /**
     * Must be called after initView, because both popups are dereferenced without null checks. It
     * returns false while a popup is open and closes it; the dismiss listeners then clear
     * mIsDeepIn, so the next call returns true.
     */
    public boolean canGoBack() {
        if (mIsDeepIn) {
            if (cruiseTimePopupWindow.isShowing()) {
                cruiseTimePopupWindow.dismiss();
            }
            if (methodPopupWindow.isShowing()) {
                methodPopupWindow.dismiss();
            }
            return false;
        }
        return true;
    }

    /**
     * Releases both presenters once the view is gone; initData creates new ones on the next
     * onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cruisePlainPresenter.release();
        cruiseConfigPresenter.release();
    }

    public void setOnChangeFragmentCallback(OnChangeFragmentCallback onChangeFragmentCallback) {
        this.onChangeFragmentCallback = onChangeFragmentCallback;
    }

    /**
     * Lets the host react when the user asks to go to the psp screen.
     */
    public interface OnChangeFragmentCallback {
        void change();
    }

}
