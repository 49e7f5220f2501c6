package com.lenovo.danale.camera.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

/**
 * Binds MineFragment's views and click handlers from a view tree. unbind() releases them and may
 * only run once per instance.
 */
public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    /**
     * These references are kept only so unbind() can detach the click listeners. The fragment's
     * own fields are cleared separately.
     */
    private View ivMineCloudView;
    private View tvMineCloudView;
    private View ivMineMessageView;
    private View tvMineMessageView;
    private View rlVipView;
    private View rlShareView;
    private View rlHelpView;
    private View rlSettingView;
    private View ivMineHeadView;
    private View ivShareView;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_mine_cloud, "field 'ivMineCloud' and method 'onIvMineCloudClicked'");
        target.ivMineCloud = Utils.castView(view, R.id.iv_mine_cloud, "field 'ivMineCloud'", ImageView.class);
        ivMineCloudView = view;
        // The debouncing listener makes a fast repeat tap run the handler once instead of twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvMineCloudClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_cloud, "field 'tvMineCloud' and method 'onTvMineCloudClicked'");
        target.tvMineCloud = Utils.castView(view, R.id.tv_mine_cloud, "field 'tvMineCloud'", TextView.class);
        tvMineCloudView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvMineCloudClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_mine_message, "field 'ivMineMessage' and method 'onIvMineMessageClicked'");
        target.ivMineMessage = Utils.castView(view, R.id.iv_mine_message, "field 'ivMineMessage'", ImageView.class);
        ivMineMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvMineMessageClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_message, "field 'tvMineMessage' and method 'onTvMineMessageClicked'");
        target.tvMineMessage = Utils.castView(view, R.id.tv_mine_message, "field 'tvMineMessage'", TextView.class);
        tvMineMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvMineMessageClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_vip, "field 'rlVip' and method 'onRlVipClicked'");
        target.rlVip = Utils.castView(view, R.id.rl_vip, "field 'rlVip'", RelativeLayout.class);
        rlVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlVipClicked();
            }
        });
        // rl_share and iv_share both call onClickShareManager, so a change to that handler affects
        // both entry points.
        view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onClickShareManager'");
        target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
        rlShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShareManager();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_help, "field 'rlHelp' and method 'onRlHelpClicked'");
        target.rlHelp = Utils.castView(view, R.id.rl_help, "field 'rlHelp'", RelativeLayout.class);
        rlHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlHelpClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onRlSettingClicked'");
        target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
        rlSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlSettingClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_mine_head, "field 'ivMineHead' and method 'onViewClicked'");
        target.ivMineHead = Utils.castView(view, R.id.iv_mine_head, "field 'ivMineHead'", ImageView.class);
        ivMineHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // These four views have no click handler, so no view reference is kept for unbind() to
        // clear.
        target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
        target.tvMineAccount = Utils.findRequiredViewAsType(source, R.id.tv_mine_account, "field 'tvMineAccount'", TextView.class);
        target.ivUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'ivUserPhoto'", ImageView.class);
        target.ivRedDot = Utils.findRequiredViewAsType(source, R.id.iv_litter_red_dot, "field 'ivRedDot'", ImageView.class);
        // iv_share is bound only for its click. The fragment gets no field for it.
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClickShareManager'");
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShareManager();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // A second unbind() throws here, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMineCloud = null;
        target.tvMineCloud = null;
        target.ivMineMessage = null;
        target.tvMineMessage = null;
        target.rlVip = null;
        target.rlShare = null;
        target.rlHelp = null;
        target.rlSetting = null;
        target.ivMineHead = null;
        target.tvMineName = null;
        target.tvMineAccount = null;
        target.ivUserPhoto = null;
        target.ivRedDot = null;

        // The listeners capture the fragment. Removing them stops views that outlive the fragment
        // from keeping it reachable.
        ivMineCloudView.setOnClickListener(null);
        ivMineCloudView = null;
        tvMineCloudView.setOnClickListener(null);
        tvMineCloudView = null;
        ivMineMessageView.setOnClickListener(null);
        ivMineMessageView = null;
        tvMineMessageView.setOnClickListener(null);
        tvMineMessageView = null;
        rlVipView.setOnClickListener(null);
        rlVipView = null;
        rlShareView.setOnClickListener(null);
        rlShareView = null;
        rlHelpView.setOnClickListener(null);
        rlHelpView = null;
        rlSettingView.setOnClickListener(null);
        rlSettingView = null;
        ivMineHeadView.setOnClickListener(null);
        ivMineHeadView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
    }
}
