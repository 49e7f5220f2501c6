// Stands in for the sign-in SDK's input checks. A phone number is 11 digits starting with 1 for
// the area code +86, else 5 to 15 digits; a password 6 to 20 characters without spaces; an SMS
// code 6 digits; a real-name ID 15 digits, or 17 digits and a digit or X.
package com.lenovo.lsf.lenovoid.utility;

public final class InputValidator {
    private InputValidator() {
    }

    public static boolean isValidEmail(String s) {
        return s != null && s.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    public static boolean isValidPhone(String s) {
        if (s == null) {
            return false;
        }
        String n = s.trim();
        if (n.startsWith("+")) {
            String code = DeviceUtil.getAreaCode();
            if (n.startsWith(code)) {
                n = n.substring(code.length());
            } else {
                return n.matches("\\+\\d{5,18}");
            }
        }
        return "+86".equals(DeviceUtil.getAreaCode()) ? n.matches("1\\d{10}") : n.matches("\\d{5,15}");
    }

    public static boolean isValidPassword(String s) {
        return s != null && s.matches("\\S{6,20}");
    }

    public static boolean isValidSmsCode(String s) {
        return s != null && s.matches("\\d{6}");
    }

    public static boolean isValidAuthName(String s) {
        return s != null && s.matches("\\d{15}|\\d{17}[\\dXx]");
    }
}
