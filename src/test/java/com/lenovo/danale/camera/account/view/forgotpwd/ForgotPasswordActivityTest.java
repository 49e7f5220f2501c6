/*
 * Checks that the forgot-password form refuses an account the platform does not know and sends a
 * code only to one it knows. The account field starts with what the "username" extra holds. A
 * known account opens code entry with its name and verifytype 2, and the platform store then holds
 * a code for it. The form is driven with the open and tap helpers from LoginActivityTest.
 */
package com.lenovo.danale.camera.account.view.forgotpwd;

import android.content.Intent;
import android.widget.TextView;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.account.view.InputVerifycodeActivity;
import com.velravik.sdk.platform.PlatformStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import static com.lenovo.danale.camera.account.view.login.LoginActivityTest.*;
import static com.lenovo.danale.camera.widgets.AreaFTestSupport.*;
import static org.junit.Assert.*;

/** A forgotten password: a code goes to an existing account. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    @Before
    public void setUp() {
        // With the Choreographer paused, frames run only when the open and tap helpers move the
        // clock.
        ShadowChoreographer.setPaused(true);
        signIn();
    }

    @After
    public void after() {
        tearDown();
    }

    @Test
    public void sendsACodeToAKnownAccountOnly() {
        // LoginActivity passes what its account field holds.
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class,
                new Intent().putExtra("username", "nobody@example.com"));
        TextView account = forgot.findViewById(R.id.edt_forgot_account);
        TextView error = forgot.findViewById(R.id.tv_illegal);
        assertEquals("nobody@example.com", account.getText().toString());

        tap(forgot.findViewById(R.id.commit));
        assertEquals("The account does not exist", error.getText().toString());

        account.setText(BOB);
        tap(forgot.findViewById(R.id.commit));
        Intent code = next(forgot);
        assertEquals(InputVerifycodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals(BOB, code.getStringExtra("account"));
        // This page passes verifytype 2, while registration passes 1 to the same code screen.
        assertEquals(2, code.getIntExtra("verifytype", 0));
        // A stored code for BOB shows a code was actually issued, not only that the next screen
        // was opened.
        assertNotNull(PlatformStore.verifyCode(BOB));
    }
}
