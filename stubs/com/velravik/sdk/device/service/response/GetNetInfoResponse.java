// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.response.GetNetInfoResponse (the real SDK is not available).
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.constant.DnsType;
import com.velravik.sdk.device.constant.IpType;
import com.velravik.sdk.device.service.BaseCmdResponse;

/** The device's LAN settings. */
public class GetNetInfoResponse extends BaseCmdResponse {
    private DnsType dns_type;
    private String dns_name1;
    private String dns_name2;
    private IpType ip_type;
    private String ipaddr;
    private String netmask;
    private int http_port;
    private String gateway;

    public GetNetInfoResponse(IpType ipType, String ipaddr, String netmask, String gateway,
                              DnsType dnsType, String dnsName1, String dnsName2, int httpPort) {
        this.ip_type = ipType;
        this.ipaddr = ipaddr;
        this.netmask = netmask;
        this.gateway = gateway;
        this.dns_type = dnsType;
        this.dns_name1 = dnsName1;
        this.dns_name2 = dnsName2;
        this.http_port = httpPort;
    }

    public DnsType getDns_type() {
        return dns_type;
    }

    public String getDns_name1() {
        return dns_name1;
    }

    public String getDns_name2() {
        return dns_name2;
    }

    public IpType getIp_type() {
        return ip_type;
    }

    public String getIpaddr() {
        return ipaddr;
    }

    public String getNetmask() {
        return netmask;
    }

    public int getHttp_port() {
        return http_port;
    }

    public void setHttp_port(int arg) {
        this.http_port = arg;
    }

    public String getGateway() {
        return gateway;
    }
}
