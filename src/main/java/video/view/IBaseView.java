/*
 * Two no-argument void methods; nothing here enforces the order in which they are called.
 */
package video.view;

/**
 * What every screen that shows the device's data can do while a request runs.
 */
public interface IBaseView {

    void showLoading();

    void hideLoading();
}
