/*
 * Background image-code check for RealnameAuthActivity. onPreExecute loads the stored TgtData
 * token for accountName. doInBackground sends it with authName, extraName and extraValue to
 * AccountApi.checkImgCode, and onPostExecute branches on the integer result.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.data.DataStore;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.SdkConfig;

/**
 * Checks the image code. Result 0 clears extraName and extraValue and calls startSecondStep, while 160
 * opens the captcha dialog with ImageCodeCallback.
 */
final class ImageCodeCheckTask extends AsyncTask {
	  protected void onPostExecute(Object data) {
		   Integer integer = (Integer) data;
	      // The activity's task reference is cleared through clearSendCodeTask for every result,
	      // before any branch runs.
	      RealnameAuthActivity.clearSendCodeTask(this.activity);
	      LogUtil2.verbose("RealnameAuthActivity", "checkImgCode result:" + integer);
	      if (integer.intValue() == 0) {
	    this. activity.loadingHelper.dismiss();
	    	  this.activity.extraName = null;
	        this.activity.extraValue = null;
	        RealnameAuthActivity.startSecondStep(this.activity);
	      } else if (integer.intValue() == 140) {
	    	  // For 140 the loading helper shows its error state, and extraName and extraValue are
	    	  // kept.
	    	  this.activity.loadingHelper.showError(140);
	        } else if (integer.intValue() == 160) {
		    this. activity.loadingHelper.show();
		    this.activity.loadingHelper.setCallback(new ImageCodeCallback(this));
	      } else {
	     // Any other code is shown as its raw number in a short toast (duration 0).
	     Toast.makeText(this.activity, String.valueOf(integer), 0).show();
	      }
	  }

	  protected void onPreExecute() {
	    DataStore.getInstance();
	    // Read on the UI thread before doInBackground runs, so token is set by the time
	    // checkImgCode needs it.
	    this.token = DataStore.getValue(this.activity, "TgtData", this.activity.accountName);
	  }

	  private ImageCodeCheckTask(RealnameAuthActivity activity) {
		  this.activity = activity;
	  }

	  ImageCodeCheckTask(RealnameAuthActivity activity, byte b) {
		  this(activity);
	  }

	  protected Integer doInBackground(Object[] params) {
	    RealnameAuthActivity activity = this.activity;
	    String name = this.activity.authName;
	    String realm = SdkConfig.realm;

	    return Integer.valueOf(AccountApi.checkImgCode(activity, name, 6, this.token, this.activity.extraName, this.activity.extraValue));
	  }
	  private String token;
	final RealnameAuthActivity activity;
	
}
