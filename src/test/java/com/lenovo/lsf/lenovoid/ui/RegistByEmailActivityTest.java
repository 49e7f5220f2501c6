/*
 * Tests registering a new address from the sign-in screen and getting a ticket for it. The
 * registration screen keeps its commit button off until the account is filled in. It refuses a
 * picture code that is too short only when tapped, and the server then has no such account. With
 * the server's picture code, the account is created and a mail goes out. Confirming the tip dialog
 * finishes the screen, and its result, handed back, signs the app in.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;

import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.api.SignInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegistByEmailActivityTest {

    @Before
    public void setUp() {
        LsfTestSupport.freshServer();
        // Only mail sign-in is on, for a domestic user.
        LsfTestSupport.configure(false, "mail");
    }

    @Test
    public void registersAnAddressAndSignsIn() {
        List<STInfo> tickets = new ArrayList<>();
        PsLoginActivity login = LsfTestSupport.openLogin(tickets::add, null);
        login.findViewById(login.getIdRes("tv_login_register")).performClick();
        RegistByEmailActivity register = LsfTestSupport.follow(login, RegistByEmailActivity.class);
        register.passwordEdit.setText("abc12345");
        // Four characters are too few for the picture's code.
        register.verifyCodeEdit.setText("ABCD");
        // The button stays off while the account field is empty, even with a password and a code
        // typed.
        assertFalse(register.commitButton.isEnabled());
        register.accountEdit.setText("new@example.com");
        // The button turns on once the account is filled in, although the code is still four
        // characters. So the code length is checked on the tap, not here.
        assertTrue(register.commitButton.isEnabled());
        register.commitButton.performClick();
        assertEquals(register.getString(register.getStringRes("string_captcha_pattern_is_wrong")),
                ShadowToast.getTextOfLatestToast());
        // The short code is refused before any account is created.
        assertFalse(SignInServer.hasAccount("new@example.com"));

        LsfTestSupport.waitPastClickGuard();
        // captchaCode looks up, by the screen's extraName, the picture code the server issued to
        // this screen.
        register.verifyCodeEdit.setText(SignInServer.captchaCode(register.extraName));
        register.commitButton.performClick();
        // The registration reply is posted to the main looper, so the account and the dialog exist
        // only after settle.
        LsfTestSupport.settle();
        assertTrue(SignInServer.hasAccount("new@example.com"));
        // The "activation mail sent" tip ends the registration.
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LsfTestSupport.settle();
        assertTrue(register.isFinishing());
        LsfTestSupport.returnTo(login, register);
        assertTrue(login.isFinishing());
        // The one ticket must belong to the new account with the password set on the screen.
        assertEquals(1, tickets.size());
        assertEquals(SignInServer.verify("new@example.com", "abc12345"),
                SignInServer.accountOf(tickets.get(0).getSt()).getUserId());
        // The first message the server sent went to the new address.
        assertEquals("new@example.com", SignInServer.sentMessages().get(0).to);
    }
}
