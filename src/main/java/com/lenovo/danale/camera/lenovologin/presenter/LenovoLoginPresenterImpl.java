/*
 * Presenter that drives a login view through two flows. autoLogin waits 1001 ms, then restores the
 * most recently logged-in user from UserCache and hands its id, name and token to SdkManager. It
 * then registers the terminal for push, starts the push service and checks auto-pay before
 * reporting "SUCCESS"; any exception along the way reports "NOAUTO" instead. getVelravikToken
 * shows loading and asks AccountService to produce an access token from a third-party token or
 * code. On the main thread it then hides loading and calls either onGetVelravikToken or onError.
 */
package com.lenovo.danale.camera.lenovologin.presenter;

import android.os.Handler;
import android.util.Log;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.v5.AutoPayHelper;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.constant.AuthType;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.result.v5.thirdlogin.ProduceAccessTokenResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.push.DanaPushService;
import com.velravik.sdk.push.permission.DanaPermission;
import com.velravik.video.jni.DanaPush;
import com.lenovo.danale.camera.lenovologin.view.ILenovoLoginView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LenovoLoginPresenterImpl implements ILenovoLoginPresenter {
    /**
     * View that receives the loading, result and error callbacks; it must be non-null, as both
     * flows call it directly.
     */
    private ILenovoLoginView lenovoLoginView;

    public LenovoLoginPresenterImpl(ILenovoLoginView lenovoLoginView) {
        this.lenovoLoginView = lenovoLoginView;
    }

    @Override
    public void autoLogin() {
        // new Handler() binds to the calling thread's Looper, so autoLogin must be called from a
        // thread that has one; the runnable runs on that thread after the delay.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // All steps share one try block. If getLastestLoginUser throws, or returns null so
                // the next call throws, the remaining steps are skipped and "NOAUTO" is reported.
                try {
                    final User lastestLoginUser = UserCache.getCache().getLastestLoginUser();

//    存入UserCache表中
                    UserCache.getCache().saveUser(lastestLoginUser.getToken(), lastestLoginUser.getAccountName(), lastestLoginUser.getPassword(), lastestLoginUser.getUserId(), true, lastestLoginUser.getIs_perfect());
                    // Sets the SDK's current user with AuthType.TOKEN, using the cached token
                    // rather than the password.
                    SdkManager.get().setUser(lastestLoginUser.getUserId(), lastestLoginUser.getAccountName(), lastestLoginUser
                            .getToken(), AuthType.TOKEN);

//    DanaPush
                    DanaPermission mDanaPermission = DanaPermission.getInstance();
                    // Push registration uses the app and API types from the DanaPermission
                    // singleton; the push service is then started with the SDK builder's context.
                    DanaPush.registerTerminal(mDanaPermission.getAppType(), mDanaPermission.getApiType());
                    DanaPushService.startService(Velravik.get().getBuilder().getContext());

                    AutoPayHelper.checkAutoPay();
                    // Reached only when every step above finished without throwing.
                    lenovoLoginView.notifyAutoLoginResult("SUCCESS");
                    Log.e("LENOVO1", "lenovoLoginView.notifyAutoLoginResult( SUCCESS );");
                } catch (Exception e) {
                    //没查到缓存的用户
                    lenovoLoginView.notifyAutoLoginResult("NOAUTO");
                    Log.e("LENOVO1", "lenovoLoginView.notifyAutoLoginResult( NOAUTO );");
                }
            }
        }, 1001);
    }

    @Override
    public void getVelravikToken(int request_id, AccountType accoutType, String third_token_or_code, int third_expires_in, int terminal_check, String third_nick_name) {
        lenovoLoginView.showloading();
        // Passes empty strings for the last three arguments. observeOn delivers both the result
        // and the error on the main thread, where the view can be updated.
        AccountService.getService().produceAccessToken(request_id,
                accoutType,
                third_token_or_code,
                third_expires_in,
                terminal_check,
                "",
                "",
                ""
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ProduceAccessTokenResult>() {
                    @Override
                    public void call(ProduceAccessTokenResult produceAccessTokenResult) {
                        // The result object is not read; success only hides loading and notifies
                        // the view.
                        lenovoLoginView.hideloading();
                        lenovoLoginView.onGetVelravikToken();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        lenovoLoginView.hideloading();
                        // The message is null if the throwable carries none; the stack trace is
                        // printed after the view has been told.
                        lenovoLoginView.onError(throwable.getMessage());
                        throwable.printStackTrace();
                    }
                });
    }

}
