/*
 * Callbacks for deleting a friend, for errors and for a loading indicator.
 */
package com.lenovo.danale.camera.share.view;

public interface IShareUserView {
    void onDeleteFriend(boolean success, String uid);

    void onError();

    void showLoading();

    void hideLoading();
}
