/*
 * Callbacks the add-sharer screen receives. There is one for each outcome of looking up an account
 * to share with, and a success and failure pair for each way of sharing.
 */
package com.lenovo.danale.camera.share.view;

import com.lenovo.danale.camera.share.model.FriendInfo;

/**
 * Results of checking an account to share with and of sending the share.
 */
public interface AddSharerViewInterface {
    void onShowUserNotExisted(String userAccount);

    void onShowUserIsYourself(String userAccount);

    void onShowUserHasSharedThisDevice();

    void onUserIsYourSharer(String userAccount, FriendInfo friendInfo);

    void onUserIsNewSharer(String userAccount, FriendInfo friendInfo);

    void onShareDevSuccess(String message);

    void onShareDevFailed(String message);

    void onShareWithPwdSuccess(String useracc);

    void onShareWithPwdFailure(String useracc);
}
