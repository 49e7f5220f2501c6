/*
 * Cancels the sharing of one device with one account and drives the view's loading indicator
 * around the request. The view passed to the constructor is held strongly, so it stays referenced
 * until the request finishes.
 */
package com.lenovo.danale.camera.share.presenter;

import com.velravik.sdk.platform.service.ShareService;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceShareRequest;
import com.velravik.sdk.platform.share.UserDeviceShareResult;
import com.lenovo.danale.camera.share.view.IShareUserView;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ShareUserPresenter implements IShareUserPresenter {
    private IShareUserView shareUserView;

    public ShareUserPresenter(IShareUserView shareUserView) {
        this.shareUserView = shareUserView;

    }

    @Override
    public void deleteShareUser(final String friendAccount, String devId) {
        // Loading is shown before the request and hidden in both outcomes.
        shareUserView.showLoading();
        ArrayList<UserDeviceShareRequest.Share> list = new ArrayList<>();
        UserDeviceShareRequest.Share shareInfo = new UserDeviceShareRequest.Share();
        shareInfo.user_name = friendAccount;
        shareInfo.device_id = devId;
        // Action 2 and first argument 32 differ from the values the add-sharer presenter passes to
        // the same shareOrCancelDevices call.
        shareInfo.action = 2;
        list.add(shareInfo);
        ShareService.getInstance().shareOrCancelDevices(32, list)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserDeviceShareResult>() {
                    @Override
                    public void call(UserDeviceShareResult userDeviceShareResult) {
                        // Any successful response counts as a deletion; the per-entity results in
                        // userDeviceShareResult are not examined.
                        if (shareUserView != null) {
                            shareUserView.hideLoading();
                            shareUserView.onDeleteFriend(true, friendAccount);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (shareUserView != null) {
                            shareUserView.hideLoading();
                            // On failure the view gets both the negative delete result for the
                            // account and a separate error signal.
                            shareUserView.onDeleteFriend(false,friendAccount);
                            shareUserView.onError();
                        }
                    }
                });
    }
}
