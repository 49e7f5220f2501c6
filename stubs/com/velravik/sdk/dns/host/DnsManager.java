// Stand-in for the camera platform / device SDK class com.velravik.sdk.dns.host.DnsManager (the real SDK is not available).
package com.velravik.sdk.dns.host;

public class DnsManager {
    private String velravikHostAddr;

    public DnsManager() {
    }

    public static DnsManager getInstance() {
        return null;
    }

    public String getVelravikHostAddr() {
        return velravikHostAddr;
    }
}
