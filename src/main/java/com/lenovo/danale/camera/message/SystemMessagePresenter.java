/*
 * Presents the system message screen: it fetches a page of system messages from the platform SDK,
 * converts each one through SystemMessageUtil.convert and hands the list to the attached view. It
 * also sends accept or refuse replies to device share invitations. Each request runs on an RxJava
 * io thread and reports back on the Android main thread. Every callback checks isViewAttached
 * first, so a view detached while the call was in flight is left alone. Loading also moves a
 * last-read time stored in GlobalPrefs forward.
 */
package com.lenovo.danale.camera.message;

import android.content.Context;
import android.text.TextUtils;

import base.module.BaseApplication;
import base.mvp.BasePresenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.v3.message.HandleShareType;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SystemMessageService;
import com.velravik.sdk.platform.result.v5.deviceinfo.HandleUserDeviceShareResult;
import com.velravik.sdk.platform.result.v5.message.GetSysMsgListResultV5;
import com.velravik.sdk.throwable.PlatformApiError;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.preference.GlobalPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SystemMessagePresenter<V extends SystemMessageMvpView> extends BasePresenter<V> implements SystemMessageMvpPresenter<V>{

    private static final String TAG = "SystemMessagePresenter";

    /**
     * Used only to resolve the generic failed string when accepting a share fails.
     */
    private Context context;

    public SystemMessagePresenter(Context context){
        this.context = context;
    }

    /**
     * Loads up to size messages relative to cer_time and passes type unchanged to both view
     * callbacks, so the view can tell which load finished. When cer_time or size is zero or
     * negative, no request is made and the view gets no callback.
     */
    @Override
    public void onLoadMessageList(final int type, long cer_time,int size) {

        if(cer_time > 0 && size > 0)
        {
            SystemMessageService.getService().getSysMsgListV5(0, cer_time, size)
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<GetSysMsgListResultV5, List<SystemMessage>>() {
                        @Override
                        public List<SystemMessage> call(GetSysMsgListResultV5 getSysMsgListResult) {
                            // Starts from the stored last-read time, so the value written back
                            // below can only move forward.
                            long nowTime = GlobalPrefs.getPreferences(BaseApplication.mContext).getLastSysMsgReadTime();
                            if(getSysMsgListResult != null){
                                List<SdkBaseSysMsg> originals = getSysMsgListResult.messages();
                                if(originals != null && originals.size() > 0){
                                    List<SystemMessage> list = new ArrayList<>();
                                    for(SdkBaseSysMsg original : originals){
                                        SystemMessage sm = SystemMessageUtil.convert(original);
                                        if(sm != null){
                                            long time = sm.time;
                                            // Tracks the newest creation time seen. For a stored
                                            // 1000 and messages at 900 and 1500, nowTime ends at
                                            // 1500.
                                            if(time > nowTime)
                                            {
                                                nowTime = time;
                                            }
                                            list.add(sm);
                                        }
                                    }

                                    // Written on the io thread inside map, before sorting, and
                                    // only when the server returned at least one message. Messages
                                    // that convert to null do not count toward the newest time.
                                    GlobalPrefs.getPreferences(BaseApplication.mContext).putLastSysMsgReadTime(nowTime);

                                    Collections.sort(list, new Comparator<SystemMessage>() {
                                        @Override
                                        public int compare(SystemMessage lhs, SystemMessage rhs) {
                                            // Newest first: times 5, 9 and 7 come out as 9, 7 and
                                            // 5. Equal times keep their relative order because
                                            // Collections.sort is stable.
                                            return lhs.time > rhs.time ? -1 : (lhs.time < rhs.time) ? 1:0;
                                        }
                                    });
                                    return list;
                                }
                            }
                            // A null result or an empty message list reaches the view as null
                            // rather than as an empty list, so showMessageList must accept null.
                            return null;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<SystemMessage>>() {
                        @Override
                        public void call(List<SystemMessage> systemMessages) {
                            // Runs on the main thread because observeOn comes after map. The view
                            // may have been detached while the request ran.
                            if(isViewAttached()){
                                getMvpView().showMessageList(type, systemMessages);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Errors from the request and exceptions thrown during conversion
                            // inside map both end here, tagged with the same type.
                            if(isViewAttached()){
                                throwable.printStackTrace();
                                getMvpView().showMessageListError(type, throwable.getMessage());
                            }
                        }
                    });
        }

    }

    /**
     * Sends an agree reply for the share invitation tied to messageId. Empty or null ids return
     * silently with no view callback. On success the view marks that message as accepted with
     * true. A PlatformApiError shows the server's description, and any other error shows the
     * generic failed string.
     */
    @Override
    public void onAcceptSharedDevice(String deviceId, final String messageId){
        if(TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(messageId)){
            return;
        }
        Velravik.get().getDeviceInfoService().handleUserDeviceShare(1, deviceId, HandleShareType.AGREE,messageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HandleUserDeviceShareResult>() {
                    @Override
                    public void call(HandleUserDeviceShareResult handleDeviceShareResult) {
                        if(isViewAttached()){
                            getMvpView().updateMessageLayout(messageId, true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(isViewAttached()){
                            if(throwable instanceof PlatformApiError){
                                getMvpView().showMessage(((PlatformApiError) throwable).getErrorDescription());
                            }else {
                                getMvpView().showMessage(context.getString(R.string.failed));
                            }
                            throwable.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Mirrors onAcceptSharedDevice with the refuse type: success reports false to
     * updateMessageLayout. A non-platform error passes the reject_failed resource id straight to
     * the view instead of resolving it through context.
     */
    @Override
    public void onRefuseSharedDevice(String deviceId, final String messageId){
        if(TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(messageId)){
            return;
        }
        Velravik.get().getDeviceInfoService().handleUserDeviceShare(2, deviceId, HandleShareType.REFUSE,messageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HandleUserDeviceShareResult>() {
                    @Override
                    public void call(HandleUserDeviceShareResult handleDeviceShareResult) {
                        if(isViewAttached()){
                            getMvpView().updateMessageLayout(messageId, false);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(isViewAttached()){
                            if(throwable instanceof PlatformApiError){
                                getMvpView().showMessage(((PlatformApiError) throwable).getErrorDescription());
                            }else {
                                getMvpView().showMessage(R.string.reject_failed);
                            }
                        }
                    }
                });
    }
}
