/*
 * Sets up the application process: it stores itself in a static field, and only when the current
 * process name equals the package name does it install the device SDK, register the crash handler
 * and set the default font. Mob and crash-report initialization run in every process. The static
 * instance backs get() and getSyatemLanguage(), so both depend on onCreate having run first.
 */
package base.module;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.SdkBuilder;
import com.velravik.sdk.exceptionutil.CrashExceptionHandler;
import com.velravik.sdk.platform.constant.base.ApiType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.utils.MetaDataUtil;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.account.view.SplashActivityNew;
import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * @desc: [应用的Application，负责SDK等初始化]
 */
public class BaseApplication extends Application {

    public static boolean isOversea;
    public static CountryCode currentCountryCode = null;

    public static BaseApplication mContext;
    /**
     * Passed to the SDK builder as its log-reporting flag; nothing in this class changes it from
     * false.
     */
    private static boolean isDebug = false;

    @Override
    public void onCreate() {
        super.onCreate();
        this.mContext = this;

        // 只在主进程中初始化sdk，避免多进程时重复初始化
        int myPid = android.os.Process.myPid();
        // Looks up this process's name by pid; it is null if no running process has that pid, and
        // then the check below fails and SDK setup is skipped.
        String curProcessName = getCurProcessName(this, myPid);

        // A secondary process declared with its own name in the manifest fails this check, so it
        // skips SDK, crash-handler and font setup.
        if (getPackageName().equals(curProcessName)) {
            initSDK();
            openReleaseMode(true);
            changeTtf();
        }
        // MobSDK 初始化
        MobSDK.init(this);

        // bugly 自动上传崩溃记录到后台监控平台
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 防止方法数超过65534
        MultiDex.install(this);
    }

    //字体设置
    private void changeTtf() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Lantinghei_regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
    }

    //sdk初始化
    private void initSDK() {
        // Reads enterprise code, client id and API type from MetaDataUtil, then hands the builder
        // to the SDK singleton; install comes after every setter so it sees the full
        // configuration.
        SdkBuilder b = SdkBuilder.build(this);
        b.enterpriseCode(MetaDataUtil.getCoreCode(this));
        b.clientId(MetaDataUtil.getClientId(this));
        Log.d("isdebug","isDebug = " + isDebug);
        b.apiType(ApiType.getApiType(MetaDataUtil.getApiType(this)));
        b.reportLog(isDebug);
        Velravik.get().install(b);
    }

    /**
     * 开启检测奔溃日志模式
     */
    private void openReleaseMode(boolean isOpen) {
        // Both branches register a crash handler that saves crashes to a file in debug mode; only
        // the true branch also sets the splash screen as the relaunch target and enables
        // analytics. onCreate passes true.
        if(isOpen){
            CrashExceptionHandler.Builder builder = new CrashExceptionHandler.Builder(getApplicationContext());
            builder.setDebug(true)
                    .setSaveToFile(true)
                    .setJumpActivityCls(SplashActivityNew.class)
                    .setOpenGoogleAnalytics(true);
            CrashExceptionHandler.setSingleInstance(builder.build());
        }else{
            CrashExceptionHandler.Builder builder = new CrashExceptionHandler.Builder(getApplicationContext());
            builder.setDebug(true)
                    .setSaveToFile(true);
            CrashExceptionHandler.setSingleInstance(builder.build());
        }
    }

    /**
     * Scans the running-process list for the entry whose pid matches; returns null when the list
     * is null or no entry matches.
     */
    public String getCurProcessName(Context ctx, int pid) {
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        if (procInfos != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : procInfos) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        return null;
    }

    public static BaseApplication get() {
        return mContext;
    }

    public static String getSyatemLanguage() {
        // API 24 and above expose a locale list whose first entry is the primary locale; older
        // versions use the single locale field. Reads mContext, so onCreate must have run.
        Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? mContext.getResources().getConfiguration().getLocales().get(0) :mContext.getResources().getConfiguration().locale;
        //获取语言code （es,en,ar,ru,fr.....）
        return locale.getLanguage();
    }

}
