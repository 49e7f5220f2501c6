/*
 * Follows the two-screen password change for a signed-in phone account. The implicit
 * CHANGEPASSWORD action must resolve to the first screen, whose forgotten-password link opens the
 * reset prefilled with the account. An empty password is toasted. The correct current password
 * leads to the second screen, whose submit returns to the first, which then finishes with result
 * code 4. Afterwards the old password yields "USS-0101" and the new one yields the signed-in
 * user's id.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.app.Application;
import android.content.Intent;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChangePasswordFirstActivityTest {

    @Before
    public void setUp() {
        LsfTestSupport.freshServer();
        LsfTestSupport.signIn("13800000001", "abc12345");
    }

    @Test
    public void changesThePasswordAfterTheCurrentOneIsChecked() {
        // The app's profile screen asks for the change with an implicit intent.
        Application app = RuntimeEnvironment.getApplication();
        // The action string must match the manifest filter; if nothing matches, resolveActivity
        // returns null and activityInfo throws.
        Intent change = new Intent("android.intent.action.CHANGEPASSWORD")
                .putExtra("current_account", LenovoIDApi.getUserName(app));
        assertEquals(ChangePasswordFirstActivity.class.getName(),
                app.getPackageManager().resolveActivity(change, 0).activityInfo.name);
        ChangePasswordFirstActivity current = Robolectric.buildActivity(ChangePasswordFirstActivity.class, change)
                .setup().get();
        // The link for a forgotten current password opens the reset for this account.
        current.findViewById(current.getIdRes("tv_change_pwd_findPW")).performClick();
        FindPasswordActivity reset = LsfTestSupport.follow(current, FindPasswordActivity.class);
        // The account passed in current_account arrives prefilled in the reset screen.
        assertEquals("13800000001", reset.accountInput.getText().toString());

        // Submitting an empty field is rejected with a toast read straight away, without settle.
        current.submitButton.performClick();
        assertEquals(ResourceUtil.getString(current, "string", "string_password_is_empty"),
                ShadowToast.getTextOfLatestToast());

        current.passwordInput.setText("abc12345");
        current.submitButton.performClick();
        ChangePasswordCompleteActivity next = LsfTestSupport.follow(current, ChangePasswordCompleteActivity.class);
        next.passwordInput.setText("new12345");
        next.submitButton.performClick();
        // The first screen is expected to finish only after the second screen's submit has come
        // back to it.
        LsfTestSupport.returnTo(current, next);
        assertTrue(current.isFinishing());
        // The result code is the literal 4, not RESULT_OK.
        assertEquals(4, shadowOf(current).getResultCode());
        assertEquals("USS-0101", SignInServer.verify("13800000001", "abc12345"));
        // The session stays signed in: the user id the new password verifies to is the current
        // user's id.
        assertEquals(SignInServer.verify("13800000001", "new12345"), LenovoIDApi.getUserId(app, null, null).getUserId());
    }
}
