/*
 * Binds eleven views of MineActivity to its fields and attaches debouncing click listeners to
 * eight of them that call the activity's handlers; unbind reverses both. Each clickable view goes
 * through findRequiredView, castView to its declared type, assignment on the target and listener
 * setup. rlShare, tvMineName and tvMineAccount are only found and cast. The clickable views are
 * also stored in private fields so unbind can later strip their listeners.
 */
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

public class MineActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and that null is the marker used to reject a second unbind.
     */
    private MineActivity target;

    /**
     * There is one field per clickable view, held only so unbind can remove its listener. The
     * three views without listeners need none.
     */
    private View cloudIconView;
    private View cloudTextView;
    private View messageIconView;
    private View messageTextView;
    private View vipView;
    private View helpView;
    private View settingView;
    private View headView;

    @UiThread
    public MineActivity_ViewBinding(MineActivity target) {
        // Searches the whole window from the decor view, so each required id must appear in the
        // activity's content or binding throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineActivity_ViewBinding(final MineActivity target, View source) {
        this.target = target;

        View view;
        // The message string names both the field and the handler, so the exception for a missing
        // view shows what needed it.
        view = Utils.findRequiredView(source, R.id.iv_mine_cloud, "field 'ivMineCloud' and method 'onIvMineCloudClicked'");
        target.ivMineCloud = Utils.castView(view, R.id.iv_mine_cloud, "field 'ivMineCloud'", ImageView.class);
        cloudIconView = view;
        // The cloud icon and cloud label get separate listeners that both end in
        // CloudListActivity, so a tap on either opens the same screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvMineCloudClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_mine_cloud, "field 'tvMineCloud' and method 'onTvMineCloudClicked'");
        target.tvMineCloud = Utils.castView(view, R.id.tv_mine_cloud, "field 'tvMineCloud'", TextView.class);
        cloudTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvMineCloudClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_mine_message, "field 'ivMineMessage' and method 'onIvMineMessageClicked'");
        target.ivMineMessage = Utils.castView(view, R.id.iv_mine_message, "field 'ivMineMessage'", ImageView.class);
        messageIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvMineMessageClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_mine_message, "field 'tvMineMessage' and method 'onTvMineMessageClicked'");
        target.tvMineMessage = Utils.castView(view, R.id.tv_mine_message, "field 'tvMineMessage'", TextView.class);
        messageTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvMineMessageClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_vip, "field 'rlVip' and method 'onRlVipClicked'");
        target.rlVip = Utils.castView(view, R.id.rl_vip, "field 'rlVip'", RelativeLayout.class);
        vipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlVipClicked();
            }
        });

        // The activity has no @OnClick handler for rl_share, so this view is only found and cast,
        // with no listener and no stored view.
        target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.rl_help, "field 'rlHelp' and method 'onRlHelpClicked'");
        target.rlHelp = Utils.castView(view, R.id.rl_help, "field 'rlHelp'", RelativeLayout.class);
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlHelpClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onRlSettingClicked'");
        target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlSettingClicked();
            }
        });

        // The head image's handler is onViewClicked, which opens the person screen.
        view = Utils.findRequiredView(source, R.id.iv_mine_head, "field 'ivMineHead' and method 'onViewClicked'");
        target.ivMineHead = Utils.castView(view, R.id.iv_mine_head, "field 'ivMineHead'", ImageView.class);
        headView = view;
        // Debouncing ignores further clicks until a re-enable step posted to the main thread has
        // run, so a fast double tap starts one activity, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

        // The name and account text views are display-only targets for showUserAlias and
        // showUserAccount.
        target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
        target.tvMineAccount = Utils.findRequiredViewAsType(source, R.id.tv_mine_account, "field 'tvMineAccount'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MineActivity target = this.target;
        // Throws on a second call rather than calling setOnClickListener on view fields that were
        // already nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these lines the activity's view fields are null, so calls to the MineMvpView
        // display methods must stop before unbind.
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

        // Removing each listener drops the anonymous class's reference to target, so the views no
        // longer keep the activity reachable.
        cloudIconView.setOnClickListener(null);
        cloudIconView = null;
        cloudTextView.setOnClickListener(null);
        cloudTextView = null;
        messageIconView.setOnClickListener(null);
        messageIconView = null;
        messageTextView.setOnClickListener(null);
        messageTextView = null;
        vipView.setOnClickListener(null);
        vipView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        headView.setOnClickListener(null);
        headView = null;
    }


}
