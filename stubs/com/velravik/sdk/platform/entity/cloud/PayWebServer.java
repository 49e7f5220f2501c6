// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.entity.cloud.PayWebServer (the real SDK is not available).
package com.velravik.sdk.platform.entity.cloud;

public class PayWebServer {
    private String server;
    private int port;

    public PayWebServer() {
    }

    public String getServer() {
        return server;
    }

    public int getPort() {
        return port;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
