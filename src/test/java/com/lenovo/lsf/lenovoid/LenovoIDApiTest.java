/*
 * Walks the public LenovoIDApi through one whole session against SignInServer. Before sign-in,
 * status is offline and ticket and user queries return "USS-C0202". After UserAuthApi.login, the
 * name, ticket and user id all match what the server reports. Logging out fires the finish
 * listener once, and a later ticket request starts PsLoginActivity. setUp gives each test a reset
 * server and makes AsyncTask work run inline.
 */
package com.lenovo.lsf.lenovoid;

import android.app.Application;

import com.lenovo.lsf.lenovoid.api.SignInServer;
import com.lenovo.lsf.lenovoid.ui.PsLoginActivity;
import com.lenovo.lsf.lenovoid.userauth.UserAuthApi;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LenovoIDApiTest {

    /**
     * RID is the app id passed to every ticket and user query.
     */
    private static final String RID = "com.lenovo.empower.smartlens";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        SignInServer.reset();
        // AsyncTask background work now runs on the calling thread, but results are still posted
        // to the main looper, hence the idle before reading tickets.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SignInServer.addAccount("user@example.com", "abc12345");
    }

    @Test
    public void answersTheAppsQueriesAboutTheSignedInAccount() {
        // Asked before anyone signed in, there is no ticket and no user.
        assertEquals(LOGIN_STATUS.OFFLINE, LenovoIDApi.getStatus(app));
        // While signed out, getStData returns the error code in place of a ticket.
        assertEquals("USS-C0202", LenovoIDApi.getStData(app, RID));
        assertEquals("USS-C0202", LenovoIDApi.getUserId(app, null, RID).getErrorMessage());

        UserAuthApi.login(app, "user@example.com", "abc12345", DeviceUtil.TYPE_EMAIL, RID);
        assertEquals(LOGIN_STATUS.ONLINE, LenovoIDApi.getStatus(app));
        assertEquals("user@example.com", LenovoIDApi.getUserName(app));
        String st = LenovoIDApi.getStData(app, RID);
        List<STInfo> tickets = new ArrayList<>();
        // The ticket arrives through the callback, not as a return value, so the list stays empty
        // until the looper runs.
        LenovoIDApi.getStDataInfoEx(app, RID, tickets::add, null);
        // Without this idle, tickets.get(0) would throw on an empty list.
        ShadowLooper.idleMainLooper();
        assertTrue(tickets.get(0).isStinfo());
        // verify returns the user id for a correct password; a wrong one yields an error code such
        // as "USS-0101".
        String userId = SignInServer.verify("user@example.com", "abc12345");
        assertEquals(userId, LenovoIDApi.getUserId(app, st, RID).getUserId());
        // The ticket delivered through the callback resolves on the server to the same user as the
        // one from getStData.
        assertEquals(userId, SignInServer.accountOf(tickets.get(0).getSt()).getUserId());
        assertTrue(LenovoIDApi.getAccountInfo(app, st, RID).isVerified());

        List<String> done = new ArrayList<>();
        LenovoIDApi.setLogoutFinishListener(() -> done.add("logout"));
        assertTrue(LenovoIDApi.setLogout(app));
        assertEquals(1, done.size());
        assertEquals(LOGIN_STATUS.OFFLINE, LenovoIDApi.getStatus(app));
        // Signed out, a ticket request opens the sign-in screen.
        LenovoIDApi.getStDataInfoEx(app, RID, tickets::add, null);
        assertEquals(PsLoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Clears the listener so this test's list is not called by later tests.
        LenovoIDApi.setLogoutFinishListener(null);
    }
}
