/*
 * Collects a phone number for a new account and, once it passes the network and format checks,
 * starts RegistByPhoneCheckTask to ask the server about it. checkTask is the only check that can
 * be running: onClick starts one only while it is null, onPhoneCheckEnd clears it when the check
 * ends, and onDestroy cancels whatever is left. The text watcher and the two link listeners are
 * handed this activity, which gives them its views and openProtocolPage. The rid and
 * appPackageName extras are read once in onCreate and kept in package-visible fields.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lenovo.lsf.lenovoid.utility.ColorClickableSpan;
import com.lenovo.lsf.lenovoid.utility.InputValidator;
import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil;

/**
 * First step of the phone registration, opened from the login screen's register link (extras rid,
 * appPackageName; request code 7). The typed number is checked with the server: a free number goes
 * on to the code step (request code 1), whose RESULT_OK (ret, st, ttl) is passed back up.
 */
public class RegistByPhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Taken from the "rid" extra; it is null when the caller did not put that extra.
     */
    String registId;
    String appPackageName;
    EditText phoneEdit;
    Button nextButton;
    View clearButton;
    /**
     * Non-null while a number check runs; a tap on next starts a new check only while this is
     * null.
     */
    private RegistByPhoneCheckTask checkTask;
    /**
     * Time of the last accepted tap on next, in milliseconds; it starts at 0, so the first tap
     * always passes.
     */
    private long lastClickTime;

    /** The number check is over: another may start. */
    static void onPhoneCheckEnd(RegistByPhoneActivity activity) {
        // If this is not called when the check ends, checkTask stays set and every later tap on
        // next is ignored.
        activity.checkTask = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout, and every view id below, is looked up by resource name at run time through
        // ResourceUtil and getIdRes.
        setContentView(ResourceUtil.getResId(this, "layout", "activity_regist_by_phone"));
        registId = getIntent().getStringExtra("rid");
        appPackageName = getIntent().getStringExtra("appPackageName");
        ImageView backView = (ImageView) findViewById(getIdRes("iv_back"));
        backView.setOnClickListener(this);
        RelativeLayout phoneLayout = (RelativeLayout) findViewById(getIdRes("re_accountname"));
        phoneEdit = (EditText) findViewById(getIdRes("et_phonenum"));
        clearButton = findViewById(getIdRes("iv_clear"));
        clearButton.setOnClickListener(this);
        nextButton = (Button) findViewById(getIdRes("bt_common"));
        nextButton.setOnClickListener(this);
        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The surrounding row, not the field itself, changes background, so the whole row
                // shows the focus state.
                phoneLayout.setBackgroundResource(ResourceUtil.getResId(RegistByPhoneActivity.this, "drawable",
                        hasFocus ? "edite_background_focus" : "edite_background"));
            }
        });
        phoneEdit.addTextChangedListener(new RegistByPhoneTextWatcher(this));

        // The agreement and the privacy policy are links inside one text, as on the e-mail
        // registration screen.
        TextView termView = (TextView) findViewById(getIdRes("register_term"));
        // Without LinkMovementMethod the clickable spans are drawn, but taps on them never reach
        // the listeners.
        termView.setMovementMethod(LinkMovementMethod.getInstance());
        String readAccess = getString(getStringRes("regist_read_access"));
        String protocol = getString(getStringRes("lenovouser_userinfo_registerlegalt"));
        String and = getString(getStringRes("lenovouser_userinfo_and"));
        String privacy = getString(getStringRes("lenovouser_userinfo_privacy"));
        SpannableString terms = new SpannableString(readAccess + protocol + and + privacy);
        // The offsets add up the lengths in concatenation order. For example, if readAccess is 10
        // characters, protocol is 8 and and is 3, the agreement span covers 10 to 18 and the
        // privacy span starts at 21.
        int protocolStart = readAccess.length();
        int protocolEnd = protocolStart + protocol.length();
        int privacyStart = protocolEnd + and.length();
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        terms.setSpan(new ColorClickableSpan(new RegistByPhoneProtocolClickListener(this), "#2196F3"),
                protocolStart, protocolEnd, 33);
        // The privacy span runs to terms.length(), so it covers the whole privacy text however
        // long its translation is.
        terms.setSpan(new ColorClickableSpan(new RegistByPhonePrivacyClickListener(this), "#2196F3"),
                privacyStart, terms.length(), 33);
        termView.setText(terms);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == getIdRes("iv_back")) {
            finish();
        } else if (id == getIdRes("iv_clear")) {
            phoneEdit.setText("");
        } else if (id == getIdRes("bt_common")) {
            // The double-click test comes first, so a tap that later fails the network or format
            // check still starts a new one-second window.
            if (isDoubleClick()) {
                return;
            }
            if (!NetworkUtil.isNetworkAvailable(this)) {
                ToastUtil.showNetworkError(this);
            } else if (!InputValidator.isValidPhone(phoneEdit.getText().toString().trim())) {
                ToastUtil.showInvalidPhone(this);
            } else if (checkTask == null) {
                checkTask = new RegistByPhoneCheckTask(this, (byte) 0);
                checkTask.execute();
            }
        }
    }

    // Clicks within one second of the last accepted one count as a double click.
    final boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        // Math.abs also catches a clock that moved backwards. For example, with a last tap at 5000
        // and now at 4500, the difference is 500, so the tap still counts as a double click.
        if (Math.abs(now - lastClickTime) < 1000L) {
            return true;
        }
        // The time is updated only on an accepted tap. With taps at 0, 400, 800 and 1200 ms, the
        // first and the last are accepted.
        lastClickTime = now;
        return false;
    }

    /** Opens the agreement or privacy page: the key is both the extra name and its value. */
    final void openProtocolPage(Class<?> pageClass, String key) {
        Intent intent = new Intent(this, pageClass);
        // ServiceProtocolActivity tests hasExtra("privacy"), so the extra's name decides which
        // page it shows.
        intent.putExtra(key, key);
        // SINGLE_TOP keeps a second copy from stacking when the same page is already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A finished registration (ret, st, ttl) goes on up to the login screen.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Other request codes and results leave this screen open, so the user can change the
            // number and check again.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (checkTask != null) {
            // cancel(true) may interrupt the check's background work; the field is then cleared,
            // because the activity is gone.
            checkTask.cancel(true);
            checkTask = null;
        }
    }
}
