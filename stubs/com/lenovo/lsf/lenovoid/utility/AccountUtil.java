// Stands in for the sign-in SDK's check that an account is a phone number or an e-mail address.
package com.lenovo.lsf.lenovoid.utility;

public final class AccountUtil {
    private AccountUtil() {
    }

    public static boolean isValid(String account) {
        return InputValidator.isValidEmail(account) || PhoneUtil.isPhoneNumber(account);
    }
}
