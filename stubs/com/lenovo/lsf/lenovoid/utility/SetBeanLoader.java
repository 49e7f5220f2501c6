// Stands in for the sign-in SDK's reader of the app's sign-in options: the JSON the app stores
// in SharedPreferences "idsdk_config" under "lenovoid:config", copied into the shared
// LenovoSetBean. The app writes "is_contact_apk" and "hide_firstpage_backing"; the bean's fields
// are is_contect_apk and hide_firstpage_backimg, so both spellings are read.
package com.lenovo.lsf.lenovoid.utility;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class SetBeanLoader {
    private SetBeanLoader() {
    }

    /** The shared bean with the stored options applied, or null when the app stored none. */
    public static LenovoSetBean load(Context context) {
        String json = context.getSharedPreferences("idsdk_config", Context.MODE_PRIVATE)
                .getString("lenovoid:config", null);
        if (json == null) {
            return null;
        }
        JSONObject o;
        try {
            o = new JSONObject(json);
        } catch (JSONException e) {
            LogUtil2.error("SetBeanLoader", e.toString());
            return null;
        }
        LenovoSetBean bean = LenovoSetBean.getLenovoSetBean();
        bean.login_coo_phone = o.optBoolean("login_coo_phone", bean.login_coo_phone);
        bean.login_coo_mail = o.optBoolean("login_coo_mail", bean.login_coo_mail);
        bean.login_coo_qq = o.optBoolean("login_coo_qq", bean.login_coo_qq);
        bean.login_coo_sina = o.optBoolean("login_coo_sina", bean.login_coo_sina);
        bean.login_coo_wechat = o.optBoolean("login_coo_wechat", bean.login_coo_wechat);
        bean.login_coo_google = o.optBoolean("login_coo_google", bean.login_coo_google);
        bean.login_coo_facebook = o.optBoolean("login_coo_facebook", bean.login_coo_facebook);
        bean.savetoken_intoDB = o.optBoolean("savetoken_intoDB", bean.savetoken_intoDB);
        bean.show_oversea_style = o.optBoolean("show_oversea_style", bean.show_oversea_style);
        bean.show_uki = o.optBoolean("show_uki", bean.show_uki);
        bean.half_contact_apk = o.optBoolean("half_contact_apk", bean.half_contact_apk);
        bean.is_contect_apk = o.optBoolean("is_contact_apk", o.optBoolean("is_contect_apk", bean.is_contect_apk));
        bean.hide_firstpage_backimg = o.optBoolean("hide_firstpage_backing",
                o.optBoolean("hide_firstpage_backimg", bean.hide_firstpage_backimg));
        return bean;
    }
}
