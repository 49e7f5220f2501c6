/*
 * Drives a test screen in which each button calls one LenovoIDApi account feature and shows the
 * result in a toast, a text view or an image view. onCreate first makes sure the GET_ACCOUNTS
 * runtime permission is granted on Android 6.0 and later. Only after that, either directly or from
 * onRequestPermissionsResult, does initViews initialise the SDK with RID, attach onClick to the
 * buttons and load the customisation bean. onClick sends each view id to its own helper. Calls
 * that fetch an ST run in AsyncTask.doInBackground and report back in onPostExecute on the UI
 * thread, while listener-based calls give the SDK a callback. The shared onThirdLoginListener is
 * passed to SDK calls that may open a login page; it sends the chosen platform either to the
 * WeChat SDK or to startThirdLogin, which builds an OAuth URL and opens it in ThirdLoginWebView.
 */
package com.lenovo.danale.camera.lenovologin;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velravik.sdk.utils.LanguageUtil;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.thirdlogin.ThirdLoginWebView;
import com.lenovo.danale.camera.utils.DeviceUtils;
import com.lenovo.lsf.lenovoid.AccountInfo;
import com.lenovo.lsf.lenovoid.LOGIN_STATUS;
import com.lenovo.lsf.lenovoid.LenovoIDApi;
import com.lenovo.lsf.lenovoid.OnAuthenListener;
import com.lenovo.lsf.lenovoid.OnLogoutFinishListener;
import com.lenovo.lsf.lenovoid.OnPhotoCallBackListener;
import com.lenovo.lsf.lenovoid.OnSTInfoListener;
import com.lenovo.lsf.lenovoid.OnThirdLoginListener;
import com.lenovo.lsf.lenovoid.OnUkiInfoListener;
import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.UkiInfo;
import com.lenovo.lsf.lenovoid.utility.LenovoSetBean;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * UID接口的测试实例Activity
 */
public class InterfaceTestActivity extends Activity implements View.OnClickListener {
    /**
     * Application key given to LenovoIDApi.init and to every ST, account, Uki, customisation and
     * real-name call below, so they all refer to the same registration.
     */
    public static final String RID = "YOUR_LENOVOID_APP_KEY";
    public static final String TAG = "InterfaceTestActivity";
    /**
     * Request code for the GET_ACCOUNTS prompt; onRequestPermissionsResult matches it and hands
     * any other code to the superclass.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS_ACCOUNTMANAGER = 1;
    /**
     * Request code used when startThirdLogin starts ThirdLoginWebView with startActivityForResult.
     */
    private static final int REQUEST_THIRDLOGIN_CODE = 5;
    private Button get_username, get_userid, get_status, get_location;
    private Button get_st_sync_cache, get_st_sync_nocache, get_st_async_cache, get_st_async_nocache;
    private Button account_manage, get_device_id, set_logout_callback, check_bind_phone, bind_account, activate_account ;
    private Button get_uki_info, set_logout,if_realname,if_removeLog,bt_phoneback,bt_custom,bt_ishalf;
    /**
     * Login name of the current third-party platform; chooseThridPlatform and startThirdLogin
     * overwrite it before the URL is built, and it starts as "sina".
     */
    private String thirdLoginType = "sina";
    private ImageView imageView,iv_imgcallback;
    private TextView tv_get_st_nocache_show1,tv_get_st_cache_show1,tv_get_st_nocache_show2,tv_get_st_cache_show2;
    /**
     * Loaded once in initViews. The bt_custom dialog changes its boolean fields in place; a null
     * value makes that button show only a toast.
     */
    private LenovoSetBean customBean;
    /**
     * Redirect scheme, built on first use by getSchame and cached for later third-party logins.
     */
    private String scheme = null;
    private String appSign;
    /**
     * Value sent to removeLog on the next if_removeLog click. It starts false and is inverted
     * after each send.
     */
    boolean flag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interface_test);
        // From API 23, GET_ACCOUNTS must be granted at runtime. If it is missing, request it and
        // leave initViews to onRequestPermissionsResult, so no button has a listener until then.
        // Older versions grant it at install and initialise at once.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasAccountManagerPermission = checkSelfPermission("android.permission.GET_ACCOUNTS");
            if (hasAccountManagerPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[] {Manifest.permission.GET_ACCOUNTS},
                REQUEST_CODE_ASK_PERMISSIONS_ACCOUNTMANAGER);
            }else{
                initViews();
            }
        }else{
            initViews();
        }//end if
    }

    /**
     * The SDK is initialised before any listener is attached, so no click can reach LenovoIDApi
     * before init has run.
     */
    private void initViews(){
        LenovoIDApi.init(this, RID, null);
        get_status = (Button) findViewById(R.id.get_status);
        get_status.setOnClickListener(this);
        get_username = (Button) findViewById(R.id.get_username);
        get_username.setOnClickListener(this);
        get_userid = (Button) findViewById(R.id.get_userid);
        get_userid.setOnClickListener(this);
        get_location = (Button) findViewById(R.id.get_location);
        get_location.setOnClickListener(this);
        get_st_sync_cache = (Button) findViewById(R.id.get_st_sync_cache);
        get_st_sync_cache.setOnClickListener(this);
        get_st_sync_nocache = (Button) findViewById(R.id.get_st_sync_nocache);
        get_st_sync_nocache.setOnClickListener(this);
        get_st_async_cache = (Button) findViewById(R.id.get_st_async_cache);
        get_st_async_cache.setOnClickListener(this);
        get_st_async_nocache = (Button) findViewById(R.id.get_st_async_nocache);
        get_st_async_nocache.setOnClickListener(this);
        account_manage = (Button) findViewById(R.id.account_manage);
        account_manage.setOnClickListener(this);
        get_device_id = (Button) findViewById(R.id.get_device_id);
        get_device_id.setOnClickListener(this);
        set_logout_callback = (Button) findViewById(R.id.set_logout_callback);
        set_logout_callback.setOnClickListener(this);
        check_bind_phone = (Button) findViewById(R.id.check_bind_phone);
        check_bind_phone.setOnClickListener(this);
        bind_account = (Button)findViewById(R.id.bind_account);
        bind_account.setOnClickListener(this);
        activate_account = (Button)findViewById(R.id.activate_account);
        activate_account.setOnClickListener(this);
        get_uki_info = (Button) findViewById(R.id.get_uki_info);
        get_uki_info.setOnClickListener(this);
        // This image view has no listener; getUkiInfo only uses it to show the fetched avatar
        // bitmap.
        imageView = (ImageView)findViewById(R.id.get_uki_info_image);
        set_logout = (Button) findViewById(R.id.set_logout);
        set_logout.setOnClickListener(this);
        if_realname =(Button)findViewById(R.id.if_realname);
        if_realname.setOnClickListener(this);
        if_removeLog= (Button)findViewById(R.id.if_removeLog);
        if_removeLog.setOnClickListener(this);
        bt_phoneback=(Button)findViewById(R.id.bt_phoneback);
        iv_imgcallback=(ImageView)findViewById(R.id.iv_imgcallback);
        bt_phoneback.setOnClickListener(this);
        bt_custom=(Button)findViewById(R.id.bt_custom);
        bt_custom.setOnClickListener(this);
        tv_get_st_nocache_show1=(TextView)findViewById(R.id.tv_get_st_nocache_show1);
        tv_get_st_cache_show1=(TextView)findViewById(R.id.tv_get_st_cache_show1);
        tv_get_st_nocache_show2=(TextView)findViewById(R.id.tv_get_st_nocache_show2);
        tv_get_st_cache_show2=(TextView)findViewById(R.id.tv_get_st_cache_show2);
        bt_ishalf=(Button)findViewById(R.id.bt_ishalf);
        bt_ishalf.setOnClickListener(this);
        // Read last, after init; the result may be null, which the bt_custom case checks before
        // building its dialog.
        customBean = LenovoIDApi.getCustomBean(this,RID);
    }

    @Override
    public void onClick(View v) {
        // Each case sends one button to one helper; the bt_custom and if_removeLog cases are
        // handled inline.
        switch (v.getId()) {
            case R.id.get_status://获取登陆状态
             getStatus();
                break;
            case R.id.get_username://获取用户名
                getUserName();
                break;
            case R.id.get_userid://获取用户ID
                getUserID();
                break;
            case R.id.get_location://获取注册位置
                getLocation();
                break;
            case R.id.get_st_sync_cache://同步获取ST（有缓存版）
              getStSyncCache();
                break;
            case R.id.get_st_sync_nocache://同步获取ST（无缓存版）
             getStSyncNoCacheInfo();
                break;
            case R.id.get_st_async_cache://异步获取ST（有缓存版）
              getStASyncCache();
                break;
            case R.id.get_st_async_nocache://异步获取ST（无缓存版）
              getStASyncNoCacheInfo();
                break;
            case R.id.account_manage://账号管理（包含修改密码和解绑第三方账号）
               showAccountManage();
                break;
            case R.id.get_device_id: //获取设备ID
                getDeviceID();
                break;
            case R.id.set_logout_callback: //设置退出登陆监听回调
               setLogoutCallback();
                break;
            case R.id.check_bind_phone: //根据ST查询该账号是否绑定手机
              isPhoneBinded();
                break;
            case R.id.bind_account://绑定账号
                bindAccount();
                break;

            case R.id.activate_account://激活半帐号
                activateAccount();
                break;

            case R.id.get_uki_info://获取Uki信息
                getUkiInfo();
                break;
            case R.id.set_logout: //程序引起的登出
                setAppLogout();
                break;
            case R.id.if_realname:
                ifRealName();
                break;
            case R.id.if_removeLog:// 是否删除安全打印日志信息
                // Both branches send the current flag to removeLog, show it in a toast and then
                // invert it. Successive clicks therefore send false, true, false and so on.
                if(flag){
                    LenovoIDApi.removeLog(flag);
                    Toast.makeText(this,flag+"",Toast.LENGTH_SHORT).show();
                    flag=flag?false:true;
                }else {
                    LenovoIDApi.removeLog(flag);
                    Toast.makeText(this,flag+"",Toast.LENGTH_SHORT).show();
                    flag=flag?false:true;
                }
                break;
            case R.id.bt_phoneback://客户端获取头像、昵称手机回调接口
                onPhotoCallBack();
                break;
            case R.id.bt_custom://Android SDK依据客户端配置的个性化策略调整登录页展示布局 可以更改customBean的值来生效
                // Customisation is offered only when the bean exists and the user is not ONLINE;
                // otherwise a toast explains why nothing opens.
                if (customBean == null) {
                    Toast.makeText(this, "配置为空", Toast.LENGTH_SHORT).show();
                } else {
                    LOGIN_STATUS logstatus = LenovoIDApi.getStatus(this);
                    if (logstatus == LOGIN_STATUS.ONLINE) {
                        Toast.makeText(this, "当前登录状态无法订制", Toast.LENGTH_SHORT).show();
                    } else {

                        // items and states are parallel arrays, and the switch in the listener
                        // maps the same index back to a bean field. For example, which == 5
                        // toggles login_coo_wechat, so all three must stay in the same order.
                        final String[] items = new String[]{"show_oversea_style", "login_coo_phone", "login_coo_mail",
                                "login_coo_sina", "login_coo_qq", "login_coo_wechat", "login_coo_google", "login_coo_facebook",
                                "hide_firstpage_backimg", "is_contact_apk", "show_uki",};
                        final boolean[] states = new boolean[]{customBean.show_oversea_style, customBean.login_coo_phone, customBean.login_coo_mail,
                                customBean.login_coo_sina, customBean.login_coo_qq, customBean.login_coo_wechat, customBean.login_coo_google, customBean.login_coo_facebook,
                                customBean.hide_firstpage_backimg, customBean.is_contect_apk, customBean.show_uki};
                        // Each tick writes to customBean at once inside onClick. The positive
                        // button has a null listener and only closes the dialog, so nothing extra
                        // is applied on confirm.
                        AlertDialog alertDialog2 = new AlertDialog.Builder(this)
                                .setTitle("订制模块demo")
                                .setPositiveButton("确定", null)
                                .setMultiChoiceItems(items, states, new DialogInterface.OnMultiChoiceClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                        Toast.makeText(
                                                InterfaceTestActivity.this,
                                                items[which] + " is checked:" + isChecked, Toast.LENGTH_SHORT)
                                                .show();

                                        switch (which) {
                                            case 0:
                                                customBean.show_oversea_style = isChecked ? true : false;
                                                break;
                                            case 1:
                                                customBean.login_coo_phone = isChecked ? true : false;
                                                break;
                                            case 2:
                                                customBean.login_coo_mail = isChecked ? true : false;
                                                break;
                                            case 3:
                                                customBean.login_coo_sina = isChecked ? true : false;
                                                break;
                                            case 4:
                                                customBean.login_coo_qq = isChecked ? true : false;
                                                break;
                                            case 5:
                                                customBean.login_coo_wechat = isChecked ? true : false;
                                                break;
                                            case 6:
                                                customBean.login_coo_google = isChecked ? true : false;
                                                break;
                                            case 7:
                                                customBean.login_coo_facebook = isChecked ? true : false;
                                                break;
                                            case 8:
                                                customBean.hide_firstpage_backimg = isChecked ? true : false;
                                                break;
                                            case 9:
                                                customBean.is_contect_apk = isChecked ? true : false;
                                                break;
                                            case 10:
                                                customBean.show_uki = isChecked ? true : false;
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                })
                                .create();
                        alertDialog2.show();

                    }


                }
                break;
            case R.id.bt_ishalf://判断当前帐号是否为半帐号
              isHalfAccount();
            default:break;
        }
    }

    /**
     * 获取登陆状态
     */
    private void getStatus(){
        // Called directly on the UI thread; any status other than ONLINE is reported as offline.
        LOGIN_STATUS result = LenovoIDApi.getStatus(this);
        Toast.makeText(this,result==LOGIN_STATUS.ONLINE?"Login status:online":"Login status:offline", Toast
                .LENGTH_SHORT).show();
    }

    /**
     * 获取用户名
     */
    private void getUserName(){
        // Runs on the UI thread; a null name is shown as "null" by string concatenation.
        String result = LenovoIDApi.getUserName(this);
        Toast.makeText(this, "User Name:" + result, Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取用户ID
     */
    private void getUserID(){
        // The ST lookup and getUserId both run in doInBackground, off the UI thread, and the ST
        // from the first call is passed into the second.
        new AsyncTask<Void, Void, AccountInfo>() {
            @Override
            protected AccountInfo doInBackground(Void... params) {
                String st = LenovoIDApi.getStData(InterfaceTestActivity.this, RID);
                AccountInfo result = LenovoIDApi.getUserId(InterfaceTestActivity.this, st, RID);
                return result;
            }

            @Override
            protected void onPostExecute(AccountInfo result) {
                // A null or empty user id counts as failure, and the AccountInfo error message is
                // shown instead.
                String userid = result.getUserId();
                if (TextUtils.isEmpty(userid)) {
                    String error = result.getErrorMessage();
                    Toast.makeText(InterfaceTestActivity.this, "User ID Error:" + error, Toast.LENGTH_SHORT).show
                            ();
                } else {
                    Toast.makeText(InterfaceTestActivity.this, "User ID:" + userid, Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * 获取注册位置
     */
    private void getLocation(){
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Same chain as getUserID: the ST is fetched in the background and passed to
                // getRegistLogcation, and the returned string is shown as is.
                String st = LenovoIDApi.getStData(InterfaceTestActivity.this, RID);
                String result = LenovoIDApi.getRegistLogcation(InterfaceTestActivity.this, st, RID);
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                Toast.makeText(InterfaceTestActivity.this, "Register Location:" + result, Toast.LENGTH_SHORT).show
                        ();
            }
        }.execute();
    }

    /**
     * 同步获取ST（有缓存版）
     */
    private void getStSyncCache(){
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Passes false as the third argument, which is what this button does;
                // isPhoneBinded, ifRealName and isHalfAccount pass true.
                String st = LenovoIDApi.getStData(InterfaceTestActivity.this, RID, false);
                return st;
            }
            @Override
            protected void onPostExecute(String st) {
                tv_get_st_cache_show1.setText("St:" + st);
            }
        }.execute();
    }
    /**
     * 异步获取ST（有缓存版）
     */
    private void getStASyncCache(){
        // On success the ST goes into tv_get_st_cache_show2. On failure data is treated as error
        // text and shown both in a toast and in that view.
        OnAuthenListener callback = new OnAuthenListener() {
            @Override
            public void onFinished(boolean ret, String data) {
                if(ret){
                    tv_get_st_cache_show2.setText("St:" + data);
                }else{
                    Toast.makeText(InterfaceTestActivity.this, "St error:" + data, Toast.LENGTH_SHORT).show();
                    tv_get_st_cache_show2.setText("St error:" + data);
                }
            }
        };
        // Along with false, the shared onThirdLoginListener is passed, so a login page opened by
        // the SDK can send a third-party platform choice back to this activity.
        LenovoIDApi.getStData(this, RID, callback,false,onThirdLoginListener);
    }
    /**
     * 同步获取ST（无缓存版）
     */
    private void getStSyncNoCacheInfo(){
        new AsyncTask<Void, Void, STInfo>() {
            @Override
            protected STInfo doInBackground(Void... params) {
                // Runs in the background and returns an STInfo whose isStinfo flag selects the
                // success or error text in onPostExecute.
                STInfo result = LenovoIDApi.getStDataInfoEx(InterfaceTestActivity.this, RID);
                return result;
            }

            @Override
            protected void onPostExecute(STInfo result) {
                boolean ret = result.isStinfo();
                if(ret){
                // On failure this synchronous path shows getSt(), while the asynchronous path in
                // getStASyncNoCacheInfo shows getErrorCode().
                tv_get_st_nocache_show1.setText("St:" + result.getSt());
                }else{
                    tv_get_st_nocache_show1.setText("St error:" + result.getSt());
                }
            }
        }.execute();
    }
    /**
     * 异步获取ST （无缓存版）
     */
    private void getStASyncNoCacheInfo(){
        // The SDK hands back an STInfo; success shows the ST in tv_get_st_nocache_show2, and
        // failure shows its error code in the same view.
        OnSTInfoListener callback = new OnSTInfoListener() {
            @Override
            public void onFinished(STInfo stInfo) {
                boolean ret = stInfo.isStinfo();
                if(ret){
                tv_get_st_nocache_show2.setText("St:" + stInfo.getSt());
                }else{
                tv_get_st_nocache_show2.setText("St error:" + stInfo.getErrorCode());
                }
            }
        };
        // Same third-party listener as the other ST calls, so a login prompted here can also route
        // to WeChat or the OAuth web view.
        LenovoIDApi.getStDataInfoEx(this, RID, callback,onThirdLoginListener);
    }

    /**
     * 账号管理（包含修改密码和解绑第三方账号）
     */
    private void showAccountManage(){
        // The account page also gets onThirdLoginListener, so choices made there reach
        // chooseThridPlatform.
        LenovoIDApi.showAccountPage(this, RID, onThirdLoginListener);
    }

    /**
     * 获取设备ID
     */
    private void getDeviceID() {
        // Runs directly on the UI thread; the returned id is only displayed.
        String result = LenovoIDApi.getDeviceId(this);
        Toast.makeText(this, "Device ID:" + result, Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置退出登陆监听回调
     */
    private void setLogoutCallback(){
        // Registers a new listener on each click; it logs and shows a toast when the SDK reports
        // that a logout has finished.
        LenovoIDApi.setLogoutFinishListener(new OnLogoutFinishListener() {
            @Override
            public void onLogoutFinish() {
                Log.i("test", "登出监听回调");
                Toast.makeText(InterfaceTestActivity.this, "登出监听回调", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * 根据ST查询该账号是否绑定手机
     */
    private void isPhoneBinded(){
           new AsyncTask<Void, Void, AccountInfo>() {
               @Override
               protected AccountInfo doInBackground(Void... params) {
                   // Fetches the ST with true as the third argument and then queries account info
                   // with it, both off the UI thread.
                   String st = LenovoIDApi.getStData(InterfaceTestActivity.this, RID,true);
                   AccountInfo ai = LenovoIDApi.getAccountInfo(InterfaceTestActivity.this, st, RID);
                   return ai;
               }

               @Override
               protected void onPostExecute(AccountInfo result) {
                   // A null result shows "getAccountInfo:false". A non-null error message wins
                   // over the binding flag, and only then does isBinded choose between the phone
                   // number and the "no phone binded" text.
                   if (result != null) {
                       if (result.getErrorMessage() != null) {
                           Toast.makeText(InterfaceTestActivity.this, "getAccountInfo error:" +
                                   result.getErrorMessage(), Toast.LENGTH_SHORT)
                                   .show();
                       } else if (result.isBinded()) {
                           Toast.makeText(InterfaceTestActivity.this, "getAccountInfo phone binded:" +
                                   result.getPhoneNumber(), Toast.LENGTH_SHORT)
                                   .show();
                       } else {
                           Toast.makeText(InterfaceTestActivity.this, "getAccountInfo no phone binded!",
                                   Toast.LENGTH_SHORT)
                                   .show();
                       }

                   } else {
                       Toast.makeText(InterfaceTestActivity.this, "getAccountInfo:false", Toast.LENGTH_SHORT).show();
                   }
               }
           }.execute();
    }

    /**
     * 绑定账号
     */
    public void bindAccount(){
        // showBindPage returns a string that is only echoed in a toast.
        String result = LenovoIDApi.showBindPage(this);
        Toast.makeText(this, "showBindPage:" + result, Toast.LENGTH_SHORT).show();
    }
    /**
     * 激活半帐号
     */
    public void activateAccount(){
        // As with bindAccount, the returned string from showActivePage is only shown.
        String result = LenovoIDApi.showActivePage(this);
        Toast.makeText(this, "activateAccount:" + result, Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取Uki信息
     */
    private void getUkiInfo(){
        // onResult switches to the UI thread with runOnUiThread before reading the UkiInfo, so
        // toasts and imageView are touched only from the main thread.
        OnUkiInfoListener listner = new OnUkiInfoListener(){
            @Override
            public void onResult(final UkiInfo ukiinfo) {
                InterfaceTestActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String errorCode = ukiinfo.getErrorcode();
                        // An empty error code means success. Alias, gender and avatar are then
                        // reported separately, so one result can produce up to three toasts plus
                        // the avatar image.
                        if (TextUtils.isEmpty(errorCode)) {
                            String alias = ukiinfo.getAlias();
                            if (TextUtils.isEmpty(alias)) {
                                Toast.makeText(InterfaceTestActivity.this, "getUkiInfo alias not set", Toast
                                        .LENGTH_SHORT)
                                        .show();
                            } else {
                                Toast.makeText(InterfaceTestActivity.this, "getUkiInfo alias :" + alias, Toast.LENGTH_SHORT)
                                        .show();
                            }
                            String gender = ukiinfo.getGender();
                            if (TextUtils.isEmpty(gender)) {
                                Toast.makeText(InterfaceTestActivity.this, "getUkiInfo gender not set", Toast
                                        .LENGTH_SHORT)
                                        .show();
                            } else {
                                Toast.makeText(InterfaceTestActivity.this, "getUkiInfo gender :" + gender, Toast.LENGTH_SHORT)
                                        .show();
                            }
                            Bitmap avatat = ukiinfo.getAvatar();
                            if (avatat != null) {
                                imageView.setImageBitmap(avatat);
                            } else {
                                Toast.makeText(InterfaceTestActivity.this, "getUkiInfo Avatar not set", Toast
                                        .LENGTH_SHORT)
                                        .show();
                            }
                        } else {
                            Toast.makeText(InterfaceTestActivity.this, "getUkiInfo Error :" + errorCode, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                });
            }
        };
        // Here the argument order is context, listener, key, unlike the ST calls that take the key
        // second.
        LenovoIDApi.getUkiInfo(this,listner, RID);
    }

    /**
     * 权限帮助类 回调
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the account-permission code is handled here; the case returns early so it never
        // reaches the superclass call.
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS_ACCOUNTMANAGER: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 选择允许
                    // Granted: the deferred initialisation from onCreate runs now, wiring every
                    // button.
                    initViews();
                } else {
                    // Permission Denied 选择禁止
                    if (shouldShowRequestPermissionRationale("android.permission.GET_ACCOUNTS")) {
                        // When the permission is denied, this toast appears only if the system
                        // advises showing a rationale. In every denied case initViews is not
                        // called, so the buttons stay without listeners.
                        Toast.makeText(this, getString(R.string.permission_accountmanager),
                                Toast.LENGTH_LONG).show();
                       }
                }
                return;
            }
            default:
                // Any other request code is passed to the platform implementation unchanged.
                super.onRequestPermissionsResult(requestCode, permissions,
                        grantResults);
        }
    }

    /**
     * 程序引起的登出
     */
    private void setAppLogout(){
        // setLogout returns a boolean that chooses the success or failed toast.
        boolean r =LenovoIDApi.setLogout(InterfaceTestActivity.this);
        if (r){
            Toast.makeText(InterfaceTestActivity.this,"success",Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(InterfaceTestActivity.this,"failed",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 是否实名认证
     */
    private void ifRealName(){
        new AsyncTask<Void, Void, String[]>() {
            @Override
            protected String[] doInBackground(Void... params) {
                // Fetches the ST with true and passes it, with the key, to showRealNameState in
                // the background.
                String st = LenovoIDApi.getStData(InterfaceTestActivity.this, RID,true);
                String[] result = LenovoIDApi.showRealNameState(InterfaceTestActivity.this, RID,st);
                return result;
            }

            @Override
            protected void onPostExecute(String[] result) {
                // result[0] holds a status. "1" with a second element shows that element, so
                // {"1","x"} gives "auth:x", while "1" alone gives auth_fail. "-1" also opens the
                // real-name page, and any other status is shown raw.
                if ("1".equals(result[0])) {
                    if (result.length > 1) {//存在认证成功的分类
                        Toast.makeText(InterfaceTestActivity.this, "auth:" + result[1], Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(InterfaceTestActivity.this, "auth_fail", Toast.LENGTH_SHORT).show();
                    }
                } else if ("-1".equals(result[0])) {
                    Toast.makeText(InterfaceTestActivity.this, "帐号未认证", Toast.LENGTH_SHORT).show();
                    LenovoIDApi.showRealNamePage(InterfaceTestActivity.this, RID);
                } else {
                    Toast.makeText(InterfaceTestActivity.this, "failed:" + result[0], Toast.LENGTH_SHORT).show();
                }

            }
        }.execute();
    }

    /**
     * 判断当前帐号是否半帐号
     */
    private void isHalfAccount(){
        // The login state is checked synchronously before any background work; when not ONLINE,
        // only a toast is shown.
        LOGIN_STATUS logstatus = LenovoIDApi.getStatus(this);
        if(logstatus!=LOGIN_STATUS.ONLINE){
            Toast.makeText(this, "未登录", Toast.LENGTH_SHORT).show();
        }else {
            new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... params) {
                    String st = LenovoIDApi.getStData(InterfaceTestActivity.this, RID,true);
                    String isHalfAccount = LenovoIDApi.showIsHalfAccount(InterfaceTestActivity.this, RID,st);
                    return isHalfAccount;
                }
                @Override
                protected void onPostExecute(String isHalfAccount) {
                    // "1" is shown as a full account and "2" as a half account; null or any other
                    // value is shown as an error together with the value.
                    if (isHalfAccount != null) {
                        if (isHalfAccount.equals("1")) {
                            Toast.makeText(InterfaceTestActivity.this, "全账号", Toast.LENGTH_SHORT).show();
                        } else if (isHalfAccount.equals("2")) {
                            Toast.makeText(InterfaceTestActivity.this, "半帐号", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(InterfaceTestActivity.this, "error:" + isHalfAccount,
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(InterfaceTestActivity.this, "error:" + isHalfAccount,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }.execute();
        }
    }
    /**
     * A single shared instance passed to getStData, getStDataInfoEx and showAccountPage. The SDK
     * calls chooseThridPlatform with a platform key, and an unmatched key does nothing.
     */
    OnThirdLoginListener onThirdLoginListener = new com.lenovo.lsf.lenovoid.OnThirdLoginListener() {
        private IWXAPI api;

        @Override
        public void chooseThridPlatform(String type) {
            switch (type) {
                case "wechat":
                    // WeChat goes through the WeChat SDK instead of the web view. It creates an
                    // IWXAPI kept in the static DeviceUtils.wx_api, registers the app and sends a
                    // SendAuth request with the snsapi_userinfo scope. If the app is not
                    // installed, only a toast is shown.
                    if (DeviceUtils.isWeChatAppInstalled(InterfaceTestActivity.this)) {
                            DeviceUtils.wx_api = WXAPIFactory.createWXAPI(InterfaceTestActivity.this, "YOUR_WECHAT_APP_ID", true);
                            DeviceUtils.wx_api.registerApp("YOUR_WECHAT_APP_ID");
                            SendAuth.Req req = new SendAuth.Req();
                            req.scope = "snsapi_userinfo";
                            req.state = "wechat_sdk_demo_test";
                            DeviceUtils.wx_api.sendReq(req);
                    } else {
                        Toast.makeText(InterfaceTestActivity.this, "您尚未安装微信,请先安装", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // The SDK keys are mapped to login names: "qq" becomes "qqsns" and "weibo" becomes
                // "sina", while "google" and "facebook" pass through unchanged.
                case "qq"://第三方qq登录方式
                    thirdLoginType = "qqsns";
                    startThirdLogin("qqsns");
                    break;
                case "google":
                    thirdLoginType = "google";
                    startThirdLogin("google");
                    break;
                case "weibo"://第三方新浪微博登录方式
                    thirdLoginType = "sina";
                    startThirdLogin("sina");
                    break;
                case "facebook":
                    thirdLoginType = "facebook";
                    startThirdLogin("facebook");
                    break;
            }
        }
    };
    /**
     * 开启第三方登录
     */
    private void startThirdLogin(String type) {
        // Records the platform again, so direct callers also update thirdLoginType.
        thirdLoginType = type;
        String url = "https://passport.lenovo.com/wauthen/oauth?";
        String deviceID = DeviceUtils.getDeviceId(this);
        try {
            // 设备ID不随请求发送
            deviceID = "";
        } catch (Exception e) {

        }
        // The query string is built by plain concatenation. n carries the platform type,
        // redirect.uri carries the scheme from getSchame, and lang comes from LanguageUtil; the
        // rest describe the device, the OS and this app's package and version.
        url = url + "source=" + DeviceUtils.getSource(this) + "&dit=" + DeviceUtils.getDeviceidType(this) + "&edi=" +
                deviceID + "&dc=" + DeviceUtils.getDeviceCategory(this) + "&dv=" + DeviceUtils.getDeviceVendor(this) +
                "&dm=" + DeviceUtils.getDeviceModel(this) + "&os=android" + "&ov=" + DeviceUtils.getOsVersion(this)
                + "&cn=" + getPackageName() + "&cv=" + DeviceUtils.getAppVersion(this) + "&d=small" + "&n=" + type + "&redirect.uri=" + getSchame
                (this) + "&ctx=999999" + "&lang=" + LanguageUtil.getLanguage(this);
        // ThirdLoginWebView gets the URL through the "url" extra and is started for a result under
        // REQUEST_THIRDLOGIN_CODE.
        Intent t = new Intent(this, ThirdLoginWebView.class);
        t.putExtra("url", url);
        startActivityForResult(t, REQUEST_THIRDLOGIN_CODE);
    }

    /**
     * Builds the scheme on first call from the package name and caches it. For a package p it
     * returns "p.openapp.lenovoid".
     */
    private String getSchame(Context context) {
        if (scheme == null) {
            scheme = context.getPackageName() + ".openapp." + "lenovoid";
        }
        return scheme;
    }

    //获取客户端的用户头像、昵称手机回调接口
    private void onPhotoCallBack(){
        // The drawable may arrive from any thread, so it is applied to iv_imgcallback through
        // runOnUiThread.
        OnPhotoCallBackListener onPhotoCallBackListener = new OnPhotoCallBackListener() {
            @Override
            public void onPhotoChanged(final Drawable drawable) {
                InterfaceTestActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv_imgcallback.setBackground(drawable);
                    }
                });

            }
        };
        // Registers the photo listener together with the context and the same application key used
        // everywhere else.
        LenovoIDApi.setPhotoCallBack(this,onPhotoCallBackListener,RID);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
