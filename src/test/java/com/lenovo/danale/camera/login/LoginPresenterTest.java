/*
 * Runs LoginPresenter against a small Screen activity built on the app's BaseActivity, which
 * stands in as the LoginMvpView. The presenter is attached to the screen, and each login attempt
 * is judged by its latest toast, the next started activity and the cached user.
 */
package com.lenovo.danale.camera.login;

import android.content.Intent;

import com.lenovo.danale.camera.R;
import com.velravik.sdk.platform.cache.UserCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import base.module.BaseActivity;
import main.MainActivity;

import static com.lenovo.danale.camera.widgets.AreaFTestSupport.*;
import static org.junit.Assert.*;

/** The MVP login presenter, on a screen of the app's base class. */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    /**
     * Has just enough to be a LoginMvpView. It lays out a bare progress bar layout, and
     * openMainActivity goes straight to MainActivity.
     */
    public static class Screen extends BaseActivity implements LoginMvpView {
        @Override
        protected int getLayoutId() {
            return R.layout.progressbar_layout;
        }

        @Override
        public void openMainActivity() {
            MainActivity.startActivity(this, true);
        }
    }

    @Before
    public void setUp() {
        signIn();
    }

    @After
    public void after() {
        tearDown();
    }

    @Test
    public void blankFieldsAreRefusedTheRightPasswordSignsIn() {
        Screen screen = start(Screen.class, new Intent());
        // The presenter sends its toasts and navigation to the view passed to onAttach, so
        // onAttach must come before any click.
        LoginPresenter<Screen> presenter = new LoginPresenter<>();
        presenter.onAttach(screen);

        // An account of only spaces is refused with the account prompt, and a blank password gets
        // the password prompt. Neither attempt reaches the server.
        presenter.onServerLoginClick("  ", "secret2");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        presenter.onServerLoginClick(BOB, "  ");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // BOB with secret1 is rejected by the platform with "Wrong password", and next(screen) is
        // null, so no screen was opened.
        presenter.onServerLoginClick(BOB, "secret1");
        settle();
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertNull(next(screen));

        // The account padded with spaces still signs in with secret2. The cached account name is
        // BOB without the spaces, so the account is trimmed before use.
        presenter.onServerLoginClick(" " + BOB + " ", "secret2");
        settle();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), next(screen).getComponent().getClassName());
        assertEquals(BOB, UserCache.getCache().getUser().getAccountName());
    }
}
