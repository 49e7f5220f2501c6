/*
 * Logs in an inactive phone account and calls showActivePage, which returns "0" and starts the
 * phone-activation screen. The test builds that screen from the started intent. A code one
 * character short is toasted and leaves the account unverified; the full code from the server
 * verifies it and closes the screen.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.app.Application;
import android.widget.EditText;

import com.lenovo.lsf.lenovoid.LenovoIDApi;
import com.lenovo.lsf.lenovoid.api.SignInServer;
import com.lenovo.lsf.lenovoid.userauth.UserAuthApi;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;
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
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivationbyPhoneActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        LsfTestSupport.freshServer();
        // The account stays unverified until it is activated with a code.
        SignInServer.addInactiveAccount("13800000002", "abc12345");
        // The login gives showActivePage a current account to activate.
        UserAuthApi.login(app, "13800000002", "abc12345", DeviceUtil.TYPE_PHONE, LsfTestSupport.RID);
    }

    @Test
    public void activatesThePhoneWithTheCodeSentToIt() {
        List<String> reported = new ArrayList<>();
        assertEquals("0", LenovoIDApi.showActivePage(app, reported::add));
        ActivationbyPhoneActivity screen = Robolectric.buildActivity(ActivationbyPhoneActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        LsfTestSupport.settle();
        // The listener gets exactly one report, "0", and only after the looper runs.
        assertEquals(Collections.singletonList("0"), reported);
        // The code is the one the server sent to the phone when the screen opened.
        String code = SignInServer.lastCode("13800000002");
        EditText codeInput = (EditText) screen.findViewById(screen.getIdRes("ac_verify_code_etext"));

        // Dropping the first character gives a code one short, for example "123456" becomes
        // "23456". The toast is read without settle, so it is shown synchronously.
        codeInput.setText(code.substring(1));
        screen.findViewById(screen.getIdRes("ac_active")).performClick();
        assertEquals(ResourceUtil.getString(screen, "string", "string_captcha_pattern_is_wrong2"),
                ShadowToast.getTextOfLatestToast());
        // With null ticket and rid, getAccountInfo reads the signed-in account.
        assertFalse(LenovoIDApi.getAccountInfo(app, null, null).isVerified());

        codeInput.setText(code);
        screen.findViewById(screen.getIdRes("ac_active")).performClick();
        LsfTestSupport.settle();
        assertTrue(screen.isFinishing());
        assertTrue(LenovoIDApi.getAccountInfo(app, null, null).isVerified());
    }
}
