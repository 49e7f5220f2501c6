/*
 * Reads and writes a device's cruise plan on channel 1 through the device SDK and reports to a
 * CruisePlainView. The view works with the cruise interval divided by 60 and with day numbers 1-7,
 * while the SDK plan carries the interval 60 times larger and the days as a 7-entry flag array.
 * getCruisePlan converts incoming data and copyCruisePlan converts outgoing data, both through
 * WeekUtil. Requests run on a new thread, results arrive on the Android main thread, and after
 * release they go nowhere.
 */
package video.cruise.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.bean.CruisePlan;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetCruisePlanRequest;
import com.velravik.sdk.device.service.request.SetCruisePlanRequest;
import com.velravik.sdk.device.service.response.GetCruisePlanResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.throwable.PlatformApiError;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import video.cruise.utils.WeekUtil;
import video.cruise.view.CruisePlainView;

public class CruisePlainPresenterImpl implements CruisePlainPresenter{
    private CruisePlainView cruiseView;

    public CruisePlainPresenterImpl(CruisePlainView cruiseView) {
        this.cruiseView = cruiseView;
    }

    @Override
    public void release() {
        // Later callbacks see null and return without reaching the view.
        cruiseView = null;
    }

    @Override
    public void getCruisePlan(String deviceId) {
        CmdDeviceInfo cmdDeviceInfo = DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo();
        GetCruisePlanRequest request = new GetCruisePlanRequest();
        request.setCh_no(1);
        Velravik.get().getDeviceSdk().command().getCruisePlan(cmdDeviceInfo,request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetCruisePlanResponse>() {
                    @Override
                    public void call(GetCruisePlanResponse getCruisePlanResponse) {
                        // A null response produces neither a success nor an empty callback.
                        if (cruiseView != null&&getCruisePlanResponse!=null) {
                            // Only the first plan is used; a zero count is reported as empty.
                            if (getCruisePlanResponse.getCr_plans_count()>0){
                                CruisePlan mPlan=getCruisePlanResponse.getCr_plans()[0];
                                // The response plan is converted in place; integer division turns
                                // 600 into 10 and 90 into 1.
                                mPlan.setCruise_interval(mPlan.getCruise_interval()/60);
                                // Flags become day numbers with index 0 as Sunday (7), so
                                // {1,1,0,0,0,0,1} becomes {7,1,6}.
                                mPlan.setWeek(WeekUtil.indexToNumber(mPlan.getWeek()));
                                cruiseView.onGetCruisePlanSuccess(mPlan);
                            }else {
                                cruiseView.onGetCruisePlanEmpty();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (cruiseView != null) {
                            if (throwable instanceof PlatformApiError) {
                                cruiseView.onGetCruisePlanFailure(((PlatformApiError) throwable).getErrorDescription());
                            } else {
                                cruiseView.onGetCruisePlanFailure(throwable.toString());
                            }
                        }
                    }
                });
    }

    @Override
    public void setCruisePlan(String deviceId, final CruisePlan cruisePlan) {
        CmdDeviceInfo cmdDeviceInfo = DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo();
        SetCruisePlanRequest request = new SetCruisePlanRequest();
        request.setCh_no(1);
        // A converted copy is sent, so the caller's plan keeps view units and is the one
        // onSetCruisePlanSuccess receives.
        CruisePlan mPlan=copyCruisePlan(cruisePlan);
        request.setCruisePlan(mPlan);
        Velravik.get().getDeviceSdk().command().setCruisePlan(cmdDeviceInfo, request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {
                        if (cruiseView != null) {
                            cruiseView.onSetCruisePlanSuccess(cruisePlan);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (cruiseView != null) {
                            if (throwable instanceof PlatformApiError) {
                                cruiseView.onSetCruisePlanFailure(((PlatformApiError) throwable).getErrorDescription());
                            } else {
                                cruiseView.onSetCruisePlanFailure(throwable.toString());
                            }
                        }
                    }
                });
    }

    /**
     * Builds the request form of a plan from these fields only: the interval is multiplied by 60
     * (10 becomes 600), days 1-7 become a 7-entry flag array ({1,7} becomes {1,1,0,0,0,0,0}), and
     * week_count is copied unchanged.
     */
    private CruisePlan copyCruisePlan(CruisePlan cruisePlan){
        CruisePlan mPlan = new CruisePlan();
        mPlan.setStart_time(cruisePlan.getStart_time());
        mPlan.setEnd_time(cruisePlan.getEnd_time());
        mPlan.setPlan_no(cruisePlan.getPlan_no());
        mPlan.setHas_cruise_interval(cruisePlan.isHas_cruise_interval());
        mPlan.setCruise_interval(cruisePlan.getCruise_interval()*60);
        mPlan.setWeek(WeekUtil.numberToIndex(cruisePlan.getWeek()));
        mPlan.setWeek_count(cruisePlan.getWeek_count());
        return mPlan;
    }

}
