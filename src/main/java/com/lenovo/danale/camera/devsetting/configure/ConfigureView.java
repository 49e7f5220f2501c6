/*
 * Empty view contract for the configure screen; it declares no callbacks.
 */
package com.lenovo.danale.camera.devsetting.configure;

public interface ConfigureView {

}
