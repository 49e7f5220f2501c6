/*
 * Tests signing in with a code sent by text message instead of a password. The test goes from the
 * sign-in screen to the password screen to the code screen. It requests a code, reads it back from
 * the server and checks that a five-character code is refused on the spot. It then enters the full
 * code and hands each result back down the chain until the app holds one ticket for the account.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.app.Application;

import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.api.SignInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PsLoginPhoneCodeActivityTest {

    @Before
    public void setUp() {
        LsfTestSupport.freshServer();
        // Domestic mode, so the first screen asks for a number and the password screen follows.
        LsfTestSupport.configure(false, "phone", "mail", "qq", "sina");
        SignInServer.addAccount("13800000001", "abc12345");
    }

    @Test
    public void signsInWithTheCodeSentBySms() {
        List<STInfo> tickets = new ArrayList<>();
        PsLoginActivity login = LsfTestSupport.openLogin(tickets::add, null);
        login.passwordInput.setText("13800000001");
        login.loginButton.performClick();
        PsLoginCommonActivity password = LsfTestSupport.follow(login, PsLoginCommonActivity.class);
        // On the password screen this link switches to code sign-in and starts
        // PsLoginPhoneCodeActivity.
        password.findViewById(password.getIdRes("tv_login_phonecode")).performClick();
        PsLoginPhoneCodeActivity sms = LsfTestSupport.follow(password, PsLoginPhoneCodeActivity.class);
        // The same id on the code screen requests the code. The server records it, and lastCode
        // reads it back.
        sms.findViewById(sms.getIdRes("tv_login_phonecode")).performClick();
        String code = SignInServer.lastCode("13800000001");
        // The first recorded message must have gone out on the "sms" channel.
        assertEquals("sms", SignInServer.sentMessages().get(0).channel);

        // Five digits are no code.
        LsfTestSupport.waitPastClickGuard();
        // Five characters of the real code fail the format check before any request is made.
        sms.passwordInput.setText(code.substring(0, 5));
        sms.loginButton.performClick();
        assertEquals(sms.getString(sms.getStringRes("error_smscode_format")), ShadowToast.getTextOfLatestToast());
        assertFalse(sms.isFinishing());

        LsfTestSupport.waitPastClickGuard();
        sms.passwordInput.setText(code);
        sms.loginButton.performClick();
        // The code screen finishes on its own once the code is accepted, before any result is
        // handed back.
        assertTrue(sms.isFinishing());
        LsfTestSupport.returnTo(password, sms);
        LsfTestSupport.returnTo(login, password);
        assertEquals(1, tickets.size());
        // The ticket's account must be the one the number signed in as, the same check as
        // assertSignedInAs.
        assertEquals(SignInServer.verify("13800000001", "abc12345"),
                SignInServer.accountOf(tickets.get(0).getSt()).getUserId());
    }
}
