/*
 * Collects a phone number (with a country code) or an email address and routes it to one of two
 * flows, chosen by the fromFindPwd extra. In the find-password flow the confirm button validates
 * the entry and runs an AreaCodeCaptchaTask. Package-visible static helpers let other classes
 * start an AreaCodeVerifyTask, open FindPasswordConfirmActivity or clear finished tasks. Otherwise
 * the confirm button hands the trimmed number to PsLoginCommonActivity. onActivityResult maps each
 * child result by request code (9 for login, 1 for find-password confirmation, 12 for the country
 * picker), and the picker's choice is written back through DeviceUtil. Each task field is non-null
 * while its task is pending.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lenovo.lsf.lenovoid.utility.AccountValidator;
import com.lenovo.lsf.lenovoid.utility.ConnectivityUtils;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;
import com.lenovo.lsf.lenovoid.utility.VerifyHelper;

public class IncludeAreaCodeActivity extends BaseActivity
        implements View.OnClickListener {
    private TextView titleView;
    private ImageView backButton;
    private TextView subtitleView;
    private TextView countryCodeView;
    private TextView accountLabel;
    RelativeLayout accountOrPasswordLayout;
    private RelativeLayout cityOrEmailLayout;
    EditText accountInput;
    Button confirmButton;
    private TextView emailLoginView;
    ImageView clearButton;
    AreaCodeCaptchaTask checkAccountTask;
    AreaCodeVerifyTask sendCodeTask;
    String resourceId;
    String appPackageName;
    private String appSign;
    private String callPackageName;
    String countryCode;
    String deputyName;
    boolean isBinding;
    String currentAccount;
    private boolean fromFindPassword;
    private boolean isEmailMode;
    private long lastClickTime;
    VerifyHelper loadingHelper;

    /**
     * Passes the checked account plus this screen's resource id, package name and binding flag.
     * Request code 1 ties the child's result codes 2 and 3 to their branches in onActivityResult.
     */
    static void startFindPasswordConfirm(IncludeAreaCodeActivity activity, String account) {
        Intent intent = new Intent(activity, FindPasswordConfirmActivity.class);
        intent.putExtra("current_account", account);
        intent.putExtra("rid", activity.resourceId);
        intent.putExtra("appPackageName", activity.appPackageName);
        intent.putExtra("isBinding", activity.isBinding);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Only one send-code task may be pending, so a call while the field is non-null is ignored.
     * The two strings are forwarded in order as the task's arguments.
     */
    static void startSendCodeTask(IncludeAreaCodeActivity activity, String firstArg, String secondArg) {
        if (activity.sendCodeTask == null) {
            activity.sendCodeTask = new AreaCodeVerifyTask(activity, (byte) 0);
            activity.sendCodeTask.execute(new String[]{firstArg, secondArg});
        }
    }

    // Drops the finished task so a new one can be started.
    static AreaCodeCaptchaTask clearCheckAccountTask(IncludeAreaCodeActivity activity) {
        activity.checkAccountTask = null;
        return null;
    }

    // Drops the finished task so a new one can be started.
    static AreaCodeVerifyTask clearSendCodeTask(IncludeAreaCodeActivity activity) {
        activity.sendCodeTask = null;
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getResIdByName(this, "layout", "com_lenovo_lsf_common_areacode_layout"));

        Intent intent = getIntent();
        // rid, appPackageName, CallPackageName and appSign are only stored here and forwarded to
        // child screens. current_account must be present when fromFindPwd is true, because its
        // length sets the cursor position below.
        resourceId = intent.getStringExtra("rid");
        appPackageName = intent.getStringExtra("appPackageName");
        callPackageName = intent.getStringExtra("CallPackageName");
        appSign = intent.getStringExtra("appSign");
        isBinding = intent.getBooleanExtra("isBinding", false);
        fromFindPassword = intent.getBooleanExtra("fromFindPwd", false);
        currentAccount = intent.getStringExtra("current_account");
        LogUtil2.debug("IncludeAreaCodeActivity",
                "isBinding:" + isBinding + "--fromFindPwd--" + fromFindPassword + "--account--" + currentAccount);

        titleView = ((TextView) findViewById(this.getIdRes("tv_title")));
        this.backButton = ((ImageView) findViewById(this.getIdRes("title_back")));
        this.backButton.setOnClickListener(this);
        this.subtitleView = ((TextView) findViewById(this.getIdRes("tv_subtitle")));
        this.cityOrEmailLayout = ((RelativeLayout) findViewById(this.getIdRes("re_city_or_email")));
        this.accountOrPasswordLayout = ((RelativeLayout) findViewById(this.getIdRes("re_accountname_or_psw")));
        this.countryCodeView = ((TextView) findViewById(this.getIdRes("tv_countrycity")));
        this.countryCodeView.setOnClickListener(this);
        this.accountLabel = ((TextView) findViewById(this.getIdRes("tv_account")));
        this.accountInput = ((EditText) findViewById(this.getIdRes("et_phonenum")));
        this.clearButton = ((ImageView) findViewById(this.getIdRes("iv_clear")));
        this.clearButton.setOnClickListener(this);
        this.emailLoginView = ((TextView) findViewById(this.getIdRes("tv_login_email")));
        this.emailLoginView.setOnClickListener(this);
        this.confirmButton = ((Button) findViewById(this.getIdRes("bt_common")));
        this.confirmButton.setOnClickListener(this);
        this.loadingHelper = new VerifyHelper(this);

        this.accountInput.addTextChangedListener(new AreaCodeTextWatcher(this));
        this.accountInput.setOnFocusChangeListener(new AreaCodeFocusListener(this));

        // The label shows the country name with the code in parentheses, taken from DeviceUtil's
        // current values; the same format is rebuilt after a picker result.
        String areaCode = DeviceUtil.getCountryCode();
        String countryName = DeviceUtil.getCountryName();
        this.countryCodeView.setText(countryName + "(" + areaCode + ")");
        // Only overseas users can open the country picker. Otherwise the view is made unfocusable,
        // unclickable and disabled, so the code cannot be changed from this screen.
        if (ConnectivityUtils.isOverseas(this)) {
            this.countryCodeView.setFocusable(true);
            this.countryCodeView.setClickable(true);
        } else {
            this.countryCodeView.setFocusable(false);
            this.countryCodeView.setClickable(false);
            this.countryCodeView.setEnabled(false);
        }
        // Outside the find-password flow, the layout keeps its default texts and the account field
        // starts empty.
        if (this.fromFindPassword) {
            this.titleView.setText(this.getStringRes("findpwd_title"));
            this.confirmButton.setText(this.getStringRes("login_get_smscode"));
            this.accountInput.setText(this.currentAccount);
            this.accountInput.setSelection(this.currentAccount.length());
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, which hides the email-login link but
            // keeps its space in the layout.
            this.subtitleView.setVisibility(0);
            this.emailLoginView.setVisibility(4);
            // An account containing "@" switches the screen to email mode. The country row and
            // account label are removed (8 is View.GONE), and input type 1 is
            // InputType.TYPE_CLASS_TEXT. isEmailMode then makes the confirm handler validate an
            // email instead of a phone number.
            if (this.currentAccount.contains("@")) {
                this.subtitleView.setText(this.getStringRes("findpwd_mail_subtitle"));
                this.cityOrEmailLayout.setVisibility(8);
                this.accountLabel.setVisibility(8);
                this.accountInput.setHint(this.getStringRes("login_mail_hint_input"));
                this.accountInput.setInputType(1);
                this.isEmailMode = true;
            } else {
                this.subtitleView.setText(this.getStringRes("findpwd_phone_subtitle"));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back and email-login items are debounced; the country, clear and confirm items
        // act on every click.
        if (id == this.getIdRes("title_back")) {
            if (!this.isRapidClick())
                if (!this.isFinishing()) {
                    onBackPressed();
                }
            return;
        }
        if (id == this.getIdRes("tv_countrycity")) {
            // Request code 12 routes the picker's result to the country branch of
            // onActivityResult.
            Intent intent = new Intent(this, CountryCodeH5Activity.class);
            intent.putExtra("rid", this.resourceId);
            intent.putExtra("appPackageName", this.appPackageName);
            this.startActivityForResult(intent, 12);
            return;
        }
        if (id == this.getIdRes("iv_clear")) {
            this.accountInput.setText("");
            return;
        }
        if (id == this.getIdRes("bt_common")) {
            // The trimmed field text replaces currentAccount before any check, so the field holds
            // the latest input even when a check below rejects it.
            if (this.fromFindPassword) {
                this.currentAccount = this.accountInput.getText().toString().trim();
                if (!NetworkUtil.isNetworkConnected(this)) {
                    ToastUtil2.showNetworkError(this);
                    return;
                }
                // isEmailMode is fixed at creation from the initial account. A value typed later
                // is therefore validated under that mode, not by whether it now contains "@".
                if (this.isEmailMode) {
                    if (!AccountValidator.isValidEmail(this.currentAccount)) {
                        ToastUtil2.showInvalidEmail(this);
                        return;
                    }
                } else {
                    if (!AccountValidator.isValidPhone(this.currentAccount)) {
                        ToastUtil2.showInvalidPhone(this);
                        return;
                    }
                }
                // The captcha task starts only if none is pending; clearCheckAccountTask frees the
                // field for the next attempt.
                if (this.checkAccountTask == null) {
                    this.checkAccountTask = new AreaCodeCaptchaTask(this, (byte) 0);
                    this.checkAccountTask.execute(new Void[0]);
                }
            } else {
                // Outside the find-password flow nothing is validated here: the trimmed text goes
                // to the login screen as uName under request code 9.
                Intent intent = new Intent(this, PsLoginCommonActivity.class);
                intent.putExtra("type", "phone");
                intent.putExtra("rid", this.resourceId);
                intent.putExtra("CallPackageName", this.callPackageName);
                intent.putExtra("appPackageName", this.appPackageName);
                intent.putExtra("appSign", this.appSign);
                intent.putExtra("uName", this.accountInput.getText().toString().trim());
                this.startActivityForResult(intent, 9);
            }
            return;
        }
        // The email-login link just returns to the previous screen, with the same debounce as
        // back.
        if (id == this.getIdRes("tv_login_email")) {
            if (!this.isRapidClick())
                if (!this.isFinishing()) {
                    onBackPressed();
                }
            return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil2.info("IncludeAreaCodeActivity", "protected void onActivityResult()");
        super.onActivityResult(requestCode, resultCode, data);
        // Request 9 with RESULT_OK (-1) passes the login data up to this screen's caller and
        // closes. From request 1, result 2 closes without setting a result, and result 3 is
        // forwarded as result code 8 with its data.
        if ((resultCode == -1) && (requestCode == 9)) {
            setResult(-1, data);
            finish();
        } else if ((requestCode == 1) && (resultCode == 2)) {
            finish();
        } else if ((requestCode == 1) && (resultCode == 3)) {
            setResult(8, data);
            finish();
        } else if ((resultCode == -1) && (requestCode == 12)) {
            String countryName;
            countryName = data.getStringExtra("countryName");
            String areaCode = data.getStringExtra("areacode");

            DeviceUtil.setCountryCode(areaCode);
            DeviceUtil.setCountryName(countryName);

            countryCodeView.setText(countryName + "(" + areaCode + ")");
        }
    }

    /**
     * lastClickTime advances only on an accepted click, so two taps 500 ms apart produce one
     * action, while taps 1100 ms apart produce two.
     */
    private boolean isRapidClick() {
        long now = System.currentTimeMillis();
        if (Math.abs(now - this.lastClickTime) < 1000L) {
            return true;
        }
        this.lastClickTime = now;
        return false;
    }

    @Override
    protected void onDestroy() {
        // cancel(true) asks each pending task to stop, interrupting it if it is running, and the
        // fields are nulled.
        super.onDestroy();
        if (this.checkAccountTask != null) {
            this.checkAccountTask.cancel(true);
            this.checkAccountTask = null;
        }
        if (this.sendCodeTask != null) {
            this.sendCodeTask.cancel(true);
            this.sendCodeTask = null;
        }
    }
}
