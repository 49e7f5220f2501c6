/*
 * Hosts the four-tab main screen: a pager of device list, album, dynamic and mine fragments under
 * a custom bottom tab bar, plus local push receivers and an exit prompt. Pages are built in one of
 * two ways: at once, when the launching intent carries the auto-login extra, or only after an
 * external account ticket has been obtained and passed to the login presenter, whose success
 * callback builds them. Intent extras are read into shared flags (refresh, auto-login, new
 * message), which onResume, onNewIntent and that success callback act on and then reset.
 * showNewSysMsg, part of the mine view interface, toggles a red dot on the last tab by rebuilding
 * the tab titles.
 */
package main;

import album.AlbumFragment;
import album.adapter.ViewPagerAdapter;
import album.widget.NoScrollViewPager;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import base.module.BaseActivity;
import base.module.BaseApplication;

import butterknife.ButterKnife;

import com.velravik.push.receiver.DanaPushReceiver;
import com.velravik.push.utils.PushUtils;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.utils.LogUtil;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.account.ActivityStack;
import com.lenovo.danale.camera.account.view.SplashActivityNew;
import com.lenovo.danale.camera.broadcast.PushMsgBroadCastReceiver;
import com.lenovo.danale.camera.dynamic.DynamicFragment;
import com.lenovo.danale.camera.lenovologin.presenter.ILenovoLoginPresenter;
import com.lenovo.danale.camera.lenovologin.presenter.LenovoLoginPresenterImpl;
import com.lenovo.danale.camera.lenovologin.view.ILenovoLoginView;
import com.lenovo.danale.camera.mine.MineFragment;
import com.lenovo.danale.camera.mine.MineMvpPresenter;
import com.lenovo.danale.camera.mine.MineMvpView;
import com.lenovo.danale.camera.mine.MinePresenter;
import com.lenovo.danale.camera.notifycation.NotificationManagerCustom;
import com.lenovo.danale.camera.preference.GlobalPrefs;
import com.lenovo.danale.camera.tip.InfoDialog;
import com.lenovo.danale.camera.utils.ServiceUtils;
import com.lenovo.lsf.lenovoid.AccountInfo;
import com.lenovo.lsf.lenovoid.LenovoIDApi;
import com.lenovo.lsf.lenovoid.OnSTInfoListener;
import com.lenovo.lsf.lenovoid.STInfo;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import video.DeviceListFragment;

/**
 * Implements the dynamic fragment's mask listener, the login view and the mine view, so the
 * fragment, the login presenter and the mine presenter all call back into this activity.
 */
public class MainActivity extends BaseActivity implements DynamicFragment.OnMaskVisibleChangedListener,
        ILenovoLoginView, MineMvpView {

    /**
     * Tab title string resources in page order: 0 device list, 1 album, 2 dynamic, 3 mine. The
     * same indices drive the icons in getImageRes, the red dot on index 3 and the jump to index 2
     * for new messages, so a reorder here must be matched in all of those places.
     */
    private static final Integer[] CHANNELS = new Integer[] {
        R.string.main_tab_watchhome,
            R.string.main_tab_alumb,
            R.string.main_tab_dymic,
            R.string.main_tab_mine };

    /**
     * Sets only the refresh extra, so the auto-login extra is absent and reads as false; the pages
     * then wait for the account ticket flow.
     */
    public static void startActivity(Context mContext, boolean refresh) {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("refresh", refresh);
        mContext.startActivity(intent);
    }
    /**
     * Also sets the auto-login extra; passing true makes onCreate build the pages immediately and
     * skip the ticket exchange.
     */
    public static void startActivity(Context mContext, boolean refresh,boolean autologin) {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("refresh", refresh);
        intent.putExtra("AUTOLOGIN", autologin);
        mContext.startActivity(intent);
    }

    MagicIndicator magicIndicator;
    /**
     * This is a fixed-size list backed by CHANNELS, so getCount always returns four, and adding or
     * removing elements would throw.
     */
    private List<Integer> mDataList = Arrays.asList(CHANNELS);

    private NoScrollViewPager mViewPager;

    private View mask;
    /**
     * Tells the device list whether to refresh. It is set from the intent and cleared once it has
     * been handed to the first page.
     */
    boolean mRefesh;
    /**
     * True once pages exist, either from the intent or after a successful ticket exchange.
     * onResume only refreshes the first page and checks login while it is true.
     */
    boolean autologin;
    private ILenovoLoginPresenter lenovoLoginPresenter;
    private MineMvpPresenter mMinePresenter;
    private PushMsgBroadCastReceiver mPushMsgReceiver;
    private DanaPushReceiver mDanaPushReceiver;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Order matters here. The pager must be found before initMagicIndicator binds the tab bar to
     * it, and the intent extras must be read before choosing between building the pages now and
     * starting the ticket flow.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initPush();
        checkPermission(3,
                new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
        hideToolbar();
        mask = findViewById(R.id.mask);
        mViewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        initMagicIndicator();
        initIntentDatas(getIntent());
        // When autologin is false, no pages exist until onGetVelravikToken runs. Until then
        // mPagerdapter stays null and the pager has no adapter.
        if (autologin) {
            initViewPager();
        }else {
            //lenovo account login!!!!
            initLenovoAccount();
        }
        mMinePresenter = new MinePresenter<>();
        mMinePresenter.onAttach(this);
        ActivityStack.add(this);
        // The brand notice appears only in the domestic build and only once. It needs both the
        // stored flag to be unset and a specific version code.
        if(!BaseApplication.isOversea){
            int hasShowed = GlobalPrefs.getPreferences(BaseApplication.mContext).getInt(brandChangeDecl,0);
            int versionCode = getVersionCode(BaseApplication.mContext);
            if(hasShowed!=1&&versionCode==19){
                brandChangeHint();
            }
        }
        registerPushBroadCast();
    }

    /**
     * 注册推送广播
     */
    private void registerPushBroadCast(){
        // Handles the second pair of push actions; the receiver set up in initPush handles the
        // other two.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lenovo.video.sdk.intent.ACTION_ALARM_MSG_2");
        intentFilter.addAction("com.lenovo.video.sdk.intent.ACTION_SYS_MSG_2");
        mPushMsgReceiver = new PushMsgBroadCastReceiver();
        // LocalBroadcastManager.getInstance resolves to the application context, so this shares
        // one manager with the receiver registered in initPush.
        LocalBroadcastManager.getInstance(BaseApplication.get()).registerReceiver(mPushMsgReceiver,intentFilter);
    }

    /**
     * 取消注册广播
     */
    private void unRegisterPushBroadCast(){
        // Pairs with registerPushBroadCast and is called from onDestroy, so the receiver does not
        // outlive the activity.
        LocalBroadcastManager.getInstance(BaseApplication.get()).unregisterReceiver(mPushMsgReceiver);
    }

    /**
     * 品牌升级声明
     */
    private final String brandChangeDecl="BRAND_CHANGE_DECLARANT";
    public void brandChangeHint(){
        // The flag is written before the dialog appears, so the notice will not show again even if
        // the dialog is never confirmed.
        GlobalPrefs.getPreferences(BaseApplication.mContext).putInt(brandChangeDecl,1);
        InfoDialog.create(this)
                .hasTitleView(true)
                .setInfoTitle(R.string.brand_change_title)
                .setInfoMessage(R.string.brand_change_info)
                .hasButtonCancel(false)
                .setokButtonText(R.string.ok)
                .setInfoGravity(Gravity.LEFT)
                .hasButtonDivider(false)
                .onDialogClick(new InfoDialog.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                        // The only button closes the dialog; nothing else follows.
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 获取当前app的versionCode
     */
    public int getVersionCode(Context context) {
        // Returns 0 whenever the package lookup throws. That never equals the version checked in
        // onCreate, so the brand notice is then skipped.
        int versionCode = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public void initPush(){
        // Installs push first. On API 26 and above the notification channel is created next,
        // because notifications there need a channel. The receiver for the first pair of actions
        // is registered last.
        PushUtils.installPush(BaseApplication.mContext,"", ServiceUtils.isGooglePlayServicesAvailable());
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManagerCustom.initNotificationChannel();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lenovo.video.sdk.intent.ACTION_ALARM_MSG");
        filter.addAction("com.lenovo.video.sdk.intent.ACTION_SYS_MSG");
        mDanaPushReceiver = new DanaPushReceiver();
        LocalBroadcastManager.getInstance(MainActivity.this).registerReceiver(mDanaPushReceiver,filter);
    }

    /**
     * Runs from onCreate and again from onNewIntent, so each new intent overwrites all three
     * flags. Any missing extra reads as false.
     */
    private void initIntentDatas(Intent it) {
        mRefesh = it.getBooleanExtra("refresh", false);
        autologin = it.getBooleanExtra("AUTOLOGIN", false);
        mIsNewMsgPushIn = it.getBooleanExtra("newMsg",false);
    }

    private void initLenovoAccount(){
        lenovoLoginPresenter = new LenovoLoginPresenterImpl(this);
        getLenovoToken();
    }
    /**
     * Asks the account API for a service ticket asynchronously. The callback either forwards the
     * ticket to the login presenter or finishes the activity.
     */
    private void getLenovoToken(){
        OnSTInfoListener callback = new OnSTInfoListener() {
            @Override
            public void onFinished(STInfo stInfo) {
                boolean ret = stInfo.isStinfo();
                LogUtil.d("lenovo_token",stInfo.toString());
                if (true == ret) {
                    stInfo.getSt();
                    Log.e("LENOVO1", "lenovo token TTL:"+stInfo.getStTTL());
                    // The presenter must already exist, because it is created just before this
                    // method is called.
                    lenovoLoginPresenter.getVelravikToken(1, AccountType.LENOVO, stInfo.getSt(),
                            0,0,"");
                } else {
                    // Without a ticket the pages are never built, so the activity closes instead
                    // of staying empty.
                    finish();
                }
            }
        };
        LenovoIDApi.getStDataInfoEx(this, "com.lenovo.empower.smartlens", callback,null);
    }

    /**
     * Get Lenovo Account UserID
     */
    private void getUserID(){
        // Both ID API calls block, so they run in doInBackground. onPostExecute runs on the main
        // thread, where the Toast can be shown.
        new AsyncTask<Void, Void, AccountInfo>() {

            @Override
            protected AccountInfo doInBackground(Void... params) {
                String st = LenovoIDApi.getStData(MainActivity.this, "com.lenovo.empower.smartlens");
                AccountInfo userid = LenovoIDApi.getUserId(MainActivity.this, st, "com.lenovo.empower.smartlens");
                return userid;
            }

            @Override
            protected void onPostExecute(AccountInfo result){
                //获取用户ID
                String userid = result.getUserId();
                // A null or empty user ID counts as failure, and the API's error message is shown.
                if (TextUtils.isEmpty(userid)) {
                    String error = result.getErrorMessage();
                    Toast.makeText(MainActivity.this, "User ID Error:" + error, Toast.LENGTH_SHORT).show();
                } else {
                    Log.e("LENOVO1","User ID:" + userid);
                }
            }

        }.execute();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initIntentDatas(intent);
        if(mIsNewMsgPushIn&&mViewPager!=null){
            mViewPager.setCurrentItem(2);
            mIsNewMsgPushIn = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (autologin) {
            // Covers the case where a new intent set autologin to true before any pages were
            // built.
            if (mPagerdapter != null){
                ((DeviceListFragment) mPagerdapter.getItem(0)).refresh(mRefesh);
            }
            mRefesh = false;
            Log.e("LENOVO1","mRefesh = false;");
            if (!UserCache.getCache().getUser().isLogin()) SplashActivityNew.reStartToSplashActivity(this);
        }
        // Runs on every resume, whichever login path was taken.
        mMinePresenter.loadNewSysMsg();
        checkAppVersion();
    }
    /**
     * Page order must match CHANNELS and getImageRes. Callers cast getItem(0) to
     * DeviceListFragment, so the device list must stay first.
     */
    private  void initViewPager(){
        mPagerdapter = new ViewPagerAdapter(getSupportFragmentManager());
        DeviceListFragment deviceListFragment = DeviceListFragment.newInstance(CHANNELS[0]);
        mPagerdapter.addFragment(deviceListFragment);
        final AlbumFragment albumFragment = AlbumFragment.newInstance();
        mPagerdapter.addFragment(albumFragment);
        DynamicFragment dynamicFragment = DynamicFragment.newInstance(CHANNELS[2]);
        mPagerdapter.addFragment(dynamicFragment);
        MineFragment mineFragment = MineFragment.newInstance(CHANNELS[3]);
        mPagerdapter.addFragment(mineFragment);
        mViewPager.setAdapter(mPagerdapter);
        mViewPager.setScroll(false);
        // A limit of 3 with four pages keeps every page alive, so switching tabs never recreates a
        // fragment.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The album fragment is notified each time its page, index 1, becomes selected.
                if(position==1){albumFragment.select();}
            }
        });
        albumFragment.setOnHideBottomIndic(new AlbumFragment.OnHideBottomIndic() {
            @Override
            public void onHideBottom(boolean isHide) {
                // Lets the album fragment hide the bottom tab bar (GONE also frees its space) and
                // show it again.
                magicIndicator.setVisibility(isHide?View.GONE:View.VISIBLE);
            }
        });
    }

    ViewPagerAdapter mPagerdapter;

    /**
     * Each tab title is inflated from item_main_navi. The bar is bound to the pager at the end,
     * which is why mViewPager must be assigned before this runs.
     */
    private void initMagicIndicator() {
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        magicIndicator.setBackgroundColor(Color.BLACK);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        mNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                commonPagerTitleView.setBackgroundColor(getResources().getColor(com.velravik.local.R.color.cl_ffffff));
                View customLayout = LayoutInflater.from(context).inflate(R.layout.item_main_navi, commonPagerTitleView, false);
                final ImageView titleImg = (ImageView) customLayout.findViewById(R.id.title_img);
                final TextView titleText = (TextView) customLayout.findViewById(com.lenovo.lsf.lenovoid.R.id.title_text);
                ImageView redDotView = (ImageView) customLayout.findViewById(R.id.iv_red_dot);
                // Only the last tab can show a red dot, and it follows mShowMineRedDot.
                // notifyDataSetChanged rebuilds the titles, so this check runs again whenever
                // showNewSysMsg changes the flag.
                if (3 == index) {
                    if (mShowMineRedDot) {
                        redDotView.setVisibility(View.VISIBLE);
                    } else {
                        redDotView.setVisibility(View.GONE);
                    }
                } else {
                    redDotView.setVisibility(View.GONE);
                }
                titleImg.setImageResource(getImageRes(index,false));
                titleText.setText(mDataList.get(index));
                commonPagerTitleView.setContentView(customLayout);
                // Selecting or deselecting a tab swaps its icon and text color. Leaving and
                // entering scale the icon between 1.0 and 0.9 as the page slides.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleImg.setImageResource(getImageRes(index,true));
                        titleText.setTextColor(getResources().getColor(com.velravik.local.R.color.cl_333333));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleImg.setImageResource(getImageRes(index,false));
                        titleText.setTextColor(getResources().getColor(com.velravik.local.R.color.cl_a1a1a1));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        // The icon shrinks from 1.0 toward 0.9. At leavePercent 0.5 the scale is
                        // 1.0 + (-0.1)(0.5) = 0.95.
                        titleImg.setScaleX(1.0f+(0.9f-1)*leavePercent);
                        titleImg.setScaleY(1.0f+(0.9f-1)*leavePercent);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        // The icon grows from 0.9 back to 1.0, mirroring onLeave. At enterPercent
                        // 0.5 the scale is 0.9 + 0.1(0.5) = 0.95.
                        titleImg.setScaleX(0.9f+(1-0.9f)*enterPercent);
                        titleImg.setScaleY(0.9f+(1-0.9f)*enterPercent);
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The false argument switches tabs without a smooth-scroll animation.
                        mViewPager.setCurrentItem(index,false);
                    }
                });
                return commonPagerTitleView;
            }

            // Indices 0 to 2 have their own icons; 3 and any other index fall through to the mine
            // icons.
            private int getImageRes(int index,boolean select){
                switch (index){
                    case 0:
                        return select?R.drawable.tab_video_selected:R.drawable.tab_video;
                    case 1:
                        return select?R.drawable.tab_album_selected:R.drawable.tab_album;
                    case 2:
                        return select?R.drawable.tab_msg_selected:R.drawable.tab_msg;
                }
                return select?R.drawable.tab_mine_selected:R.drawable.tab_mine;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator shape is drawn under the tabs, so selection
                // shows only through icon and text color.
                return  null;
            }
        };
        commonNavigator.setAdapter(mNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    CommonNavigatorAdapter mNavigatorAdapter;
    /**
     * Starts as true, so the mine tab shows a dot until showNewSysMsg says otherwise.
     */
    private boolean mShowMineRedDot = true;
    /**
     * Set from the newMsg extra; onNewIntent acts on it and then resets it.
     */
    boolean mIsNewMsgPushIn;

    @Override
    public void onBackPressed() {
        exitApp();
    }

    private void exitApp() {
        InfoDialog.create(this)
                .setInfoMessage(R.string.exit_app)
                .hasTitleView(false)
                .onDialogClick(new InfoDialog.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                        dialog.dismiss();
                        if (which == InfoDialog.BUTTON.OK) {
                            // OK sends the whole task to the background instead of finishing, so
                            // the activity and its pages stay alive. Any other button only
                            // dismisses the dialog.
                            moveTaskToBack(true);
                        }
                    }
                }).show();
    }

    @Override
    public void OnMaskVisibleChanged(boolean visible) {
        // Called by the dynamic fragment to show or hide the mask view.
        mask.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    /**    lenovo interface   */
    @Override
    public void notifyAutoLoginResult(String result) {}

    @Override
    public void showloading() {
        showLoading();
    }

    @Override
    public void hideloading() {
        hideLoading();
    }

    @Override
    public void onGetVelravikToken() {
        initViewPager();
        ((DeviceListFragment) mPagerdapter.getItem(0)).refresh(mRefesh);
        mRefesh = false;
        autologin = true;
    }
    private void checkAppVersion(){
    }

    @Override
    public void showUserIcon(Bitmap icon) {

    }

    @Override
    public void showUserAlias(String alias) {

    }

    @Override
    public void showUserAccount(String account) {

    }

    @Override
    public void showNewSysMsg(boolean newSysMsg) {
        // Stores the flag and rebuilds the tab titles so the dot on the last tab updates. The null
        // check guards any call made before initMagicIndicator has run.
        mShowMineRedDot = newSysMsg;
        if (null != mNavigatorAdapter) {
            mNavigatorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters both push receivers, the ones from registerPushBroadCast and from initPush.
        super.onDestroy();
        unRegisterPushBroadCast();
        LocalBroadcastManager.getInstance(MainActivity.this).unregisterReceiver(mDanaPushReceiver);
    }
}
