/*
 * Walks the registration form through three accounts. A malformed one gets the acc_illegal
 * message, an existing one (ME) gets an already-exists error and starts nothing. A new phone
 * number opens code entry with verifytype 1, the default region's country code and a code stored
 * by the platform for that number.
 */
package com.lenovo.danale.camera.account.view.register;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.account.view.InputVerifycodeActivity;
import com.velravik.sdk.platform.PlatformStore;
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

/** Registering an account sends a code to it and goes on to code entry. */
@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest {

    @Before
    public void setUp() {
        // The paused Choreographer lets the open and tap helpers control when frames run.
        ShadowChoreographer.setPaused(true);
        signIn();
    }

    @After
    public void after() {
        tearDown();
    }

    @Test
    public void sendsACodeToANewAccountOnly() {
        RegistActivity regist = open(RegistActivity.class, new Intent());
        TextView account = regist.findViewById(R.id.edt_create_account);
        TextView error = regist.findViewById(R.id.tv_illegal);
        Button commit = regist.findViewById(R.id.commit);

        account.setText("12ab");
        tap(commit);
        // The expected text is read from the app's own string resource, so the check follows its
        // wording.
        assertEquals(regist.getString(R.string.acc_illegal), error.getText().toString());

        account.setText(ME);
        tap(commit);
        assertEquals("The account already exists", error.getText().toString());
        assertNull(next(regist));

        // A phone number goes with the region's phone code (the platform's default region).
        account.setText("13800138000");
        assertEquals("+1", ((TextView) regist.findViewById(R.id.tv_country_code)).getText().toString());
        tap(commit);
        Intent code = next(regist);
        assertEquals(InputVerifycodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals("13800138000", code.getStringExtra("account"));
        // Registration passes verifytype 1, where the forgot-password page passes 2.
        assertEquals(1, code.getIntExtra("verifytype", 0));
        // The country code travels as a serialized CountryCode whose phone code is "1", without
        // the plus sign the label shows.
        assertEquals("1", ((CountryCode) code.getSerializableExtra("countryCode")).getPhoneCode());
        assertNotNull(PlatformStore.verifyCode("13800138000"));
    }
}
