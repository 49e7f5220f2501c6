/*
 * Checks the region picker reached from the login form. The picker is opened from the intent the
 * login screen started, then cancelled with the title-bar arrow, browsed by list and letter bar,
 * and its picked CountryCode is fed back into the login screen. Rows are read from the ListView's
 * laid-out children, so positions are screen positions. The paused choreographer with frames()
 * keeps every layout step under the test's control.
 */
package com.lenovo.danale.camera.account.view;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.account.view.login.LoginActivity;
import com.lenovo.danale.camera.account.view.login.LoginActivityTest;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import static com.lenovo.danale.camera.account.view.login.LoginActivityTest.*;
import static com.lenovo.danale.camera.widgets.AreaFTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The region picker of the account forms. */
@RunWith(RobolectricTestRunner.class)
public class SelectCountryActivityTest {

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
     * Reads the label of the i-th child currently on screen, not the i-th adapter item; after
     * scrolling the two differ. For a row not laid out, getChildAt returns null and the lookup
     * fails.
     */
    private static String row(ListView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.tv_country_select_country)).getText().toString();
    }

    @Test
    public void pickedRegionGoesBackToTheForm() {
        LoginActivity login = LoginActivityTest.open(LoginActivity.class, new Intent());
        TextView phoneCode = login.findViewById(R.id.tv_country_code);
        ((TextView) login.findViewById(R.id.edt_enter_account)).setText("13800138000");
        // Before any pick the form shows +1, matching the current region that later heads the
        // list.
        assertEquals("+1", phoneCode.getText().toString());
        tap(login.findViewById(R.id.country_layout));
        Intent pick = next(login);

        // Closed without a choice: nothing comes back.
        SelectCountryActivity select = LoginActivityTest.open(SelectCountryActivity.class, new Intent(pick));
        tap(select.findViewById(R.id.img_titlebar_left));
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(select).getResultCode());

        // The current region heads the list, then the regions by name.
        select = LoginActivityTest.open(SelectCountryActivity.class, new Intent(pick));
        ListView list = select.findViewById(R.id.list);
        assertEquals("United States (1)", row(list, 0));
        assertEquals("China (86)", row(list, 1));
        assertEquals("Germany (49)", row(list, 3));
        // Row 1 is the first C region, so it shows the section letter.
        assertEquals("C", ((TextView) list.getChildAt(1).findViewById(R.id.tv_letter)).getText().toString());
        // The letter bar brings the first region of a letter to the top.
        View bar = select.findViewById(R.id.slidebar);
        // A touch at 6.5/26 of the bar's height lands in the middle of the seventh of 26 equal
        // slots, G, whose first region, Germany, is row 3. An x of 1 keeps the touch inside the
        // bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, bar.getHeight() * 6.5f / 26, 0));
        frames();
        assertEquals(3, list.getFirstVisiblePosition());
        // Back at the top, row 3 is on screen again so its child can be tapped; frames() lets the
        // list lay out first.
        list.setSelection(0);
        frames();
        tap(list.getChildAt(3).findViewById(R.id.select_country_layout));
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        Intent result = shadowOf(select).getResultIntent();
        assertEquals("49", ((CountryCode) result.getSerializableExtra("COUNTRYCODE")).getPhoneCode());

        // receiveResult hands the picked region to the login screen for the same intent it started
        // the picker with, and the form then shows the new calling code.
        shadowOf(login).receiveResult(pick, Activity.RESULT_OK, result);
        assertEquals("+49", phoneCode.getText().toString());
    }

    @Test
    public void currentRegionRowPicksNothingAfterScrolling() {
        LoginActivity login = LoginActivityTest.open(LoginActivity.class, new Intent());
        tap(login.findViewById(R.id.country_layout));
        SelectCountryActivity select = LoginActivityTest.open(SelectCountryActivity.class, new Intent(next(login)));
        ListView list = select.findViewById(R.id.list);
        // Scrolling a full list height down and back takes row 0 off screen and lays it out again.
        // After that, tapping the current-region row must still not finish the picker.
        list.scrollListBy(list.getHeight());
        frames();
        list.scrollListBy(-list.getHeight());
        frames();
        assertEquals("United States (1)", row(list, 0));
        tap(list.getChildAt(0).findViewById(R.id.select_country_layout));
        assertFalse(select.isFinishing());
    }
}
