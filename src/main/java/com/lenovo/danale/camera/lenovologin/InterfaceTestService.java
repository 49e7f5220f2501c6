/*
 * Started service that reads an integer action from the intent extra named by ACTTYPE on each
 * start command. It fetches a token from LenovoIDApi on a background AsyncTask and shows the
 * result as a toast on the main thread. Action 0 calls getStData with a false flag and shows the
 * returned string. Action 1 calls getStDataInfoEx and shows either the token and its TTL or the
 * error code, depending on isStinfo. Any other value, including the -1 default for a missing
 * extra, starts no task, and binding is not offered because onBind returns null.
 */
package com.lenovo.danale.camera.lenovologin;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.lenovo.lsf.lenovoid.LenovoIDApi;
import com.lenovo.lsf.lenovoid.STInfo;

public class InterfaceTestService extends Service {
    /**
     * Realm identifier passed to every LenovoIDApi call in this service.
     */
    private static final String RID = "camera-realm.example";
    /**
     * Intent extra key holding the action code that onStartCommand switches on: 0 or 1.
     */
    public static final String ACTTYPE = "actiontype";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no intent there is no action to read, so the command returns START_NOT_STICKY
        // without starting any task.
        if(intent == null)
        {
            return START_NOT_STICKY;
        }
        Log.i("123", "hhhh");
        // A missing extra yields -1, which falls to the default branch.
        int type = intent.getIntExtra(ACTTYPE,-1);
        switch(type)
        {
            case 0:
                getsyncStCacheInService();
                break;
            case 1:
                getsyncStNoCacheInServiceInfo();
                break;
            default:break;
        }


        // Returns the base Service restart mode; the fetch task started above keeps running on its
        // own after this returns.
        return super.onStartCommand(intent, flags, startId);
    }

    //异步获取ST
    void getsyncStCacheInService() {

        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... arg0) {
                // Runs off the main thread because the call may block; the only difference from
                // the method below is this false flag, where that one passes true.
                String st = LenovoIDApi.getStData(InterfaceTestService.this, RID, false);
                return st;
            }

            @Override
            protected void onPostExecute(String result) {
                // onPostExecute runs on the main thread, so the toast can be shown here; a null
                // result prints as "St:null".
                Toast.makeText(InterfaceTestService.this, "St:" + result, Toast.LENGTH_SHORT).show();
            }

        }.execute();
    }


    //异步获取ST
    void getsyncStNoCacheInService() {

        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... arg0) {
                String st = LenovoIDApi.getStData(InterfaceTestService.this, RID, true);
                return st;
            }

            @Override
            protected void onPostExecute(String result) {
                Toast.makeText(InterfaceTestService.this, "St:" + result, Toast.LENGTH_SHORT).show();
            }

        }.execute();
    }

    void getsyncStCacheInServiceInfo() {

        new AsyncTask<Void, Void, STInfo>() {

            @Override
            protected STInfo doInBackground(Void... arg0) {

                return null;
            }

            @Override
            protected void onPostExecute(STInfo result) {
                boolean ret = result.isStinfo();
                if (ret)
                {
                Toast.makeText(InterfaceTestService.this, "St:" + result.getSt() + "  TTL:" + result.getStTTL(), Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(InterfaceTestService.this, "St error:" + result.getErrorCode(), Toast.LENGTH_SHORT).show();
                }
            }

        }.execute();
    }


    void getsyncStNoCacheInServiceInfo() {

        new AsyncTask<Void, Void, STInfo>() {

            @Override
            protected STInfo doInBackground(Void... arg0) {

                // Returns an STInfo that onPostExecute checks with isStinfo to choose between
                // showing the token with its TTL and showing the error code.
                STInfo stinfo = LenovoIDApi.getStDataInfoEx(InterfaceTestService.this,RID);
                return stinfo;
            }

            @Override
            protected void onPostExecute(STInfo result) {
                boolean ret = result.isStinfo();
                if (ret)
                {
                    Toast.makeText(InterfaceTestService.this, "St:" + result.getSt() + "  TTL:" + result.getStTTL(), Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(InterfaceTestService.this, "St error:" + result.getErrorCode(), Toast.LENGTH_SHORT).show();
                }
            }

        }.execute();
    }


}
