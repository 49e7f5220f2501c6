/*
 * Tests turning a third-party-only account into a full one by binding a phone number. setUp signs
 * in with a third-party token and no phone or mail. The test opens the binding screen the SDK
 * starts and checks that a short number is refused before any screen opens. It then enters the
 * code the server sent and checks that the account is no longer half and now carries the number as
 * its user name.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.app.Application;

import com.lenovo.lsf.lenovoid.LenovoIDApi;
import com.lenovo.lsf.lenovoid.api.SignInServer;
import com.lenovo.lsf.lenovoid.userauth.UserAuthApi;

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
public class PreAccountBindingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        LsfTestSupport.freshServer();
        // Signed in with QQ only: a half account.
        UserAuthApi.thirdPartyLogin(app, "qq-token", "appkey", "qqsns", LsfTestSupport.RID, "qq-openid-1");
    }

    @Test
    public void bindsANewPhoneNumberToTheHalfAccount() {
        // "2" is what a third-party-only login reports here. After binding, the same call returns
        // "1", as checked at the end.
        assertEquals("2", LenovoIDApi.showIsHalfAccount(app, null, null));
        // showBindPage returns "0" and starts PreAccountBindingActivity, whose Intent is taken
        // next from the application's shadow.
        assertEquals("0", LenovoIDApi.showBindPage(app));
        PreAccountBindingActivity pre = Robolectric.buildActivity(PreAccountBindingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Seven digits fail the number check, so a toast shows and no screen starts.
        pre.accountInput.setText("1380000");
        pre.confirmButton.performClick();
        assertEquals(pre.getString(pre.getStringRes("lenovouser_login_error7")), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pre).peekNextStartedActivity());

        // Without this wait, the second tap falls inside the one-second guard and is ignored.
        LsfTestSupport.waitPastClickGuard();
        pre.accountInput.setText("13800000009");
        pre.confirmButton.performClick();
        AccountBindingRegistActivity code = LsfTestSupport.follow(pre, AccountBindingRegistActivity.class);
        // Reads the code the server recorded for this number. Entering it is enough for the code
        // screen to finish, and no button is tapped.
        code.codeEdit.setText(SignInServer.lastCode("13800000009"));
        // The binding screen finishes only once the code screen's result reaches it.
        LsfTestSupport.returnTo(pre, code);
        assertTrue(pre.isFinishing());
        assertEquals("1", LenovoIDApi.showIsHalfAccount(app, null, null));
        assertEquals("13800000009", LenovoIDApi.getUserName(app));
    }
}
