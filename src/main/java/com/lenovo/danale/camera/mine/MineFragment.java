package com.lenovo.danale.camera.mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import base.module.BaseApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.cloud.CloudListActivity;
import com.lenovo.danale.camera.message.SystemMessageActivity;
import com.lenovo.danale.camera.mine.person.PersonActivity;
import com.lenovo.danale.camera.setting.HelpAndFeedBackActivity;
import com.lenovo.danale.camera.setting.SettingActivity;
import com.lenovo.danale.camera.share.SharedDeviceMainActivity;

import jp.wasabeef.blurry.Blurry;

import main.BaseMainFragment;

/**
 * Tab version of the "mine" page. It shows the user's avatar, name and account, plus a red dot for
 * unread system messages.
 */
public class MineFragment extends BaseMainFragment implements MineMvpView{

    private MineMvpPresenter presenter;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * rdes is a string resource id. It is resolved right away and stored under "des", not kept as
     * an id.
     */
    public static MineFragment newInstance(int rdes) {
        MineFragment mediaFragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString("des", BaseApplication.get().getString(rdes));
        mediaFragment.setArguments(args);
        return mediaFragment;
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

    @BindView(R.id.iv_litter_red_dot)
    ImageView ivRedDot;

    @BindView(R.id.iv_user_photo)
    ImageView ivUserPhoto;


    /**
     * Set only after views are bound and the presenter exists. It guards work triggered before
     * onCreateView.
     */
    private boolean isCreatedView = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the same layout as MineActivity, with extra views for the red dot and the
        // blurred photo.
        View view = inflater.inflate(R.layout.activity_mine, container, false);
        ButterKnife.bind(this, view);
        initToolbar();
        presenter = new MinePresenter<>();
        presenter.onAttach(this);
        isCreatedView = true;
        return view;
    }

    private void initToolbar() {
    }

    private boolean firstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadUserInfo(true);
        firstResume = false;
        // Checks for new system messages on every resume, so the red dot matches the server state
        // after returning from other screens.
        if (presenter != null){
            presenter.loadNewSysMsg();
        }
    }

    /**
     * This can be called before onCreateView. The guard keeps message loading from touching
     * unbound views or a null presenter.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isCreatedView && presenter != null){
            presenter.loadNewSysMsg();
        }
    }

    @OnClick(R.id.iv_mine_head)
    public void onViewClicked() {
        PersonActivity.startActivity(getActivity());
    }


    @OnClick(R.id.iv_mine_cloud)
    public void onIvMineCloudClicked() {
        CloudListActivity.startActivity(getActivity());
    }

    @OnClick(R.id.tv_mine_cloud)
    public void onTvMineCloudClicked() {
        CloudListActivity.startActivity(getActivity());
    }

    @OnClick(R.id.iv_mine_message)
    public void onIvMineMessageClicked() {
        SystemMessageActivity.startActivity(getActivity());
        // The dot is hidden right away on opening the list. The next loadNewSysMsg sets it again
        // from the presenter.
        ivRedDot.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_mine_message)
    public void onTvMineMessageClicked() {
        SystemMessageActivity.startActivity(getActivity());
    }

    @OnClick(R.id.rl_setting)
    public void onRlSettingClicked() {
        SettingActivity.startActivity(getActivity());
    }

    /**
     * Both ids must exist in the inflated layout or binding fails.
     */
    @OnClick({R.id.rl_share, 2131296956})
    public void onClickShareManager() {
        SharedDeviceMainActivity.startActivity(getActivity());
    }

    @OnClick(R.id.rl_vip)
    public void onRlVipClicked(){
        Toast.makeText(getActivity(), "vip", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.rl_help)
    public void onRlHelpClicked() {
        HelpAndFeedBackActivity.startActivity(getActivity());
    }


    /**
     * Touches views directly, so it must be called on the main thread. The same icon is blurred
     * into ivUserPhoto as the header background.
     */
    @Override
    public void showUserIcon(final Bitmap icon) {
        ivMineHead.setImageBitmap(icon);
        Blurry.with(getActivity())
                .from(icon)
                .into(ivUserPhoto);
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
        // GONE rather than INVISIBLE, so a hidden dot takes no space in the layout.
        if (newSysMsg){
            ivRedDot.setVisibility(View.VISIBLE);
        }else {
            ivRedDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Detaches before the base teardown so the presenter no longer calls this fragment.
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void onError(@StringRes int resId) {

    }

    @Override
    public void onError(String resId) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showMessage(@StringRes int resId) {

    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public void hideKeyboard() {

    }
}
