// Stands in for the sign-in SDK's pattern checks: a 6-digit code; a new password as in
// InputValidator; the strict rule (current password) also wants a letter and a digit.
package com.lenovo.lsf.lenovoid.utility;

public final class PatternUtil {
    private PatternUtil() {
    }

    public static boolean isCaptchaValid(String s) {
        return InputValidator.isValidSmsCode(s);
    }

    public static boolean isPasswordValid(String s) {
        return InputValidator.isValidPassword(s);
    }

    public static boolean isPasswordValidStrict(String s) {
        return isPasswordValid(s) && s.matches(".*[A-Za-z].*") && s.matches(".*\\d.*");
    }
}
