// Stand-in for the camera platform SDK's LanguageUtil: the phone's language in the forms the platform pages use.
package com.velravik.sdk.utils;

import android.content.Context;

import java.util.Locale;

public class LanguageUtil {
    private static Locale locale(Context context) {
        Locale locale = context == null ? null : context.getResources().getConfiguration().locale;
        return locale == null ? Locale.getDefault() : locale;
    }

    /** "zh-CN", "zh-TW", "zh-HK" for Chinese, else the language code ("en", "de", ...). */
    public static String getLanguage(Context context) {
        Locale locale = locale(context);
        if ("zh".equals(locale.getLanguage())) {
            return "zh-" + (locale.getCountry().isEmpty() ? "CN" : locale.getCountry());
        }
        return locale.getLanguage();
    }

    /** "zh-Hans" or "zh-Hant" for Chinese, else the language code. */
    public static String getCurrentSystemLanguage(Context context) {
        Locale locale = locale(context);
        if ("zh".equals(locale.getLanguage())) {
            String country = locale.getCountry();
            return "TW".equals(country) || "HK".equals(country) || "MO".equals(country) ? "zh-Hant" : "zh-Hans";
        }
        return locale.getLanguage();
    }

    /** The cloud pages' language: "zh" or "en". */
    public static String cloudLanguage(Context context) {
        return "zh".equals(locale(context).getLanguage()) ? "zh" : "en";
    }
}
