/*
 * Drives the verification-code screen under Robolectric. A code is issued for an account through
 * PlatformStore, and the screen is opened with the extras the registration screen passes. The test
 * then checks the empty-code hint, the resend toast and the wrong-code message, and finally the
 * hand-off to SetPasswordActivity. setUp and after must bracket every test so the shared sign-in
 * state is set and cleared.
 */
package com.lenovo.danale.camera.account.view;

import android.content.Intent;
import android.widget.TextView;

import com.lenovo.danale.camera.R;
import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import static com.lenovo.danale.camera.account.view.login.LoginActivityTest.*;
import static com.lenovo.danale.camera.widgets.AreaFTestSupport.*;
import static org.junit.Assert.*;

/** The code sent to the account is checked before the password is set. */
@RunWith(RobolectricTestRunner.class)
public class InputVerifycodeActivityTest {

    @Before
    public void setUp() {
        // Pausing the choreographer means layout frames run only when the test advances them, so
        // view state changes only at the steps the test takes.
        ShadowChoreographer.setPaused(true);
        signIn();
    }

    @After
    public void after() {
        tearDown();
    }

    @Test
    public void acceptsTheCodeSent() {
        String account = "carol@example.com";
        PlatformStore.sendVerifyCode(account);
        // The extras RegistActivity passes once the code is sent.
        InputVerifycodeActivity input = open(InputVerifycodeActivity.class, new Intent()
                .putExtra("account", account).putExtra("verifytype", 1).putExtra("countryCode", new CountryCode()));
        TextView code = input.findViewById(R.id.edt_enter_code);
        TextView error = input.findViewById(R.id.tv_illegal);
        assertTrue(((TextView) input.findViewById(R.id.tv_sent_acc)).getText().toString().contains(account));

        // Committing with the field still empty must show the hint text as the error, before any
        // code is checked.
        tap(input.findViewById(R.id.commit));
        assertEquals(input.getString(R.string.hint_verifycode), error.getText().toString());

        tap(input.findViewById(R.id.btn_resend));
        assertEquals(input.getString(R.string.verifycode_resent), ShadowToast.getTextOfLatestToast());
        // The resend replaces the issued code, so the expected code is read only after it. A fixed
        // wrong value such as 000000 must be rejected and must start nothing.
        String sent = PlatformStore.verifyCode(account);
        code.setText("000000");
        tap(input.findViewById(R.id.commit));
        assertEquals("Wrong verification code", error.getText().toString());
        assertNull(next(input));

        // The current code must carry the account, the same code and verify type 1 over to the
        // password screen.
        code.setText(sent);
        tap(input.findViewById(R.id.commit));
        Intent set = next(input);
        assertEquals(SetPasswordActivity.class.getName(), set.getComponent().getClassName());
        assertEquals(account, set.getStringExtra("account"));
        assertEquals(sent, set.getStringExtra("verifycode"));
        assertEquals(1, set.getIntExtra("verifytype", 0));
    }
}
