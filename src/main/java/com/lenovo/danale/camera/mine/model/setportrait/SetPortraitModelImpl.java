/*
 * Thin model that hands the Base64 string straight to AccountService.setAccountPortrait and
 * returns its Observable with no schedulers applied.
 */
package com.lenovo.danale.camera.mine.model.setportrait;

import com.velravik.sdk.platform.result.v5.userinfo.SetAccountPortraitResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import rx.Observable;

public class SetPortraitModelImpl implements ISetPortraitModel{
    @Override
    public Observable<SetAccountPortraitResult> setPortrait(String base64image) {
        // Passes 1 as the first argument, whereas ChangeHeadPresenter passes 0 to the same call.
        return AccountService.getService().setAccountPortrait(1, base64image);
    }
}
