/*
 * Loads the user's devices for a selection list and hands the view the IPC devices wrapped as
 * DeviceItemBean items. The fetched list is sorted, its ids go to a firmware check, each device is
 * emitted, non-IPC ones are dropped, and the rest become beans collected into one list. That list
 * replaces mItemBeans, and the view receives either it or an empty-list notice.
 */
package video.presenter;

import base.module.BaseApplication;

import com.velravik.firmupgrade.checker.CheckOnlyNewIpcRom;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import video.bean.DeviceItemBean;
import video.model.DeviceListModel;
import video.model.IDeviceListModel;
import video.view.IDeviceListView;

/**
 * 设备列表选择与之对应的Presenter
 */
public class DeviceListPresenter implements IDeviceListPresenter{
    private IDeviceListView iDeviceListView;
    /**
     * Last successful result, kept across calls so that a later failure does not blank a list
     * already shown.
     */
    private List<DeviceItemBean> mItemBeans = new ArrayList<>();
    private IDeviceListModel iDeviceListModel;

    public DeviceListPresenter(IDeviceListView view){
        this.iDeviceListModel = new DeviceListModel();
        iDeviceListView = view;
    }

    @Override
    public void getDeviceList() {
        // Distinct owner accounts of the IPC devices seen in this load.
        final List<String> mUserNames = new ArrayList<>();
        iDeviceListModel
                .getDeviceList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<GetDeviceListResult, Observable<Device>>() {
                    @Override
                    public Observable<Device> call(GetDeviceListResult getDeviceListResult) {
                        List<Device> deviceList = getDeviceListResult.getDeviceList();
                        DeviceHelper.sortVideoDevice(deviceList, new DeviceHelper.DeviceComparator());

                        List<String> ids = new ArrayList<>();
                        // The firmware check gets every fetched id, non-IPC devices included,
                        // since filtering happens later.
                        if (deviceList != null && !deviceList.isEmpty()) {
                            for (Device device : deviceList) {
                                ids.add(device.getDeviceId());
                            }
                        }
                        //检测设备更新状态
                        CheckOnlyNewIpcRom.checkRom(BaseApplication.mContext, UserCache.getCache().getUser().getAccountName(), ids);
                        return Observable.from(deviceList);
                    }
                })
                .filter(new Func1<Device, Boolean>() {
                    @Override
                    public Boolean call(Device device) {
                        return DeviceHelper.isIpc(device);
                    }
                })
                .flatMap(new Func1<Device, Observable<DeviceItemBean>>() {
                    @Override
                    public Observable<DeviceItemBean> call(Device device) {
                        DeviceItemBean deviceItemBean = new DeviceItemBean();

                        // The bean holds a new Device built from the fetched one rather than the
                        // fetched object itself.
                        Device newDevice = new Device(device);
                        deviceItemBean.setDevice(newDevice);

                        // The contains check keeps each owner account only once.
                        if (!mUserNames.contains(device.getOwnerAccount())) {
                            mUserNames.add(device.getOwnerAccount());
                        }
                        return Observable.just(deviceItemBean);
                    }
                })
                .toList()
                .subscribe(new Action1<List<DeviceItemBean>>() {
                    @Override
                    public void call(List<DeviceItemBean> itemBeans) {
                        // Cleared and refilled in place, so a list object the view received
                        // earlier sees the new contents.
                        mItemBeans.clear();
                        mItemBeans.addAll(itemBeans);
                        if (iDeviceListView == null) {
                            return;
                        }

                        if (mItemBeans == null || mItemBeans.size() == 0){
                            iDeviceListView.onDeviceListEmpty();
                        } else {
                            iDeviceListView.onDeviceListResult(mItemBeans);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                       // On failure the view is told the list is empty only if no earlier load
                       // filled mItemBeans; otherwise the old list stays.
                       if (mItemBeans == null || mItemBeans.isEmpty()){
                           iDeviceListView.onDeviceListEmpty();
                       }
                    }
                });
    }



    @Override
    public void getCloudState() {
        iDeviceListModel
                .getCloudState()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<GetCloudStateResult, Observable<?>>() {
                    @Override
                    public Observable<?> call(GetCloudStateResult getCloudStateResult) {

                        return null;
                    }
                });
    }

}
