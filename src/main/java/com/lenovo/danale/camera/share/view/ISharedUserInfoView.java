/*
 * Implemented by the screen bound to SharedFriendPresenterImpl, which calls these on the main
 * thread with the friend list, one profile or an error text.
 */
package com.lenovo.danale.camera.share.view;

import com.lenovo.danale.camera.share.model.FriendInfo;
import com.velravik.sdk.platform.entity.user.UserInfo;

import java.util.List;

public interface ISharedUserInfoView {
    void onLoadSharedFriendList(List<FriendInfo> friends);

    void onLoadSharedFriendListFailed(String errMsg);

    void onLoadUserInfoSuccess(UserInfo userInfo);

    void onLoadUserInfoFailed(String message);
}
