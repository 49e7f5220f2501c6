/*
 * Reads and changes a camera's picture orientation through the device SDK's command service and
 * reports results to an IFlipView. Each call builds a request for channel 1 and runs the command
 * on a new thread. The answer is delivered on the main thread, so view callbacks can update
 * widgets. getFlips reports only an orientation read successfully. setFlip reports either success
 * or the error message.
 */
package com.lenovo.danale.camera.devsetting.screen.presenter;

import com.velravik.player.content.MediaController;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.SetFlipRequest;
import com.velravik.sdk.device.service.response.GetFlipResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.lenovo.danale.camera.devsetting.screen.view.IFlipView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FlipPresenter implements IFlipPresenter{
    IFlipView flipView;

    public FlipPresenter(IFlipView flipView) {
        this.flipView = flipView;
    }

    @Override
    public void getFlips(Device device) {
        SdkManager.get()
                .command()
                .getFlip(MediaController.setupCmdDeviceInfo(device), setupGetFlipRequest(device))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetFlipResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed read calls nothing on the view, so it gets neither onGetFlip nor
                    // onError.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GetFlipResponse getFlipResponse) {
                        FlipType flipType = getFlipResponse.getFlip_type();
                        flipView.onGetFlip(flipType);
                    }
                });
    }

    private GetFlipRequest setupGetFlipRequest(Device device){
        GetFlipRequest request = new GetFlipRequest();
        // Only channel 1 is ever queried.
        request.setCh_no(1);
        return  request;
    }

    @Override
    public void setFlip(Device device, FlipType type) {
        SdkManager.get()
                .command()
                .setFlip(MediaController.setupCmdDeviceInfo(device), setupSetFlipRequest(device,type))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MediaController.DefaultSubscriber<BaseCmdResponse>() {
                    @Override
                    public void onNext(BaseCmdResponse baseCmdResponse) {
                        // Any response that arrives counts as success; its contents are not
                        // inspected.
                        flipView.onSetFlipSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On the flip screen this shows the message and moves the mark back to the
                        // last orientation read.
                        flipView.onError(e.getMessage());
                    }
                });
    }

    private SetFlipRequest setupSetFlipRequest(Device device,FlipType type){
        SetFlipRequest request = new SetFlipRequest();
        request.setCh_no(1);
        request.setFlip_type(type);
        return request;
    }
}
