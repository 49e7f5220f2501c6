/*
 * Maps each supported internet account provider to the numeric type code used by the platform, and
 * maps codes back to providers.
 */
package com.velravik.sdk.platform.entity.v5;

/**
 * 互联网帐号类型
 */
public enum AccountType {
    QQ(1),
    WEIXIN(2),
    WEIBO(3),
    GOOGLE(4),
    FACEBOOK(5),
    TWITTER(6),
    HUAWEI(7),
    LENOVO(9);

    private int type;

    AccountType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }


    /**
     * Any code not listed, such as 8 or 0, falls back to HUAWEI instead of returning null.
     */
    public static AccountType getAccoutType(int type) {
        return QQ.type == type ? QQ
                : WEIXIN.type == type ? WEIXIN
                : WEIBO.type == type ? WEIBO
                : GOOGLE.type == type ? GOOGLE
                : FACEBOOK.type == type ? FACEBOOK
                : HUAWEI.type == type ? HUAWEI
                : LENOVO.type == type ? LENOVO
                : (TWITTER.type == type ? TWITTER : HUAWEI);
    }
}
