/*
 * Connects a view to a CloudSDModel for one media type. Public methods forward requests to the
 * model, and the model reports back through the OnCallbackListener methods, which turn results
 * into view calls. The view is kept under each of three view interfaces it implements, so one
 * object may receive cloud-and-SD, cloud-list and warning callbacks. Callbacks for an interface
 * the view lacks do nothing. getState and getPlayInfo take the cloud path for
 * MediaDataType.BRIDETIA and the SD path for every other type, while warning-message presence is
 * fetched straight from CloudService rather than through the model.
 */
package bridetia.presenter;

import bridetia.constant.CloudDetailState;
import bridetia.entity.DeviceCloudInfo;
import bridetia.view.ICloudAndSdView;
import bridetia.view.ICloudView;
import bridetia.view.IWarnMsgView;

import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.platform.entity.cloud.MsgSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.result.cloud.GetMsgSecurityTokensResult;
import com.velravik.sdk.platform.service.CloudService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import video.bean.CloudRecordInfo;
import video.constant.MediaDataType;
import video.listener.OnCallbackListener;
import video.model.CloudSDModel;
import video.view.IBaseView;

public class CloudAndSdPresenter implements OnCallbackListener {

    private CloudSDModel mCloudSdModel;
    private ICloudAndSdView iCloudAndSdView;
    private ICloudView iCloudView;
    private IWarnMsgView iWarnMsgView;


    /**
     * Each instanceof test is independent, so a view implementing several interfaces fills several
     * fields. The listener is set before initDate is called, so the model already has its listener
     * when initDate runs.
     */
    public CloudAndSdPresenter(IBaseView playView, MediaDataType mediaDataType) {
        if (playView instanceof ICloudAndSdView) {
            this.iCloudAndSdView = (ICloudAndSdView) playView;
        }
        if (playView instanceof ICloudView) {
            this.iCloudView = (ICloudView) playView;
        }

        if (playView instanceof IWarnMsgView) {
            this.iWarnMsgView = (IWarnMsgView) playView;
        }

        mCloudSdModel = new CloudSDModel(mediaDataType);
        mCloudSdModel.setOnCallbackListener(this);
        mCloudSdModel.initDate();
    }

    /**
     * Only stores the id in the model; no request starts until one of the get methods is called.
     */
    public void setData(String deviceId) {
        mCloudSdModel.setId(deviceId);
    }

    public void setDate(int year, int monthOfYear, int dayOfMonth) {
        mCloudSdModel.setDate(year, monthOfYear, dayOfMonth);
    }

    /**
     * Dispatches on the type fixed in the constructor; the result comes back through
     * onCloudStateCallback or onSDStateCallback.
     */
    public void getState() {
        if (mCloudSdModel.getMediaDataType() == MediaDataType.BRIDETIA) {
            getCloudState();
        } else {
            getSDState();
        }
    }

    public void getFreeCloudService(String deviceId) {
        mCloudSdModel.getFreeService(deviceId);
    }

    /**
     * The request runs on a new thread and the result is handled on the Android main thread, so
     * view methods are called on the UI thread. Only the first token is inspected: a non-empty
     * sign info list gives onWarnMsgNormal. A null or empty token list, an empty sign info list or
     * any error gives onWarnMsgNull, and nothing is reported when the view does not implement
     * IWarnMsgView.
     */
    public void getWarnRecordList(String deviceId, long timestamp) {
        CloudService.getService().getMsgSecurityTokens(1005, deviceId, timestamp, 2)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetMsgSecurityTokensResult>() {
                    @Override
                    public void call(GetMsgSecurityTokensResult getMsgSecurityTokensResult) {
                        List<MsgSecurityToken> msgSecurityTokenList = getMsgSecurityTokensResult.getMsgSecurityTokens();
                        if (msgSecurityTokenList != null && msgSecurityTokenList.size() > 0) {
                            MsgSecurityToken msgSecurityToken = msgSecurityTokenList.get(0);
                            //检查是否有告警内容
                            List<SignInfo> signInfoList = msgSecurityToken.getSign_info();
                            if (signInfoList != null && signInfoList.size() > 0) {
                                if (iWarnMsgView != null) {
                                    iWarnMsgView.onWarnMsgNormal();
                                }
                            } else {
                                if (iWarnMsgView != null) {
                                    iWarnMsgView.onWarnMsgNull();
                                }
                            }
                        } else {
                            if (iWarnMsgView != null) {
                                iWarnMsgView.onWarnMsgNull();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (iWarnMsgView != null) {
                            iWarnMsgView.onWarnMsgNull();
                        }
                    }
                });
    }

    private void getSDState() {
        mCloudSdModel.getSdState();
    }

    public void getSDRecordList() {
        mCloudSdModel.getSDRecordList();
    }

    private void getSDPlayerInfo(long startTime) {
        mCloudSdModel.getSDRecordPlayInfo(startTime);
    }


    public void getCloudState() {
        mCloudSdModel.getCloudState();
    }

    public void getCloudStateList(List<Device> deviceList) {
        mCloudSdModel.getCloudStateByList(deviceList);
    }

    public void getActivityServiceList(String device_id, String language) {
        mCloudSdModel.getActivityServiceList(device_id, language);
    }

    public void getCloudRecordList() {
        mCloudSdModel.getCloudRecordList();
    }

    public void getCloudRecordList(long startTime, long endTime) {
        mCloudSdModel.getCloudRecordList(startTime, endTime);
    }

    public void getCloudPlayerInfo(String devId, long startTime, int sec) {
        mCloudSdModel.getCloudRecordPlayInfo(devId, startTime, sec);
    }

    public void getCloudPlayerInfoByPushMsg(PushMsg pushMsg) {
        mCloudSdModel.getCloudRecordPlayInfoByPushMsg(pushMsg);
    }

    /**
     * The start time is the model's stored date plus the given offset. Example: getDate()
     * returning 1000 with time 250 requests cloud play info at 1250 with sec 0, or SD play info at
     * 1250. The answer arrives through onCloudRecordStartCallback or onSDRecordStartCallback.
     */
    public void getPlayInfo(String deviceId, long time) {
        if (mCloudSdModel.getMediaDataType() == MediaDataType.BRIDETIA) {
            getCloudPlayerInfo(deviceId, mCloudSdModel.getDate() + time, 0);
        } else {
            getSDPlayerInfo(mCloudSdModel.getDate() + time);
        }
    }


    /**
     * Three outcomes. A null response gives onSdInfoException. A zero card size gives
     * onDeviceOffline when getDana_id() equals "offline" and onSdInfoException otherwise. Any
     * other size passes size and free space to onSdInfoNormal. The constant sits on the left of
     * equals, so a null id takes the exception branch instead of throwing.
     */
    @Override
    public void onSDStateCallback(GetBaseInfoResponse response) {
        if (iCloudAndSdView != null) {
            if (response == null) {
                iCloudAndSdView.onSdInfoException();
            } else if (response.getSdc_size() == 0) {
                if ("offline".equals(response.getDana_id())) {
                    iCloudAndSdView.onDeviceOffline();
                } else {
                    iCloudAndSdView.onSdInfoException();
                }
            } else {
                iCloudAndSdView.onSdInfoNormal(response.getSdc_size(), response.getSdc_free());
            }
        }
    }

    /**
     * OPENED_NORMAL and NEAR_EXPIRE both count as normal service. The final else covers every
     * other state, a null state included, and reports the service as unopened.
     */
    @Override
    public void onCloudStateCallback(DeviceCloudInfo info) {
        if (iCloudAndSdView != null) {
            CloudDetailState state = info.getCloudState();
            if (state == CloudDetailState.OPENED_NORMAL
                    || state == CloudDetailState.NEAR_EXPIRE) {
                iCloudAndSdView.onCloudNormal(info);
            } else if (state == CloudDetailState.HAS_EXPIRED) {
                iCloudAndSdView.onCloudExpire(info);
            } else if (state == CloudDetailState.NOT_SUPPORT) {
                iCloudAndSdView.onCloudNotSupport();
            } else {
                iCloudAndSdView.onCloudUnOpen(info);
            }
        }
    }

    /**
     * Needs a view implementing ICloudView, unlike the other callbacks, which need
     * ICloudAndSdView.
     */
    @Override
    public void onCloudStateListCallback(List<DeviceCloudInfo> deviceCloudInfoList) {
        if (iCloudView != null) {
            iCloudView.showCloudInfoList(deviceCloudInfoList);
        }
    }

    /**
     * The list is sorted in place by ascending start time before drawing; for example, start times
     * 30, 10, 20 become 10, 20, 30. A null or empty list gives onTimelineNull, and nothing is
     * sorted when no ICloudAndSdView is bound.
     */
    @Override
    public void onCloudRecordListCallback(ArrayList<CloudRecordInfo> list) {
        if (iCloudAndSdView != null) {
            if (list != null && list.size() > 0) {
                // Equal start times compare as 0, and Collections.sort is stable, so such records
                // keep their incoming order.
                Collections.sort(list, new Comparator<CloudRecordInfo>() {
                    @Override
                    public int compare(CloudRecordInfo o1, CloudRecordInfo o2) {
                        return o1.getStartTime() < o2.getStartTime()
                                ? -1 : (
                                o1.getStartTime() > o2.getStartTime()
                                        ? 1 : 0);
                    }
                });
                iCloudAndSdView.onTimeLineDraw(list);
            } else {
                iCloudAndSdView.onTimelineNull();
            }
        }
    }

    /**
     * Code 0 hands the prepared device to the view for playback; any other code is passed to the
     * view unchanged as an error.
     */
    @Override
    public void onCloudRecordStartCallback(boolean fromClick, int code, CloudRecordDevice cloudRecordDevice) {
        if (iCloudAndSdView != null) {
            if (code == 0) {
                iCloudAndSdView.onHandlePlayCloud(cloudRecordDevice);
            } else {
                iCloudAndSdView.onPlayCloudError(code);
            }
        }
    }

    @Override
    public void onSDRecordStartCallback(SdRecordDevice sdRecordDevice) {
        if (iCloudAndSdView != null) {
            iCloudAndSdView.onHandlePlaySD(sdRecordDevice);
        }
    }

    @Override
    public void onFreeCloudCallback(int code) {
        if (iCloudAndSdView != null) {
            iCloudAndSdView.onFreeCloudCallback(code);
        }
    }

    @Override
    public void onActivityServiceList(boolean haveFreeService, String oss_image_url) {
        if (iCloudAndSdView != null) {
            iCloudAndSdView.onActivityServiceList(haveFreeService, oss_image_url);
        }
    }
}
