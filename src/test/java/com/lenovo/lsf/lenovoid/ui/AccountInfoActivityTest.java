/*
 * Opens the account page for a signed-in phone account and checks the masked number. It then
 * checks the sign-out confirmation: the negative button keeps the account name in UserAuthPrefs
 * and the page open, while the positive one clears the name and finishes the page.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.lenovo.lsf.lenovoid.userauth.UserAuthPrefs;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountInfoActivityTest {

    @Before
    public void setUp() {
        LsfTestSupport.freshServer();
        LsfTestSupport.signIn("+8613800000001", "abc12345");
    }

    @Test
    public void showsAccountAndSignsOutAfterConfirming() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AccountInfoActivity.class)
                .putExtra("rid", "com.example.app").putExtra("current_account", "+8613800000001");
        AccountInfoActivity page = Robolectric.buildActivity(AccountInfoActivity.class, start).setup().get();
        LsfTestSupport.settle();
        // Masking keeps the first six characters and the last four and puts "****" between:
        // "+8613800000001" becomes "+86138****0001".
        assertEquals("+86138****0001", page.phoneText.getText().toString());

        // Cancelling the question keeps the account signed in.
        page.findViewById(page.getIdRes("bt_logout")).performClick();
        // The dialog is fetched right after the click, so the click must show it synchronously.
        AlertDialog question = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // settle runs whatever the button posted before the test checks that nothing changed.
        LsfTestSupport.settle();
        assertFalse(page.isFinishing());
        assertEquals("+8613800000001", UserAuthPrefs.getAccountName(page));

        page.findViewById(page.getIdRes("bt_logout")).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LsfTestSupport.settle();
        assertTrue(page.isFinishing());
        // A null account name in UserAuthPrefs is how signed-out shows here.
        assertNull(UserAuthPrefs.getAccountName(page));
    }
}
