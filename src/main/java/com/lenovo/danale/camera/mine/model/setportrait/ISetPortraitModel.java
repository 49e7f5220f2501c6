/*
 * Model contract that uploads a Base64-encoded portrait and emits the service result.
 */
package com.lenovo.danale.camera.mine.model.setportrait;

import com.velravik.sdk.platform.result.v5.userinfo.SetAccountPortraitResult;

import rx.Observable;

public interface ISetPortraitModel {
    Observable<SetAccountPortraitResult> setPortrait(String base64image);
}
