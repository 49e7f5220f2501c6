/*
 * Tests binding a safe mail to a signed-in account. The first screen takes the address and starts
 * the confirm screen once the server has sent a code there. On the confirm screen, typing the code
 * submits it at once with no button. A wrong six-digit code brings the wrong-code toast and the
 * screen stays; the right one finishes it with result code 6. The server's user info for the
 * account then shows the address as bound.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.app.Application;
import android.content.Intent;

import com.lenovo.lsf.lenovoid.api.AccountApi;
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SetSafemailOrBindPhoneNumActivityTest {

    @Before
    public void setUp() {
        LsfTestSupport.freshServer();
        LsfTestSupport.signIn("+8613800000001", "abc12345");
    }

    @Test
    public void bindsSafeMailWithTheMailedCode() {
        // The screen reads the account it works on from the "currentAccount" extra.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SetSafemailOrBindPhoneNumActivity.class)
                .putExtra("currentAccount", "+8613800000001");
        SetSafemailOrBindPhoneNumActivity first =
                Robolectric.buildActivity(SetSafemailOrBindPhoneNumActivity.class, start).setup().get();
        first.accountEdit.setText("safe@example.com");
        first.nextButton.performClick();
        // The send reply is posted; the confirm screen starts only after settle.
        LsfTestSupport.settle();
        SetSafemailOrBindPhoneNumConfirmActivity confirm =
                LsfTestSupport.follow(first, SetSafemailOrBindPhoneNumConfirmActivity.class);

        // A wrong code is refused and the screen stays.
        String code = SignInServer.lastCode("safe@example.com");
        // Picks a six-digit value that cannot equal the real code, whichever of the two the server
        // issued.
        confirm.codeInput.setText(code.equals("000000") ? "111111" : "000000");
        // Typing alone submits the code; settle lets the posted reply show its toast.
        LsfTestSupport.settle();
        assertEquals(confirm.getString(confirm.getStringRes("string_wrong_captcha")), ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isFinishing());

        confirm.codeInput.setText(code);
        LsfTestSupport.settle();
        assertTrue(confirm.isFinishing());
        assertEquals(6, shadowOf(confirm).getResultCode());
        // Uses the ticket stored at sign-in to ask the server for the account's current binding.
        String tgt = UserAuthPrefs.getTgt(confirm);
        assertEquals("safe@example.com",
                AccountApi.getUserInfo(confirm, "+8613800000001", tgt).getBindInfo().getAccount());
    }
}
