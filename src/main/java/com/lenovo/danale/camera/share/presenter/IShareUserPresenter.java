package com.lenovo.danale.camera.share.presenter;

/**
 * Revokes a friend's access to one device.
 */
public interface IShareUserPresenter {
    /**
     * 取消好友分享
     *
     * @param friendAccount
     * @param devId
     */
    void deleteShareUser(String friendAccount, String devId);

}
