/*
 * Turns platform SDK system messages into the app's SystemMessage display model and formats
 * timestamps for the message screens. convert copies the id and creation time, then picks an icon,
 * title, text and state label based on the message's concrete class and its share action, pay
 * message type or payment method. It builds the text by joining localized string fragments around
 * names and amounts taken from the message. It returns null for combinations it does not render,
 * and the presenter drops those from the list. The date helpers share formatters that are created
 * lazily and held in static fields.
 */
package com.lenovo.danale.camera.message;

import android.content.res.Resources;

import base.module.BaseApplication;

import com.velravik.sdk.platform.constant.v3.message.ShareActionType;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkCloudExpireSysMsg;
import com.velravik.sdk.platform.message.system.SdkPaySysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.velravik.sdk.platform.message.system.SdkSysMsgType;
import com.lenovo.danale.camera.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SystemMessageUtil {

    /**
     * Each formatter is built on first use and then reused, so the default locale at that first
     * call stays in effect for every later call.
     */
    private static DateFormat dateFormat1,dateFormat2,dateFormat3;

    /**
     * Splits at the hyphen in the pattern and returns two strings: the yyyy.MM.dd date part first
     * and the HH:mm time part second.
     */
    public static String[] formatDate(long time){
        if(dateFormat1 == null){
            dateFormat1 = new SimpleDateFormat("yyyy.MM.dd-HH:mm", Locale.getDefault());
        }
        return dateFormat1.format(new Date(time)).split("-");
    }
    /**
     * Gives the same date and time as formatDate with seconds added, kept as one string with the
     * hyphen between date and time.
     */
    public static String getYYYYMMDDHHmmss(long time){
        if(dateFormat2 == null){
            dateFormat2 = new SimpleDateFormat("yyyy.MM.dd-HH:mm:ss", Locale.getDefault());
        }
        String result = dateFormat2.format(new Date(time));
        return result;
    }
    /**
     * Formats only the time of day; as in the other helpers, time is epoch milliseconds.
     */
    public static String getHHmmss(long time){
        if(dateFormat3 == null){
            dateFormat3 = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        }
        String result = dateFormat3.format(new Date(time));
        return result;
    }

    /**
     * sdkMsg must not be null, because its id and creation time are read before any type check. A
     * message whose class is not one of the three handled here comes back with only id and time
     * set, and no icon, title or content.
     */
    public static SystemMessage convert(SdkBaseSysMsg sdkMsg){

        Resources res = BaseApplication.mContext.getResources();

        SystemMessage systemMessage = new SystemMessage();
        systemMessage.id = sdkMsg.msgId;
        systemMessage.time = sdkMsg.createTime;
        // Every share message gets the share icon and title and carries the device id; the
        // branches below set the type, text and state label.
        if(sdkMsg instanceof SdkShareSysMsg)
        {
            SdkShareSysMsg shareSysMsg = (SdkShareSysMsg) sdkMsg;

            systemMessage.icon = res.getDrawable(R.drawable.sys_msg_share);
            systemMessage.devId = shareSysMsg.deviceId;
            systemMessage.title = res.getString(R.string.device_share);

            String sender = shareSysMsg.senderName;
            String receiverName = shareSysMsg.receiverName;
            String deviceAlias = shareSysMsg.deviceName;

            ShareActionType action = shareSysMsg.shareType;
            // OWN_SHARE_DEVICE is an incoming invitation. Its text and state label depend on
            // status.
            if(action == ShareActionType.OWN_SHARE_DEVICE)
            {
                systemMessage.type = SystemMessageType.OTHER_SHARE_DEVICE_TO_ME;
                if(shareSysMsg.status != null)
                {
                    switch (shareSysMsg.status)
                    {
                        // Only a pending invitation sets showAcceptRefuse; the other statuses get
                        // a fixed state label instead. The text is the sender, the share fragment,
                        // the device name and then the closing fragment, in that order.
                        case UNHANDLED:// 未处理
                            systemMessage.content = sender + res.getString(R.string.share) +
                                    deviceAlias + res.getString(R.string.system_msg_give_me);
                            systemMessage.showAcceptRefuse = true;
                            break;

                        case AGREED:// 同意
                            systemMessage.content = res.getString(R.string.msg_shared_agreed_1) +
                                    sender + res.getString(R.string.msg_shared_part1) + deviceAlias;
                            systemMessage.shareMessageState = res.getString(R.string.agreed);
                            break;

                        case REFUSED:// 拒绝
                            systemMessage.content = res.getString(R.string.msg_shared_reject_1) + sender +
                                    res.getString(R.string.msg_shared_part1) + deviceAlias;
                            systemMessage.shareMessageState = res.getString(R.string.msg_shared_reject);
                            break;

                        case TIMEOUT:// 过期
                            systemMessage.content = sender + res.getString(R.string.share) +deviceAlias + res.getString(R.string.system_msg_give_me_invaild);
                            systemMessage.shareMessageState = res.getString(R.string.system_msg_invaild);
                            break;

                        // Any other status keeps the message with its icon and title but no
                        // content or state label.
                        default:
                            break;
                    }
                }else{
                    // A null status discards the whole message, not just its text.
                    systemMessage = null;
                }
            }
            else if(action == ShareActionType.OWNER_CANNEL_SHARE)
            {//取消共享
                systemMessage.type = SystemMessageType.OTHER_CANCEL_SHARE_TO_ME;
                systemMessage.content = sender + res.getString(R.string.system_msg_share_cancel) +
                        deviceAlias + res.getString(R.string.system_msg_give_me);
                systemMessage.shareMessageState = res.getString(R.string.system_msg_share_canced);
            }
            else if(action == ShareActionType.RECIEVER_ACCEPT)
            {//A同意了B的共享
                systemMessage.type = SystemMessageType.OTHER_ACCEPT_MY_SHARE;
                systemMessage.content = sender + res.getString(R.string.system_msg_share_agree_me) + deviceAlias;
                systemMessage.shareMessageState = res.getString(R.string.agreed);
            }
            else if(action == ShareActionType.RECIEVER_REFUSE)
            {//A拒绝了B的共享
                systemMessage.type = SystemMessageType.OTHER_REJECT_MY_SHARE;
                systemMessage.content = sender + res.getString(R.string.system_msg_share_deny_me) + deviceAlias;
                systemMessage.shareMessageState = res.getString(R.string.msg_shared_reject);
            }
            else if(action == ShareActionType.SHARER_CANNEL_SHARE)
            {//c已经共享了A的设备，但是现在c取消了这次共享，此时的send 为c
                systemMessage.type = SystemMessageType.OTHER_ACCEPT_THEN_CANCEL;
                systemMessage.content = sender + res.getString(R.string.system_msg_share_delete_me) + deviceAlias;
                systemMessage.shareMessageState = res.getString(R.string.system_msg_share_canced);
            }else{
                // Any share action not listed above yields null, so that message stays out of the
                // list.
                systemMessage = null;
            }

        }
        else if(sdkMsg instanceof SdkPaySysMsg)
        {
            SdkPaySysMsg paySysMsg = (SdkPaySysMsg) sdkMsg;
            systemMessage.icon = res.getDrawable(R.drawable.sys_msg_cloud);
            if(sdkMsg.msgType == SdkSysMsgType.SUBSCRIBE_PAY_SUCCESS)
            {// v5 "SUBSCRIBE_PAY_SUCCESS":
                systemMessage.title = res.getString(R.string.system_msg_surscriber_success);
                // A positive trial length selects the trial wording, which appends trailTimeSize
                // and trailTimeUnit one right after the other before the payDay fragment.
                if(paySysMsg.trailTimeSize > 0)
                {// 试用
                    systemMessage.content = res.getString(R.string.system_msg_surscriber_custom) + paySysMsg.deviceName + res.getString(R.string.system_msg_surscriber_part1)
                            + paySysMsg.serviceName + res.getString(R.string.system_msg_surscriber_part2) + paySysMsg.trailTimeSize + paySysMsg.trailTimeUnit
                            + res.getString(R.string.system_msg_surscriber_part3) + paySysMsg.payDay + res.getString(R.string.system_msg_surscriber_part4);
                }
                else
                {
                    systemMessage.content = res.getString(R.string.system_msg_surscriber_custom) + paySysMsg.deviceName + res.getString(R.string.system_msg_surscriber_part1)
                            + paySysMsg.serviceName + res.getString(R.string.system_msg_surscriber_success_part1) + paySysMsg.payDay
                            + res.getString(R.string.system_msg_surscriber_part4);
                }
            }
            else if(sdkMsg.msgType == SdkSysMsgType.SUBSCRIBE_CANCEL_SUCCESS)
            {// v5 "SUBSCRIBE_CANCEL_SUCCESS"
                systemMessage.title = res.getString(R.string.system_msg_surscriber_cancel);
                systemMessage.content = res.getString(R.string.system_msg_surscriber_custom) +
                        paySysMsg.deviceName + res.getString(R.string.system_msg_surscriber_part1) +
                        paySysMsg.serviceName + res.getString(R.string.system_msg_surscriber_cancel_part);
            }
            else if(sdkMsg.msgType == SdkSysMsgType.SUBSCRIBE_ARREARS)
            {// v5 "SUBSCRIBE_ARREARS"
                systemMessage.title = res.getString(R.string.system_msg_surscriber_arre_part1);
                systemMessage.content = res.getString(R.string.system_msg_surscriber_custom) +
                        paySysMsg.deviceName + res.getString(R.string.system_msg_surscriber_part1) +
                        paySysMsg.serviceName + res.getString(R.string.system_msg_surscriber_arre_part2);
            }
            else if(sdkMsg.msgType == SdkSysMsgType.SUBSCRIBE_CHARGE_SUCCESS)
            {// v5 SUBSCRIBE_CHARGE_SUCCESS 续费扣成功了
                systemMessage.title = res.getString(R.string.system_msg_surscriber_deduct_success);
                // payMethod is matched by exact string. Card payments include cardNumber in the
                // text, while paypal_account payments include only the service name and amount.
                // Any other method, including a null one, yields null.
                if("credit_card".equals(paySysMsg.payMethod))
                {
                    systemMessage.content = res.getString(R.string.system_msg_new_one) + paySysMsg.serviceName + res.getString(R.string.system_msg_renew)
                            + paySysMsg.cardNumber + res.getString(R.string.system_msg_renew_ceedit) + paySysMsg.money
                            + res.getString(R.string.system_msg_please_know);
                }
                else if("paypal_account".equals(paySysMsg.payMethod))
                {
                    systemMessage.content = res.getString(R.string.system_msg_new_one) + paySysMsg.serviceName + res.getString(R.string.system_msg_paypal)
                            + paySysMsg.money + res.getString(R.string.system_msg_paypal_thaks);
                }else{
                    systemMessage = null;
                }
            }else{
                // Pay messages with any other msgType are dropped.
                systemMessage = null;
            }
        }
        else if(sdkMsg instanceof SdkCloudExpireSysMsg)
        {
            SdkCloudExpireSysMsg cloudExpireSysMsg = (SdkCloudExpireSysMsg) sdkMsg;

            // Title and content use the same string, and the content is prefixed with the device
            // name and a space.
            systemMessage.icon = res.getDrawable(R.drawable.sys_msg_cloud);

            String device_name = cloudExpireSysMsg.device_name;
            systemMessage.title = res.getString(R.string.cloud_not_outdate);
            systemMessage.content = device_name + " " + res.getString(R.string.cloud_not_outdate);
        }
        return systemMessage;
    }
}
