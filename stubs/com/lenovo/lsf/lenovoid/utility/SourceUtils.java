// Stands in for the sign-in SDK's source tag: "lenovoid" + the calling app's package + "-" +
// the SDK version, as handed between the SDK's screens; and the language code of the phone.
package com.lenovo.lsf.lenovoid.utility;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

public final class SourceUtils {
    private SourceUtils() {
    }

    public static void setSource(String source) {
        if (!TextUtils.isEmpty(source)) {
            SdkConfig.source = source;
        }
    }

    public static String getSource(Context context) {
        if (TextUtils.isEmpty(SdkConfig.source)) {
            SdkConfig.source = "lenovoid" + context.getPackageName() + "-" + SdkConfig.sdkVersion;
        }
        return SdkConfig.source;
    }

    /** Language and country, e.g. "zh-CN". */
    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return TextUtils.isEmpty(locale.getCountry()) ? locale.getLanguage()
                : locale.getLanguage() + "-" + locale.getCountry();
    }
}
