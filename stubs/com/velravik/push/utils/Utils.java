// Stand-in for the push SDK's Utils: opens the phone's dialer with a number.
package com.velravik.push.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Utils {
    public static void gotoCallPhone(Activity activity, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.trim()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
