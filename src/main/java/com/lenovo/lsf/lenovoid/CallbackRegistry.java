/*
 * Eagerly creates one shared instance in a static initializer and hides the constructor, so every
 * caller of getInstance sees the same public listener fields for third-party login, verification
 * and photo callbacks, which any code may overwrite.
 */
package com.lenovo.lsf.lenovoid;

public final class CallbackRegistry {
    public OnThirdLoginListener thirdLoginListener;
    public OnVerifyListener verifyListener;
    public OnPhotoCallBackListener photoCallBackListener;
    private static final CallbackRegistry instance;

    static {
        instance = new CallbackRegistry();
    }

    public static CallbackRegistry getInstance() {
        return instance;
    }

    private CallbackRegistry() {

    }
}
