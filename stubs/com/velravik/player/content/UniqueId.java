// Stand-in for the camera platform / device SDK class com.velravik.player.content.UniqueId (the real SDK is not available).
package com.velravik.player.content;

public abstract class UniqueId {
    private Object uniqueId;

    public UniqueId() {
    }

    public abstract Object getUniqueId();

    public static class CloudId extends UniqueId {
        public CloudId() {
        }

        public CloudId(String arg) {
        }

        public Object getUniqueId() {
            return null;
        }
    }

    public static class DeviceId extends UniqueId {
        public DeviceId() {
        }

        public DeviceId(String arg) {
        }

        public Object getUniqueId() {
            return null;
        }
    }

    public static class SdId extends UniqueId {
        public SdId() {
        }

        public SdId(String arg) {
        }

        public Object getUniqueId() {
            return null;
        }
    }
}
