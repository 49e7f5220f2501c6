/*
 * Keeps one media state per category, video, audio, talk or record, in separate fields that are
 * written and read by category through matching switches.
 */
package video.bean;

import com.velravik.player.listener.MediaState;

import video.constant.MediaCategory;

public class MediaStateEntity {
    /**
     * All four start null until set.
     */
    private MediaState videoState;
    private MediaState audioState;
    private MediaState talkState;
    private MediaState recordState;

    public void setMediaState(MediaCategory state, MediaState mediaState){
        switch (state){
            case VIDEO:
                videoState = mediaState;
                break;
            case AUDIO:
                audioState = mediaState;
                break;
            case TALK:
                talkState = mediaState;
                break;
            case RECORD:
                recordState = mediaState;
                break;
        }
    }

    /**
     * Any category without a case here returns null; a null category throws when the switch reads
     * it.
     */
    public MediaState getMediaState(MediaCategory category){
        MediaState result = null;
        switch (category){
            case VIDEO:
                result = videoState;
                break;
            case AUDIO:
                result = audioState;
                break;
            case TALK:
                result = talkState;
                break;
            case RECORD:
                result = recordState;
                break;
        }
        return result;
    }
}
