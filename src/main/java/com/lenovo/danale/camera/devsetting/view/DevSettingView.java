/*
 * The presenter reports through these callbacks: the alias, the thumbnail url, loading progress,
 * the deletion result, the security state and the voice ability.
 */
package com.lenovo.danale.camera.devsetting.view;

/**
 * Callbacks of the device settings hub presenter.
 */
public interface DevSettingView {
    void onGetDeviceAlias(String alias);

    void onGetEnterpriseThumnail(String url);

    void onLoading();

    void onLoadFinish();

    void onDeviceDeleted();

    void onDeviceDeletedFail();

    void onGetSecurityState(boolean isOpen);

    void onGetVoiceAbility(String voiceAbility);
}
