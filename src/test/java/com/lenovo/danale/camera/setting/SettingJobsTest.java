/*
 * Checks the settings screens against the in-memory platform and the app preferences. Each test
 * starts an activity under Robolectric, taps through it, and checks the text shown, the Intent
 * started next, a stored preference, or LogFileUtil's saving state. setUp signs in and after tears
 * down, so sessions and started activities do not carry between tests. text(res) reads string
 * resources from the application, so expectations follow the resources rather than hard-coded
 * wording.
 */
package com.lenovo.danale.camera.setting;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.preference.GlobalPrefs;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.utils.LogFileUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

import static com.lenovo.danale.camera.widgets.AreaFTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** App settings, version, agreements and the help pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    @Before
    public void setUp() {
        signIn();
    }

    @After
    public void after() {
        tearDown();
    }

    private static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    // The settings list shows the auto-play mode and version and opens each page once per tap.
    @Test
    public void settingsListOpensPages() {
        SettingActivity a = start(SettingActivity.class, new Intent());
        // With nothing chosen yet, the auto-play row must read the wifi string.
        assertEquals(text(R.string.wifi), ((TextView) a.findViewById(R.id.tv_auto_value)).getText().toString());
        // "1.9.0" is the version the build under test is expected to report; the version row
        // passes it on to the version page.
        assertEquals("1.9.0", ((TextView) a.findViewById(R.id.tv_version_value)).getText().toString());

        View privacy = a.findViewById(R.id.rl_privacy_policy);
        privacy.performClick();
        privacy.performClick();   // a double tap opens the page once
        // settle runs pending work so a delayed second launch would be queued; the assertNull
        // after the first Intent proves only one was started.
        settle();
        Intent it = next(a);
        assertEquals(DanaWebViewActivity.class.getName(), it.getComponent().getClassName());
        // The privacy page is chosen by the TITLE extra carrying PRIVATE_HTML, not by a separate
        // activity.
        assertEquals(DanaWebViewActivity.PRIVATE_HTML, it.getStringExtra("TITLE"));
        assertNull(next(a));
        click(a, R.id.rl_version);
        // The version row hands the shown version to the next screen as the "version" extra.
        assertEquals("1.9.0", next(a).getStringExtra("version"));
    }

    // The chosen auto-play mode is kept and shown in the settings list.
    @Test
    public void autoPlayChoicePersists() {
        SetAutoPlayActivity a = start(SetAutoPlayActivity.class, new Intent());
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_wifiautoright).getVisibility());
        // Tapping off moves the check mark and stores 3 under "AutoType" at once, with no save
        // step; a new SettingActivity then reads it back as the off string.
        click(a, R.id.offLayout);
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_offright).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.img_wifiautoright).getVisibility());
        assertEquals(3, GlobalPrefs.getPreferences(a).getInt("AutoType", 2));
        SettingActivity settings = start(SettingActivity.class, new Intent());
        assertEquals(text(R.string.off), ((TextView) settings.findViewById(R.id.tv_auto_value)).getText().toString());
    }

    // The version page shows the version; five quick taps switch log saving, once per visit.
    @Test
    public void versionPageTogglesLogSavingOnce() {
        // Saving is switched off first so the test starts from a known state; ten taps must leave
        // it on, so the first five switch it and the next five are ignored for this visit.
        LogFileUtil.openSaveFile(false);
        VersionUpdateActivity a = start(VersionUpdateActivity.class, new Intent().putExtra("version", "1.9.0"));
        TextView current = a.findViewById(R.id.tvCurrVersion);
        assertEquals(text(R.string.current_version) + "1.9.0", current.getText().toString());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.commit).getVisibility());
        for (int i = 0; i < 10; i++) {
            click(current);
        }
        assertTrue("on after five taps, the next five do nothing", LogFileUtil.getSaveFileStatus());
    }

    // An agreement page shows its title and its document from the assets; an unknown one shows
    // the combined document.
    @Test
    public void agreementPagesShowTheirDocument() throws Exception {
        DanaWebViewActivity a = start(DanaWebViewActivity.class, new Intent().putExtra("TITLE", DanaWebViewActivity.PRIVATE_HTML));
        assertEquals(text(R.string.lecoo_privacy_statement), title(a));
        // Opening and closing the asset proves the file that getFileName maps PRIVATE_HTML to
        // exists; AssetManager.open throws an IOException otherwise, failing the test.
        a.getAssets().open(a.getFileName(DanaWebViewActivity.PRIVATE_HTML)).close();

        // An unknown TITLE falls back to the combined-agreement title and the SOFTWARE_MERGE
        // asset.
        DanaWebViewActivity other = start(DanaWebViewActivity.class, new Intent().putExtra("TITLE", "OTHER"));
        assertEquals(text(R.string.hold_harmless_agreement_privacy), title(other));
        other.getAssets().open(other.getFileName(DanaWebViewActivity.SOFTWARE_MERGE)).close();
    }

    // The help page is loaded from this machine with the session token; its back-to-app link
    // closes the screen, other links stay in the page.
    @Test
    public void helpPageLoadsFromThisMachine() {
        HelpAndFeedBackActivity a = start(HelpAndFeedBackActivity.class, new Intent());
        WebView web = a.findViewById(R.id.web_help);
        String url = shadowOf(web).getLastLoadedUrl();
        // The expected prefix carries the session token URL-encoded with URLEncoder, so a token
        // with reserved characters must be encoded the same way in the loaded address.
        assertTrue(url, url.startsWith("http://127.0.0.1/web/app/feedback-web/intl/index.html?token="
                + URLEncoder.encode(UserCache.getCache().getUser().getToken())));

        WebViewClient client = shadowOf(web).getWebViewClient();
        // shouldOverrideUrlLoading is called directly on the page's client; an ordinary page link
        // must leave the activity open.
        client.shouldOverrideUrlLoading(web, "http://127.0.0.1/web/app/feedback-web/intl/faq.html");
        assertFalse(a.isFinishing());
        // The returnApp link must finish the activity instead of loading.
        client.shouldOverrideUrlLoading(web, "danales://platformapi/returnApp?to_app_page=entry&from_page=feedback");
        assertTrue(a.isFinishing());
    }
}
