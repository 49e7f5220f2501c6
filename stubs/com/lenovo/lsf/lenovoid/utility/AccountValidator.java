// Stands in for the sign-in SDK's account checks (the rules of InputValidator).
package com.lenovo.lsf.lenovoid.utility;

public final class AccountValidator {
    private AccountValidator() {
    }

    public static boolean isEmail(String s) {
        return InputValidator.isValidEmail(s);
    }

    public static boolean isPhone(String s) {
        return InputValidator.isValidPhone(s);
    }

    public static boolean isValidEmail(String s) {
        return InputValidator.isValidEmail(s);
    }

    public static boolean isValidPhone(String s) {
        return InputValidator.isValidPhone(s);
    }

    public static boolean isValidPassword(String s) {
        return InputValidator.isValidPassword(s);
    }
}
