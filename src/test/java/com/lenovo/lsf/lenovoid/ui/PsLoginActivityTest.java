/*
 * Drives the sign-in screen through its main paths and checks the ticket the app receives. Each
 * test calls configure to pick overseas or domestic mode and the enabled sign-in ways, which
 * changes what the first screen asks for. The test then opens the screen with tickets::add as the
 * listener and walks screens with follow and returnTo. Success is judged through assertSignedInAs:
 * exactly one ticket, whose st the server ties to the expected account. The paths covered are a
 * phone number then password, an overseas address and password on one screen, third-party buttons,
 * an area code from the country page, and the close broadcast.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.LocalBroadcastManager;

import com.lenovo.lsf.lenovoid.LOGIN_STATUS;
import com.lenovo.lsf.lenovoid.LenovoIDApi;
import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.api.LoginResult;
import com.lenovo.lsf.lenovoid.api.SignInServer;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PsLoginActivityTest {

    /**
     * Every STInfo the SDK hands to the app's listener lands here. A refusal must leave it empty,
     * and a success must leave exactly one.
     */
    private final List<STInfo> tickets = new ArrayList<>();

    @Before
    public void setUp() {
        LsfTestSupport.freshServer();
        // Both accounts share one password, which assertSignedInAs relies on.
        SignInServer.addAccount("13800000001", "abc12345");
        SignInServer.addAccount("user@example.com", "abc12345");
    }

    /**
     * Resolves a string resource by name through the screen, so expected toast text comes from the
     * same resources the screens use.
     */
    private String text(BaseActivity screen, String name) {
        return screen.getString(screen.getStringRes(name));
    }

    /** The app's ticket is one the server issued to this account. */
    private void assertSignedInAs(String account) {
        assertEquals(1, tickets.size());
        assertTrue(tickets.get(0).isStinfo());
        // The server must map the ticket's st to the same user id that verify returns for the
        // account's credentials.
        assertEquals(SignInServer.accountOf(tickets.get(0).getSt()).getUserId(),
                SignInServer.verify(account, "abc12345"));
    }

    @Test
    public void signsInWithPhoneNumberAndPassword() {
        LsfTestSupport.configure(false, "phone", "mail", "qq", "sina");
        PsLoginActivity login = LsfTestSupport.openLogin(tickets::add, null);
        // In domestic mode the first screen takes the number in the field named passwordInput, and
        // the password is asked for on the next screen. Seven digits fail the pattern check.
        login.passwordInput.setText("1380000");
        login.loginButton.performClick();
        assertEquals(text(login, "string_account_pattern_is_wrong"), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).peekNextStartedActivity());

        LsfTestSupport.waitPastClickGuard();
        login.passwordInput.setText("13800000001");
        login.loginButton.performClick();
        PsLoginCommonActivity password = LsfTestSupport.follow(login, PsLoginCommonActivity.class);
        // The password screen shows the number with the +86 prefix added.
        assertEquals("+8613800000001", password.accountInput.getText().toString());
        password.passwordInput.setText("abc12345");
        password.loginButton.performClick();
        // The password screen finishes on its own after login. Its result must still be handed
        // back before the sign-in screen finishes.
        assertTrue(password.isFinishing());
        LsfTestSupport.returnTo(login, password);

        assertTrue(login.isFinishing());
        assertSignedInAs("13800000001");
        assertEquals(LOGIN_STATUS.ONLINE, LenovoIDApi.getStatus(login));
    }

    @Test
    public void signsInWithEmailAndPasswordOverseas() {
        // In overseas mode an address and password go in on the first screen itself, and no
        // further screen opens.
        LsfTestSupport.configure(true, "phone", "mail", "google");
        PsLoginActivity login = LsfTestSupport.openLogin(tickets::add, null);
        // No dot after the @, so the address is refused locally and no ticket arrives.
        login.accountInput.setText("user@example");
        login.passwordInput.setText("abc12345");
        login.loginButton.performClick();
        assertEquals(text(login, "string_account_pattern_is_wrong"), ShadowToast.getTextOfLatestToast());
        assertTrue(tickets.isEmpty());

        LsfTestSupport.waitPastClickGuard();
        login.accountInput.setText("user@example.com");
        // Only the account changes here; the password from the refused attempt is still in its
        // field.
        login.loginButton.performClick();
        assertTrue(login.isFinishing());
        assertSignedInAs("user@example.com");
    }

    @Test
    public void thirdPartySignInGoesThroughTheAppsPlatformPage() {
        LsfTestSupport.configure(false, "phone", "mail", "qq", "sina", "wechat");
        List<String> chosen = new ArrayList<>();
        PsLoginActivity login = LsfTestSupport.openLogin(tickets::add, chosen::add);
        ConnectivityManager network = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network so it can be restored. A null active network makes the screen
        // treat the phone as offline.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        login.findViewById(login.getIdRes("iv_login_qq")).performClick();
        assertEquals(text(login, "string_no_net_work"), ShadowToast.getTextOfLatestToast());
        // Offline, the button shows the no-network toast and the third-party listener is not
        // called.
        assertTrue(chosen.isEmpty());

        shadowOf(network).setActiveNetworkInfo(online);
        LsfTestSupport.waitPastClickGuard();
        // The tap is still reported to the listener as "wechat" even though the check below finds
        // no such app installed.
        login.findViewById(login.getIdRes("iv_login_wechat")).performClick();
        // The app asks the WeChat SDK, which finds no WeChat on this phone; the user picks QQ.
        assertFalse(WXAPIFactory.createWXAPI(login, "YOUR_WECHAT_APP_ID").isWXAppInstalled());
        LsfTestSupport.waitPastClickGuard();
        login.findViewById(login.getIdRes("iv_login_qq")).performClick();
        // Each third-party tap passes its way's name to the app's listener, in tap order.
        assertEquals(Arrays.asList("wechat", "qq"), chosen);

        // QQ's page signs in at the server and its ticket comes back to the sign-in screen.
        LoginResult page = SignInServer.loginThirdParty("qqsns", "qq-openid-1", "appkey", null);
        // The ticket data reaches the already-open sign-in screen as extras of a new Intent, and
        // the listener then receives the ticket.
        login.onNewIntent(new Intent(login, PsLoginActivity.class).putExtra("rid", LsfTestSupport.RID)
                .putExtra("lpsutgt", page.getTgtData()).putExtra("isbd", "1").putExtra("un", page.getUserName())
                .putExtra("userid", page.getUserId()).putExtra("ttl", "2592000").putExtra("name", "qqsns"));
        LsfTestSupport.settle();
        assertTrue(login.isFinishing());
        assertEquals(1, tickets.size());
        // The server reports "2" for this ticket: a third-party-only account, the same value
        // PreAccountBindingActivityTest starts from.
        assertEquals("2", SignInServer.halfState(tickets.get(0).getSt()));
    }

    @Test
    public void areaCodePickedOnTheCountryPageSignsInAForeignNumber() {
        LsfTestSupport.configure(true, "phone", "mail", "google");
        // The foreign account is stored with its +49 prefix, which the number screen must add.
        SignInServer.addAccount("+491701234567", "abc12345");
        PsLoginActivity login = LsfTestSupport.openLogin(tickets::add, null);
        // In overseas mode this link opens the screen for a number with an area code.
        login.findViewById(login.getIdRes("tv_login_email")).performClick();
        IncludeAreaCodeActivity number = LsfTestSupport.follow(login, IncludeAreaCodeActivity.class);
        number.findViewById(number.getIdRes("tv_countrycity")).performClick();
        CountryCodeH5Activity page = LsfTestSupport.follow(number, CountryCodeH5Activity.class);
        String url = shadowOf(page.webView).getLastLoadedUrl();
        // The country page's URL must start at the local server's select path and carry oversea=1,
        // from the overseas setting.
        assertTrue(url, url.startsWith("http://localhost/passport/wauthen2/sdk/select?") && url.contains("oversea=1"));

        // A choice without its area code is refused and the page stays.
        String back = page.getPackageName() + ".h5info://";
        page.webViewClient.shouldOverrideUrlLoading(page.webView, back + "countryName=Germany");
        // This refusal shows as an alert dialog rather than a toast.
        assertEquals(text(page, "lenovouser_login_error21"),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(page.isFinishing());
        // With areacode=49 present, the page sets its result and finishes. returnTo then gives the
        // number screen the +49 it prefixes to the typed digits.
        page.webViewClient.shouldOverrideUrlLoading(page.webView, back + "countryName=Germany&areacode=49");
        LsfTestSupport.returnTo(number, page);

        number.accountInput.setText("1701234567");
        number.confirmButton.performClick();
        PsLoginCommonActivity password = LsfTestSupport.follow(number, PsLoginCommonActivity.class);
        assertEquals("+491701234567", password.accountInput.getText().toString());
        password.passwordInput.setText("abc12345");
        password.loginButton.performClick();
        // Each screen hands its result to the one that started it, from the password screen down
        // to the sign-in screen.
        LsfTestSupport.returnTo(number, password);
        LsfTestSupport.returnTo(login, number);
        assertSignedInAs("+491701234567");
    }

    @Test
    public void closeBroadcastClosesEverySdkScreen() {
        LsfTestSupport.configure(false, "phone", "mail", "qq", "sina");
        PsLoginActivity login = LsfTestSupport.openLogin(tickets::add, null);
        login.findViewById(login.getIdRes("tv_login_email")).performClick();
        PsLoginCommonActivity mail = LsfTestSupport.follow(login, PsLoginCommonActivity.class);
        // One local broadcast of this action finishes every open SDK screen, here both the mail
        // screen and the sign-in screen beneath it.
        LocalBroadcastManager.getInstance(mail).sendBroadcast(new Intent("CLOSE_SDK_ALL_ACTIVITIES"));
        // LocalBroadcastManager delivers through the main looper, so the looper must run before
        // the screens can have finished.
        LsfTestSupport.settle();
        assertTrue(mail.isFinishing());
        assertTrue(login.isFinishing());
    }
}
