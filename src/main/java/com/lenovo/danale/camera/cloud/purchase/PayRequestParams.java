/*
 * Holder for the payment request. Gson turns its public fields into the JSON body that
 * CloudPurchaseActivity posts to the pay page, so each field name is also a JSON key. Renaming a
 * field changes what the server receives.
 */
package com.lenovo.danale.camera.cloud.purchase;

public class PayRequestParams {

    public String user_name;
    public String user_pass;
    public String country;
    public String language;
    public String app_did;
    public int os;
    public int app_core;
    public String version;
    public String core_code;
    public int service_type;
    public String device_id;
    public String device_name;
    public String[] class_code;
    public String token;
    public String cloud_info_id;
    public String p_order_id;
    public String expire_time;
    public boolean activity;
    public int activity_id;
    public String view_str;
}
