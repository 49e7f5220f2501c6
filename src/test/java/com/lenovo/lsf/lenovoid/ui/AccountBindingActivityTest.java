/*
 * Drives the screen that links a third-party sign-in, given as rid, thirdPartyName "weixin" and
 * appkey, to an existing ID. A wrong password is toasted and the screen stays open; the right one
 * finishes it with RESULT_OK and the username and ttl extras. A malformed account name gets only
 * the pattern-error toast. Each test starts from a fresh server holding one account.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.lenovo.lsf.lenovoid.api.SignInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountBindingActivityTest {

    @Before
    public void setUp() {
        LsfTestSupport.freshServer();
        SignInServer.addAccount("user@example.com", "abc12345");
    }

    @Test
    public void linksBySigningInToTheExistingId() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AccountBindingActivity.class)
                .putExtra("rid", "com.example.app").putExtra("thirdPartyName", "weixin").putExtra("appkey", "key");
        AccountBindingActivity screen = Robolectric.buildActivity(AccountBindingActivity.class, start).setup().get();
        // The fields are read directly because the test shares the screen's package.
        screen.accountInput.setText("user@example.com");
        screen.passwordInput.setText("wrong-password");
        screen.registButton.performClick();
        // Looking the message up by resource name compares it with the exact text the screen shows
        // in the current locale.
        String wrongPassword = screen.getString(screen.getStringRes("lenovouser_login_error2"));
        // The toast arrives after the click returns, so it is awaited rather than read at once.
        LsfTestSupport.waitFor(() -> wrongPassword.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(wrongPassword, ShadowToast.getTextOfLatestToast());

        // A second tap inside the click guard's window would be dropped, and the correct password
        // would never be sent.
        LsfTestSupport.waitPastClickGuard();
        screen.passwordInput.setText("abc12345");
        screen.registButton.performClick();
        // The screen finishes only on a successful link, so polling isFinishing waits for the
        // server's answer.
        LsfTestSupport.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("user@example.com", shadowOf(screen).getResultIntent().getStringExtra("username"));
        // Only the presence of ttl is checked, not its value.
        assertNotNull(shadowOf(screen).getResultIntent().getStringExtra("ttl"));
    }

    // An account that is no phone number or address is told as such, and only that is told.
    @Test
    public void malformedAccountIsToldAsSuch() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AccountBindingActivity.class)
                .putExtra("rid", "com.example.app").putExtra("thirdPartyName", "weixin").putExtra("appkey", "key");
        AccountBindingActivity screen = Robolectric.buildActivity(AccountBindingActivity.class, start).setup().get();
        screen.accountInput.setText("user");
        screen.passwordInput.setText("abc12345");
        screen.registButton.performClick();
        String patternWrong = screen.getString(screen.getStringRes("string_account_pattern_is_wrong"));
        // Waiting for any toast and then checking the latest fails if some other message comes
        // last.
        LsfTestSupport.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(patternWrong, ShadowToast.getTextOfLatestToast());
    }
}
