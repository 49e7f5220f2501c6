/*
 * Builds the account page and keeps it current. onCreate settles the account name: the extra, else
 * the stored name, else the screen closes at once. It then wires every row to onClick and starts
 * AvatarLoader on its own thread. onResume starts each of five loading tasks whose field is null;
 * each task has a static helper that clears its field, so a later resume can load again. onClick
 * reads userInfo, isBound and realNameVerified to choose the next screen and its extras. onDestroy
 * cancels whatever is still held.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.lsf.lenovoid.api.UserInfo;
import com.lenovo.lsf.lenovoid.data.DataStore;
import com.lenovo.lsf.lenovoid.userauth.UserAuthPrefs;
import com.lenovo.lsf.lenovoid.utility.DialogUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;

/**
 * The account page (extras rid, current_account), opened by PsUserSettingActivity and by the login
 * screen in account-app mode. Its tasks fill in the nickname, the verify badge, the phone and
 * e-mail rows, the real-name and safe-question rows; the rows lead to the screens that change
 * them, and "sign out" asks first and then signs out (AccountLogoutTask).
 */
public class AccountInfoActivity extends BaseActivity implements View.OnClickListener {

    /** Keeps the account's user id and nickname in the SDK's key/value store. */
    static final class AccountPrefs {
        void save(Context context, String key, String value) {
            // Writes the pair through DataStore.putValue for the given context.
            DataStore.putValue(context, key, value);
        }
    }

    /**
     * The "@" test on this name decides mail versus phone in the subtitle, the rows and the verify
     * screen.
     */
    String accountName;
    AccountLogoutTask logoutTask;
    UserInfo userInfo;
    /**
     * Bind info from userInfo is used only when this is true and userInfo and its bind info are
     * non-null.
     */
    boolean isBound;
    /**
     * When true, tapping the real-name row does nothing.
     */
    boolean realNameVerified;
    boolean hasSafeQuestions;
    final AccountPrefs prefs = new AccountPrefs();
    View verifyView;
    TextView emailText;
    TextView emailAction;
    TextView phoneText;
    TextView phoneAction;
    View realNameLayout;
    View hintView;
    TextView realNameView;
    TextView nickNameView;
    View safeQuestionLayout;
    TextView safeQuestionText;
    ImageView avatarView;
    private Button logoutButton;
    private String rid;
    private AccountInfoTgtTask tgtTask;
    private AccountInfoLoadTask realNameTask;
    private NickNameLoadTask nickNameTask;
    private AccountSafeQuestionTask safeQuestionTask;
    private AccountInfoExtraTask extraTask;

    static void dismissLoading(AccountInfoActivity activity) {
        // Clears the real-name task so the next onResume starts it again.
        activity.realNameTask = null;
    }

    static void dismissProgress(AccountInfoActivity activity) {
        // Clears the nickname task so the next onResume starts it again.
        activity.nickNameTask = null;
    }

    static void dismissWaitDialog(AccountInfoActivity activity) {
        // Clears the extra-info task so the next onResume starts it again.
        activity.extraTask = null;
    }

    static void finishSafeQuestionLoading(AccountInfoActivity activity) {
        // Clears the safe-question task so the next onResume starts it again.
        activity.safeQuestionTask = null;
    }

    static void refreshAfterUserInfo(AccountInfoActivity activity) {
        // Clears the sign-in task so the next onResume starts it again.
        activity.tgtTask = null;
    }

    /** The account is known to the server (or the reply is in): signing out is offered. */
    static void updateLogoutState(AccountInfoActivity activity) {
        // Enabled exactly when accountName is non-null.
        activity.logoutButton.setEnabled(activity.accountName != null);
    }

    /** The sign-in has expired and the account was signed out: the login screen opens again. */
    static void onTgtInvalid(AccountInfoActivity activity) {
        Intent intent = new Intent(activity, PsLoginActivity.class);
        // The caller's rid is passed on so the new login works for the same caller.
        intent.putExtra("rid", activity.rid);
        activity.startActivity(intent);
    }

    /** Hides four digits before the last four of a phone number: 13812345678 shows as 138****5678. */
    static String maskAccount(String account) {
        // Names that are null, contain "@" or are shorter than 8 characters are returned
        // unchanged. Example: "1234567" stays as it is.
        if (account == null || account.contains("@") || account.length() < 8) {
            return account;
        }
        int length = account.length();
        // The four characters at positions length-8 to length-5 become "****". Example: "12345678"
        // gives "" + "****" + "5678".
        return account.substring(0, length - 8) + "****" + account.substring(length - 4);
    }

    /**
     * A third-party (half) account is asked once to bind a phone or e-mail: the binding screen
     * opens, and the prompt is remembered where ConnectivityUtils.hasPrompted reads it.
     */
    static void showSecurityInfo(AccountInfoActivity activity, String thirdPartyName, String userName, String appkey) {
        // apply writes the flag asynchronously. It is set before the binding screen opens, so the
        // prompt is recorded even if the user leaves that screen at once.
        activity.getSharedPreferences("idsdk_config", Context.MODE_PRIVATE).edit()
                .putBoolean("lenovoid:prompted", true).apply();
        Intent intent = new Intent(activity, PreAccountBindingActivity.class);
        intent.putExtra("rid", activity.rid);
        intent.putExtra("thirdPartyName", thirdPartyName);
        intent.putExtra("halfName", userName);
        intent.putExtra("appkey", appkey);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rid = getIntent().getStringExtra("rid");
        accountName = getIntent().getStringExtra("current_account");
        if (accountName == null) {
            accountName = UserAuthPrefs.getAccountName(this);
        }
        if (accountName == null) {
            // With no account name from either source, the page has nothing to show and closes
            // before any layout or task.
            finish();
            return;
        }
        setContentView(ResourceUtil.getResId(this, "layout", "activity_account_info"));
        ImageView backView = (ImageView) findViewById(getIdRes("iv_back"));
        backView.setOnClickListener(this);
        avatarView = (ImageView) findViewById(getIdRes("iv_avatar"));
        avatarView.setOnClickListener(this);
        nickNameView = (TextView) findViewById(getIdRes("tv_nickname"));
        nickNameView.setOnClickListener(this);
        TextView accountView = (TextView) findViewById(getIdRes("tv_account"));
        accountView.setText(maskAccount(accountName));
        verifyView = findViewById(getIdRes("tv_verify"));
        verifyView.setOnClickListener(this);
        phoneText = (TextView) findViewById(getIdRes("tv_phone"));
        phoneAction = (TextView) findViewById(getIdRes("tv_phone_action"));
        phoneAction.setOnClickListener(this);
        emailText = (TextView) findViewById(getIdRes("tv_email"));
        emailAction = (TextView) findViewById(getIdRes("tv_email_action"));
        emailAction.setOnClickListener(this);
        realNameLayout = findViewById(getIdRes("rl_realname"));
        realNameLayout.setOnClickListener(this);
        realNameView = (TextView) findViewById(getIdRes("tv_realname"));
        hintView = findViewById(getIdRes("iv_realname_hint"));
        safeQuestionLayout = findViewById(getIdRes("rl_safequestion"));
        safeQuestionLayout.setOnClickListener(this);
        safeQuestionText = (TextView) findViewById(getIdRes("tv_safequestion"));
        logoutButton = (Button) findViewById(getIdRes("bt_logout"));
        logoutButton.setOnClickListener(this);
        // The avatar is decoded on a separate thread so file I/O stays off the UI thread.
        new AvatarLoader(this, accountName).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A finishing activity starts no loads.
        if (isFinishing()) {
            return;
        }
        // Every return to the page reads the account again, so changes made on the row screens
        // show.
        if (tgtTask == null) {
            tgtTask = new AccountInfoTgtTask(this, (byte) 0);
            tgtTask.execute();
        }
        if (nickNameTask == null) {
            nickNameTask = new NickNameLoadTask(this);
            nickNameTask.execute();
        }
        if (realNameTask == null) {
            realNameTask = new AccountInfoLoadTask(this);
            realNameTask.execute();
        }
        if (safeQuestionTask == null) {
            safeQuestionTask = new AccountSafeQuestionTask(this, (byte) 0);
            safeQuestionTask.execute();
        }
        if (extraTask == null) {
            extraTask = new AccountInfoExtraTask(this, (byte) 0);
            extraTask.execute();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == getIdRes("iv_back")) {
            finish();
        } else if (id == getIdRes("bt_logout")) {
            DialogUtil.showDialog(this, null, getStringId("label_logout_confirm"), getStringId("lenovouser_btn_ok"),
                    android.R.string.cancel, true, new AccountInfoActionListener(this));
        } else if (id == getIdRes("tv_phone_action")) {
            openContactScreen(!accountName.contains("@"));
        } else if (id == getIdRes("tv_email_action")) {
            openContactScreen(accountName.contains("@"));
        } else if (id == getIdRes("tv_verify")) {
            // An e-mail account is verified by mail and any other name by phone.
            Intent intent = new Intent(this, accountName.contains("@") ? ActivationbyMailActivity.class
                    : ActivationbyPhoneActivity.class);
            intent.putExtra("current_account", accountName);
            startActivity(intent);
        } else if (id == getIdRes("rl_realname")) {
            if (!realNameVerified) {
                startActivity(new Intent(this, RealnameAuthActivity.class));
            }
        } else if (id == getIdRes("rl_safequestion")) {
            Intent intent = new Intent(this, PwdGuideActivity.class);
            intent.putExtra("current_account", accountName);
            // subUname is added only when a bound account is known.
            if (isBound && userInfo != null && userInfo.getBindInfo() != null) {
                intent.putExtra("subUname", userInfo.getBindInfo().getAccount());
            }
            startActivity(intent);
        } else if (id == getIdRes("iv_avatar") || id == getIdRes("tv_nickname")) {
            // The avatar and the nickname both open the same web page.
            startActivity(new Intent(this, AccountH5InfoActivity.class));
        }
    }

    /**
     * The row of the account's own name changes the name; the other row binds a phone or e-mail,
     * replacing the bound one if there is one.
     */
    private void openContactScreen(boolean ownName) {
        Intent intent;
        if (ownName) {
            intent = new Intent(this, UpdateAccountNameActivityStepSecond.class);
            intent.putExtra("current_account", accountName);
        } else {
            intent = new Intent(this, SetSafemailOrBindPhoneNumActivity.class);
            // The key here is currentAccount, not the current_account used for the other screens.
            intent.putExtra("currentAccount", accountName);
            // toSet is passed only when a non-empty bound account exists, so that screen replaces
            // it rather than adding a new one.
            if (isBound && userInfo != null && userInfo.getBindInfo() != null
                    && !TextUtils.isEmpty(userInfo.getBindInfo().getAccount())) {
                intent.putExtra("toSet", userInfo.getBindInfo().getAccount());
            }
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each task still held is cancelled with cancel(true).
        if (tgtTask != null) {
            tgtTask.cancel(true);
        }
        if (nickNameTask != null) {
            nickNameTask.cancel(true);
        }
        if (realNameTask != null) {
            realNameTask.cancel(true);
        }
        if (safeQuestionTask != null) {
            safeQuestionTask.cancel(true);
        }
        if (extraTask != null) {
            extraTask.cancel(true);
        }
        if (logoutTask != null) {
            logoutTask.cancel(true);
        }
        // Closes the sign-out confirmation if it is still showing.
        DialogUtil.dismiss();
    }
}
