/*
 * Runs the ID SDK test console through its buttons, signed out and then signed in, and starts its
 * service once. setUp makes AsyncTasks run inline on the calling thread, so each button's result
 * toast is already there when click returns. It also grants GET_ACCOUNTS and resets the fake
 * SignInServer.
 */
package com.lenovo.danale.camera.lenovologin;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.lenovo.danale.camera.R;
import com.lenovo.lsf.lenovoid.api.SignInServer;
import com.lenovo.lsf.lenovoid.userauth.UserAuthApi;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import static com.lenovo.danale.camera.widgets.AreaFTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The ID SDK test console and its service. */
@RunWith(RobolectricTestRunner.class)
public class InterfaceTestActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        signIn();
        // Clears any account or session left by an earlier test before the console asks for
        // status.
        SignInServer.reset();
        // Runnable::run makes every AsyncTask run inline at execute time, so the toasts can be
        // read right after each click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
    }

    @After
    public void after() {
        tearDown();
    }

    @Test
    public void consoleAnswersSignedOutThenSignedIn() {
        InterfaceTestActivity console = start(InterfaceTestActivity.class, new Intent());
        click(console, R.id.get_status);
        // With no session, the status is offline and asking for a user id gives an error toast
        // instead of an id.
        assertEquals("Login status:offline", ShadowToast.getTextOfLatestToast());
        click(console, R.id.get_userid);
        assertEquals("User ID Error:USS-C0202", ShadowToast.getTextOfLatestToast());

        // The account is registered on the fake server first, so login with the same email and
        // password succeeds under InterfaceTestActivity.RID.
        SignInServer.addAccount("user@example.com", "abc12345");
        UserAuthApi.login(app, "user@example.com", "abc12345", DeviceUtil.TYPE_EMAIL, InterfaceTestActivity.RID);
        click(console, R.id.get_username);
        assertEquals("User Name:user@example.com", ShadowToast.getTextOfLatestToast());
        click(console, R.id.get_userid);
        // The expected id is the one that SignInServer.verify returns for the same credentials.
        assertEquals("User ID:" + SignInServer.verify("user@example.com", "abc12345"),
                ShadowToast.getTextOfLatestToast());
        click(console, R.id.get_st_sync_cache);
        String st = ((TextView) console.findViewById(R.id.tv_get_st_cache_show1)).getText().toString();
        // "St:" must be followed by at least one character, so a blank ticket fails. The message
        // shows the whole text on failure.
        assertTrue(st, st.startsWith("St:") && st.length() > 3);

        // The service answers with a ticket and its lifetime.
        Robolectric.buildService(InterfaceTestService.class, new Intent().putExtra(InterfaceTestService.ACTTYPE, 1))
                .create().startCommand(0, 1);
        settle();
        // The service started with ACTTYPE 1 ends by toasting a text that contains "TTL:".
        // settle() lets its work finish first.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("TTL:"));
    }
}
