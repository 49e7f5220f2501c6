/*
 * View contract for receiving a page or an error for a request type, and for updating one message
 * after an action.
 */
package com.lenovo.danale.camera.message;

import base.mvp.MvpView;

import java.util.List;

public interface SystemMessageMvpView extends MvpView {

  void showMessageList(int type, List<SystemMessage> messageList);

  void showMessageListError(int type, String errorMessage);

  void updateMessageLayout(String messageId, boolean actionAccept);
}
