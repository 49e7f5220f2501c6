/*
 * Checks the system message list opened from the profile tab: how share invitations and cloud
 * notices are ordered and worded, what accepting or refusing does, and how a pull to refresh
 * behaves. Each test seeds the platform store, then starts SystemMessageActivity. Rows are read
 * after the list helper lays the RecyclerView out at a fixed size. cam2 ("Yard", owned by BOB)
 * exists in every test, so a share of it makes an invitation to ME.
 */
package com.lenovo.danale.camera.message;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bridetia.RecordsTestText;

import com.lenovo.danale.camera.R;
import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.message.system.SdkCloudExpireSysMsg;
import com.velravik.sdk.platform.message.system.SdkPaySysMsg;
import com.velravik.sdk.platform.message.system.SdkSysMsgType;
import com.velravik.sdk.sharepermission.SharePermission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.lenovo.danale.camera.widgets.AreaFTestSupport.*;
import static org.junit.Assert.*;

/** The system messages the profile tab's message entry opens. */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest {

    @Before
    public void setUp() {
        signIn();
        PlatformStore.addDevice("cam2", "Yard", BOB, ProductType.IPC);
    }

    @After
    public void after() {
        tearDown();
    }

    /**
     * Lays the list out at exactly 1000 by 3000 px, so findViewHolderForAdapterPosition returns
     * holders for its rows.
     */
    private static RecyclerView list(SystemMessageActivity a) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rv_sys_msg);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    /**
     * Joins all the text in one row, so checks can look for a phrase anywhere in it.
     */
    private static String row(SystemMessageActivity a, int position) {
        return RecordsTestText.all(list(a).findViewHolderForAdapterPosition(position).itemView);
    }

    // Share invitations and cloud notices are listed newest first; a payment notice of a
    // method the app doesn't know is left out.
    @Test
    public void listsSystemMessagesNewestFirst() {
        SdkCloudExpireSysMsg expire = new SdkCloudExpireSysMsg();
        expire.msgType = SdkSysMsgType.CLOUD_EXPIRE;
        // The expiry notice is 60 s old and the payment notice is 30 s old. The invitation added
        // next is the newest.
        expire.createTime = System.currentTimeMillis() - 60000;
        expire.device_name = "Hall";
        PlatformStore.addSystemMessage(ME, expire);
        SdkPaySysMsg odd = new SdkPaySysMsg();
        odd.msgType = SdkSysMsgType.SUBSCRIBE_CHARGE_SUCCESS;
        odd.createTime = System.currentTimeMillis() - 30000;
        // The payment method "gift_card" is one the app does not list, so this notice is left out
        // and the count is 2, not 3.
        odd.payMethod = "gift_card";
        PlatformStore.addSystemMessage(ME, odd);
        PlatformStore.share("cam2", ME, false, SharePermission.BRIDETIA);

        SystemMessageActivity a = start(SystemMessageActivity.class, new Intent());
        assertEquals(2, list(a).getAdapter().getItemCount());
        // Row 0 is the newest invitation, with its accept text. Row 1 is the expiry notice, shown
        // as the device name followed by cloud_not_outdate.
        assertTrue(row(a, 0).contains("Yard"));
        assertTrue(row(a, 0).contains(a.getString(R.string.records_accept)));
        assertTrue(row(a, 1).contains("Hall " + a.getString(R.string.cloud_not_outdate)));
    }

    /**
     * Reads only the item_sys_msg_content text of a row, the sentence checked below, without the
     * button labels.
     */
    private static String content(SystemMessageActivity a, int position) {
        return ((TextView) list(a).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_sys_msg_content)).getText().toString();
    }

    // An invitation, and the share once accepted or refused, each read as a sentence.
    @Test
    public void shareMessagesReadAsSentences() {
        PlatformStore.share("cam2", ME, false, SharePermission.BRIDETIA);
        SystemMessageActivity a = start(SystemMessageActivity.class, new Intent());
        // The invitation names the owner and the device. Accepting it rewrites the same row as an
        // accepted sentence that names the owner.
        assertEquals(BOB + " shared Yard with you", content(a, 0));
        click(list(a).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_sys_msg_accept));
        assertEquals("You accepted the share from " + BOB, content(a, 0));

        // A second camera, cam3 ("Gate"), makes a fresh invitation, which is refused from its own
        // row.
        PlatformStore.addDevice("cam3", "Gate", BOB, ProductType.IPC);
        PlatformStore.share("cam3", ME, false, SharePermission.BRIDETIA);
        a = start(SystemMessageActivity.class, new Intent());
        click(list(a).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_sys_msg_refuse));
        assertEquals("Refused " + BOB + "'s device Gate", content(a, 0));
    }

    // Accepting an invitation puts the camera in my list and marks the row; an invitation the
    // owner has withdrawn meanwhile is refused by the platform and its row keeps its buttons.
    @Test
    public void acceptingAShareAndAWithdrawnOne() {
        PlatformStore.share("cam2", ME, false, SharePermission.BRIDETIA);
        SystemMessageActivity a = start(SystemMessageActivity.class, new Intent());
        click(list(a).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_sys_msg_accept));
        // Accepting marks the share confirmed on the platform. The row then shows
        // msg_shared_agreed and hides its accept and refuse actions.
        assertTrue(PlatformStore.shareOf("cam2", ME).confirmed);
        assertTrue(row(a, 0).contains(a.getString(R.string.msg_shared_agreed)));
        assertEquals(View.GONE, list(a).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_sys_msg_actions).getVisibility());

        PlatformStore.addDevice("cam3", "Gate", BOB, ProductType.IPC);
        PlatformStore.share("cam3", ME, false, SharePermission.BRIDETIA);
        a = start(SystemMessageActivity.class, new Intent());
        // The share is removed after the screen has listed it. The accept then fails on the
        // platform with "The invitation is no longer valid", and the actions stay VISIBLE so the
        // row can still be handled.
        PlatformStore.removeShare(PlatformStore.shareOf("cam3", ME), true);
        click(list(a).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_sys_msg_accept));
        assertEquals("The invitation is no longer valid", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, list(a).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_sys_msg_actions).getVisibility());
    }

    // With no messages at first, a pull that brings the first message lists it and ends the
    // refresh.
    @Test
    public void pullBringingTheFirstMessageEndsTheRefresh() {
        // The screen opens with an empty list, and the invitation is added only afterwards, so
        // only a refresh can bring it in.
        SystemMessageActivity a = start(SystemMessageActivity.class, new Intent());
        PlatformStore.share("cam2", ME, false, SharePermission.BRIDETIA);
        SwipeRefreshLayout pull = a.swipeRefreshLayout;
        // Refreshing is set first so the test can see the screen turn it off. The listener is read
        // from the private mListener field and called directly, in place of a swipe gesture.
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        settle();
        assertEquals(1, list(a).getAdapter().getItemCount());
        // One row arrives and the spinner stops. The refresh that brings the first message ends
        // like any other.
        assertFalse(pull.isRefreshing());
    }
}
