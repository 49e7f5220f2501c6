/*
 * Callback contract for a safeguard screen: receives a fetched detail, the status after a write,
 * and error messages.
 */
package com.lenovo.danale.camera.devsetting.safeguard.view;

import com.lenovo.danale.camera.devsetting.safeguard.model.SafeGuardDetail;
import com.lenovo.danale.camera.devsetting.safeguard.model.SafeGuardStatus;

/**
 * Description : 安防监控view
 */

public interface SafeGuardView {
    void onGetSateGuardDetail(SafeGuardDetail detail);

    void onSetSateGuard(SafeGuardStatus status);

    void onError(String message);
}
