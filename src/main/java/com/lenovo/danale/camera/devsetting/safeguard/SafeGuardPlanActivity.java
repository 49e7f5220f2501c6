/*
 * Lets the user edit a device's alarm guard settings: which times the guard runs, the motion,
 * sound and human alarm levels, and the push duration. The settings come from SafeGuardCache as a
 * SafeGuardDetail, and a copy is kept so that leaving with unsaved edits asks for confirmation.
 * The guard plan list always starts with the all-day plan (number 1). In custom mode the custom
 * plans follow it. Sub-screens for plans and levels return results through onActivityResult, which
 * rebuilds that list. Save sends the detail through SafeGuardPreImpl, which reports back through
 * onSetSateGuard. The push duration is read and written separately through PushDurationPresenter.
 */
package com.lenovo.danale.camera.devsetting.safeguard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.util.Attributes;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.constant.Weekday;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.push.PushDuration;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.safeguard.cache.SafeGuardCache;
import com.lenovo.danale.camera.devsetting.safeguard.model.GuardPlan;
import com.lenovo.danale.camera.devsetting.safeguard.model.SafeGuardDetail;
import com.lenovo.danale.camera.devsetting.safeguard.model.SafeGuardStatus;
import com.lenovo.danale.camera.devsetting.safeguard.presenter.PushDurationPresenter;
import com.lenovo.danale.camera.devsetting.safeguard.presenter.PushDurationPresenterImpl;
import com.lenovo.danale.camera.devsetting.safeguard.presenter.SafeGuardPreImpl;
import com.lenovo.danale.camera.devsetting.safeguard.view.PushDurationView;
import com.lenovo.danale.camera.devsetting.safeguard.view.SafeGuardView;
import com.lenovo.danale.camera.tip.InfoDialog;
import com.lenovo.danale.camera.utils.ToastUtil;
import com.lenovo.danale.camera.widgets.CustomSeekBar;
import com.lenovo.danale.camera.widgets.SimpleToolbar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 安防计划
 */
public class SafeGuardPlanActivity extends BaseActivity implements SafeGuardView,PushDurationView {

    /**
     * Shows only the custom plans from customDatasource. It is hidden in all-day mode.
     */
    @BindView(R.id.velravik_setting_sd_manage_list_lv)
    ListView alarmPlanLv;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.img_allday_select)
    ImageView imgAlldaySelected;
    @BindView(R.id.img_custom_select)
    ImageView imgCustomSelected;
    @BindView(R.id.add_safeguard_time_sustom)
    TextView imgAddPlan;
    @BindView(R.id.safeguard_motion_tv)
    TextView tvMotion;
    @BindView(R.id.safeguard_sound_tv)
    TextView tvSound;
    @BindView(R.id.safeguard_human_tv)
    TextView tvHuman;
    @BindView(R.id.seekbar_duration)
    CustomSeekBar seekBar;
    @BindView(R.id.btn_1_min)
    TextView btn1min;
    @BindView(R.id.btn_3_min)
    TextView btn3min;
    @BindView(R.id.btn_5_min)
    TextView btn5min;
    @BindView(R.id.btn_10_min)
    TextView btn10min;
    @BindView(R.id.btn_15_min)
    TextView btn15min;
    @BindView(R.id.safeguard_motion_rl)
    RelativeLayout motionRl;
    @BindView(R.id.safeguard_sound_rl)
    RelativeLayout soundRl;
    @BindView(R.id.safeguard_human_rl)
    RelativeLayout humanRl;
    @BindView(R.id.push_duration_rl)
    LinearLayout pushDurationRl;

    /**
     * Overwritten in loadIntent from the "channle" extra. It is passed to every sub-screen and to
     * the save call.
     */
    private int channelNum = 1;
    private SafeGuardPreImpl safeGuardPre;
    private PushDurationPresenter pushDurationPresenter;
    /**
     * The detail being edited and sent on save. Every handler writes its guard plan list back
     * through setGuardPlen.
     */
    private SafeGuardDetail safeGuardDetail;
    /**
     * Snapshot taken in initData before any edit. checkModified compares against it.
     */
    private SafeGuardDetail originDetail;
    /**
     * Custom plans only, with the all-day plan removed. It backs mAdapter, so positions from the
     * adapter index straight into it.
     */
    private List<GuardPlan> customDatasource = new ArrayList<>();
    /**
     * The full plan list given to the detail. Element 0 is the all-day plan built in selectAllday.
     * In custom mode the custom plans follow it. Handlers remove the custom plans and append them
     * again so this order holds.
     */
    private List<GuardPlan> datasSource = new ArrayList<>();
    private AlarmPlanAdapter mAdapter;
    private String deviceId;
    private Device device;

    @OnClick({R.id.btn_1_min,R.id.btn_3_min,R.id.btn_5_min,R.id.btn_10_min,R.id.btn_15_min})
    void onClickDuration(View view) {
    }

    /**
     * Bound by numeric view id. Switches to all-day mode.
     */
    @OnClick(2131297237)
    void onClickAllDay() {
        selectAllday(true);
    }

    /**
     * Bound by numeric view id. Switches to custom mode.
     */
    @OnClick(2131297238)
    void onClickCustom() {
        selectAllday(false);
    }


    @OnClick(R.id.add_safeguard_time_plan)
    void onClickAddPlan() {
        // At most 5 custom plans. The new plan's list position is the current size, which
        // onActivityResult reads as "append". Its plan number is the lowest number from 2 up not
        // used by a custom plan, because number 1 belongs to the all-day plan.
        if(customDatasource.size() >= 5){
            ToastUtil.showToast(getApplicationContext(),R.string.add_most_plan_tip);
        }else {
            AlarmPlanActivity.startActivity(SafeGuardPlanActivity.this, deviceId, null, customDatasource.size(), nextPlanNum(), channelNum, 92);
        }
    }

    /**
     * Restarts the scan from index 0 each time the candidate is taken, so plan order in the list
     * does not matter. For plans numbered 3, 2, 5: 2 is found and num becomes 3, then 3 is found
     * and num becomes 4. A full pass finds no 4, so 4 is returned.
     */
    private int nextPlanNum() {
        int num = 2;
        for (int i = 0; i < customDatasource.size(); i++) {
            if (customDatasource.get(i).getPlan_num() == num) {
                num++;
                i = -1;
            }
        }
        return num;
    }

    /**
     * Request codes 93, 94 and 95 are the ones onActivityResult matches for the motion, sound and
     * human level results. Plan edits use 92.
     */
    @OnClick(R.id.safeguard_motion_rl)
    void onClickMotion() {
         MotionLevelActivity.startActivity(this,deviceId,channelNum,93);
    }

    @OnClick(R.id.safeguard_sound_rl)
    void onClickSound() {
        SoundLevelActivity.startActivity(this,deviceId,channelNum,94);
    }

    @OnClick(R.id.safeguard_human_rl)
    void onClickHuman() {
         HumanLevelActivity.startActivity(this,deviceId,channelNum,95);
    }


    /**
     * Unsaved edits bring up a dialog. Only its OK button closes the screen; any other button just
     * dismisses the dialog.
     */
    private void onClickBack() {
        if(checkModified()) {
            new InfoDialog(this).hasTitleView(false).setInfoMessage(R.string.abandon_all_changes).
                    onDialogClick(new InfoDialog.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                            dialog.dismiss();
                            if(which == InfoDialog.BUTTON.OK) {
                                finish();
                            }
                        }
                    }).show();
        }else {
            finish();
        }
    }

    /**
     * Relies on SafeGuardDetail.equals against the copy made before any edit.
     */
    private boolean checkModified() {
        Log.e("SAFEGUARD", "!safeGuardDetail.equals(originDetail) :" + (!safeGuardDetail.equals(originDetail)));
        return !safeGuardDetail.equals(originDetail);
    }

    /**
     * Blocks saving in custom mode with no custom plans. In that case the list holds only the
     * all-day plan, and it is switched off. In all-day mode that plan is on, so the check passes.
     */
    private void onClickEnsure() {
        if(safeGuardDetail.getGuardPlen().size() == 1){
            if(!safeGuardDetail.getGuardPlen().get(0).isStatus_open()){
                if(customDatasource.size() < 1){
                    ToastUtil.showToast(getApplicationContext(),R.string.least_plan_tip);
                    return;
                }
            }
        }
        // The device is looked up again from DeviceCache at save time. The screen closes only when
        // onSetSateGuard is called.
        safeGuardPre.setSafeGuardDetail(channelNum,DeviceCache.getInstance().getDevice(deviceId),safeGuardDetail);
    }


    /**
     * The extra key "channle" must match the one read in loadIntent.
     */
    public static void startActivity(Context context, String deviceId, int channle) {
        Intent intent = new Intent();
        intent.putExtra("channle",channle);
        intent.putExtra("deviceId", deviceId);
        intent.setClass(context, SafeGuardPlanActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound first, because initData calls selectAllday, which touches the images
        // and list. loadIntent must run before initData, which needs deviceId. initData must run
        // before initView, which reads safeGuardDetail.
        ButterKnife.bind(this);
        loadIntent();
        initData();
        initView();
        initToolbar();
        initSeekBar();

    }

    private void initToolbar(){
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setMiddleText(getString(R.string.msg_push_plan), Color.parseColor("#000000"));
        mToolbar.setRightText(getString(R.string.save),Color.parseColor("#4BAE4F"));
        mToolbar.setDividerVisible(true);
        mToolbar.setOnToolbarActionsClickListener(new SimpleToolbar.OnToolbarActionsClickListener() {
            @Override
            public void onToolbarActionsClick(int which, View view) {
                // Action 0 is the back action and action 3 is the right-hand Save text.
                if (which == 0) {
                    onClickBack();
                }else if(which == 3){
                    onClickEnsure();
                }
            }
        });
    }

    private void  initSeekBar() {
        // Replaces the presenter created in initData, then requests the stored duration. The
        // answer arrives in onGetPushDuration.
        pushDurationPresenter = new PushDurationPresenterImpl(this);
        pushDurationPresenter.getPushDuration(deviceId);
        seekBar.setOnProgressChangedListener(new CustomSeekBar.OnProgressChangedListenerAdapter() {

            @Override
            public void onProgressChanged(CustomSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnActionUp(CustomSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            // Runs when the drag ends. The minutes are sent in seconds, so progress 5 is sent as
            // 300.
            @Override
            public void getProgressOnFinally(CustomSeekBar bubbleSeekBar, int progress, float progressFloat) {
                tvDuration.setText(progress + getString(R.string.minute));
                pushDurationPresenter.setPushDuration(deviceId,progress * 60);
            }
        });
        seekBar.setCustomSectionTextArray(new CustomSeekBar.CustomSectionTextArray() {

            @Override
            @NonNull
            public SparseArray<String> onCustomize(int sectionCount, @NonNull SparseArray<String> array) {

                // Clears the default labels and shows text only at sections 0, 4, 9 and 14.
                array.clear();

                array.put(0, "1");
                array.put(4,"5");
                array.put(9, "10");
                array.put(14, "15");

                return array;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_guar_plan;
    }

    private void initView(){
        tvMotion.setText(getAlarmString(safeGuardDetail.getMotionLevel()));
        tvSound.setText(getAlarmString(safeGuardDetail.getSoundLevel()));
        tvHuman.setText(getAlarmString(safeGuardDetail.getHumanLevel()));
        // Each detection row is hidden when the device does not support that kind of detection.
        motionRl.setVisibility(DeviceFeatureHelper.isSupportDetectionMotion(device)?View.VISIBLE:View.GONE);
        soundRl.setVisibility(DeviceFeatureHelper.isSupportDetectionVoice(device)?View.VISIBLE:View.GONE);
        humanRl.setVisibility(DeviceFeatureHelper.isSupportDetectionHuman(device)?View.VISIBLE:View.GONE);
        // Always true, so the push duration row is always shown.
        boolean isPushDuration = true;
        pushDurationRl.setVisibility(isPushDuration?View.VISIBLE:View.GONE);
    }

    /**
     * Any level other than High, Medium or Low, null included, is shown with the "closed" text.
     */
    private String getAlarmString(AlarmLevel alarmLevel){
        String levelString = alarmLevel == AlarmLevel.High?getString(R.string.alarm_level_high):
                             alarmLevel == AlarmLevel.Medium?getString(R.string.alarm_level_medium):
                             alarmLevel == AlarmLevel.Low?getString(R.string.alarm_level_low):getString(R.string.alarm_level_close);
        return levelString;
    }

    /**
     * safeGuardPre is needed by onClickEnsure, and the detail must be loaded before the copy and
     * the plan lists are built.
     */
    private void initData() {
        safeGuardPre = new SafeGuardPreImpl(this);
        pushDurationPresenter = new PushDurationPresenterImpl(this);
        safeGuardDetail = SafeGuardCache.getInstance().getSafeGuardDetailByDeviceId(deviceId);
        originDetail = safeGuardDetail.copy();
        customDatasource.addAll(safeGuardDetail.getGuardPlen());

        // Drops the plan numbered 1, which is the all-day plan, so that only custom plans remain
        // for the adapter.
        for(int i = 0; i < customDatasource.size(); i++){
            if(customDatasource.get(i).getPlan_num() == 1){
                customDatasource.remove(i);
            }
        }
        // Rebuilds datasSource and the detail's plan list for the current mode before the adapter
        // is attached.
        if(SafeGuardHelper.isAllDay(safeGuardDetail))selectAllday(true);
        else selectAllday(false);
        mAdapter = new AlarmPlanAdapter(customDatasource, this);
        alarmPlanLv.setAdapter(mAdapter);
        mAdapter.setMode(Attributes.Mode.Single);
        // Opens the plan editor with the tapped plan, its position and its own plan number. The
        // result replaces the plan at that position in onActivityResult.
        alarmPlanLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 打开编辑页面
                ListAdapter adapter = alarmPlanLv.getAdapter();
                if (adapter != null && adapter instanceof AlarmPlanAdapter) {
                    AlarmPlanAdapter sdAdapter = (AlarmPlanAdapter) adapter;
                    final GuardPlan item = (GuardPlan) sdAdapter.getItem(position);
                    AlarmPlanActivity.startActivity(SafeGuardPlanActivity.this, deviceId, item, position, item.getPlan_num(), channelNum, 92);
                }
            }
        });
        // Removes the custom plans from datasSource before deleting, so the all-day plan stays
        // first. The remaining custom plans are then appended again.
        mAdapter.setOnDeleteListener(new AlarmPlanAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                Log.e("SAFEGUARD", "position: " + position);
                datasSource.removeAll(customDatasource);
                customDatasource.remove(position);
                datasSource.addAll(customDatasource);
                safeGuardDetail.setGuardPlen(datasSource);
                mAdapter.notifyDataSetChanged();
                mAdapter.closeAllItems();
            }
        });
        // Same rebuild as a delete, but the plan's on/off state is changed in place instead.
        mAdapter.setOnSwitchStatusListener(new AlarmPlanAdapter.OnSwitchStatusListener() {
            @Override
            public void onSwitch(boolean status, int position) {
                Log.e("SAFEGUARD", "position: " + position);
                datasSource.removeAll(customDatasource);
                customDatasource.get(position).setStatus_open(status);
                datasSource.addAll(customDatasource);
                safeGuardDetail.setGuardPlen(datasSource);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    // 测试数据
    private void test() {
        List<Weekday> weekdays = new ArrayList<>();
         weekdays.add(Weekday.Friday);

        GuardPlan guardPlan1 = new GuardPlan();
        guardPlan1.setPlan_num(1);
        guardPlan1.setEnd_time("12:00");
        guardPlan1.setStart_time("10:22");
        guardPlan1.setStatus_open(true);
        guardPlan1.setWeek(weekdays);

        GuardPlan guardPlan2 = new GuardPlan();
        guardPlan2.setPlan_num(2);
        guardPlan2.setStart_time("5:00");
        guardPlan2.setEnd_time("4:00");
        guardPlan2.setStatus_open(false);
        guardPlan2.setWeek(weekdays);

        customDatasource.add(guardPlan1);
        customDatasource.add(guardPlan2);
        customDatasource.addAll(SafeGuardCache.getInstance().getSafeGuardDetailByDeviceId(deviceId).getGuardPlen());
        alarmPlanLv.setVisibility(View.VISIBLE);
    }

    /**
     * Channel defaults to 1 when the extra is missing. The device is looked up once here for the
     * feature checks in initView.
     */
    private void loadIntent() {
        channelNum = getIntent().getIntExtra("channle",1);
        deviceId = getIntent().getStringExtra("deviceId");
        device = DeviceCache.getInstance().getDevice(deviceId);
    }
    /**
     * Swaps the two radio images and hides the add button and the plan list in all-day mode. Plans
     * can therefore only be added or edited from custom mode.
     */
    private void selectAllday(boolean isselected) {
        imgAlldaySelected.setImageResource(isselected?R.drawable.dot_choose:R.drawable.dot_not_choose);
        imgCustomSelected.setImageResource(isselected?R.drawable.dot_not_choose:R.drawable.dot_choose);
        imgAddPlan.setVisibility(isselected?View.GONE:View.VISIBLE);
        alarmPlanLv.setVisibility(isselected?View.GONE:View.VISIBLE);
        // Builds the all-day plan as number 1, with weekdays 1 to 7, a week count of 7 and times
        // from 00:00:00 to 24:00:00. It is rebuilt on every call rather than reused.
        GuardPlan allDayPlan = new GuardPlan();
        allDayPlan.setPlan_num(1);
        ArrayList<Weekday> weekdays = new ArrayList<>();
        for(int i = 1; i<8; i++){
            weekdays.add(Weekday.getWeekday(i));
        }
        allDayPlan.setWeek(weekdays);
        allDayPlan.setWeek_count(7);
        allDayPlan.setStart_time("00:00:00");
        allDayPlan.setEnd_time("24:00:00");

        // In all-day mode the guard is set to OPEN and only the all-day plan, switched on, is
        // kept. In custom mode the all-day plan is kept but switched off, and the custom plans
        // follow it. onClickEnsure and the level results read that on/off flag to tell the modes
        // apart.
        if(isselected) {
            safeGuardDetail.setSafeGuardStatus(SafeGuardStatus.OPEN);
            allDayPlan.setStatus_open(true);
            datasSource.clear();
            datasSource.add(allDayPlan);
        }else {
            allDayPlan.setStatus_open(false);
            datasSource.clear();
            datasSource.add(allDayPlan);
            datasSource.addAll(customDatasource);
        }
        safeGuardDetail.setGuardPlen(datasSource);

    }
    /**
     * Results are used only when the sub-screen returned RESULT_OK with data. Cancelled screens
     * leave everything unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && data != null){
            if(requestCode == 92) {
                datasSource.removeAll(customDatasource);
                Serializable bean = data.getSerializableExtra(AlarmPlanActivity.KEY_RECORDEPLAN);
                // If the returned position equals the list size, the plan is appended. A new plan
                // is started with size as its position, so it lands at the end; an edited plan
                // replaces the one at its old position. With 3 custom plans, position 3 appends
                // and position 1 replaces the second plan.
                int position = data.getIntExtra(AlarmPlanActivity.KEY_LIST_POSITION, 1);
                if(bean != null && bean instanceof GuardPlan){
                    if(position == customDatasource.size()){
                        customDatasource.add((GuardPlan) bean);
                    }else {
                        customDatasource.set(position, (GuardPlan) bean);
                    }
                    datasSource.addAll(customDatasource);
                    safeGuardDetail.setGuardPlen(datasSource);
                    mAdapter.notifyDataSetChanged();
                }
            }
            // The level results (94 sound, 93 motion, 95 human) only change a level. The custom
            // plans are appended again only when element 0, the all-day plan, is off, which means
            // custom mode. In all-day mode the list stays as the single all-day plan.
            if(requestCode == 94){
                Serializable bean = data.getSerializableExtra(SoundLevelActivity.KEY_SOUND_LEVEL);
                if(bean != null && bean instanceof AlarmLevel){
                    datasSource.removeAll(customDatasource);
                    safeGuardDetail.setSoundLevel((AlarmLevel) bean);
                    tvSound.setText(getAlarmString(safeGuardDetail.getSoundLevel()));
                    if(!datasSource.get(0).isStatus_open()) datasSource.addAll(customDatasource);
                    safeGuardDetail.setGuardPlen(datasSource);
                    mAdapter.notifyDataSetChanged();
                }
            }
            if(requestCode == 93){
                Serializable bean = data.getSerializableExtra(MotionLevelActivity.KEY_MOTION_LEVEL);
                if(bean != null && bean instanceof AlarmLevel){
                    datasSource.removeAll(customDatasource);
                    safeGuardDetail.setMotionLevel((AlarmLevel) bean);
                    tvMotion.setText(getAlarmString(safeGuardDetail.getMotionLevel()));
                    if(!datasSource.get(0).isStatus_open()) datasSource.addAll(customDatasource);
                    safeGuardDetail.setGuardPlen(datasSource);
                    mAdapter.notifyDataSetChanged();
                }
            }
            if(requestCode == 95){
                Serializable bean = data.getSerializableExtra(HumanLevelActivity.KEY_MOTION_HUMAN_LEVEL);
                if(bean != null && bean instanceof AlarmLevel){
                    datasSource.removeAll(customDatasource);
                    safeGuardDetail.setHumanLevel((AlarmLevel) bean);
                    tvHuman.setText(getAlarmString(safeGuardDetail.getHumanLevel()));
                    if(!datasSource.get(0).isStatus_open()) datasSource.addAll(customDatasource);
                    safeGuardDetail.setGuardPlen(datasSource);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }
    @Override
    public void onGetSateGuardDetail(SafeGuardDetail detail) {

    }

    /**
     * Called after a successful save. It confirms with a toast and closes the screen.
     */
    @Override
    public void onSetSateGuard(SafeGuardStatus isClose) {
        ToastUtil.showToast(getApplicationContext(), R.string.set_success);
        finish();
    }

    /**
     * The duration arrives in seconds and is shown in whole minutes by integer division: 180
     * becomes 3, and 90 becomes 1.
     */
    @Override
    public void onGetPushDuration(int pushDuration) {
        // A zero or negative duration puts the bar at 1 but shows "0" minutes as the text.
        if(pushDuration <= 0) {
            seekBar.setProgress(1.0F);
            tvDuration.setText("0"+getString(R.string.minute));
        }else{
            seekBar.setProgress(pushDuration / 60);
            tvDuration.setText(pushDuration / 60 + getString(R.string.minute));
        }
    }

    private void setDurationText(PushDuration pushDuration){
        btn1min.setTextColor(pushDuration == PushDuration.ONE?Color.BLACK:Color.GRAY);
        btn3min.setTextColor(pushDuration == PushDuration.THREE?Color.BLACK:Color.GRAY);
        btn5min.setTextColor(pushDuration == PushDuration.FIVE?Color.BLACK:Color.GRAY);
        btn10min.setTextColor(pushDuration == PushDuration.TEN?Color.BLACK:Color.GRAY);
        btn15min.setTextColor(pushDuration == PushDuration.FIFTEEN?Color.BLACK:Color.GRAY);
    }

    @Override
    public void onSeTPushDuration(int pushDuration) {

    }

    @Override
    public void onError(String error) {

    }
}
