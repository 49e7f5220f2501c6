/*
 * Contract for a presenter that checks an account as a share target and then shares devices with
 * it. It can share one device, one device with permissions, several devices each with its own
 * permission list, or a device with its bind password, and it can resolve a user name from a QR
 * code URL.
 */
package com.lenovo.danale.camera.share.presenter;

import android.support.annotation.NonNull;

import com.velravik.sdk.sharepermission.DevSharePermission;

import java.util.List;
import java.util.Map;

public interface IAddShareUserPre {

    void checkUser(String devId, @NonNull final String newSharer);

    void shareDevice(String deviceId, String userAccount);

    /**
     * 带密码分享
     *
     * @param deviceId 要分享的设备的id
     * @param userAcc  要分享的用户的账号
     * @param pwd      设备绑定密码
     */
    void shareDeviceWith(String deviceId, String userAcc, String pwd);

    /**
     * 分享多个设备给一个用户
     *
     * @param deviceShareInfos 多个设备对应的分享权限列表
     * @param userAccount      要分享的用户的账号
     */
    void shareDevices(Map<String, List<DevSharePermission>> deviceShareInfos, String userAccount);

    void shareSingleDevice(String devId, List<DevSharePermission> deviceSharePermission, String userAccount);

    void getUserNameByQrcode(String qrUrl);
}
