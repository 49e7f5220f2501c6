// Stand-in for the camera platform / device SDK class com.velravik.player.content.UniqueId (the real SDK is not available).
package com.velravik.player.content;

/** Names what a player window plays: a live device, a cloud recording or an SD recording, by its id. */
public abstract class UniqueId {
    private final String id;

    UniqueId(String id) {
        this.id = id;
    }

    /** The id itself (a String). */
    public Object getUniqueId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && (id == null ? ((UniqueId) o).id == null : id.equals(((UniqueId) o).id));
    }

    @Override
    public int hashCode() {
        return getClass().hashCode() * 31 + (id == null ? 0 : id.hashCode());
    }

    @Override
    public String toString() {
        return id;
    }

    public static class CloudId extends UniqueId {
        public CloudId(String id) {
            super(id);
        }
    }

    public static class DeviceId extends UniqueId {
        public DeviceId(String id) {
            super(id);
        }
    }

    public static class SdId extends UniqueId {
        public SdId(String id) {
            super(id);
        }
    }
}
