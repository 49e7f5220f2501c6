/*
 * From a plain host activity, showAccountPage starts the settings screen. The test walks through
 * the account info, the "rl_safequestion" row, the guide and the id check, and picks
 * "rl_info_safephone", which sends a code to the phone. Five digits start nothing; the full code
 * opens SafeQuestionActivity, whose page address carries the code. The h5info "saved" address,
 * confirmed in its dialog, unwinds results until the guide finishes.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;

import com.lenovo.lsf.account.PsUserSettingActivity;
import com.lenovo.lsf.lenovoid.LenovoIDApi;
import com.lenovo.lsf.lenovoid.api.SignInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IdAuthActivtyTest {

    @Before
    public void setUp() {
        LsfTestSupport.freshServer();
        LsfTestSupport.signIn("13800000001", "abc12345");
    }

    @Test
    public void safeQuestionsOpenOnlyWithTheCodeSentToTheSafePhone() {
        // The app opens the account page from one of its screens.
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        LenovoIDApi.showAccountPage(app, LsfTestSupport.RID, null);
        PsUserSettingActivity setting = Robolectric.buildActivity(PsUserSettingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        AccountInfoActivity info = LsfTestSupport.follow(setting, AccountInfoActivity.class);
        info.findViewById(info.getIdRes("rl_safequestion")).performClick();
        PwdGuideActivity guide = LsfTestSupport.follow(info, PwdGuideActivity.class);
        guide.findViewById(guide.getIdRes("next_btn")).performClick();
        IdAuthActivty check = LsfTestSupport.follow(guide, IdAuthActivty.class);
        check.findViewById(check.getIdRes("rl_info_safephone")).performClick();
        IdAuthActivtySecond code = LsfTestSupport.follow(check, IdAuthActivtySecond.class);
        String sent = SignInServer.lastCode("13800000001");
        // The first message the server recorded must have type 12.
        assertEquals(12, SignInServer.sentMessages().get(0).type);

        // Five digits are not yet a code.
        code.codeInput.setText(sent.substring(0, 5));
        // peekNextStartedActivity leaves the queue as it is, unlike getNextStartedActivity, so the
        // later follow still sees the started intent.
        assertNull(shadowOf(code).peekNextStartedActivity());
        // Completing the code, with no tap, starts the questions screen.
        code.codeInput.setText(sent);
        SafeQuestionActivity questions = LsfTestSupport.follow(code, SafeQuestionActivity.class);
        // The code is passed to the page as "code=" followed by the digits.
        assertTrue(shadowOf(questions.webView).getLastLoadedUrl().contains("code=" + sent));

        // Saving the questions closes the whole check.
        questions.webViewClient.shouldOverrideUrlLoading(questions.webView, questions.getPackageName() + ".h5info://saved");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Unwinding runs from the newest screen back to the guide, one pair at a time.
        LsfTestSupport.returnTo(code, questions);
        LsfTestSupport.returnTo(check, code);
        LsfTestSupport.returnTo(guide, check);
        assertTrue(guide.isFinishing());
    }
}
