/*
 * Covers the cloud service list and its purchase page. setUp adds a camera owned by BOB, shares it
 * with ME under BRIDETIA permission and releases the device cache. The tests then show that only
 * the signed-in user's own camera is listed. Opening the purchase page from that row loads nothing
 * and leaves the camera's cloud state NOT_OPEN.
 */
package com.lenovo.danale.camera.cloud;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import bridetia.RecordsTestText;
import bridetia.constant.AchieveType;
import bridetia.constant.CloudDetailState;
import bridetia.util.CloudHelper;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.cloud.purchase.CloudPurchaseActivity;
import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.sharepermission.SharePermission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.lenovo.danale.camera.widgets.AreaFTestSupport.*;
import static org.junit.Assert.*;

/** The cloud service list the profile tab opens, and its purchase page. */
@RunWith(RobolectricTestRunner.class)
public class CloudListActivityTest {

    @Before
    public void setUp() {
        signIn();
        // cam2 belongs to BOB, so it reaches ME only through the share below.
        PlatformStore.addDevice("cam2", "Yard", BOB, ProductType.IPC);
        PlatformStore.share("cam2", ME, true, SharePermission.BRIDETIA);
        // The cache is released after the store has changed and before any page starts.
        DeviceCache.getInstance().release();
    }

    @After
    public void after() {
        tearDown();
    }

    /**
     * A RecyclerView binds rows only during layout, and findViewHolderForAdapterPosition gives
     * null for rows not laid out, so the list is measured and laid out at 1000 by 2000 on every
     * call.
     */
    private static RecyclerView list(CloudListActivity a) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rv_cloud_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    // My own camera is listed as not opened, with a purchase action; the camera shared with
    // me is not listed.
    @Test
    public void listsOwnCamerasAsNotOpened() {
        CloudListActivity a = start(CloudListActivity.class, new Intent());
        assertEquals(1, list(a).getAdapter().getItemCount());
        // The expected row text is the title, the state and the action label, each followed by a
        // newline.
        String row = RecordsTestText.all(list(a).findViewHolderForAdapterPosition(0).itemView);
        assertEquals("Hall\n" + a.getString(R.string.cloud_not_open) + "\n" + a.getString(R.string.purchase) + "\n", row);
    }

    // Purchase opens the app's own pay page; the platform names no pay server, so the page
    // says the address could not be had, loads nothing and the cloud stays unpaid.
    @Test
    public void purchasePageOpensAndPaysNothing() {
        CloudListActivity a = start(CloudListActivity.class, new Intent());
        click(list(a).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_cloud_action));
        Intent it = next(a);
        assertEquals(CloudPurchaseActivity.class.getName(), it.getComponent().getClassName());
        // The purchase intent names the row's camera, CAM, under "DeviceId".
        assertEquals(CAM, it.getStringExtra("DeviceId"));
        // The pay page is started with the very intent the list produced.
        CloudPurchaseActivity pay = start(CloudPurchaseActivity.class, it);
        assertEquals("请求支付地址失败", ShadowToast.getTextOfLatestToast());
        // A null URL shows the WebView was never asked to load a page.
        assertNull(((android.webkit.WebView) pay.findViewById(R.id.pay_web_view)).getUrl());
        // toBlocking().first() waits for the first value the lookup emits; with SERVER_ONLY the
        // state is asked from the platform rather than taken from what the app holds.
        assertEquals(CloudDetailState.NOT_OPEN, CloudHelper.getCloudInfoByDevice(DeviceCache.getInstance().getDevice(CAM),
                AchieveType.SERVER_ONLY).toBlocking().first().getCloudState());
    }
}
