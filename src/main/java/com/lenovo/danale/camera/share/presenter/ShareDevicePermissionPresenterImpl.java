/*
 * Loads the share permissions available for a set of devices and gives the view one permission
 * list for each collected product type. The devices' first product types are sent in one request.
 * The answer refreshes the shared ProductPermissionManager store and is also copied into separate
 * lists, built from getNewObj results, for the view.
 */
package com.lenovo.danale.camera.share.presenter;

import android.content.Context;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDevClassPermissionResult;
import com.velravik.sdk.sharepermission.DevSharePermission;
import com.velravik.sdk.sharepermission.ProductPermissionManager;
import com.lenovo.danale.camera.share.view.ShareDevicePermissionViewInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ShareDevicePermissionPresenterImpl {
    private Context mContext;
    private ShareDevicePermissionViewInterface mIView;

    public ShareDevicePermissionPresenterImpl(Context context, ShareDevicePermissionViewInterface view) {
        this.mContext = context;
        this.mIView = view;
    }

    public void getDevicesPermissions(List<Device> deviceList) {
        // Keeps only the first type of each device and skips devices with no types, so positions
        // follow this list, not deviceList. Devices [A: X, B: none, C: X] give [X, X] and two
        // lists for the view; duplicates stay, one per device.
        final ArrayList<ProductType> productTypes = new ArrayList<>();
        if (deviceList != null) {
            for (Device dev : deviceList) {
                List<ProductType> devProductTypes = dev.getProductTypes();
                if (devProductTypes != null && devProductTypes.size() > 0) {
                    productTypes.add(dev.getProductTypes().get(0));
                }
            }
        }
        Velravik.get().getDeviceInfoService().getDevClassPermission(1, productTypes)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetDevClassPermissionResult>() {
                    @Override
                    public void call(GetDevClassPermissionResult getDevClassPermissionResult) {
                        Map<ProductType, List<DevSharePermission>> sharePermissionMap = getDevClassPermissionResult.getSharePermissionMap();
                        //更新权限
                        ProductPermissionManager.getInstance().updateProductPermission(sharePermissionMap);

                        if (mIView != null) {
                            List<List<DevSharePermission>> permissions = new ArrayList<>();
                            List<DevSharePermission> newPermissions;
                            for (ProductType type : productTypes) {
                                List<DevSharePermission> devSharePermissionsList =
                                        sharePermissionMap.get(type);

                                //每个设备使用权限列表的深拷贝
                                if (devSharePermissionsList != null) {
                                    ArrayList<DevSharePermission> copyList = new ArrayList<>();
                                    for (DevSharePermission permission : devSharePermissionsList) {
                                        DevSharePermission newObj = permission.getNewObj();
                                        copyList.add(newObj);
                                    }
                                    permissions.add(copyList);
                                } else {
                                    newPermissions = new ArrayList<>();
                                    permissions.add(newPermissions);
                                }
                            }
                            mIView.onGetDevicesPermissionSuccess(permissions);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mIView != null) {
                            // The view gets only the failure signal, with no error detail.
                            mIView.onGetDevicesPermissionFailed();
                        }
                    }
                });
    }
}
