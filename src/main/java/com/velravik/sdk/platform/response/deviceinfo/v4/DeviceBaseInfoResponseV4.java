/*
 * Holds the parsed reply to DeviceBaseInfoRequestV4: a list of Body records, one per device,
 * carrying manufacturer details, product model, serial number, MAC and supported network-setup
 * modes as plain public fields. getRelateRequestClass ties this response type to that request
 * class, and the two toString methods serve for logging.
 */
package com.velravik.sdk.platform.response.deviceinfo.v4;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceBaseInfoRequestV4;

import java.util.List;

public class DeviceBaseInfoResponseV4 extends BaseResponse {


    /**
     * Null when the reply carries no body; toString then prints body=null.
     */
    public List<Body> body;

    @Override
    public Class<DeviceBaseInfoRequestV4> getRelateRequestClass() {
        return DeviceBaseInfoRequestV4.class;
    }

    @Override
    public String toString() {
        return "DeviceBaseInfoResponseV4{" +
                "body=" + body +
                '}';
    }

    /**
     * Non-static inner class, so each Body instance is tied to an enclosing response object.
     */
    public class Body {
        public String device_id; // 设备id
        public String photo_path; //设备首页图片
        public String fac_name; //厂家名称
        public String fac_website; //厂家网站
        public String fac_mallsite; //商城网址
        public String fac_logopath; //厂家logo
        public String class_code; //设备类型编码
        public String sup_netset; //支持的配网方式
        /**
         * Kept as an int flag rather than a boolean, matching the reply's numeric value.
         */
        public int is_media; //是否支持流媒体
        public String product_mode; //产品型号
        public String sn; //设备SN号
        public String mac; //设备MAC


        @Override
        public String toString() {
            // Covers every field except mac.
            return "Body{" +
                    "device_id='" + device_id + '\'' +
                    ", photo_path='" + photo_path + '\'' +
                    ", fac_name='" + fac_name + '\'' +
                    ", fac_website='" + fac_website + '\'' +
                    ", fac_mallsite='" + fac_mallsite + '\'' +
                    ", fac_logopath='" + fac_logopath + '\'' +
                    ", class_code='" + class_code + '\'' +
                    ", sup_netset='" + sup_netset + '\'' +
                    ", is_media=" + is_media +
                    ", product_mode='" + product_mode + '\'' +
                    ", sn='" + sn + '\'' +
                    '}';
        }
    }
}
