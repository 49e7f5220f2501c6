/*
 * Login actions a login screen can request: automatic login, and exchanging a third-party token or
 * code for an account token.
 */
package com.lenovo.danale.camera.lenovologin.presenter;

import com.velravik.sdk.platform.entity.v5.AccountType;

public interface ILenovoLoginPresenter {
  /**
   * 自动登录
   */
  void autoLogin();

  /**
   * 获取用户自己的token
   */
  void getVelravikToken(int request_id, AccountType accoutType, String third_token_or_code, int third_expires_in, int terminal_check, String third_nick_name);
}
