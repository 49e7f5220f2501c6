/*
 * Signs in a phone account, opens the web account page and checks three things: it loads the
 * userinfo address with a secret parameter, links inside the page are not intercepted, and the
 * app's own h5info address finishes the screen with RESULT_OK.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.app.Activity;
import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountH5InfoActivityTest {

    @Before
    public void setUp() {
        LsfTestSupport.freshServer();
        LsfTestSupport.signIn("+8613800000001", "abc12345");
    }

    @Test
    public void loadsAccountPageAndClosesOnItsReturnAddress() {
        AccountH5InfoActivity page = Robolectric.buildActivity(AccountH5InfoActivity.class).setup().get();
        // The address is loaded only after startup work has run, so it is read after settle.
        LsfTestSupport.settle();
        String url = shadowOf(page.webView).getLastLoadedUrl();
        // The URL doubles as the failure message. The prefix pins host and path; the secret is
        // checked for presence only.
        assertTrue(url, url.startsWith("http://localhost/passport/wauthen2/sdk/userinfo?") && url.contains("&secret="));

        // Links inside the page stay in the page.
        page.webViewClient.shouldOverrideUrlLoading(page.webView, "http://localhost/passport/other");
        assertFalse(page.isFinishing());
        page.webViewClient.shouldOverrideUrlLoading(page.webView, page.getPackageName() + ".h5info://done");
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
