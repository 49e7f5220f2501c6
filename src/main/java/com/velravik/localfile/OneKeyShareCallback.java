/*
 * Result listener for the ShareSDK platform framework. Each outcome (completion, error or cancel)
 * only writes one error-level log line tagged SHARE, and the platform, action code, result map and
 * throwable are not read.
 */
package com.velravik.localfile;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class OneKeyShareCallback implements PlatformActionListener {

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
		Log.e("SHARE", "OneKeyShareCallback onComplete");
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		Log.e("SHARE", "OneKeyShareCallback onError");
	}

	@Override
	public void onCancel(Platform platform, int action) {
		Log.e("SHARE", "OneKeyShareCallback onCancel");
	}

}
