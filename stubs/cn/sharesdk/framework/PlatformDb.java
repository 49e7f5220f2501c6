// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb (a social share and sign-in service not served by
// any registry): the data a platform keeps about its signed-in user (token, openid, nickname ...), exported as
// JSON. Nothing signs in here, so it stays empty.
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    private final Map<String, String> data = new HashMap<>();

    PlatformDb() {
    }

    public String exportData() {
        return new JSONObject(data).toString();
    }
}
