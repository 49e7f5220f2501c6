/*
 * Supplies cloud storage status for devices, reading it from the local device cloud cache, from
 * the platform cloud service, or from both in an order chosen by the achieve type. Each server
 * result is written back into the cache. A multi-device request groups the devices by service
 * type, sends one user-info request and one state request per group, and zips the groups into a
 * single list. The raw server state and the subscription expiry are reduced to a detail state.
 * That state drives sorting through the comparator and picks which orange alert banner is built
 * for expiring, expired or unopened service.
 */
package bridetia.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bridetia.cache.DeviceCloudCache;
import bridetia.constant.AchieveType;
import bridetia.constant.CloudDetailState;
import bridetia.entity.DeviceCloudInfo;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.constant.cloud.UseType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.cloud.CloudStateInfo;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;
import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.velravik.sdk.platform.result.cloud.GetUserCloudInfoResult;
import com.velravik.sdk.utils.LogUtil;
import com.lenovo.danale.camera.R;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.functions.FuncN;

public class CloudHelper {

    private static final String TAG = CloudHelper.class.getSimpleName();

    /**
     * CACHE_FIRST and SERVER_FIRST concatenate both sources and keep only the first non-null
     * entry. Concat subscribes to the second source only after the first completes, so when the
     * first emits non-null the second is never subscribed. If neither source emits non-null, the
     * stream completes empty. DEFAULT emits both, the cache value first even when it is null. Any
     * other type, null included, yields an error.
     */
    @SuppressWarnings("unchecked")
    public static Observable<DeviceCloudInfo> getCloudInfoByDevice(final Device device, final AchieveType achieveType) {
        if (achieveType == AchieveType.CACHE_ONLY) {
            return getCloudInfoFromCache(device);
        } else if (achieveType == AchieveType.SERVER_ONLY) {
            return getCloudInfoFromServer(device);
        } else if (achieveType == AchieveType.CACHE_FIRST) {
            return Observable.concat(getCloudInfoFromCache(device), getCloudInfoFromServer(device)).takeFirst(new Func1<DeviceCloudInfo, Boolean>() {
                @Override
                public Boolean call(DeviceCloudInfo deviceCloudInfo) {
                    return deviceCloudInfo != null;
                }
            });
        } else if (achieveType == AchieveType.SERVER_FIRST) {
            // The server combiner always returns a new entry, so the cache is reached only if the
            // server stream completes without an item. A server error ends the stream instead of
            // falling back to the cache.
            return Observable.concat(getCloudInfoFromServer(device), getCloudInfoFromCache(device)).takeFirst(new Func1<DeviceCloudInfo, Boolean>() {
                @Override
                public Boolean call(DeviceCloudInfo deviceCloudInfo) {
                    return deviceCloudInfo != null;
                }
            });
        } else if (achieveType == AchieveType.DEFAULT) {
            return Observable.concat(getCloudInfoFromCache(device), getCloudInfoFromServer(device));
        }
        else {
            return Observable.error(new Exception("Not support achievetype"));
        }
    }

    /**
     * 获取设备列表的云存储信息
     *
     * @param devices     设备
     * @param achieveType 获取方式(缓存/服务器)
     * @return infos
     */
    @SuppressWarnings("unchecked")
    public static Observable<List<DeviceCloudInfo>> getCloudInoByDevList(final List<Device> devices, final AchieveType achieveType) {
        // Uses the same strategies as the single-device version, but a list counts as a hit only
        // when it has exactly one entry per requested device. A partly filled cache therefore
        // falls through to the server under CACHE_FIRST. Repeated device ids collapse to one entry
        // on the server path, so such a request never passes the size check from there.
        if (achieveType == AchieveType.CACHE_ONLY) {
            return getCloudInfosFromCache(devices);
        } else if (achieveType == AchieveType.SERVER_ONLY) {
            return getCloudInfosFromServer(devices);
        } else if (achieveType == AchieveType.CACHE_FIRST) {
            return Observable.concat(getCloudInfosFromCache(devices), getCloudInfosFromServer(devices)).takeFirst(new Func1<List<DeviceCloudInfo>, Boolean>() {
                @Override
                public Boolean call(List<DeviceCloudInfo> deviceCloudInfo) {
                    return deviceCloudInfo != null && deviceCloudInfo.size() == devices.size();
                }
            });
        } else if (achieveType == AchieveType.SERVER_FIRST) {
            return Observable.concat(getCloudInfosFromServer(devices), getCloudInfosFromCache(devices)).takeFirst(new Func1<List<DeviceCloudInfo>, Boolean>() {
                @Override
                public Boolean call(List<DeviceCloudInfo> deviceCloudInfo) {
                    return deviceCloudInfo != null && deviceCloudInfo.size() == devices.size();
                }
            });
        } else if (achieveType == AchieveType.DEFAULT) {
            return Observable.concat(getCloudInfosFromCache(devices), getCloudInfosFromServer(devices));
        }
        else {
            return Observable.error(new Exception("Not support achievetype"));
        }
    }

    /**
     * 按服务类型对设备分组，每组生成一个服务器请求
     *
     * @param deviceList dev
     * @return 各服务类型的请求
     */
    @SuppressWarnings("unchecked")
    private static List<Observable<List<DeviceCloudInfo>>> classifyGetCloudInfoByDevList(List<Device> deviceList) {

        HashMap<ServiceType, List<Device>> map = new HashMap<>();
        List<Observable<List<DeviceCloudInfo>>> obserList = new ArrayList<>();

        // A null list leaves the map empty, so no requests are built.
        if (deviceList != null) {
            for (Device dev : deviceList) {
                // Devices are grouped by the service type derived from their product types, and
                // one server request pair is built below for each distinct type.
                List<Device> devices = map.get(getServiceType(dev));
                if (devices == null) {
                    devices = new ArrayList<>();
                    map.put(getServiceType(dev), devices);
                }
                devices.add(dev);
            }
        }

        // HashMap iteration order decides the order of the requests, and so of the merged list,
        // which need not follow the input order.
        for (ServiceType serviceType : map.keySet()) {
            obserList.add(getCloudInfosFromServerByServiceType(map.get(serviceType), serviceType));
        }

        return obserList;
    }

    /**
     * @param device dev
     * @return info
     */
    @SuppressWarnings("unchecked")
    private static Observable<DeviceCloudInfo> getCloudInfoFromServer(Device device) {
        // Zips the device with its user cloud info reply and its cloud state reply, each requested
        // for a one-device channel list. The combiner runs only after all three have emitted, and
        // an error from either request ends the stream.
        return Observable.zip(
                Observable.just(device),
                Velravik.get().getCloudService().getUserCloudInfo(1, getServiceType(device), createDevChannels(Arrays.asList(device)), true),
                Velravik.get().getCloudService().getCloudState(1, createDevChannels(Arrays.asList(device))),
                new Func3<Device, GetUserCloudInfoResult, GetCloudStateResult, DeviceCloudInfo>() {

                    @Override
                    public DeviceCloudInfo call(Device device, GetUserCloudInfoResult getUserCloudInfoResult, GetCloudStateResult getCloudStateResult) {
                        DeviceCloudInfo info = new DeviceCloudInfo();
                        // Only the first entry of each reply is read; an empty list makes get(0)
                        // throw inside the combiner, and the stream delivers that as an error.
                        UserCloudInfo userCloudInfo = getUserCloudInfoResult.getUserCloudInfoList().get(0);
                        info.setDevice(device);
                        // Used is true only for UseType.USED; any other use type counts as unused.
                        info.setUsed(userCloudInfo.getUseType() == UseType.USED);//是否使用
                        info.setCloudState(getCloudDetailState(getCloudStateResult.getCloudStates().get(0).getCloudState(), getUserCloudInfoResult.getUserCloudInfoList().get(0)));
                        info.setCloudInfo(userCloudInfo);
                        info.setDeviceId(device.getDeviceId());
                        LogUtil.d(TAG, "getCloudInfoFromServer : result coming");
                        return info;
                    }
                })
                .doOnNext(new Action1<DeviceCloudInfo>() {
                    @Override
                    public void call(DeviceCloudInfo cloudInfo) {
                        // Runs before the entry reaches subscribers, so a later cache read already
                        // sees this server result.
                        LogUtil.d(TAG, "getCloudInfoFromServer : updateCache");
                        DeviceCloudCache.getInstance().updateCache(cloudInfo);
                    }
                });
    }

    /**
     * 获取设备云存储信息
     *
     * @param devices dev
     * @return info
     */
    @SuppressWarnings("unchecked")
    private static Observable<List<DeviceCloudInfo>> getCloudInfosFromServer(List<Device> devices) {
        // Zips the per-type group requests and concatenates their lists in the order the requests
        // were built. The merged list is emitted only after every group has answered.
        return Observable.zip(classifyGetCloudInfoByDevList(devices), new FuncN<List<DeviceCloudInfo>>() {
            @Override
            public List<DeviceCloudInfo> call(Object... args) {
                List<DeviceCloudInfo> list = new ArrayList<>();
                for (Object arg : args) {
                    // Each zipped argument is one group's list, which is what the per-type request
                    // emits, so the cast holds.
                    list.addAll((List<DeviceCloudInfo>) arg);
                }
                return list;
            }
        });
    }

    /**
     * 获取设备云存储信息
     *
     * @param devices     需要获取信息的设备
     * @param serviceType 服务类型
     * @return infos
     */
    @SuppressWarnings("unchecked")
    private static Observable<List<DeviceCloudInfo>> getCloudInfosFromServerByServiceType(List<Device> devices, ServiceType serviceType) {
        // One user-info request and one state request cover every device in the group. The replies
        // are matched back to devices by device id, not by position.
        return Observable.zip(Observable.just(devices),
                Velravik.get().getCloudService().getUserCloudInfo(1, serviceType, createDevChannels(devices), false),
                Velravik.get().getCloudService().getCloudState(1, createDevChannels(devices)),
                new Func3<List<Device>, GetUserCloudInfoResult, GetCloudStateResult, List<DeviceCloudInfo>>() {
                    @Override
                    public List<DeviceCloudInfo> call(List<Device> devices, GetUserCloudInfoResult getUserCloudInfoResult, GetCloudStateResult getCloudStateResult) {
                        Map<String, DeviceCloudInfo> map = new HashMap<>();
                        if (devices != null) {
                            for (Device dev : devices) {
                                // A repeated device id reuses the first entry, so the result holds
                                // one entry per distinct id and keeps the first device with that
                                // id.
                                DeviceCloudInfo deviceCloudInfo = map.get(dev.getDeviceId());
                                if (deviceCloudInfo == null) {
                                    deviceCloudInfo = new DeviceCloudInfo();
                                    deviceCloudInfo.setDevice(dev);
                                    deviceCloudInfo.setDeviceId(dev.getDeviceId());
                                }
                                map.put(dev.getDeviceId(), deviceCloudInfo);
                            }
                        }
                        // Server entries whose device id is not in this group are dropped.
                        if (getUserCloudInfoResult.getUserCloudInfoList() != null) {
                            for (UserCloudInfo cloudInfo : getUserCloudInfoResult.getUserCloudInfoList()) {
                                DeviceCloudInfo deviceCloudInfo = map.get(cloudInfo.getDeviceId());
                                if (deviceCloudInfo != null) {
                                    deviceCloudInfo.setCloudInfo(cloudInfo);
                                }
                            }
                        }
                        // This loop must run after the cloud info loop, because the detail state
                        // reads each entry's attached info. A device missing from the state reply
                        // gets no state set here.
                        if (getCloudStateResult.getCloudStates() != null) {
                            for (CloudStateInfo stateInfo : getCloudStateResult.getCloudStates()) {
                                DeviceCloudInfo deviceCloudInfo = map.get(stateInfo.getDeviceId());
                                if (deviceCloudInfo != null) {
                                    deviceCloudInfo.setCloudState(getCloudDetailState(stateInfo.getCloudState(), deviceCloudInfo.getCloudInfo()));
                                }
                            }
                        }
                        LogUtil.d(TAG, "getCloudInfoFromServer : result coming");
                        // Values come out in HashMap order, not in the order of the device list.
                        return new ArrayList<>(map.values());
                    }
                })
                .doOnNext(new Action1<List<DeviceCloudInfo>>() {
                    @Override
                    public void call(List<DeviceCloudInfo> deviceCloudInfos) {
                        // The whole group list is written to the cache before subscribers see it.
                        DeviceCloudCache.getInstance().updateCache(deviceCloudInfos);
                    }
                });
    }

    /**
     * 从缓存中获取云存储信息
     *
     * @param device dev
     * @return info
     */
    private static Observable<DeviceCloudInfo> getCloudInfoFromCache(Device device) {
        // The cache is read when this observable is built, not when it is subscribed, so every
        // subscription replays that earlier value, which may be null for a device the cache does
        // not hold.
        return Observable.just(DeviceCloudCache.getInstance().getCloudInfoByDeviceId(device.getDeviceId()));
    }

    /**
     * 从缓存中获取云存储信息
     *
     * @param devices devs
     * @return list(info)
     */
    @SuppressWarnings("unchecked")
    private static Observable<List<DeviceCloudInfo>> getCloudInfosFromCache(List<Device> devices) {
        // Unlike the single-device read, the id list and the cache lookup run inside map
        // operators, so the cache is read at subscription time. A null device list becomes an
        // empty id list.
        return Observable.just(devices).map(new Func1<List<Device>, List<String>>() {
            @Override
            public List<String> call(List<Device> devices) {
                List<String> list = new ArrayList<>();
                if (devices != null) {
                    for (Device dev : devices) {
                        list.add(dev.getDeviceId());
                    }
                }
                return list;
            }
        }).map(new Func1<List<String>, List<DeviceCloudInfo>>() {
            @Override
            public List<DeviceCloudInfo> call(List<String> devIds) {
                return DeviceCloudCache.getInstance().getCloudInfosByDeviceIds(devIds);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static ServiceType getServiceType(Device dev) {
        // Checks product types in a fixed priority: IPC, then DVR or NVR, then doorbell, then
        // garage door. For example, a device listing both IPC and DVR maps to IPCAM. A null type
        // list, or one holding none of these types, falls back to ALL.
        return dev.getProductTypes() != null ? (dev.getProductTypes().contains(ProductType.IPC) ? ServiceType.IPCAM
                : (dev.getProductTypes().contains(ProductType.DVR) || dev.getProductTypes().contains(ProductType.NVR)) ? ServiceType.DVR_NVR
                : dev.getProductTypes().contains(ProductType.DOORBELL) ? ServiceType.DOORBELL
                : dev.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR) ? ServiceType.GARAGE_DOOR
                : ServiceType.ALL) : ServiceType.ALL;
    }

    @SuppressWarnings("unchecked")
    private static List<DeviceChannel> createDevChannels(List<Device> devList) {
        // Each device becomes one channel entry pairing its id with the constant 1; a null list
        // yields an empty list.
        List<DeviceChannel> list = new ArrayList<>();
        if (devList != null) {
            for (Device dev : devList) {
                DeviceChannel channel = new DeviceChannel(dev.getDeviceId(), 1);
                list.add(channel);
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public static void sortDeviceCloudInfoList(List<DeviceCloudInfo> list) {
        // Sorts in place by detail state and then by expiry, so the list passed in must be
        // modifiable.
        Collections.sort(list, new CloudComparator());
    }

    @SuppressWarnings("unchecked")
    private static CloudDetailState getCloudDetailState(CloudState state, UserCloudInfo cloudInfo) {
        // NOT_SUPPERT maps to NOT_SUPPORT. NOT_OPEN becomes HAS_EXPIRED when the info says the
        // service was used, and NOT_OPEN otherwise. Any other server state, null included, is
        // judged by expiry: a time already past gives HAS_EXPIRED, one within the next week gives
        // NEAR_EXPIRE, and a later one gives OPENED_NORMAL. For example, an expiry two days ahead
        // gives NEAR_EXPIRE.
        return state == CloudState.NOT_SUPPERT ? CloudDetailState.NOT_SUPPORT : state == CloudState.NOT_OPEN ? (cloudInfo == null
                ? CloudDetailState.NOT_OPEN : (cloudInfo.getUseType() == UseType.USED ? CloudDetailState.HAS_EXPIRED : CloudDetailState.NOT_OPEN))
                : cloudInfo == null /* opened but no cloud info: treat as normal */
                ? CloudDetailState.OPENED_NORMAL : (cloudInfo.getExpireTime() < System.currentTimeMillis() ? CloudDetailState.HAS_EXPIRED
                : cloudInfo.getExpireTime() < System.currentTimeMillis() + 604800000L /* 7 days */ ? CloudDetailState.NEAR_EXPIRE : CloudDetailState.OPENED_NORMAL);
    }

    @SuppressWarnings("unchecked")
    public static Crouton getAlertCrouton(Activity activity, DeviceCloudInfo info, Device device, int viewGroup, boolean freeCloudAvailable) {
        // Only the near-expire, expired and not-open states get a banner. Every other state,
        // including null, returns null, so callers must check the result before using it.
        return info.getCloudState() == CloudDetailState.NEAR_EXPIRE ? getNearExpireCloud(activity, info, device, viewGroup)
                : info.getCloudState() == CloudDetailState.HAS_EXPIRED ? getHasExpiredCloud(activity, info, device, viewGroup)
                : info.getCloudState() == CloudDetailState.NOT_OPEN ? getNotOpenCloud(activity, info, device, viewGroup, freeCloudAvailable)
                : null;
    }

    private static Crouton getNearExpireCloud(Activity activity, DeviceCloudInfo info, Device device, int viewGroup) {
        // Builds a padded orange RelativeLayout with the message vertically centred on the left, a
        // white arrow at the right edge and the renew label just left of the arrow.
        RelativeLayout layout = new RelativeLayout(activity);
        layout.setBackgroundResource(R.color.light_orange);
        layout.setPadding(20, 20, 20, 20);

        TextView contentTv = new TextView(activity);
        // remaining whole days until expiry
        contentTv.setText(activity.getString(R.string.near_expire, (info.getCloudInfo().getExpireTime() - System.currentTimeMillis()) / 86400000L));
        contentTv.setTextColor(activity.getResources().getColor(com.velravik.local.R.color.cl_ffffff));
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp1.addRule(RelativeLayout.CENTER_VERTICAL);
        contentTv.setLayoutParams(lp1);
        layout.addView(contentTv);

        ImageView gotoIv = new ImageView(activity);
        gotoIv.setImageResource(R.drawable.back_white);
        gotoIv.setRotation(180); //rotate 180 degree for just display char '>'
        // The arrow needs its generated id before the label's LEFT_OF rule below refers to it;
        // without the id the label would not be placed beside the arrow.
        gotoIv.setId(ViewIdGenerator.generateViewId());
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.addRule(RelativeLayout.CENTER_VERTICAL);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        gotoIv.setLayoutParams(lp2);
        layout.addView(gotoIv);

        TextView gotoTv = new TextView(activity);
        gotoTv.setText(activity.getString(R.string.renew));
        gotoTv.setTextColor(activity.getResources().getColor(com.velravik.local.R.color.cl_ffffff));
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp3.addRule(RelativeLayout.CENTER_VERTICAL);
        lp3.addRule(RelativeLayout.LEFT_OF, gotoIv.getId()); //在gotoIv的左侧
        gotoTv.setLayoutParams(lp3);
        layout.addView(gotoTv);

        // The banner is attached to the container whose resource id is viewGroup and stays for
        // 8000 ms, and a tap anywhere on it hides it early. This method only builds the banner;
        // showing it is left to the caller.
        final Crouton notifyCloudView = Crouton.make(activity, layout, viewGroup);
        notifyCloudView.setConfiguration(new Configuration.Builder().setDuration(8000).build());

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyCloudView.hide();
            }
        });

        return notifyCloudView;
    }

    private static Crouton getHasExpiredCloud(Activity activity, DeviceCloudInfo info, Device device, int viewGroup) {
        // Uses the same layout and behaviour as the near-expire banner, but with a fixed expired
        // message instead of a day count.
        RelativeLayout layout = new RelativeLayout(activity);
        layout.setBackgroundResource(R.color.light_orange);
        layout.setPadding(20, 20, 20, 20);

        TextView contentTv = new TextView(activity);
        contentTv.setText(R.string.dev_cloud_has_expired);
        contentTv.setTextColor(activity.getResources().getColor(com.velravik.local.R.color.cl_ffffff));
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp1.addRule(RelativeLayout.CENTER_VERTICAL);
        contentTv.setLayoutParams(lp1);
        layout.addView(contentTv);

        ImageView gotoIv = new ImageView(activity);
        gotoIv.setImageResource(R.drawable.back_white);
        gotoIv.setRotation(180); //rotate 180 degree for just display char '>'
        // Set before lp3 uses it in the LEFT_OF rule.
        gotoIv.setId(ViewIdGenerator.generateViewId());
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.addRule(RelativeLayout.CENTER_VERTICAL);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        gotoIv.setLayoutParams(lp2);
        layout.addView(gotoIv);

        TextView gotoTv = new TextView(activity);
        gotoTv.setText(activity.getString(R.string.renew));
        gotoTv.setTextColor(activity.getResources().getColor(com.velravik.local.R.color.cl_ffffff));
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp3.addRule(RelativeLayout.CENTER_VERTICAL);
        lp3.addRule(RelativeLayout.LEFT_OF, gotoIv.getId());
        gotoTv.setLayoutParams(lp3);
        layout.addView(gotoTv);

        final Crouton notifyCloudView = Crouton.make(activity, layout, viewGroup);
        notifyCloudView.setConfiguration(new Configuration.Builder().setDuration(8000).build());

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyCloudView.hide();
            }
        });

        return notifyCloudView;
    }

    private static Crouton getNotOpenCloud(Activity activity, DeviceCloudInfo info, Device device, int viewGroup, boolean freeCloudAvailable) {
        // Uses the same layout as the other banners with narrower side padding; only the action
        // label varies.
        RelativeLayout layout = new RelativeLayout(activity);
        layout.setBackgroundResource(R.color.light_orange);
        layout.setPadding(10, 20, 5, 20);

        TextView contentTv = new TextView(activity);
        contentTv.setText(R.string.dev_not_yet_open_cloud);
        contentTv.setTextColor(activity.getResources().getColor(com.velravik.local.R.color.cl_ffffff));
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp1.addRule(RelativeLayout.CENTER_VERTICAL);
        contentTv.setLayoutParams(lp1);
        layout.addView(contentTv);

        ImageView gotoIv = new ImageView(activity);
        gotoIv.setImageResource(R.drawable.back_white);
        gotoIv.setRotation(180); //rotate 180 degree for just display char '>'
        gotoIv.setId(ViewIdGenerator.generateViewId());
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.addRule(RelativeLayout.CENTER_VERTICAL);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        gotoIv.setLayoutParams(lp2);
        layout.addView(gotoIv);

        TextView gotoTv = new TextView(activity);
        // With auto-pay on, the action label offers a free trial when one is available and
        // otherwise says subscribe; with auto-pay off it says purchase.
        if (UserCache.getCache().isAutoPay()) {
            if (freeCloudAvailable) {
                gotoTv.setText(activity.getString(R.string.free_trial_30_days));
            } else {
                gotoTv.setText(activity.getString(R.string.subscribe));
            }
        } else {
            gotoTv.setText(activity.getString(R.string.purchase));
        }
        gotoTv.setTextColor(activity.getResources().getColor(com.velravik.local.R.color.cl_ffffff));
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp3.addRule(RelativeLayout.CENTER_VERTICAL);
        lp3.addRule(RelativeLayout.LEFT_OF, gotoIv.getId());
        gotoTv.setLayoutParams(lp3);
        layout.addView(gotoTv);

        // As with the other banners, the caller must show it, and a tap hides it early.
        final Crouton notifyCloudView = Crouton.make(activity, layout, viewGroup);
        notifyCloudView.setConfiguration(new Configuration.Builder().setDuration(8000).build()); //停留时间 8s

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyCloudView.hide();
            }
        });


        return notifyCloudView;
    }
}
