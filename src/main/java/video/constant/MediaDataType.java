/*
 * Names four kinds of media data source; the enum carries no behaviour.
 */
package video.constant;

public enum MediaDataType {
    LIVE_IPC, BRIDETIA, SD_RECORD, LOCAL_RECORD
}
