// Stand-in for the camera platform SDK constant RecordType: the kind of an SD-card recording as the device numbers it.
package com.velravik.sdk.platform.constant.cloud;

public enum RecordType {
    PLAN_RECORD(1), ALERT_RECORD(2);

    private final int type;

    RecordType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static RecordType getType(int type) {
        for (RecordType recordType : values()) {
            if (recordType.type == type) {
                return recordType;
            }
        }
        return null;
    }
}
