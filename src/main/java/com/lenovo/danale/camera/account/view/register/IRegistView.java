/*
 * View callbacks for registration, adding a failure notice to the shared account view.
 */
package com.lenovo.danale.camera.account.view.register;

import com.lenovo.danale.camera.account.view.IAccountView;

public interface IRegistView extends IAccountView {

    void registFailed();

}
