// Stand-in for the camera platform SDK's PlatformApiError: the error a platform call ends with (through onError)
// when the in-memory platform (PlatformStore) refuses it: unknown or expired token, unknown device, no right, ...
package com.velravik.sdk.throwable;

public class PlatformApiError extends RuntimeException {
    public static final int TOKEN_INVALID = 1001;
    public static final int ACCOUNT_NOT_EXIST = 1002;
    public static final int PASSWORD_WRONG = 1003;
    public static final int ACCOUNT_EXISTS = 1004;
    public static final int VERIFY_CODE_WRONG = 1005;
    public static final int PARAM_INVALID = 1006;
    public static final int DEVICE_NOT_EXIST = 2001;
    public static final int NO_PERMISSION = 2002;
    public static final int DEVICE_PASSWORD_WRONG = 2003;
    public static final int SHARE_NOT_EXIST = 2004;
    public static final int DEVICE_ADDED = 2005;
    public static final int CLOUD_NOT_OPEN = 3001;

    private final int platformErrorCode;
    private final String errorDescription;

    public PlatformApiError(int platformErrorCode, String errorDescription) {
        super(errorDescription);
        this.platformErrorCode = platformErrorCode;
        this.errorDescription = errorDescription;
    }

    public int getPlatformErrorCode() {
        return platformErrorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
