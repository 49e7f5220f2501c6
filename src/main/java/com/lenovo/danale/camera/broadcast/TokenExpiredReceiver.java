/*
 * Shows a non-cancelable token-expired dialog on the activity given at construction. Confirming it
 * releases the user and device caches, stops the push service, closes all devices and restarts at
 * SplashActivityNew in a fresh task. The dialog is tracked in two fields: mDialog is this
 * receiver's own, and the static mKickOutDialog is shared by every instance and set to whichever
 * dialog was last built or shown.
 */
package com.lenovo.danale.camera.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.push.DanaPushService;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.account.view.SplashActivityNew;

public class TokenExpiredReceiver extends BroadcastReceiver {
    public static final String ACTION_TOKEN_EXPIRED = "com.velravik.video.token.expired";
    private Activity mActivity;
    private AlertDialog.Builder builder;
    /**
     * Static, so it points at the dialog of whichever receiver instance last built or showed one.
     */
    public static AlertDialog mKickOutDialog;
    /**
     * This instance's own dialog; it is set only when the dialog is first built.
     */
    private AlertDialog mDialog;

    public TokenExpiredReceiver(Activity activity) {
        mActivity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ACTION_TOKEN_EXPIRED.equals(intent.getAction())) {
            Log.e("TokenExpired", "receive TokenExpired broadcast");
            showKickOutDialog(context);
        }
    }
    public AlertDialog showKickOutDialog(final Context context) {
        if (mActivity != null) {
            if (builder == null) {
                builder = new AlertDialog.Builder(mActivity);
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.kick_out_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The session is torn down before navigating; unlike the force-logout
                        // path, the state monitor is not cleaned and no account logout is made.
                        UserCache.getCache().release();
                        DeviceCache.getInstance().release();
                        DanaPushService.stopService(Velravik.get().getBuilder().getContext());
                        DeviceHelper.closeAll();
                        dialog.dismiss();
                        Intent intent = new Intent(context, SplashActivityNew.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mActivity.startActivity(intent);
                    }
                });
                builder.setTitle(R.string.token_expired_title);
                builder.setMessage(R.string.token_expired_msg);
                // Both fields point at the new dialog, so the static field now refers to this
                // instance's dialog.
                mKickOutDialog = mDialog = builder.create();
                mKickOutDialog.show();
            } else if (mKickOutDialog != mDialog || !mKickOutDialog.isShowing()) {
                mKickOutDialog = mDialog;
                mKickOutDialog.show();
            }
        }
        // Returns the static field, which can hold another instance's dialog, or null when none
        // has been built, if this receiver has no activity.
        return mKickOutDialog;
    }

}
