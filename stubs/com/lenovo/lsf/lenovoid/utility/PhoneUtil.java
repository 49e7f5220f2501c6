// Stands in for the sign-in SDK's phone-number helpers, with the area code picked on the screens.
package com.lenovo.lsf.lenovoid.utility;

public final class PhoneUtil {
    private PhoneUtil() {
    }

    public static String getCountryCode() {
        return DeviceUtil.getAreaCode();
    }

    /** The number without the picked area code (or +86) in front. */
    public static String stripCountryCode(String phone) {
        if (phone == null) {
            return null;
        }
        String s = phone.trim();
        String code = getCountryCode();
        if (code != null && s.startsWith(code)) {
            return s.substring(code.length());
        }
        return s.startsWith("+86") ? s.substring(3) : s;
    }

    public static boolean isPhoneNumber(String phone) {
        return InputValidator.isValidPhone(stripCountryCode(phone));
    }
}
