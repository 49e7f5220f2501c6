/*
 * Contract for loading the list of repeat-choice titles into a view.
 */
package com.lenovo.danale.camera.devsetting.repeat.presenter;

public interface RepeatPlanPresenter {
    void loadList();
}
