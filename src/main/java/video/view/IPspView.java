/*
 * Callbacks for preset points: the loaded list, set and call results, errors, showing and hiding
 * loading, and an image path for the preset at a given index.
 */
package video.view;

import com.velravik.sdk.device.bean.Psp_PspInfo;

import java.util.List;

/**
 *功能预设点 view接口
 *
 */
public interface IPspView {

    void onGetPspPoint(List<Psp_PspInfo> psps);

    void onError(String msg);

    void onSetPspSuccess(boolean isSet);

    void onCallPspCucess();

    void showloading();

    void cancleLoading();

    void onGetPspImage(int index, String path);
}
