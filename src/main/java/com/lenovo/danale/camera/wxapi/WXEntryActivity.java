/*
 * Handles responses routed back from the WeChat SDK: handleIntent on the shared
 * DeviceUtils.wx_api, called in onCreate and onNewIntent, dispatches to onResp. onResp shows a
 * toast for each result and always finishes the activity. A successful auth response first starts
 * GetTokenFromWeChat, which exchanges the returned code for an access token over HTTPS off the
 * main thread and then starts PsLoginActivity with the token and openid. netConnect does the
 * blocking request and returns the status and raw body, or null on failure.
 */
package com.lenovo.danale.camera.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.velravik.sdk.utils.LogUtil;
import com.lenovo.danale.camera.utils.DeviceUtils;
import com.lenovo.lsf.lenovoid.ui.PsLoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    /**
     * Non-null while an exchange is running, so a repeated success response does not start a
     * second one; onPostExecute clears it.
     */
    private GetTokenFromWeChat getTokenFromWeChat;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceUtils.wx_api.handleIntent(this.getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the launching intent and the new
        // response would be missed.
        setIntent(intent);
        DeviceUtils.wx_api.handleIntent(this.getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {

        Log.i("WXTest", "onResp default success");
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, "ERR_AUTH_DENIED", Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, "ERR_USER_CANCEL", Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_OK:
                Toast.makeText(this, "success", Toast.LENGTH_SHORT).show();
                // Only an auth response carries a code; other successful responses just get the
                // toast.
                if (resp instanceof SendAuth.Resp) {
                    SendAuth.Resp newResp = (SendAuth.Resp) resp;
                    //获取微信传回的code
                    String code = newResp.code;
                    Log.i("WXTest", "recalled code received");
                    if (getTokenFromWeChat == null) {
                        getTokenFromWeChat = new GetTokenFromWeChat();
                        getTokenFromWeChat.execute(code);
                    }
                }

                break;
            default:
                Toast.makeText(this, "onResp default errCode" + resp.errCode, Toast.LENGTH_SHORT).show();

                break;
        }

        finish();
    }

    /**
     * Runs the code exchange on a worker thread; errcode is written in doInBackground and read in
     * onPostExecute on the main thread, an order AsyncTask keeps.
     */
    private class GetTokenFromWeChat extends AsyncTask<String, Void, String> {
        String errcode;
        String access_token;
        String openid;
        String unionid;
        String nickname;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... arg0) {
            // A GET with every parameter in the query string; grant_type authorization_code asks
            // for the code-for-token exchange.
            String target = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code="+arg0[0]+"&grant_type=authorization_code";

            final RequestResult requestResult = netConnect(target);
            // Null covers network, TLS or missing-stream failures; onPostExecute then shows an
            // error toast.
            if (requestResult == null) {
                return null;
            }
            String rt = requestResult.getString();
            try {
                // An error reply is a JSON object with an errcode key, and that key is the only
                // error test; a body that is not JSON is logged and still returned as the result.
                JSONObject ej = new JSONObject(rt);
                if (ej.has("errcode")) {
                    errcode = ej.optString("errcode");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtil.i(TAG, "wechat getaccessToken status = " + requestResult.status_code);
            return rt;

        }

        @Override
        protected void onPostExecute(String result) {
            getTokenFromWeChat = null;

            if(errcode !=null || result == null){
                Toast.makeText(WXEntryActivity.this, "wechat Error:"+result, Toast.LENGTH_SHORT).show();
            }else{
                try {
                    JSONObject rj = new JSONObject(result);

                    String access_token = rj.optString("access_token");
                    String openid = rj.optString("openid");
                    String unionid = rj.optString("unionid");

                    // The openid is passed as userid and the app id as appkey, alongside the
                    // access token and fixed name and rid values.
                    Intent intentps = new Intent(WXEntryActivity.this,PsLoginActivity.class);

                    intentps.putExtra("accesstoken", access_token);
                    intentps.putExtra("userid", openid);
                    intentps.putExtra("appkey", "YOUR_WECHAT_APP_ID");
                    intentps.putExtra("name","weixin");
                    intentps.putExtra("rid", "YOUR_REALM_ID");
                    startActivity(intentps);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        }
    }

    /**
     * Holds the status code and the whole body read by netConnect, which only returns one after
     * bresult is set; getString decodes the bytes with the platform default charset.
     */
    public static class RequestResult {
        public int status_code;

        public String getString() {
            return new String(bresult);

        }

        public byte[] getBytes() {

            return bresult;
        }

        private byte[] bresult;
    }

    /**
     * Blocking, so it must run off the main thread. Opens a GET with 20-second connect and read
     * timeouts and reads the whole body into memory in 1 KB chunks. A non-HTTPS URL fails the cast
     * and, like any other exception, yields null. The connection is disconnected in finally on
     * every path.
     */
    public RequestResult netConnect(String target) {
        HttpsURLConnection urlConnection = null;

        try {
            URL getUrl = new URL(target);
            urlConnection = (HttpsURLConnection) getUrl.openConnection();
            urlConnection.setConnectTimeout(20000);
            urlConnection.setReadTimeout(20000);
            urlConnection.connect();
            {

                RequestResult post_result = new RequestResult();
                post_result.status_code = urlConnection.getResponseCode();

                final InputStream stream;
                // For 400 and above getInputStream throws, so the error stream is read instead and
                // the service's error body still reaches the caller.
                if (post_result.status_code >= 400) {
                    stream = urlConnection.getErrorStream(); // error
                } else {
                    stream = urlConnection.getInputStream();
                }
                // getErrorStream returns null when there is no body; netConnect then returns null.
                if (stream != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    {
                        byte[] buf = new byte[1024];
                        int len = -1;
                        while ((len = stream.read(buf)) != -1)
                            baos.write(buf, 0, len);
                    }
                    stream.close();
                    post_result.bresult = baos.toByteArray();
                } else {
                    return null;
                }

                return post_result;
            }

        } catch (SSLHandshakeException e) {
            if(urlConnection != null)
            {
                urlConnection.disconnect();
            }
            return null;
        }catch (Exception e) {

            if(urlConnection != null)
            {
                urlConnection.disconnect();
            }
            return null;
        }finally {
            if(urlConnection != null)
            {
                urlConnection.disconnect();
            }
        }

    }

}
