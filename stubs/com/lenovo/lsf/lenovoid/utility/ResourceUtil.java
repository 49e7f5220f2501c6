// Stands in for the sign-in SDK's resource look-up by name. The SDK asks for the same resource
// both bare ("string_wrong_captcha") and with its prefix ("com_lenovo_lsf_string_wrong_captcha"):
// each name is tried as given, then with the prefix added or removed. 0 when neither exists.
package com.lenovo.lsf.lenovoid.utility;

import android.content.Context;

public final class ResourceUtil {
    static final String PREFIX = "com_lenovo_lsf_";

    private ResourceUtil() {
    }

    public static int getIdentifier(Context context, String type, String name) {
        if (context == null || name == null) {
            return 0;
        }
        String pkg = context.getPackageName();
        int id = context.getResources().getIdentifier(name, type, pkg);
        if (id == 0) {
            String other = name.startsWith(PREFIX) ? name.substring(PREFIX.length()) : PREFIX + name;
            id = context.getResources().getIdentifier(other, type, pkg);
        }
        return id;
    }

    /** The same look-up, trying the prefixed name first. */
    public static int getPrefixedId(Context context, String type, String name) {
        return getIdentifier(context, type, name.startsWith(PREFIX) ? name : PREFIX + name);
    }

    public static int getId(Context context, String type, String name) {
        return getIdentifier(context, type, name);
    }

    public static int getResId(Context context, String type, String name) {
        return getIdentifier(context, type, name);
    }

    public static int getResourceId(Context context, String type, String name) {
        return getIdentifier(context, type, name);
    }

    public static int getResIdByName(Context context, String type, String name) {
        return getIdentifier(context, type, name);
    }

    public static int findResId(Context context, String type, String name) {
        return getIdentifier(context, type, name);
    }

    public static int findResource(Context context, String type, String name) {
        return getIdentifier(context, type, name);
    }

    public static int findResourceId(Context context, String type, String name) {
        return getIdentifier(context, type, name);
    }

    public static int getLayoutResId(Context context, String type, String name) {
        return getIdentifier(context, type, name);
    }

    public static int getArrayId(Context context, String type, String name) {
        return getIdentifier(context, type, name);
    }

    public static int getArrayResId(Context context, String type, String name) {
        return getIdentifier(context, type, name);
    }

    /** The text of a string resource found by name; the name itself when there is none. */
    public static String getString(Context context, String type, String name) {
        int id = getIdentifier(context, type, name);
        return id != 0 ? context.getString(id) : name;
    }
}
