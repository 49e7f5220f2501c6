/*
 * Converts between the device SDK's security plan messages and the app's SafeGuardDetail model for
 * a channel the caller chooses. Reading maps status 1 to OPEN and any other value to CLOSE and
 * turns each SecurityPlan into a GuardPlan; writing does the reverse, sending OPEN as 1 and all
 * else as 0. Both calls subscribe to the SDK command's observable with results handled on the
 * Android main thread, and every failure goes to the view's onError as a message.
 */
package com.lenovo.danale.camera.devsetting.safeguard.presenter;

import com.lenovo.danale.camera.devsetting.safeguard.cache.SafeGuardCache;
import com.lenovo.danale.camera.devsetting.safeguard.model.GuardPlan;
import com.lenovo.danale.camera.devsetting.safeguard.model.SafeGuardDetail;
import com.lenovo.danale.camera.devsetting.safeguard.model.SafeGuardStatus;
import com.lenovo.danale.camera.devsetting.safeguard.view.SafeGuardView;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.SecurityPlan;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetSecurityPlanRequest;
import com.velravik.sdk.device.service.request.SetSecurityPlanRequest;
import com.velravik.sdk.device.service.response.GetSecurityPlanResponse;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Reads a device's safeguard detail for a channel, keeps it in SafeGuardCache before the view
 * hears of it, and writes an edited detail back.
 */
public class SafeGuardPreImpl implements SafeGuardPresenter {
    private final SafeGuardView view;

    public SafeGuardPreImpl(SafeGuardView view) {
        this.view = view;
    }

    @Override
    public void obtainSafeGuardDetail(int channel, final Device device) {
        GetSecurityPlanRequest request = new GetSecurityPlanRequest();
        // channel selects the camera channel, unlike the push-interval presenter, which always
        // sends 1.
        request.setCh_no(channel);
        Velravik.get().getDeviceSdk().command().getSecurityPlan(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetSecurityPlanResponse>() {
                    @Override
                    public void call(GetSecurityPlanResponse response) {
                        SafeGuardDetail detail = new SafeGuardDetail();
                        // Any status other than 1, e.g. 0 or 2, reads as CLOSE.
                        detail.setSafeGuardStatus(response.getStatus() == 1 ? SafeGuardStatus.OPEN : SafeGuardStatus.CLOSE);
                        detail.setMotionLevel(response.getMotion_level());
                        detail.setSoundLevel(response.getSound_level());
                        detail.setHumanLevel(response.getHuman_level());
                        List<GuardPlan> plans = new ArrayList<>();
                        // A reply without plans gives an empty list, never null, so code iterating
                        // getGuardPlen does not meet null.
                        if (response.getPlans() != null) {
                            for (SecurityPlan p : response.getPlans()) {
                                GuardPlan plan = new GuardPlan();
                                plan.setPlan_num(p.getPlan_num());
                                plan.setStatus_open(p.isStatus_open());
                                // The weekdays go into a new list, so later edits of this plan
                                // never reach the reply object; setWeek also sets week_count from
                                // its size.
                                plan.setWeek(new ArrayList<>(p.getWeek()));
                                plan.setStart_time(p.getStart_time());
                                plan.setEnd_time(p.getEnd_time());
                                plans.add(plan);
                            }
                        }
                        detail.setGuardPlen(plans);
                        // Caching comes first so that a view reading SafeGuardCache inside
                        // onGetSateGuardDetail finds the detail it was just given.
                        SafeGuardCache.getInstance().updateSafeGuardDetail(device.getDeviceId(), detail);
                        view.onGetSateGuardDetail(detail);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void setSafeGuardDetail(int channel, final Device device, final SafeGuardDetail detail) {
        SetSecurityPlanRequest request = new SetSecurityPlanRequest();
        request.setCh_no(channel);
        // OPEN becomes 1 and CLOSE 0, the same value the read side tests for.
        request.setStatus(detail.getSafeGuardStatus() == SafeGuardStatus.OPEN ? 1 : 0);
        request.setMotion_level(detail.getMotionLevel());
        request.setSound_level(detail.getSoundLevel());
        request.setHuman_level(detail.getHumanLevel());
        List<SecurityPlan> plans = new ArrayList<>();
        // detail must carry a non-null plan list, since the for-each would throw on null; an empty
        // list sends no plans.
        for (GuardPlan plan : detail.getGuardPlen()) {
            SecurityPlan p = new SecurityPlan();
            p.setPlan_num(plan.getPlan_num());
            p.setStatus_open(plan.isStatus_open());
            // Copied into a new list so the request does not share the plan's weekday list.
            p.setWeek(new ArrayList<>(plan.getWeek()));
            p.setStart_time(plan.getStart_time());
            p.setEnd_time(plan.getEnd_time());
            plans.add(p);
        }
        request.setPlans(plans);
        Velravik.get().getDeviceSdk().command().setSecurityPlan(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse response) {
                        // The cache is updated only after the device accepts the write, so after a
                        // failure it still holds the last detail read or accepted. The cached
                        // object is the caller's detail itself, not a copy, so later edits to it
                        // also change what the cache holds.
                        SafeGuardCache.getInstance().updateSafeGuardDetail(device.getDeviceId(), detail);
                        // Only the new arming status is passed back; the rest of the detail can be
                        // read from the cache.
                        view.onSetSateGuard(detail.getSafeGuardStatus());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onError(throwable.getMessage());
                    }
                });
    }
}
