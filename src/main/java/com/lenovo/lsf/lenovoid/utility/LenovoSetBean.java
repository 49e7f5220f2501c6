/*
 * Holds one shared set of app credentials, session values and display and login flags, reached
 * only through a static accessor, so every caller sees the same fields.
 */
package com.lenovo.lsf.lenovoid.utility;

import java.util.ArrayList;
import java.util.List;

public class LenovoSetBean {
    /**
     * Created eagerly when the class loads, so the accessor never returns null.
     */
    private static LenovoSetBean instance = new LenovoSetBean();
    protected String appId;
    protected String appKey;
    protected String userName;
    protected String accessToken;
    protected boolean sessionActive;
    protected String redirectUrl;
    protected boolean configured;
    public boolean is_contect_apk;
    public boolean show_oversea_style;

    public boolean half_contact_apk;

    public boolean hide_firstpage_backimg;

    public boolean show_uki;

    public boolean login_coo_facebook;

    public boolean login_coo_google;

    public boolean login_coo_mail;

    public boolean login_coo_phone;

    public boolean login_coo_qq;

    public boolean login_coo_sina;

    public boolean login_coo_wechat;

    public boolean savetoken_intoDB;


    /**
     * Starts empty and is shared through the single instance.
     */
    public List serialNumber = new ArrayList<>();


    private LenovoSetBean() {
    }

    public static LenovoSetBean getLenovoSetBean() {
        return instance;
    }

}
