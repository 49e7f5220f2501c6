/*
 * Two-way contract between the LAN settings screen and its presenter. The getters expose the
 * form's current values, the onGet callbacks push loaded settings in, and the onSetNetInfo
 * callbacks report the save result.
 */
package com.lenovo.danale.camera.devsetting.lan;

import com.velravik.sdk.device.constant.DnsType;
import com.velravik.sdk.device.constant.IpType;

public interface LanView {

    void showLoading();

    void hideLoading();

    void showError(String message);

    IpType getIpType();

    String getIp();

    String getNetMask();

    String getGateway();

    DnsType getDnsType();

    String getPrefferdDns();

    String getAlternativeDns();

    /**
     * Returns an int, so the view handles parsing of the port text itself.
     */
    int getHttpPort();

    void onGetIpType(IpType ipType);

    void onGetIpAddress(String ip);

    void onGetSubnetMask(String mask);

    void onGetGateway(String gateway);

    void onGetDnsType(DnsType dnsType);

    void onGetPrefferdDns(String dns);

    void onGetAlternativeDns(String dns);

    void onGetHttpPort(int port);

    void onSetNetInfoSucc();

    void onSetNetInfoFail(String message);

}
