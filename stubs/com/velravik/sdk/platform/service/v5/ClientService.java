// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.service.v5.ClientService (the real SDK is not available).
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.platform.constant.countrycode.Language;
import com.velravik.sdk.platform.result.v5.client.GetRegionCodesResult;
import rx.Observable;

public class ClientService {
    public ClientService() {
    }

    public static ClientService getService() {
        return null;
    }

    public Observable<GetRegionCodesResult> getRegionCodes(int arg, Language language) {
        return Observable.empty();
    }
}
