/*
 * Listens for the force-logout action and shows a non-cancelable dialog on the activity passed to
 * the constructor. Confirming the dialog releases the user and device caches, stops the push
 * service, closes all devices, cleans the state monitor, logs out of the account library and
 * restarts at SplashActivityNew in a fresh task. The dialog is built once per receiver and shown
 * again only when it is hidden, so repeated broadcasts do not stack dialogs.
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
import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.push.DanaPushService;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.account.view.SplashActivityNew;
import com.lenovo.lsf.lenovoid.LenovoIDApi;

public class ForceLogoutBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_FORCE_LOGOUT = "com.velravik.video.force_logout";
    private Activity mActivity;
    private AlertDialog.Builder builder;
    /**
     * Stays null until the first dialog is built; showKickOutDialog also returns it.
     */
    public AlertDialog mKickOutDialog;

    public ForceLogoutBroadcastReceiver(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents and other actions are ignored.
        if (intent != null && ACTION_FORCE_LOGOUT.equals(intent.getAction())) {
            Log.e("FORCRLOGOUT", "receive logout broadcast");
            showKickOutDialog(context);
        }
    }
    public AlertDialog showKickOutDialog(final Context context) {
        // Without an activity nothing is shown, and the returned field may be null.
        if (mActivity != null) {
            // A non-null builder marks the dialog as already built, so later calls only show it
            // again.
            if (builder == null) {
                builder = new AlertDialog.Builder(mActivity);
                // Because the dialog is not cancelable, Back and taps outside it do not close it,
                // so the positive button is the only way out.
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.kick_out_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The session state is torn down before navigating, so the splash screen
                        // starts without the old user's caches, push service or device
                        // connections.
                        UserCache.getCache().release();
                        DeviceCache.getInstance().release();
                        DanaPushService.stopService(Velravik.get().getBuilder().getContext());
                        DeviceHelper.closeAll();
                        StateMonitor.getInstance().clean();
                        dialog.dismiss();
                        setLenovoAccountLogout();
                        Intent intent = new Intent(context, SplashActivityNew.class);
                        // NEW_TASK plus CLEAR_TASK removes the existing back stack, so Back cannot
                        // return to screens of the logged-out session.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mActivity.startActivity(intent);
                    }
                });
                builder.setTitle(R.string.kick_out_title);
                builder.setMessage(R.string.kick_out_msg);
                mKickOutDialog = builder.create();
                mKickOutDialog.show();
            } else if (!mKickOutDialog.isShowing()) {
                mKickOutDialog.show();
            }
        }
        return mKickOutDialog;
    }
    private void setLenovoAccountLogout() {
        LenovoIDApi.setLogout(mActivity);
    }

}
