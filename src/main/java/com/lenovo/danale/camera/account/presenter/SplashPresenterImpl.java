/*
 * Wraps an ISplashView and answers one auto-login query from UserCache's last-login record.
 */
package com.lenovo.danale.camera.account.presenter;

import com.lenovo.danale.camera.account.view.ISplashView;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;

/**
 * Decides at start whether the last platform session can be restored without signing in again.
 */
public class SplashPresenterImpl {

    private final ISplashView splashView;

    public SplashPresenterImpl(ISplashView splashView) {
        this.splashView = splashView;
    }

    /**
     * True when the last user who signed in to the platform is still marked as signed in and has a token.
     */
    public boolean checkAutoLogin() {
        User user = UserCache.getCache().getLastestLoginUser();
        // All four checks must pass. A null user, or a null or empty token, gives false; the token
        // is not checked with the server.
        return user != null && user.isLogin() && user.getToken() != null && !user.getToken().isEmpty();
    }
}
