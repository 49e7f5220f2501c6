/*
 * Fetches, for a list of devices, the users each device is shared with, and passes the resulting
 * map to a view that is attached and detached explicitly. bindView must run before
 * getSharedUserInfos for results to reach anyone. getView returns null before binding or after
 * unBindView, and both callbacks check for that, so answers that arrive after the screen is gone
 * are dropped.
 */
package com.lenovo.danale.camera.share.presenter;

import android.content.Context;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceSharedUserResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.lenovo.danale.camera.share.view.IDeviceShareDetailView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DeviceShareDetailPresenter {
    private WeakReference<IDeviceShareDetailView> mRef;
    private Context mContext;

    public DeviceShareDetailPresenter(Context context) {
        this.mContext = context;
    }

    public void bindView(IDeviceShareDetailView view) {
        mRef = new WeakReference<>(view);
    }

    /**
     * Clearing and nulling the reference makes getView report no view at once, even if the view
     * object is still reachable elsewhere.
     */
    public void unBindView(){
        if(mRef!=null){
            mRef.clear();
            mRef = null;
        }
    }

    public IDeviceShareDetailView getView(){
        return mRef!=null?mRef.get():null;
    }

    /**
     * 获取存放多个设备的共享用户信息
     *
     * @param devList 要获取的设备列表
     */
    public void getSharedUserInfos(List<Device> devList) {
        // Only device ids are sent. A null list gives an empty id list, and the request is still
        // made.
        List<String> ids = new ArrayList<>();
        if(devList!=null){
            for(Device dev:devList){
                ids.add(dev.getDeviceId());
            }
        }
        Velravik.get().getDeviceInfoService().getDeviceSharedUser(1, ids)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetDeviceSharedUserResult>() {
                    @Override
                    public void call(GetDeviceSharedUserResult getDeviceSharedUserResult) {
                        IDeviceShareDetailView view = getView();
                        if(view!=null){
                            view.onGetDeviceSharedUserInfosSuccess(getDeviceSharedUserResult.getDeviceSharedUserInfoMap());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        IDeviceShareDetailView view = getView();
                        // A PlatformApiError supplies the server's description; other errors fall
                        // back to the localized message.
                        if (throwable instanceof PlatformApiError) {
                            if(view!=null){
                                view.onGetDeviceShareUserInfosFailed(((PlatformApiError) throwable).getErrorDescription());
                            }
                        } else {
                            if(view!=null){
                                view.onGetDeviceShareUserInfosFailed(throwable.getLocalizedMessage());
                            }
                        }
                    }
                });
    }
}
