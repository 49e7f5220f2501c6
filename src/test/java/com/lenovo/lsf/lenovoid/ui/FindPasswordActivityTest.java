/*
 * The first test walks the whole phone reset from the login screen: account, password screen,
 * forgotten-password link, the prefilled account screen, the code-sending screen, the code screen
 * and the final screen. A five-character password is rejected and an eight-character one accepted.
 * Each screen is then returned to in reverse order until login finishes with one ticket for the
 * user the new password verifies to. The second test shows that a fixed account hides the clear
 * icon.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.api.SignInServer;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FindPasswordActivityTest {

    @Before
    public void setUp() {
        LsfTestSupport.freshServer();
        LsfTestSupport.configure(false, "phone", "mail", "qq", "sina");
        SignInServer.addAccount("13800000001", "abc12345");
    }

    @Test
    public void resetPasswordIsTheOneThatWorksNext() {
        List<STInfo> tickets = new ArrayList<>();
        // tickets receives the STInfo delivered when sign-in completes at the end of the chain.
        PsLoginActivity login = LsfTestSupport.openLogin(tickets::add, null);
        // The account number goes into the field named passwordInput on this first screen; no
        // password is ever typed for sign-in in this test.
        login.passwordInput.setText("13800000001");
        login.loginButton.performClick();
        PsLoginCommonActivity password = LsfTestSupport.follow(login, PsLoginCommonActivity.class);
        password.findViewById(password.getIdRes("b_findPW")).performClick();
        FindPasswordActivity account = LsfTestSupport.follow(password, FindPasswordActivity.class);
        assertEquals("13800000001", account.accountInput.getText().toString());
        account.nextButton.performClick();
        IncludeAreaCodeActivity send = LsfTestSupport.follow(account, IncludeAreaCodeActivity.class);
        send.confirmButton.performClick();
        FindPasswordConfirmActivity code = LsfTestSupport.follow(send, FindPasswordConfirmActivity.class);
        // Typing the code, with no tap, is enough to move on to the final screen.
        code.codeInput.setText(SignInServer.lastCode("13800000001"));
        FindPasswordFinalActivity reset = LsfTestSupport.follow(code, FindPasswordFinalActivity.class);

        // Five characters are too short for a password.
        reset.passwordInput.setText("new12");
        // Five characters fail and eight pass, so the minimum length is 6, 7 or 8.
        reset.submitButton.performClick();
        assertEquals(ResourceUtil.getString(reset, "string", "string_password_pattern_is_wrong"),
                ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());

        // Without this wait, the second submit would fall inside the click guard's window and be
        // ignored.
        LsfTestSupport.waitPastClickGuard();
        reset.passwordInput.setText("new12345");
        reset.submitButton.performClick();
        // Results are handed back from the newest screen down to the login screen, each pair being
        // a screen and the one it started.
        LsfTestSupport.returnTo(code, reset);
        LsfTestSupport.returnTo(send, code);
        LsfTestSupport.returnTo(account, send);
        LsfTestSupport.returnTo(password, account);
        LsfTestSupport.returnTo(login, password);
        assertTrue(login.isFinishing());
        // Exactly one ticket: the reset path ends in a single sign-in.
        assertEquals(1, tickets.size());
        assertTrue(tickets.get(0).isStinfo());
        // Once reset, the old password yields the error code rather than a user id.
        assertEquals("USS-0101", SignInServer.verify("13800000001", "abc12345"));
        assertEquals(SignInServer.accountOf(tickets.get(0).getSt()).getUserId(),
                SignInServer.verify("13800000001", "new12345"));
    }

    // Opened for a fixed account, the field is read-only and offers no clear icon.
    @Test
    public void fixedAccountOffersNoClearIcon() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FindPasswordActivity.class)
                .putExtra("current_account", "13800000001").putExtra("disable_account_change", true);
        FindPasswordActivity account = Robolectric.buildActivity(FindPasswordActivity.class, start).setup().get();
        assertEquals("13800000001", account.accountInput.getText().toString());
        // INVISIBLE, not GONE, so the icon's space stays in the layout.
        assertEquals(View.INVISIBLE, account.clearView.getVisibility());
    }
}
