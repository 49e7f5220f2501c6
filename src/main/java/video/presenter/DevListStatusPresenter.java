/*
 * Changes a device's status from a list row: the command goes to the device, and on success the
 * view is told, the platform sleep state is updated, and the cached device's online type is
 * changed to match. A failed command reaches the view only as the error message; the outcome of
 * the platform update is ignored.
 */
package video.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetDevStatusRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetSleepStatusRequest;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetSleepStatusResult;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import video.view.IDevListStatusView;

public class DevListStatusPresenter implements IDevListStatusPresenter {

    private IDevListStatusView iDevListStatusView;


    public DevListStatusPresenter(IDevListStatusView iDevListStatusView) {
        this.iDevListStatusView = iDevListStatusView;
    }

    @Override
    public void setDevStatus(final int position, final String deviceId, final int status) {

        // The device must be in the cache; its command info addresses the request, which is sent
        // on channel 1.
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        CmdDeviceInfo cmdDeviceInfo = device.getCmdDeviceInfo();

        SetDevStatusRequest statusRequest = new SetDevStatusRequest();
        statusRequest.setCh_no(1);
        statusRequest.setStatus(status);

        Velravik.get().getDeviceSdk()
                .command()
                .setDevStatus(cmdDeviceInfo,statusRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {

                        // The view hears of success before the platform call and cache change
                        // below, and hears nothing more if those fail.
                        if (iDevListStatusView != null){
                            iDevListStatusView.onStatusSuccess(position, deviceId, status);
                        }

                        // Status 1 maps to SLEEP; any other value maps to ONLINE.
                        if (status == 1) {
                            //设置全局休眠
                            setSleepStatus(deviceId, OnlineType.SLEEP);
                            //修改本地缓存的状态
                            device.setOnlineType(OnlineType.SLEEP);
                        } else {
                            //设置全局在线
                            setSleepStatus(deviceId, OnlineType.ONLINE);
                            //修改本地缓存的状态
                            device.setOnlineType(OnlineType.ONLINE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (iDevListStatusView != null)
                            iDevListStatusView.onStatusFailure(throwable.getMessage());
                    }
                });
    }


    /**
     * 设置设备休眠等状态
     *
     * @param onlineType 状态值
     */
    public void setSleepStatus(String deviceId, OnlineType onlineType) {
        // Wraps one device's new online value, taken from the type's number, in a single-item list
        // because the service call takes a list.
        SetSleepStatusRequest.Body requestBody = new SetSleepStatusRequest.Body();
        requestBody.online = onlineType.getNum();
        requestBody.device_id = deviceId;
        ArrayList<SetSleepStatusRequest.Body> requestBodyList = new ArrayList<>();
        requestBodyList.add(requestBody);

        // Both result and error are dropped, so the caller cannot tell whether the platform state
        // changed.
        Velravik.get().getDeviceInfoService().setSleepStatus(1, requestBodyList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SetSleepStatusResult>() {
                    @Override
                    public void call(SetSleepStatusResult setSleepStatusResult) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }


}
