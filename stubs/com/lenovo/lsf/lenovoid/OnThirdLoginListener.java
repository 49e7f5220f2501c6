// Stands in for the sign-in SDK's callback that asks the app to sign in with a third party
// ("wechat", "qq", "weibo", "google", "facebook").
package com.lenovo.lsf.lenovoid;

public interface OnThirdLoginListener {
    void chooseThridPlatform(String type);
}
