/*
 * Checks the password screen that ends registration and reset. open() builds the extras the
 * verification screen passes, with a code freshly issued by PlatformStore, and each test types
 * passwords of different lengths and commits. A registration must create no account until a valid
 * password is committed, then lead to LoginActivity, where the new password signs in. A reset must
 * leave the new password as the only one PlatformStore accepts.
 */
package com.lenovo.danale.camera.account.view;

import android.content.Intent;
import android.widget.TextView;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.account.view.login.LoginActivity;
import com.lenovo.danale.camera.account.view.login.LoginActivityTest;
import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.throwable.PlatformApiError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import main.MainActivity;

import static com.lenovo.danale.camera.account.view.login.LoginActivityTest.*;
import static com.lenovo.danale.camera.widgets.AreaFTestSupport.*;
import static org.junit.Assert.*;

/** The new password of a registration or a reset; the account then logs in with it. */
@RunWith(RobolectricTestRunner.class)
public class SetPasswordActivityTest {

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        signIn();
    }

    @After
    public void after() {
        tearDown();
    }

    /**
     * sendVerifyCode returns the issued code, so the extra is always the account's current code.
     * The titles asserted below show verifyType 1 gives the registration screen and 2 the reset
     * screen.
     */
    private static SetPasswordActivity open(String account, int verifyType) {
        // The extras InputVerifycodeActivity passes.
        return LoginActivityTest.open(SetPasswordActivity.class, new Intent().putExtra("account", account)
                .putExtra("verifycode", PlatformStore.sendVerifyCode(account)).putExtra("verifytype", verifyType));
    }

    @Test
    public void registeredAccountLogsInWithItsPassword() {
        SetPasswordActivity set = open("carol@example.com", 1);
        TextView password = set.findViewById(R.id.edt_set_pwd);
        TextView error = set.findViewById(R.id.tv_illegal);
        assertEquals("设置密码", ((TextView) set.findViewById(R.id.title)).getText().toString());

        // Three characters is under the six-character minimum, so the error appears and no account
        // is created yet.
        password.setText("abc");
        tap(set.findViewById(R.id.commit));
        assertEquals("您输入的密码小于6位，请重新输入", error.getText().toString());
        assertNull(PlatformStore.account("carol@example.com"));

        // Eight characters lies in the accepted 6 to 20 range, so the account is created and a
        // success toast shows.
        password.setText("carol123");
        tap(set.findViewById(R.id.commit));
        assertEquals(set.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        Intent loginIntent = next(set);
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());

        // The test types only the password, so the account name must reach the login form through
        // the intent the password screen started.
        LoginActivity login = LoginActivityTest.open(LoginActivity.class, loginIntent);
        ((TextView) login.findViewById(R.id.edt_enter_pwd)).setText("carol123");
        tap(login.findViewById(R.id.commit));
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals("carol@example.com", UserCache.getCache().getUser().getAccountName());
    }

    @Test
    public void resetPasswordReplacesTheOldOne() {
        SetPasswordActivity set = open(BOB, 2);
        TextView password = set.findViewById(R.id.edt_set_pwd);
        assertEquals("重置密码", ((TextView) set.findViewById(R.id.title)).getText().toString());

        // The string has 21 letters, one over the 20-character maximum.
        password.setText("abcdefghijklmnopqrstu");
        tap(set.findViewById(R.id.commit));
        assertEquals("您输入的密码大于20位，请重新输入",
                ((TextView) set.findViewById(R.id.tv_illegal)).getText().toString());

        password.setText("bobnew12");
        tap(set.findViewById(R.id.commit));
        assertEquals(LoginActivity.class.getName(), next(set).getComponent().getClassName());
        // A matching password returns normally. The old one must raise PlatformApiError, which the
        // empty catch accepts as the passing case.
        PlatformStore.checkPassword(BOB, "bobnew12");
        try {
            PlatformStore.checkPassword(BOB, "secret2");
            fail("the old password still works");
        } catch (PlatformApiError expected) {
        }
    }
}
