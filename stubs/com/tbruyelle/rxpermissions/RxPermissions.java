// Stand-in for RxPermissions (com.tbruyelle.rxpermissions.RxPermissions, RxJava 1; library not served by any
// registry). There is no permission dialog here: requestEach answers, when subscribed, with one Permission per
// name whose "granted" is what the platform's checkSelfPermission says at that moment (under Robolectric, the
// grants set through ShadowApplication decide).
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func0;

public class RxPermissions {
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /**
     * Nothing is asked of the user here: a permission not yet held comes back ungranted, unlike
     * RxPermissions, which requests the missing ones and emits after the user answers.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Func0<Observable<Permission>>() {
            @Override
            public Observable<Permission> call() {
                List<Permission> results = new ArrayList<>();
                for (String name : permissions) {
                    boolean granted = ContextCompat.checkSelfPermission(mActivity, name)
                            == PackageManager.PERMISSION_GRANTED;
                    results.add(new Permission(name, granted));
                }
                return Observable.from(results);
            }
        });
    }
}
