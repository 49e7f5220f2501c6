// Stand-in for the cloud purchase SDK constant SubscribeType: a cloud subscription's billing cycle state.
package com.velravik.cloud.pay.braintree;

public enum SubscribeType {
    NONE(0), ACTIVE(1), PENDING(2), CANCELED(3);

    private final int num;

    SubscribeType(int num) {
        this.num = num;
    }

    public static SubscribeType type(int num) {
        for (SubscribeType type : values()) {
            if (type.num == num) {
                return type;
            }
        }
        return NONE;
    }
}
