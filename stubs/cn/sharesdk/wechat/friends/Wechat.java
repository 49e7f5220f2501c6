// Stand-in for ShareSDK's cn.sharesdk.wechat.friends.Wechat (a social share and sign-in service not served by
// any registry): the WeChat platform; see cn.sharesdk.framework.Platform for what it does here.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }
}
