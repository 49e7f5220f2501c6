// Stand-in for the camera platform SDK's DnsManager: the address of the platform's web host. It comes from the
// system property "velravik.host" and is this machine (127.0.0.1) unless that setting names another; no run reaches
// the product's own hosts.
package com.velravik.sdk.dns.host;

public class DnsManager {
    public static final String HOST_PROPERTY = "velravik.host";
    private static final DnsManager INSTANCE = new DnsManager();

    public static DnsManager getInstance() {
        return INSTANCE;
    }

    public String getVelravikHostAddr() {
        return System.getProperty(HOST_PROPERTY, "127.0.0.1");
    }
}
