/*
 * Runs preset-point commands for a device through the SDK's preset-point command set and reports
 * results to an IPspView. Each method builds a request holding the channel number and any point ID
 * or point data, sends it, and handles the outcome on the Android main thread. The view is held in
 * a field that release() clears. Every callback that touches the view checks it for null first, so
 * replies that arrive after release are dropped. Only point retrieval subscribes on a new thread;
 * the other requests subscribe on the calling thread.
 */
package video.presenter;

import base.module.BaseApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.CallPSPRequest;
import com.velravik.sdk.device.service.request.GetPSPRequest;
import com.velravik.sdk.device.service.request.GetPspImageRequest;
import com.velravik.sdk.device.service.request.SetPSPRequest;
import com.velravik.sdk.device.service.response.GetPSPResponse;
import com.velravik.sdk.device.service.response.GetPspImageResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.lenovo.danale.camera.R;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import video.view.IPspView;

public class PspPresenterImpl implements IPspPresenter {

    /**
     * Receiver of all results; set by the constructor and cleared by release().
     */
    private IPspView pspView;

    public PspPresenterImpl(IPspView pspView) {
        this.pspView = pspView;
    }

    @Override
    public void obtainPsPPoint(Device device, int channel) {
        GetPSPRequest request = new GetPSPRequest();
        request.setCh_no(channel);
        Velravik.get().getDeviceSdk().command().presetPoint().getPSP(device.getCmdDeviceInfo(), request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetPSPResponse>() {
                    @Override
                    public void call(GetPSPResponse getPSPResponse) {
                        // A null point array from the device produces no view callback at all.
                        if (pspView != null && getPSPResponse.getPsp() != null) {
                            ArrayList<Psp_PspInfo> tempList = new ArrayList<>();
                            // Only entries flagged as set are passed on: for a response with three
                            // slots where only the second is set, the view receives a one-element
                            // list.
                            for (int i = 0; i < getPSPResponse.getPsp().length; i++) {
                                if (getPSPResponse.getPsp()[i].is_set()) {
                                    tempList.add(getPSPResponse.getPsp()[i]);
                                }
                            }
                            pspView.onGetPspPoint(tempList);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Retrieval failures are swallowed and the view is not told.
                        if (pspView != null) {
                        }
                    }
                });
    }

    @Override
    public void setPspPoint(Device device, int channel, final Psp_PspInfo pspInfo, final boolean delete) {
        SetPSPRequest request = new SetPSPRequest();
        request.setCh_no(channel);
        request.setPsp(pspInfo);
        Velravik.get().getDeviceSdk().command().presetPoint().setPSP(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {
                        if (pspView != null) {
                            // The delete flag is never put into the request. It is only echoed
                            // back to the view on success, so the view can tell a removal from an
                            // overwrite.
                            pspView.onSetPspSuccess(delete);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (pspView != null) {
                            // Failure shows one localized message from the app's string resources,
                            // the same for delete and overwrite.
                            pspView.onError(BaseApplication.mContext.getString(R.string.set_psp_fail));
                        }
                    }
                });
    }

    @Override
    public void obtainPspImage(Device device, int channel, final int preset_id) {
        GetPspImageRequest request = new GetPspImageRequest();
        request.setCh_no(channel);
        request.setPsp_id(preset_id);
        Velravik.get().getDeviceSdk().command().presetPoint().getPspImage(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetPspImageResponse>() {
                    @Override
                    public void call(GetPspImageResponse getPspImageResponse) {
                        if(pspView!=null){
                            // preset_id comes from the method argument, not the response, so the
                            // view can match the image to its point even when several requests
                            // finish out of order. Only the first element of the returned image
                            // array is used.
                            pspView.onGetPspImage(preset_id, getPspImageResponse.getImage()[0]);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Image failures are ignored, so the view gets no callback for that point.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void callPsp(Device device, int channel, int psp_id) {
        CallPSPRequest request = new CallPSPRequest();
        request.setCh_no(channel);
        request.setPsp_id(psp_id);
        // Moving to a stored point is fire-and-forget: both the success and error handlers are
        // empty and the view is never notified.
        Velravik.get().getDeviceSdk().command().presetPoint().callPSP(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                               @Override
                               public void call(BaseCmdResponse baseCmdResponse) {

                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });

    }

    /**
     * Call when the view goes away so pending replies no longer reach it; requests already sent
     * are not cancelled, since no subscription is kept.
     */
    public void release() {
        pspView = null;
    }
}
