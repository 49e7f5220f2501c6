/*
 * A bare enum; each constant carries only its name and its declaration order.
 */
package video.constant;

/**
 * The media streams of one player source whose state the video model keeps apart.
 */
public enum MediaCategory {
    VIDEO, AUDIO, TALK, RECORD
}
