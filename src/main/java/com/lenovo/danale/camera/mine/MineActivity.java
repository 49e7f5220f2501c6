/*
 * Shows the user's profile page. After binding views, onCreate hides the inherited toolbar and
 * attaches a MinePresenter. The presenter is asked for user info on every resume and detached in
 * onDestroy. Results come back through the MineMvpView methods, which fill the head image, name
 * and account views. Taps on the head image, cloud, message, help and setting entries each start
 * their own screen, and the cloud and message entries each have an icon and a label that open the
 * same screen.
 */
package com.lenovo.danale.camera.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.cloud.CloudListActivity;
import com.lenovo.danale.camera.message.SystemMessageActivity;
import com.lenovo.danale.camera.mine.person.PersonActivity;
import com.lenovo.danale.camera.setting.HelpAndFeedBackActivity;
import com.lenovo.danale.camera.setting.SettingActivity;

public class MineActivity extends BaseActivity implements MineMvpView{

    /**
     * Created and attached in onCreate and detached in onDestroy. onResume dereferences it, so it
     * must exist before the first resume.
     */
    private MineMvpPresenter<MineMvpView> presenter;

    public static void startActivity(Context context){
        Intent intent = new Intent(context,MineActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.iv_mine_cloud)
    ImageView ivMineCloud;
    @BindView(R.id.tv_mine_cloud)
    TextView tvMineCloud;
    @BindView(R.id.iv_mine_message)
    ImageView ivMineMessage;
    @BindView(R.id.tv_mine_message)
    TextView tvMineMessage;
    @BindView(R.id.rl_vip)
    RelativeLayout rlVip;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.rl_help)
    RelativeLayout rlHelp;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.iv_mine_head)
    ImageView ivMineHead;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.tv_mine_account)
    TextView tvMineAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initToolbar();
        // Attached after ButterKnife.bind so the view fields the presenter fills through this
        // activity are already set.
        presenter = new MinePresenter<>();
        presenter.onAttach(this);
    }

    private void initToolbar() {
        mToolbar.setVisibility(View.GONE);
    }

    private boolean firstResume = true;
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so user info is
        // requested each time the page comes to the foreground.
        presenter.loadUserInfo(true);
        firstResume = false;
    }


    /**
     * Tapping the avatar opens the personal info screen.
     */
    @OnClick(R.id.iv_mine_head)
    public void onViewClicked() {
        PersonActivity.startActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine;
    }


    @OnClick(R.id.iv_mine_cloud)
    public void onIvMineCloudClicked() {
        CloudListActivity.startActivity(this);
    }

    @OnClick(R.id.tv_mine_cloud)
    public void onTvMineCloudClicked() {
        CloudListActivity.startActivity(this);
    }

    @OnClick(R.id.iv_mine_message)
    public void onIvMineMessageClicked() {
        SystemMessageActivity.startActivity(this);
    }

    @OnClick(R.id.tv_mine_message)
    public void onTvMineMessageClicked() {
        SystemMessageActivity.startActivity(this);
    }

    @OnClick(R.id.rl_setting)
    public void onRlSettingClicked() {
        SettingActivity.startActivity(this);
    }

    @OnClick(R.id.rl_vip)
    public void onRlVipClicked(){
        Toast.makeText(this, "vip", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.rl_help)
    public void onRlHelpClicked() {
        HelpAndFeedBackActivity.startActivity(this);
    }


    @Override
    public void showUserIcon(final Bitmap icon) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ivMineHead.setImageBitmap(icon);
            }
        });
    }

    @Override
    public void showUserAlias( String alias) {
        tvMineName.setText(alias);
    }

    @Override
    public void showUserAccount(String account) {
        tvMineAccount.setText(account);
    }

    @Override
    public void showNewSysMsg(boolean newSysMsg) {

    }

    @Override
    protected void onDestroy() {
        // Detaches before super.onDestroy so the presenter drops this view while the activity
        // still exists.
        presenter.onDetach();
        super.onDestroy();
    }
}
