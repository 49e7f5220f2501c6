/*
 * Base for thumbnail jobs run on worker threads, carrying an id and a numeric priority. Two tasks
 * are equal when they have the same concrete class and id, whatever their priorities, which is how
 * the manager's queue detects duplicates.
 */
package com.lenovo.danale.camera.thumbnail;

public abstract class ThumbTask implements Runnable {
    protected final String id;
    protected final long priority;
    protected ThumbTask(String id, long priority) {
        this.id = id;
        this.priority = priority;
    }

    public String getId() {
        return id;
    }

    public long getPriority() {
        return priority;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        ThumbTask that = (ThumbTask) obj;
        return id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
