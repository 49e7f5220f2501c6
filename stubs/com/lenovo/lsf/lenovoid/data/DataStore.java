// Stands in for the sign-in SDK's local key/value store: plain values ("UserName"), groups keyed
// by account ("TgtData" holds each signed-in account's TGT) and the saved user, kept in the app's
// private SharedPreferences.
package com.lenovo.lsf.lenovoid.data;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public final class DataStore {
    private static final String PREFS = "lenovoid_datastore";
    private static final DataStore instance = new DataStore();

    private DataStore() {
    }

    public static DataStore getInstance() {
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Sub-keys are account names: phone numbers without +86, e-mail addresses in lower case. */
    private static String subKey(String subKey) {
        if (subKey == null) {
            return "";
        }
        String k = subKey.trim().toLowerCase(Locale.US).replace(" ", "");
        return k.startsWith("+86") ? k.substring(3) : k;
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putValue(Context context, String key, String value) {
        putString(context, key, value);
    }

    /** Stores value under key for one account, e.g. ("TgtData", account, tgt). */
    public static void putValue(Context context, String key, String subKey, String value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value == null) {
            editor.remove(key + "/" + subKey(subKey));
        } else {
            editor.putString(key + "/" + subKey(subKey), value);
        }
        editor.apply();
    }

    public static String getString(Context context, String key, String subKey) {
        return prefs(context).getString(key + "/" + subKey(subKey), null);
    }

    public static String getValue(Context context, String key, String subKey) {
        return getString(context, key, subKey);
    }

    public static String readString(Context context, String key, String subKey) {
        return getString(context, key, subKey);
    }

    /** A plain value stored with putString. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    /** Saves the signed-in user of a group: its name, and its data (user id) under the name. */
    public static void saveUser(Context context, String group, String key, String name, String data) {
        prefs(context).edit()
                .putString(group + ":" + key, name)
                .putString(group + ":" + key + "/" + subKey(name), data)
                .apply();
    }

    /** The name saved with saveUser when it belongs to this account (any account when null). */
    public String getUserData(Context context, String group, String key, Account account) {
        String name = prefs(context).getString(group + ":" + key, null);
        if (name == null || account == null || subKey(name).equals(subKey(account.name))) {
            return name;
        }
        return null;
    }
}
