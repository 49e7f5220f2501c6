/*
 * Authorization screen adapter for ShareSDK that hides the ShareSDK logo once it is created.
 */
package com.lenovo.danale.camera.thirdshare;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;

public class ShareAdapter extends AuthorizeAdapter {
    @Override
    public void onCreate() {
        super.onCreate();
        hideShareSDKLogo();
    }
}
