/*
 * Drives the account-rename flow from its second screen through the code screen and the password
 * screen, and checks that a wrong password leaves the server's accounts alone while the right one
 * moves the signed-in number to the new e-mail name. Each screen is reached by following the
 * activity the previous one started, so the steps must run in this order.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.lenovo.lsf.lenovoid.api.SignInServer;
import com.lenovo.lsf.lenovoid.userauth.UserAuthPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateAccountNameActivityStepSecondTest {

    @Before
    public void setUp() {
        // The server is reset before signing in so that accounts left by an earlier test can't
        // make the hasAccount checks pass or fail.
        LsfTestSupport.freshServer();
        LsfTestSupport.signIn("+8613800000001", "abc12345");
    }

    @Test
    public void renamesAccountAfterCodeAndPassword() {
        // The current_account extra must name the signed-in number, because the code fetched later
        // is looked up under the same number.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UpdateAccountNameActivityStepSecond.class)
                .putExtra("current_account", "+8613800000001");
        UpdateAccountNameActivityStepSecond second =
                Robolectric.buildActivity(UpdateAccountNameActivityStepSecond.class, start).setup().get();
        second.usernameInput.setText("new@example.com");
        second.confirmButton.performClick();
        LsfTestSupport.settle();
        UpdateAccountNameActivityStepThird third = LsfTestSupport.follow(second, UpdateAccountNameActivityStepThird.class);
        // The code is read straight from the server for that number, and no confirm click follows,
        // so typing the code alone is expected to move on after settle.
        third.captchaEdit.setText(SignInServer.lastCode("+8613800000001"));
        LsfTestSupport.settle();
        UpdateAccountNameActivityStepForth forth = LsfTestSupport.follow(third, UpdateAccountNameActivityStepForth.class);
        // The password field has no field of its own, so it is found through its resource name.
        EditText password = (EditText) forth.findViewById(forth.getIdRes("et_common_input"));

        // A wrong password changes nothing.
        password.setText("wrong-password");
        forth.confirmButton.performClick();
        LsfTestSupport.settle();
        assertEquals(forth.getString(forth.getStringRes("string_wrong_password")), ShadowToast.getTextOfLatestToast());
        assertFalse(SignInServer.hasAccount("new@example.com"));

        // Without this wait the second click could fall inside the guard after the first click and
        // be ignored, and the rename would not happen.
        LsfTestSupport.waitPastClickGuard();
        password.setText("abc12345");
        forth.confirmButton.performClick();
        LsfTestSupport.settle();
        assertTrue(SignInServer.hasAccount("new@example.com"));
        // The old number must be gone, so the rename moves the account instead of copying it.
        assertFalse(SignInServer.hasAccount("+8613800000001"));
        assertEquals("new@example.com", UserAuthPrefs.getAccountName(forth));
        // The SDK screens are asked to close.
        assertTrue(forth.isFinishing());
    }
}
