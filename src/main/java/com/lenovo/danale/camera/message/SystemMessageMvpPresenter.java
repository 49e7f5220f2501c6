/*
 * Presenter contract for loading a message page by type, time and count, and for accepting or
 * refusing shared devices.
 */
package com.lenovo.danale.camera.message;

import base.mvp.MvpPresenter;

public interface SystemMessageMvpPresenter<V extends SystemMessageMvpView> extends MvpPresenter<V> {

  void onLoadMessageList(int type, long time, int count);

  void onAcceptSharedDevice(String devId, String messageId);

  void onRefuseSharedDevice(String devId, String messageId);

}
