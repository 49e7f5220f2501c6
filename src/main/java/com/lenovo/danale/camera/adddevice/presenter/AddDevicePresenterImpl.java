/*
 * Adding a camera takes two calls. addDevice first checks the alias locally, then binds the camera
 * over the network on an IO thread and reports on the main thread, with progress shown while the
 * request runs. preRreshDeviceList is a separate request that fetches the list again; the list
 * itself is not passed on, only success or failure.
 */
package com.lenovo.danale.camera.adddevice.presenter;

import android.text.TextUtils;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.adddevice.view.IAddDeviceView;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceAddResult;
import com.velravik.sdk.throwable.PlatformApiError;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Checks the name given to a found camera, binds the camera to the signed-in account under it, and
 * reloads the device list so the new camera shows there.
 */
public class AddDevicePresenterImpl implements IAddDevicePresenter {
    private final IAddDeviceView mView;

    public AddDevicePresenterImpl(IAddDeviceView view) {
        this.mView = view;
    }

    @Override
    public void addDevice(String devId, String alias) {
        // The second check rejects names made only of whitespace: for example, "  " trims to
        // empty. The first check keeps trim from being called on null. The name is sent as typed,
        // untrimmed.
        if (TextUtils.isEmpty(alias) || TextUtils.isEmpty(alias.trim())) {
            mView.onDevNameIllegal(R.string.adddevice_name_empty);
            return;
        }
        // Progress appears only after the name passes the check, and each result path hides it
        // again.
        mView.onShowProgress();
        Velravik.get().getDeviceInfoService().addDevice(1, devId, alias)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserDeviceAddResult>() {
                    @Override
                    public void call(UserDeviceAddResult result) {
                        mView.onHideProgress();
                        mView.onAddDevSuccess();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.onHideProgress();
                        // A platform error carries a readable description. Any other throwable
                        // falls back to its message, which may be null.
                        mView.onAddDevFailed(throwable instanceof PlatformApiError
                                ? ((PlatformApiError) throwable).getErrorDescription() : throwable.getMessage());
                    }
                });
    }

    @Override
    public void preRreshDeviceList() {
        Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 65534)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetDeviceListResult>() {
                    @Override
                    public void call(GetDeviceListResult result) {
                        mView.preRefreshDevListSuccess();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.preRefreshDevListFailed();
                    }
                });
    }
}
