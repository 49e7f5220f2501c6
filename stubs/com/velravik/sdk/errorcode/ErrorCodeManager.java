// Stand-in for the camera platform SDK's ErrorCodeManager: the text shown for a platform error code.
package com.velravik.sdk.errorcode;

import com.velravik.sdk.throwable.PlatformApiError;

public class ErrorCodeManager {
    private static final ErrorCodeManager INSTANCE = new ErrorCodeManager();

    public static ErrorCodeManager getInstance() {
        return INSTANCE;
    }

    public String getPlatformErrorCodeString(int code) {
        switch (code) {
            case PlatformApiError.TOKEN_INVALID:
                return "Your sign-in has expired, please sign in again";
            case PlatformApiError.ACCOUNT_NOT_EXIST:
                return "The account does not exist";
            case PlatformApiError.PASSWORD_WRONG:
                return "Wrong password";
            case PlatformApiError.ACCOUNT_EXISTS:
                return "The account already exists";
            case PlatformApiError.VERIFY_CODE_WRONG:
                return "Wrong verification code";
            case PlatformApiError.PARAM_INVALID:
                return "Invalid request";
            case PlatformApiError.DEVICE_NOT_EXIST:
                return "The device does not exist";
            case PlatformApiError.NO_PERMISSION:
                return "No permission";
            case PlatformApiError.DEVICE_PASSWORD_WRONG:
                return "Wrong device password";
            case PlatformApiError.SHARE_NOT_EXIST:
                return "The share does not exist";
            case PlatformApiError.CLOUD_NOT_OPEN:
                return "Cloud service is not open";
            default:
                return "Error " + code;
        }
    }
}
