/*
 * Callback through which a presenter reports a portrait update's state back to its view.
 */
package com.lenovo.danale.camera.mine.setportrait;

public interface ISetPortraitView {
    void notifySetPortraitState(String state);
}
