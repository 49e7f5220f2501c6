/*
 * Fetches the region code list through SettingModelImpl on the io scheduler and hands it to the
 * country picker view on the main thread. Loading is shown before the request and hidden on both
 * success and failure. A failure shows the view's default list instead.
 */
package com.lenovo.danale.camera.account.presenter;

import com.lenovo.danale.camera.account.view.ISelectCountryView;
import com.lenovo.danale.camera.devsetting.model.SettingModelImpl;
import com.velravik.sdk.platform.result.v5.client.GetRegionCodesResult;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the platform's list of regions with their phone codes for the country picker.
 */
public class SelectCountryPresenterImpl {

    private final ISelectCountryView view;

    public SelectCountryPresenterImpl(ISelectCountryView view) {
        this.view = view;
    }

    public void getCountryCodeList() {
        view.showLoading();
        // Each call builds its own SettingModelImpl and starts an independent request; the
        // returned subscription is not stored.
        new SettingModelImpl().obtainCountryCodelist()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetRegionCodesResult>() {
                    @Override
                    public void call(GetRegionCodesResult result) {
                        view.hideLoading();
                        view.showCountryCodeList(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        view.showDefaultList();
                    }
                });
    }
}
