package com.lenovo.lsf.lenovoid.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SafeQuestionActivityTest {

    @Before
    public void setUp() {
        LsfTestSupport.freshServer();
        // Signs in with the same prefixed account the Intent names below.
        LsfTestSupport.signIn("+8613800000001", "abc12345");
    }

    @Test
    public void loadsQuestionPageAndEndsTheCheckWhenSaved() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SafeQuestionActivity.class)
                .putExtra("current_account", "+8613800000001").putExtra("account", "+8613800000001")
                .putExtra("verifyCode", "123456");
        SafeQuestionActivity page = Robolectric.buildActivity(SafeQuestionActivity.class, start).setup().get();
        // Drains work posted during setup before the web view's last loaded URL is read.
        LsfTestSupport.settle();
        String url = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://localhost/passport/wauthen2/sdk/safequestion?") && url.contains("code=123456"));

        // A "saved" answer only opens the confirmation dialog; the screen keeps running until the
        // dialog is confirmed.
        page.webViewClient.shouldOverrideUrlLoading(page.webView, page.getPackageName() + ".h5info://saved");
        assertFalse(page.isFinishing());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's handler posts the finish and result, so settle runs before they
        // are checked.
        LsfTestSupport.settle();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
