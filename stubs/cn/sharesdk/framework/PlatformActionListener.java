// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformActionListener (a social share and sign-in service not
// served by any registry): how a platform reports the end of an action (authorize, share, ...).
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
