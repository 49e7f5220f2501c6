// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.request.SetNetInfoRequest (the real SDK is not available).
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.DnsType;
import com.velravik.sdk.device.constant.IpType;

public class SetNetInfoRequest {
    private int ch_no;
    private String dns_name1;
    private String dns_name2;
    private DnsType dns_type;
    private String gateway;
    private IpType ip_type;
    private String ipaddr;
    private String netmask;
    private int http_port;

    public SetNetInfoRequest() {
    }

    public void setCh_no(int arg) {
        this.ch_no = arg;
    }

    public void setDns_name1(String arg) {
        this.dns_name1 = arg;
    }

    public void setDns_name2(String arg) {
        this.dns_name2 = arg;
    }

    public void setDns_type(DnsType dnsType) {
        this.dns_type = dnsType;
    }

    public void setGateway(String arg) {
        this.gateway = arg;
    }

    public void setIp_type(IpType ipType) {
        this.ip_type = ipType;
    }

    public void setIpaddr(String arg) {
        this.ipaddr = arg;
    }

    public void setNetmask(String arg) {
        this.netmask = arg;
    }

    public void setHttp_port(int arg) {
        this.http_port = arg;
    }

    public int getCh_no() {
        return ch_no;
    }

    public String getDns_name1() {
        return dns_name1;
    }

    public String getDns_name2() {
        return dns_name2;
    }

    public DnsType getDns_type() {
        return dns_type;
    }

    public String getGateway() {
        return gateway;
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
}
