/*
 * Holds the network name, password and security capabilities the user chose. It has no setters, so
 * a holder cannot be changed after it is built; the Wi-Fi step checks and saves it, and the
 * Airlink step reads it.
 */
package com.lenovo.danale.camera.adddevice.entity;

/**
 * Wi-Fi credentials handed to the camera: network name, password and the network's security
 * capabilities (null when unknown).
 */
public class WifiInfoEntity {
    private String ssid;
    private String password;
    private String capabilities;

    public WifiInfoEntity(String ssid, String password, String capabilities) {
        this.ssid = ssid;
        this.password = password;
        this.capabilities = capabilities;
    }

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }

    public String getCapabilities() {
        return capabilities;
    }
}
