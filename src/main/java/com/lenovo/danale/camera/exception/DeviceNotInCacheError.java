/*
 * Checked exception whose constructors pass the message and cause through to Exception; the
 * no-argument form supplies the fixed message "device not in cache".
 */
package com.lenovo.danale.camera.exception;

public class DeviceNotInCacheError extends Exception {

  public DeviceNotInCacheError() {
    super("device not in cache");
  }

  public DeviceNotInCacheError(String message) {
    super(message);
  }

  public DeviceNotInCacheError(String message, Throwable cause) {
    super(message, cause);
  }

  public DeviceNotInCacheError(Throwable cause) {
    super(cause);
  }
}
