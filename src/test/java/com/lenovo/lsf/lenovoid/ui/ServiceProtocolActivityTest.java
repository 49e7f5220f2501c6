/*
 * Tests the terms links on the phone registration screen. Those links are clickable spans in one
 * text view. The second span opens ServiceProtocolActivity with "privacy" in its "privacy" extra,
 * and the privacy page loads from the local server's privacy path. A tap on another span right
 * after is caught by the click guard and starts nothing.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceProtocolActivityTest {

    @Before
    public void setUp() {
        LsfTestSupport.freshServer();
    }

    @Test
    public void termsLinkOpensPrivacyPolicyPage() {
        // Built without an Intent; the terms text does not need the rid extra.
        RegistByPhoneActivity register = Robolectric.buildActivity(RegistByPhoneActivity.class).setup().get();
        TextView terms = (TextView) register.findViewById(register.getIdRes("register_term"));
        // Reads every ClickableSpan over the full text. The test depends on their order: index 1
        // is the privacy link.
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
        links[1].onClick(terms);
        // A second tap at once is taken as a double tap and opens nothing more.
        links[0].onClick(terms);

        Intent opened = shadowOf(register).getNextStartedActivity();
        assertEquals("privacy", opened.getStringExtra("privacy"));
        // Only the first tap started a screen.
        assertNull(shadowOf(register).getNextStartedActivity());
        ServiceProtocolActivity page = Robolectric.buildActivity(ServiceProtocolActivity.class, opened).setup().get();
        // Drains work posted while the page was created, so its URL has been loaded before it is
        // read.
        LsfTestSupport.settle();
        String url = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://localhost/passport/wauthen2/sdk/privacy?"));
    }
}
