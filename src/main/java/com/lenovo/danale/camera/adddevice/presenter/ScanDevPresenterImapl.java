/*
 * Turns a scanned string into a three-way answer in one chain. The added-state lookup and, when
 * needed, the LAN search both run on an IO thread, and map folds them into a Boolean. The
 * main-thread subscriber reads null as bound already, true as can add, and false as offline. An
 * invalid id never reaches the network, and any failure of the lookup or the search goes to
 * onDeviceStatusCheckFailed.
 */
package com.lenovo.danale.camera.adddevice.presenter;

import com.lenovo.danale.camera.adddevice.view.IScanDevView;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.airlink.Airlink;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.sdk.throwable.PlatformApiError;

import java.util.Collections;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Checks a device id read from a QR code: it must be letters and digits; then whether it is bound
 * to an account already, and if not, whether the camera is on the phone's network.
 */
public class ScanDevPresenterImapl {
    private final IScanDevView mView;

    public ScanDevPresenterImapl(IScanDevView view) {
        this.mView = view;
    }

    public void checkDevStatus(final String qrText) {
        // Spaces around the scanned text are dropped. Null is treated as no text, which the
        // pattern below rejects.
        final String devId = qrText == null ? "" : qrText.trim();
        // The pattern needs at least one character, so "AB12" passes while "AB-12" or an id with
        // spaces inside fails. The view is given the raw text, not the trimmed id.
        if (!devId.matches("[A-Za-z0-9]+")) {
            mView.onDeviceIdIllegal(qrText);
            return;
        }
        Velravik.get().getDeviceInfoService().getAddedStates(1, Collections.singletonList(devId))
                .subscribeOn(Schedulers.io())
                .map(new Func1<Map<String, AddedState>, Boolean>() {
                    // An id missing from the map also counts as bound, because null is not
                    // NOT_ADDED; in that case no search is run.
                    @Override
                    public Boolean call(Map<String, AddedState> states) {
                        // null: bound already; else whether the LAN search (blocking, so not on the
                        // UI thread) finds the camera.
                        return states.get(devId) != AddedState.NOT_ADDED ? null
                                : Airlink.getInstance().searchDevices().contains(devId);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean onNetwork) {
                        // Null is checked before the Boolean is unboxed, because testing onNetwork
                        // directly would throw on null.
                        if (onNetwork == null) {
                            mView.onDeviceAdded(devId, qrText);
                        } else if (onNetwork) {
                            mView.onDeviceCanAdd(devId);
                        } else {
                            mView.onDeviceOffline(devId);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.onDeviceStatusCheckFailed(throwable instanceof PlatformApiError
                                ? ((PlatformApiError) throwable).getErrorDescription() : throwable.getMessage());
                    }
                });
    }
}
