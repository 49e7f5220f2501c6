/*
 * Checks that a cancelled WeChat sign-in answer, handed to the screen's onResp, shows the error
 * constant's name as a toast and finishes the screen.
 */
package com.lenovo.danale.camera.wxapi;

import com.lenovo.danale.camera.utils.DeviceUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * WeChat's callback screen. Only WeChat can sign the intent that carries its answer, so the test plays
 * WeChat's SDK and hands the answer to the screen's handler.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void cancelledWeChatSignInIsToldAndTheScreenCloses() {
        // The return value is discarded, and the call runs before the activity is built.
        DeviceUtils.isWeChatAppInstalled(RuntimeEnvironment.getApplication());
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        // The toast must read the constant's name, "ERR_USER_CANCEL", not a translated message.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        activity.onResp(resp);
        assertEquals("ERR_USER_CANCEL", ShadowToast.getTextOfLatestToast());
        // isFinishing turns true once the screen has called finish after showing the toast.
        assertTrue(activity.isFinishing());
    }
}
