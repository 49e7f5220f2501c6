/*
 * Tests the three-step phone registration screen on its own, started with an rid extra and no
 * sign-in screen. Step one checks the number locally: seven digits are refused with no request and
 * nothing started. A valid number opens step two, which requests a code; entering that code moves
 * on to step three. There a password completes registration, and the last screen finishes with
 * RESULT_OK, a true "ret" extra and a server account under the +86 number.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.lenovo.lsf.lenovoid.api.SignInServer;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegistByPhoneActivityTest {

    @Before
    public void setUp() {
        LsfTestSupport.freshServer();
        // The area code set here is why the server keys this number, and later its account, with
        // the +86 prefix.
        DeviceUtil.setAreaCode("+86");
    }

    @Test
    public void registersPhoneWithSmsCodeAndPassword() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RegistByPhoneActivity.class)
                .putExtra("rid", "com.example.app");
        RegistByPhoneActivity first = Robolectric.buildActivity(RegistByPhoneActivity.class, start).setup().get();
        // A number too short is refused before any request.
        first.phoneEdit.setText("1380000");
        first.nextButton.performClick();
        assertNull(shadowOf(first).peekNextStartedActivity());
        assertEquals(first.getString(first.getStringRes("string_account_pattern_is_wrong")), ShadowToast.getTextOfLatestToast());

        LsfTestSupport.waitPastClickGuard();
        first.phoneEdit.setText("13800000002");
        first.nextButton.performClick();
        // The number check replies through the main looper; step two starts only after settle.
        LsfTestSupport.settle();
        RegistByPhoneActivitySecondStep second = LsfTestSupport.follow(first, RegistByPhoneActivitySecondStep.class);
        // Requests the code, which the server records under the prefixed number.
        second.getCodeButton.performClick();
        LsfTestSupport.settle();
        // Entering the code alone moves on to step three; no button is tapped.
        second.codeEdit.setText(SignInServer.lastCode("+8613800000002"));
        RegistByPhoneActivityThirdStep third = LsfTestSupport.follow(second, RegistByPhoneActivityThirdStep.class);
        third.passwordEdit.setText("abc12345");
        third.submitButton.performClick();
        // The registration reply is posted, so the result is only set after settle.
        LsfTestSupport.settle();

        assertTrue(third.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(third).getResultCode());
        // "ret" true in the result Intent marks success for the screen that started this one.
        assertTrue(shadowOf(third).getResultIntent().getBooleanExtra("ret", false));
        assertTrue(SignInServer.hasAccount("+8613800000002"));
    }
}
