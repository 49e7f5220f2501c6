/*
 * Callbacks that the live-video screen receives for the state of video, talk, audio and recording,
 * plus video quality, the watcher count with names, and showing or updating traffic figures. The
 * end of a recording passes the path of the saved file.
 */
package video.view;

/**
 * 实时视频界面 接口
 */
public interface ILiveVideoView extends IBaseView {

    void onVideoPlaying(String msg);

    void onVideoPlayEnd(String msg);

    void onVideoFailure(String msg);

    void onTalkPlaying();

    void onTalkPlayEnd();

    void onTalkFailure();

    void onAudioPlaying();

    void onAudioPlayEnd();

    void onAudioFailure();

    void onRecordPlaying();

    void onRecordPlayEnd(String recordFilePath);

    void onVideoQuality(String quality);

    void showWatcherCountView(int watchCount, String[] watchers);

    void hideWatcherCountView();

    void updateTrafficData(String flowCount);

    void showTrafficView();

    void hideTrafficView();

}
