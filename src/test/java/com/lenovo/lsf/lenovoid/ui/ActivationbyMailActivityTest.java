/*
 * Sets up two mail accounts, one registered through the captcha flow but never activated and one
 * already active, and opens the mail-activation screen for each. The active account gets a tip
 * dialog, and the screen closes only after OK. The inactive account is sent a mail, "180" then "0"
 * are reported to verifyListener, and the screen finishes at once.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.lenovo.lsf.lenovoid.CallbackRegistry;
import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.api.SignInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivationbyMailActivityTest {

    /**
     * Collects, in order, the values the screen hands to the registry's verifyListener.
     */
    private final List<String> reported = new ArrayList<>();

    @Before
    public void setUp() {
        LsfTestSupport.freshServer();
        Context context = RuntimeEnvironment.getApplication();
        // A mail account registered but not yet activated, and one already active.
        AccountApi.getCaptchaImage(context, "c1");
        AccountApi.registByEmail(context, "new@example.com", "abc12345", "c1", SignInServer.captchaCode("c1"), "cn");
        SignInServer.addAccount("old@example.com", "abc12345");
        // The registry is a singleton, so each test installs its own listener.
        CallbackRegistry.getInstance().verifyListener = reported::add;
    }

    private ActivationbyMailActivity open(String account) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ActivationbyMailActivity.class)
                .putExtra("current_account", account);
        ActivationbyMailActivity screen = Robolectric.buildActivity(ActivationbyMailActivity.class, start).setup().get();
        // Settling before returning lets the account check finish, so callers see the dialog or
        // the finished state.
        LsfTestSupport.settle();
        return screen;
    }

    @Test
    public void sendsActivationMailAndReportsToTheApp() {
        // An account that is already active gets the tip, and the screen waits for it.
        ActivationbyMailActivity active = open("old@example.com");
        assertFalse(active.isFinishing());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LsfTestSupport.settle();
        assertTrue(active.isFinishing());

        // Counting mails first means the index picks this screen's mail. If registration already
        // sent one, mailsBefore is 1 and get(1) is the activation mail.
        int mailsBefore = SignInServer.sentMessages().size();
        ActivationbyMailActivity screen = open("new@example.com");
        // For an inactive account, no dialog holds the screen open.
        assertTrue(screen.isFinishing());
        // The two reports come in a fixed order: "180", then "0".
        assertEquals("180", reported.get(0));
        assertEquals("0", reported.get(1));
        assertEquals("new@example.com", SignInServer.sentMessages().get(mailsBefore).to);
    }
}
