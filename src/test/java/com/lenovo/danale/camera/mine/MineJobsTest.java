/*
 * Drives the profile screens under Robolectric against the in-memory PlatformStore. Each test
 * starts a screen, taps views through the shared support helpers, and checks either the next
 * started Intent or the state written back to PlatformStore. setUp signs in and gives the ME
 * account the alias "Me", which several assertions read back. after tears the session down so
 * accounts, messages and started activities do not leak between tests. Screens are started fresh
 * at each step, so a later screen sees what an earlier one saved only through PlatformStore.
 */
package com.lenovo.danale.camera.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.account.view.SplashActivityNew;
import com.lenovo.danale.camera.mine.alias.ChangeAliasActivity;
import com.lenovo.danale.camera.mine.person.PersonActivity;
import com.lenovo.danale.camera.mine.setportrait.SetPortraitActivity;
import com.lenovo.danale.camera.share.SharedDeviceMainActivity;
import com.velravik.localfile.util.FileUtils;
import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import main.MainActivity;

import static com.lenovo.danale.camera.widgets.AreaFTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The profile tab and its screens. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @Before
    public void setUp() {
        signIn();
        PlatformStore.account(ME).alias = "Me";
    }

    @After
    public void after() {
        tearDown();
    }

    /**
     * Reads a TextView's current text by id; a wrong id fails the test with a cast or null error
     * rather than a silent mismatch.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The assertNotNull message separates "nothing was started" from "the wrong screen was
     * started", which the class-name comparison reports.
     */
    private static void assertOpens(Activity from, Class<?> cls) {
        Intent it = next(from);
        assertNotNull("nothing started", it);
        assertEquals(cls.getName(), it.getComponent().getClassName());
    }

    // The profile tab shows the account, its name and a dot for a new system message.
    @Test
    public void mineTabShowsAccountAndNewMessageDot() {
        // The message is stamped with the current time and added before MainActivity starts, so
        // the tab sees an unread message on its first load and must show the red dot.
        SdkBaseSysMsg msg = new SdkBaseSysMsg();
        msg.createTime = System.currentTimeMillis();
        PlatformStore.addSystemMessage(ME, msg);
        MainActivity main = start(MainActivity.class, new Intent().putExtra("refresh", true).putExtra("AUTOLOGIN", true));
        MineFragment mine = null;
        // The fragment is found by type among the attached fragments; if none is attached, mine
        // stays null and the tab checks below fail.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = (MineFragment) f;
            }
        }
        // Marking the fragment user-visible and then settling lets the tab load the account data
        // before its views are read.
        mine.setUserVisibleHint(true);
        settle();
        View root = mine.getView();
        assertEquals(ME, ((TextView) root.findViewById(R.id.tv_mine_account)).getText().toString());
        assertEquals("Me", ((TextView) root.findViewById(R.id.tv_mine_name)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_litter_red_dot).getVisibility());

        // Drops the activities MainActivity started while opening, so next(main) returns the one
        // the share icon starts.
        shadowOf(main).clearNextStartedActivities();
        click(root.findViewById(R.id.iv_share));
        assertOpens(main, SharedDeviceMainActivity.class);

        MineActivity page = start(MineActivity.class, new Intent());   // the same page as a screen
        assertEquals("Me", text(page, R.id.tv_mine_name));
        click(page, R.id.iv_mine_head);
        assertOpens(page, PersonActivity.class);
    }

    // The profile page opens the name editor; signing out asks first and ends the session.
    @Test
    public void profileSignsOutAfterConfirming() {
        PersonActivity a = start(PersonActivity.class, new Intent());
        assertEquals("Me", text(a, R.id.tv_alias));
        click(a, R.id.rl_person_alias);
        assertOpens(a, ChangeAliasActivity.class);

        // First round: cancelling the confirmation dialog must leave the cached user still mapped
        // to an account in PlatformStore.
        click(a, R.id.btn_logout);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.velravik_info_dialog_cancel_btn));
        assertNotNull("cancel keeps the session", PlatformStore.accountOf(UserCache.getCache().getUser()));
        click(a, R.id.btn_logout);
        // Second round: confirming ends the session, so the cached user no longer maps to an
        // account, and the splash screen is started.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.velravik_info_dialog_ok_btn));
        assertNull(PlatformStore.accountOf(UserCache.getCache().getUser()));
        assertOpens(a, SplashActivityNew.class);
    }

    // A blank name is refused; the new name is saved and read back.
    @Test
    public void newAliasReadsBack() {
        ChangeAliasActivity a = start(ChangeAliasActivity.class, new Intent());
        EditText alias = a.findViewById(R.id.et_alias);
        // A name made only of spaces must be refused with the toast below and leave the screen
        // open, so blank input is judged after trimming.
        alias.setText("   ");
        // Toolbar action 3 is this screen's save action, as the following assertions show.
        toolbar(a, 3);
        assertEquals("还没有输入新昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        alias.setText("Mia");
        toolbar(a, 3);
        // Finishing and the stored alias both matter; the fresh PersonActivity then proves the new
        // alias is read from PlatformStore, not carried over in memory.
        assertTrue(a.isFinishing());
        assertEquals("Mia", PlatformStore.account(ME).alias);
        assertEquals("Mia", text(start(PersonActivity.class, new Intent()), R.id.tv_alias));
    }

    // A picture picked from the album is cropped, shown and uploaded; a pick without a
    // picture changes nothing.
    @Test
    public void pickedPortraitIsUploaded() throws Exception {
        SetPortraitActivity a = start(SetPortraitActivity.class, new Intent());
        // Toolbar action 2 opens the picture-source popup, found as the application's latest popup
        // window.
        toolbar(a, 2);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.tv_album));
        Intent pick = next(a);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // A RESULT_OK reply with no data Uri must start nothing, so no crop is requested.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent());
        assertNull("no picture, no crop", next(a));

        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = next(a);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // No crop activity runs under Robolectric, so the test writes a real 200x200 PNG to the
        // portrait file itself; the screen reads it when the crop result arrives.
        File out = new File(FileUtils.getUserPortrait(a, ME));
        out.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(out)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        // The crop must write its output to the user's portrait file, the same path the test just
        // filled.
        assertEquals(Uri.fromFile(out), crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // settle lets the decode and upload finish; a non-null drawable and a non-null photoUrl
        // show that both happened.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
        settle();
        assertNotNull(((android.widget.ImageView) a.findViewById(R.id.img_photo)).getDrawable());
        assertNotNull("uploaded", PlatformStore.account(ME).photoUrl);
    }

    // Account and security opens the list of signed-in phones, which shows this phone.
    @Test
    public void accountSecurityListsThisPhone() {
        AccountSafeActivity a = start(AccountSafeActivity.class, new Intent());
        click(a, R.id.rl_login_dev_mng);
        Intent it = next(a);
        assertEquals(LoginDeviceManageActivity.class.getName(), it.getComponent().getClassName());
        // The list screen is started with the very Intent the security screen produced, so any
        // extras it carried reach it.
        LoginDeviceManageActivity list = start(LoginDeviceManageActivity.class, it);
        RecyclerView rv = list.findViewById(R.id.rv_login_device);
        // The first row must carry the this-phone label, so the current device is listed first.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.mine_this_phone),
                ((TextView) rv.getChildAt(0).findViewById(R.id.tv_login_device_current)).getText().toString());
    }
}
