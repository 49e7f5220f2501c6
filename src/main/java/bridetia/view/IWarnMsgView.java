/*
 * Two callbacks without arguments; the screen reacts to whichever one arrives.
 */
package bridetia.view;

/**
 * Tells an alarm-clip screen whether the alarm message has a cloud recording.
 */
public interface IWarnMsgView {

    void onWarnMsgNull();

    void onWarnMsgNormal();
}
