/*
 * Connects the rename screen to device data. loadData reads the device through the model and
 * passes its alias to the view. reName sends the new alias through DeviceInfoService and reports
 * success or failure. Both paths check view for null before calling back.
 */
package com.lenovo.danale.camera.devsetting.rename.presenter;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceEditResult;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import com.lenovo.danale.camera.devsetting.rename.RenameView;
import com.lenovo.danale.camera.devsetting.rename.model.RenameModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class RenamePresenterImpl implements RenamePresenter {

    RenameModel model;
    RenameView view;

    public RenamePresenterImpl(RenameModel model, RenameView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadData(String devId) {
        // No scheduler is set, so the callback runs on the subscribing thread; with
        // Observable.just from RenameModelImpl that is the caller's thread. Errors are ignored.
        model.getDevice(devId).subscribe(new Subscriber<Device>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Device device) {
                if (view != null) {
                    view.onGetAlias(device.getAlias());
                }
            }
        });
    }

    @Override
    public void reName(String devId, String newName) {
        // Results are moved to the Android main thread because the view callbacks touch widgets.
        DeviceInfoService.getDeviceInfoService().setDeviceAlia(8912, devId, newName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserDeviceEditResult>() {
                    @Override
                    public void call(UserDeviceEditResult userDeviceEditResult) {
                        if (view != null) {
                            // A response without success and a thrown error both end in
                            // onRenameFail.
                            if (userDeviceEditResult.success()) {
                                view.onRenameSucc();
                            } else {
                                view.onRenameFail();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view != null) {
                            view.onRenameFail();
                        }
                    }
                });
    }
}
