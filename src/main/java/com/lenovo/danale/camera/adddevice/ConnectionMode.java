/*
 * Lists the two ways a device is connected: over Wi-Fi or by wire.
 */
package com.lenovo.danale.camera.adddevice;

// 连接设备的方式：WIFI或有线
public enum ConnectionMode {
    WIFI,WIRE
}
