/*
 * Tests identity verification for a signed-in account over two screens. The first screen takes the
 * ID number and refuses one that is a character short, without starting anything. The second takes
 * the code the server issued for that number and finishes with RESULT_OK once it is entered. That
 * result, handed back, closes the first screen, and the SDK then reports the account as verified
 * with that number.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.app.Activity;
import android.app.Application;

import com.lenovo.lsf.lenovoid.LenovoIDApi;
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

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealnameAuthActivityTest {

    /**
     * Eighteen characters. The refusal case uses its first seventeen.
     */
    private static final String ID_NUMBER = "11010119900101123X";

    @Before
    public void setUp() {
        LsfTestSupport.freshServer();
        LsfTestSupport.signIn("13800000001", "abc12345");
    }

    @Test
    public void verifiesTheIdNumberWithTheCodeSentForIt() {
        Application app = RuntimeEnvironment.getApplication();
        // Returns true and starts RealnameAuthActivity, whose Intent is taken from the
        // application's shadow.
        assertTrue(LenovoIDApi.showRealNamePage(app, "realname"));
        RealnameAuthActivity first = Robolectric.buildActivity(RealnameAuthActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // One digit short of an ID number.
        first.inputEdit.setText(ID_NUMBER.substring(0, 17));
        first.submitButton.performClick();
        // The refusal toast reuses the input hint string, looked up by type and name through
        // ResourceUtil.
        assertEquals(ResourceUtil.getString(first, "string", "realname_input_hint"), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(first).peekNextStartedActivity());

        LsfTestSupport.waitPastClickGuard();
        first.inputEdit.setText(ID_NUMBER);
        first.submitButton.performClick();
        RealnameAuthSecondActivity second = LsfTestSupport.follow(first, RealnameAuthSecondActivity.class);
        // The server keys this code by the ID number. Entering it alone submits, and the posted
        // result needs settle before the screen is finishing.
        second.codeEdit.setText(SignInServer.lastCode(ID_NUMBER));
        LsfTestSupport.settle();
        assertTrue(second.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
        LsfTestSupport.returnTo(first, second);
        assertTrue(first.isFinishing());
        // The state comes back as an array: "1" and the verified number.
        assertArrayEquals(new String[] {"1", ID_NUMBER}, LenovoIDApi.showRealNameState(app, null, null));
    }
}
