/*
 * Shows feedback when a permission is denied: a long toast with given text, a snackbar with no
 * timeout, or an alert dialog. The snackbar and the dialog each offer a settings action that opens
 * this app's system details screen in a new task and then dismisses itself.
 */
package permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lenovo.danale.camera.R;

public class PermissionHelper {
    /**
     * The given permissionName is itself the toast text.
     */
    public void showToastOnDenied(Context context, String permissionName) {
        Toast.makeText(context, permissionName, Toast.LENGTH_LONG).show();
    }

    public void showSnackBarOnDenied(Context context) {

        // The context must be an Activity, since it is cast to reach the window's root view;
        // LENGTH_INDEFINITE keeps the bar up with no timeout, and the action's click dismisses it.
        final Snackbar snackbar = Snackbar.make(((Activity) context).getWindow().getDecorView().getRootView(), R.string.permission_denied_tips, Snackbar.LENGTH_INDEFINITE);
        View view = snackbar.getView();
        // Looks up the snackbar's message view by id only to turn its text white; the cast assumes
        // that id resolves to a TextView.
        TextView textView = (TextView) view.findViewById(com.velravik.cloud.R.id.snackbar_text);
        textView.setTextColor(context.getResources().getColor(R.color.white));

        snackbar.setAction(R.string.main_menu_setting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package: URI points the settings screen at this app, and
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the context is not an
                // Activity.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + context.getPackageName()));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                snackbar.dismiss();
            }
        });
        snackbar.show();
    }

    /**
     * Unlike the snackbar, no Activity cast is made here; the dialog has a title, the same tip
     * text and a single settings button.
     */
    public void showDialogOnDenied(final Context context) {
        new AlertDialog.Builder(context).setTitle(R.string.permision_denied_title)
                .setMessage(R.string.permission_denied_tips)
                .setPositiveButton(context.getString(R.string.main_menu_setting),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.parse("package:" + context.getPackageName()));
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                // Dismissed after the settings start so the dialog is gone when
                                // the user returns.
                                dialog.dismiss();
                            }
                        }).show();
    }
}
