/*
 * Contract for the search screen: a resumable countdown and a repeated network search.
 */
package com.lenovo.danale.camera.adddevice.presenter;


public interface ISearchDevPresenter {
    void startProgress(int start);
    void stopProgress();
    void startSearchDevice();
    void stopSearchDevice();
}
