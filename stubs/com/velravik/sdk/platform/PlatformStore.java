// Stand-in for the camera platform's server side (the real SDK talks to it over the network; no class of the SDK
// has this name). This is the one in-memory platform of the process, empty at start, that every platform service of
// the stand-in SDK reads and changes: accounts and their tokens, devices bound to an owner and shared with other
// accounts (with rights), each device's connection state, alarm and system messages, cloud and SD-card records,
// cloud payments, device settings, and the devices near the phone.
//
// It is also the stand-in's test and setting hook: tests (and runs) call the public static methods below to put
// accounts, devices, messages and records on the platform; reset() empties it again. Nothing is put here by the
// stand-in itself. Devices near the phone (found by LAN search, Airlink or QR adding) exist only where the system
// property "velravik.nearby" names them ("id:name[:PRODUCT_TYPE],...") or a test calls addNearbyDevice. Cloud
// service is unpaid: only setCloudPaid, called by a test, marks a device's cloud as paid; likewise only
// offerPromotion, called by a test, offers a promotion for a device.
package com.velravik.sdk.platform;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.lenovo.lsf.lenovoid.api.SignInServer;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.cloud.CloudRecordType;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.ShareActionType;
import com.velravik.sdk.platform.entity.cloud.CloudRecord;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.velravik.sdk.platform.message.system.SdkSysMsgType;
import com.velravik.sdk.platform.message.system.ShareMsgStatus;
import com.velravik.sdk.sharepermission.DevSharePermission;
import com.velravik.sdk.sharepermission.ProductPermissionManager;
import com.velravik.sdk.sharepermission.SharePermission;
import com.velravik.sdk.throwable.PlatformApiError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class PlatformStore {
    /** Broadcasts the SDK sends (the app registers receivers for them). */
    public static final String ACTION_FORCE_LOGOUT = "com.velravik.video.force_logout";
    public static final String ACTION_TOKEN_EXPIRED = "com.velravik.video.token.expired";
    public static final String ACTION_ALARM_MSG = "com.lenovo.video.sdk.intent.ACTION_ALARM_MSG";
    public static final String ACTION_SYS_MSG = "com.lenovo.video.sdk.intent.ACTION_SYS_MSG";
    public static final String EXTRA_MSG = "extra_msg";
    /** System property naming the devices near the phone. */
    public static final String NEARBY_PROPERTY = "velravik.nearby";

    /** An account on the platform. */
    public static final class Account {
        public final String userId;
        public final String accountName;
        public String password;
        public String alias;
        public String photoUrl;
        public final String qrCode;

        Account(String userId, String accountName, String password) {
            this.userId = userId;
            this.accountName = accountName;
            this.password = password;
            this.alias = accountName;
            this.qrCode = UUID.randomUUID().toString().replace("-", "");
        }
    }

    /** A device shared by its owner with another account: pending until the receiver agrees. */
    public static final class ShareRecord {
        public final String deviceId;
        public final String ownerAccount;
        public final String userAccount;
        public boolean confirmed;
        public long shareTime;
        public List<DevSharePermission> permissions;
        /** The system message that invited the receiver. */
        public String msgId;

        ShareRecord(String deviceId, String ownerAccount, String userAccount) {
            this.deviceId = deviceId;
            this.ownerAccount = ownerAccount;
            this.userAccount = userAccount;
        }

        /** Whether the right is switched on in this share. */
        public boolean has(SharePermission permission) {
            if (permission == SharePermission.LIVE_WATCH) {
                return true;
            }
            DevSharePermission p = find(permission);
            return p != null && p.getStatus() == 1;
        }

        public DevSharePermission find(SharePermission permission) {
            if (permissions != null) {
                for (DevSharePermission p : permissions) {
                    if (p.getPermissionValue() == permission.getValue()) {
                        return p;
                    }
                }
            }
            return null;
        }
    }

    /** One recording on a device's SD card. Times in seconds. */
    public static final class SdRecordEntry {
        public final String deviceId;
        public final int channel;
        public final long startTime;
        public final int length;
        public final int recordType;

        SdRecordEntry(String deviceId, int channel, long startTime, int length, int recordType) {
            this.deviceId = deviceId;
            this.channel = channel;
            this.startTime = startTime;
            this.length = length;
            this.recordType = recordType;
        }
    }

    private static final Map<String, Account> accounts = new LinkedHashMap<>();
    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, String> thirdParty = new HashMap<>();
    private static final Map<String, String> verifyCodes = new HashMap<>();
    private static final Map<String, Device> devices = new LinkedHashMap<>();
    private static final Map<String, String> productConfigs = new HashMap<>();
    private static final List<ShareRecord> shares = new ArrayList<>();
    private static final List<PushMsg> alarmMessages = new ArrayList<>();
    private static final Map<String, List<SdkBaseSysMsg>> systemMessages = new HashMap<>();
    private static final Map<String, List<CloudRecord>> cloudRecords = new HashMap<>();
    private static final Map<String, Long> cloudPaidUntil = new HashMap<>();
    private static final Map<String, List<Integer>> promotions = new HashMap<>();
    private static final List<SdRecordEntry> sdRecords = new ArrayList<>();
    private static final Map<String, Map<String, Object>> settings = new HashMap<>();
    private static final Map<String, Device> nearby = new LinkedHashMap<>();
    private static boolean pushStarted;
    private static int nextId = 1;

    private PlatformStore() {
    }

    /** Empties the platform (and the phone's session and device cache that rest on it). */
    public static synchronized void reset() {
        accounts.clear();
        tokens.clear();
        thirdParty.clear();
        verifyCodes.clear();
        devices.clear();
        productConfigs.clear();
        shares.clear();
        alarmMessages.clear();
        systemMessages.clear();
        cloudRecords.clear();
        cloudPaidUntil.clear();
        promotions.clear();
        sdRecords.clear();
        settings.clear();
        nearby.clear();
        pushStarted = false;
        ObjectStorage.stop();
        UserCache.getCache().forget();
        com.velravik.sdk.platform.cache.DeviceCache.getInstance().release();
    }

    // ---------------------------------------------------------------- accounts and sign-in

    public static synchronized Account addAccount(String accountName, String password) {
        if (accounts.containsKey(accountName)) {
            throw new PlatformApiError(PlatformApiError.ACCOUNT_EXISTS, "The account already exists");
        }
        Account account = new Account(String.valueOf(100000 + nextId++), accountName, password);
        accounts.put(accountName, account);
        return account;
    }

    public static synchronized Account account(String accountName) {
        return accountName == null ? null : accounts.get(accountName);
    }

    /** The account with this user id (the id SharedUserInfo.getUserId gives), or null. */
    public static synchronized Account accountById(String userId) {
        for (Account account : accounts.values()) {
            if (account.userId.equals(userId)) {
                return account;
            }
        }
        return null;
    }

    public static synchronized Account accountByQrCode(String qrCode) {
        for (Account account : accounts.values()) {
            if (account.qrCode.equals(qrCode)) {
                return account;
            }
        }
        return null;
    }

    /** Ties a third-party identity (a sign-in ID user id, else the token) to an account of this platform. */
    public static synchronized void linkThirdParty(AccountType type, String identity, String accountName) {
        thirdParty.put(type.name() + ":" + identity, accountName);
    }

    /**
     * The account a third-party token signs in: the account a test linked to its identity, else the one the platform
     * keeps for that identity (made on first use, as the platform does for a new third-party user). A sign-in ID
     * ticket's identity is its user, as the sign-in server tells (an unknown or expired ticket is refused).
     */
    public static synchronized Account thirdPartyAccount(AccountType type, String thirdToken) {
        String[] user = type == AccountType.LENOVO ? SignInServer.profileOf(thirdToken) : null;
        if (thirdToken == null || thirdToken.isEmpty() || type == AccountType.LENOVO && user == null) {
            throw new PlatformApiError(PlatformApiError.TOKEN_INVALID, "Invalid third-party token");
        }
        String identity = user != null ? user[0] : thirdToken;
        String key = type.name() + ":" + identity;
        String name = thirdParty.get(key);
        if (name == null) {
            name = type.name().toLowerCase() + "_" + Integer.toHexString(identity.hashCode());
            thirdParty.put(key, name);
        }
        Account account = accounts.get(name);
        return account != null ? account : addAccount(name, null);
    }

    /** The password check of a sign-in. */
    public static synchronized Account checkPassword(String accountName, String password) {
        Account account = accounts.get(accountName);
        if (account == null) {
            throw new PlatformApiError(PlatformApiError.ACCOUNT_NOT_EXIST, "The account does not exist");
        }
        if (account.password == null || !account.password.equals(password)) {
            throw new PlatformApiError(PlatformApiError.PASSWORD_WRONG, "Wrong password");
        }
        return account;
    }

    /** Signs the account in on this phone: a new token, saved in UserCache as the current user. Returns the token. */
    public static synchronized String signIn(String accountName) {
        Account account = accounts.get(accountName);
        if (account == null) {
            throw new PlatformApiError(PlatformApiError.ACCOUNT_NOT_EXIST, "The account does not exist");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, accountName);
        UserCache.getCache().saveUser(token, accountName, account.password, account.userId, true, account.password != null);
        com.velravik.sdk.platform.cache.DeviceCache.getInstance().release();
        return token;
    }

    /** Ends a token (sign-out). */
    public static synchronized void revokeToken(String token) {
        tokens.remove(token);
    }

    /** Ends every token of the account, as when they expire. The next platform call of the phone then fails. */
    public static synchronized void expireTokens(String accountName) {
        tokens.values().removeAll(Collections.singleton(accountName));
    }

    /** The account signs in on another phone: this phone's tokens end and the SDK tells the app it was signed out. */
    public static void signInElsewhere(String accountName) {
        expireTokens(accountName);
        User user = UserCache.getCache().getUser();
        if (user != null && accountName.equals(user.getAccountName())) {
            sendBroadcast(new Intent(ACTION_FORCE_LOGOUT));
        }
    }

    /**
     * The account of the phone's signed-in user, as the platform checks it on every call. A token the platform
     * doesn't know fails the call; when the phone believed it was signed in, the SDK also sends the token-expired
     * broadcast.
     */
    public static Account currentAccount() {
        User user = UserCache.getCache().getUser();
        Account account = accountOf(user);
        if (account == null) {
            if (user != null && user.isLogin()) {
                sendBroadcast(new Intent(ACTION_TOKEN_EXPIRED));
            }
            throw new PlatformApiError(PlatformApiError.TOKEN_INVALID, "The sign-in has expired, please sign in again");
        }
        return account;
    }

    /** The account whose token the phone's user holds, or null (no check, no broadcast). */
    public static synchronized Account accountOf(User user) {
        String name = user == null || user.getToken() == null ? null : tokens.get(user.getToken());
        return name == null ? null : accounts.get(name);
    }

    /** Makes and keeps a verification code for the account (as sent by SMS or mail). */
    public static synchronized String sendVerifyCode(String accountName) {
        String code = String.valueOf(100000 + (int) (Math.abs((long) UUID.randomUUID().hashCode()) % 900000));
        verifyCodes.put(accountName, code);
        return code;
    }

    /** The last verification code sent to the account, or null. */
    public static synchronized String verifyCode(String accountName) {
        return verifyCodes.get(accountName);
    }

    // ---------------------------------------------------------------- devices

    /**
     * Binds a new device to its owner. It starts online, one channel, with the given product class and product
     * features (also kept as its product configuration, which the SDK applies when the device list is fetched).
     */
    public static synchronized Device addDevice(String deviceId, String alias, String ownerAccount, ProductType type,
                                                Feature... features) {
        Device device = new Device(deviceId);
        device.setAlias(alias);
        device.setOwnerAccount(ownerAccount);
        Account owner = accounts.get(ownerAccount);
        device.setOwnerAlias(owner == null ? ownerAccount : owner.alias);
        device.setProductTypes(new ArrayList<>(Collections.singletonList(type)));
        device.setFeatures(new ArrayList<>(Arrays.asList(features)));
        devices.put(deviceId, device);
        productConfigs.put(deviceId, productConfig(features));
        return device;
    }

    /** The product configuration text of a feature list: {"main":{"hw_feature":[...],"sw_feature":[...]}}. */
    static String productConfig(Feature... features) {
        StringBuilder hw = new StringBuilder();
        StringBuilder sw = new StringBuilder();
        for (Feature feature : features) {
            StringBuilder target = feature.isSoftware() ? sw : hw;
            target.append(target.length() == 0 ? "" : ",").append(feature.getCode());
        }
        return "{\"main\":{\"hw_feature\":[" + hw + "],\"sw_feature\":[" + sw + "]}}";
    }

    /**
     * A device's product configuration, with the voice assistants ("alexa", "gassist", "tmall", ...) that its
     * settings name under "voice_ability" (a list; none unless a test or a run puts one there).
     */
    public static synchronized String productConfig(String deviceId) {
        String config = productConfigs.get(deviceId);
        if (config == null) {
            return null;
        }
        Object voice = settings(deviceId).get("voice_ability");
        return config.substring(0, config.length() - 2) + ",\"voice_ability\":"
                + new Gson().toJson(voice == null ? Collections.emptyList() : voice, List.class) + "}}";
    }

    public static synchronized Device device(String deviceId) {
        return deviceId == null ? null : devices.get(deviceId);
    }

    /** Unbinds the device: it, its shares, messages, records and settings leave the platform. */
    public static synchronized void removeDevice(String deviceId) {
        devices.remove(deviceId);
        productConfigs.remove(deviceId);
        for (Iterator<ShareRecord> it = shares.iterator(); it.hasNext(); ) {
            if (it.next().deviceId.equals(deviceId)) {
                it.remove();
            }
        }
        for (Iterator<PushMsg> it = alarmMessages.iterator(); it.hasNext(); ) {
            if (deviceId.equals(it.next().getDeviceId())) {
                it.remove();
            }
        }
        for (Iterator<SdRecordEntry> it = sdRecords.iterator(); it.hasNext(); ) {
            if (it.next().deviceId.equals(deviceId)) {
                it.remove();
            }
        }
        cloudRecords.keySet().removeIf(k -> k.startsWith(deviceId + "#"));
        cloudPaidUntil.keySet().removeIf(k -> k.startsWith(deviceId + "#"));
        settings.remove(deviceId);
    }

    /** The devices an account sees: those it owns, then those shared with it that it agreed to. */
    public static synchronized List<Device> devicesOf(String accountName) {
        List<Device> list = new ArrayList<>();
        for (Device device : devices.values()) {
            if (accountName.equals(device.getOwnerAccount())) {
                list.add(device);
            }
        }
        for (ShareRecord share : shares) {
            if (share.confirmed && share.userAccount.equals(accountName)) {
                Device device = devices.get(share.deviceId);
                if (device != null && !list.contains(device)) {
                    list.add(device);
                }
            }
        }
        return list;
    }

    /** The device as the account sees it, or the platform's error when it is unknown or not the account's. */
    public static synchronized Device visibleDevice(String accountName, String deviceId) {
        Device device = deviceId == null ? null : devices.get(deviceId);
        if (device == null || !devicesOf(accountName).contains(device)) {
            throw new PlatformApiError(PlatformApiError.DEVICE_NOT_EXIST, "The device does not exist");
        }
        return device;
    }

    /** Changes a device's connection state (online, offline, asleep, suspended). */
    public static synchronized void setOnlineType(String deviceId, OnlineType onlineType) {
        Device device = devices.get(deviceId);
        if (device != null) {
            device.setOnlineType(onlineType);
        }
    }

    /** A device's settings as its commands set and read them (the device SDK keeps them here). */
    public static synchronized Map<String, Object> settings(String deviceId) {
        Map<String, Object> map = settings.get(deviceId);
        if (map == null) {
            map = Collections.synchronizedMap(new HashMap<String, Object>());
            settings.put(deviceId, map);
        }
        return map;
    }

    // ---------------------------------------------------------------- devices near the phone

    /** A device comes near the phone (a new one, or one bound already); Airlink, if sending, reaches it. */
    public static Device addNearbyDevice(String deviceId, String name, ProductType type) {
        Device device = new Device(deviceId);
        device.setAlias(name);
        device.setProductTypes(new ArrayList<>(Collections.singletonList(type)));
        synchronized (PlatformStore.class) {
            nearby.put(deviceId, device);
        }
        com.velravik.sdk.device.airlink.Airlink.getInstance().cameraCameNear();
        return device;
    }

    /** The devices near the phone: from the system property "velravik.nearby" and from tests. */
    public static synchronized List<Device> nearbyDevices() {
        Map<String, Device> map = new LinkedHashMap<>();
        String property = System.getProperty(NEARBY_PROPERTY);
        if (property != null) {
            for (String entry : property.split(",")) {
                String[] parts = entry.trim().split(":");
                if (parts[0].isEmpty()) {
                    continue;
                }
                Device device = new Device(parts[0]);
                device.setAlias(parts.length > 1 ? parts[1] : parts[0]);
                ProductType type = parts.length > 2 ? ProductType.valueOf(parts[2]) : ProductType.IPC;
                device.setProductTypes(new ArrayList<>(Collections.singletonList(type)));
                map.put(parts[0], device);
            }
        }
        map.putAll(nearby);
        return new ArrayList<>(map.values());
    }

    /** A device near the phone registers with the platform and is bound to the account (end of adding it). */
    public static synchronized Device bindNearbyDevice(String deviceId, String accountName) {
        for (Device near : nearbyDevices()) {
            if (near.getDeviceId().equals(deviceId)) {
                nearby.remove(deviceId);
                return addDevice(deviceId, near.getAlias(), accountName, near.getProductTypes().get(0));
            }
        }
        throw new PlatformApiError(PlatformApiError.DEVICE_NOT_EXIST, "The device does not exist");
    }

    // ---------------------------------------------------------------- shares

    /**
     * The owner shares the device with the account; the receiver gets an invitation (a system message). With
     * confirmed the receiver has already agreed. Rights given are switched on (watching always is).
     */
    public static synchronized ShareRecord share(String deviceId, String userAccount, boolean confirmed,
                                                 SharePermission... permissions) {
        Device device = devices.get(deviceId);
        if (device == null) {
            throw new PlatformApiError(PlatformApiError.DEVICE_NOT_EXIST, "The device does not exist");
        }
        List<DevSharePermission> list = ProductPermissionManager.defaultPermissions(device.getProductTypes().get(0));
        List<SharePermission> on = Arrays.asList(permissions);
        for (DevSharePermission p : list) {
            if (on.contains(SharePermission.getSharePermission(p.getPermissionValue()))) {
                p.setStatus(1);
                p.setUpdateTime(1);
            }
        }
        ShareRecord record = putShare(device, userAccount, list);
        record.confirmed = confirmed;
        if (confirmed) {
            setShareMessageStatus(record, ShareMsgStatus.AGREED);
        }
        return record;
    }

    /** Adds or updates the share, with an invitation to the receiver when it is new. */
    public static synchronized ShareRecord putShare(Device device, String userAccount, List<DevSharePermission> permissions) {
        ShareRecord record = shareOf(device.getDeviceId(), userAccount);
        if (record == null) {
            record = new ShareRecord(device.getDeviceId(), device.getOwnerAccount(), userAccount);
            record.shareTime = System.currentTimeMillis();
            shares.add(record);
            SdkShareSysMsg msg = shareMessage(device, device.getOwnerAccount(), userAccount, ShareActionType.OWN_SHARE_DEVICE);
            msg.status = ShareMsgStatus.UNHANDLED;
            record.msgId = msg.msgId;
            addSystemMessage(userAccount, msg);
        }
        record.permissions = permissions;
        return record;
    }

    public static synchronized ShareRecord shareOf(String deviceId, String userAccount) {
        for (ShareRecord share : shares) {
            if (share.deviceId.equals(deviceId) && share.userAccount.equals(userAccount)) {
                return share;
            }
        }
        return null;
    }

    public static synchronized List<ShareRecord> shares() {
        return new ArrayList<>(shares);
    }

    /** Ends a share; the other side gets a system message telling who ended it. */
    public static synchronized void removeShare(ShareRecord record, boolean byOwner) {
        shares.remove(record);
        Device device = devices.get(record.deviceId);
        if (device != null) {
            if (byOwner) {
                addSystemMessage(record.userAccount, shareMessage(device, record.ownerAccount, record.userAccount,
                        ShareActionType.OWNER_CANNEL_SHARE));
            } else {
                addSystemMessage(record.ownerAccount, shareMessage(device, record.ownerAccount, record.userAccount,
                        ShareActionType.SHARER_CANNEL_SHARE));
            }
        }
    }

    /** The receiver answers an invitation; the owner is told. */
    public static synchronized void answerShare(ShareRecord record, boolean agree) {
        Device device = devices.get(record.deviceId);
        setShareMessageStatus(record, agree ? ShareMsgStatus.AGREED : ShareMsgStatus.REFUSED);
        if (agree) {
            record.confirmed = true;
        } else {
            shares.remove(record);
        }
        if (device != null) {
            addSystemMessage(record.ownerAccount, shareMessage(device, record.ownerAccount, record.userAccount,
                    agree ? ShareActionType.RECIEVER_ACCEPT : ShareActionType.RECIEVER_REFUSE));
        }
    }

    private static void setShareMessageStatus(ShareRecord record, ShareMsgStatus status) {
        List<SdkBaseSysMsg> list = systemMessages.get(record.userAccount);
        if (list != null) {
            for (SdkBaseSysMsg msg : list) {
                if (msg.msgId.equals(record.msgId) && msg instanceof SdkShareSysMsg) {
                    ((SdkShareSysMsg) msg).status = status;
                }
            }
        }
    }

    private static SdkShareSysMsg shareMessage(Device device, String owner, String receiver, ShareActionType type) {
        SdkShareSysMsg msg = new SdkShareSysMsg();
        msg.msgId = "sys" + nextId++;
        msg.createTime = System.currentTimeMillis();
        msg.msgType = SdkSysMsgType.DEVICE_SHARE;
        msg.deviceId = device.getDeviceId();
        msg.deviceName = device.getAlias();
        msg.senderName = owner;
        msg.receiverName = receiver;
        msg.shareType = type;
        return msg;
    }

    // ---------------------------------------------------------------- messages

    /** A system message for the account; pushed to the phone when that account is signed in and push is on. */
    public static void addSystemMessage(String accountName, SdkBaseSysMsg msg) {
        synchronized (PlatformStore.class) {
            if (msg.msgId == null) {
                msg.msgId = "sys" + nextId++;
            }
            List<SdkBaseSysMsg> list = systemMessages.get(accountName);
            if (list == null) {
                list = new ArrayList<>();
                systemMessages.put(accountName, list);
            }
            list.add(msg);
        }
        User user = UserCache.getCache().getUser();
        if (pushStarted && user != null && accountName.equals(user.getAccountName())) {
            Intent intent = new Intent(ACTION_SYS_MSG);
            intent.putExtra(EXTRA_MSG, msg);
            sendLocalBroadcast(intent);
        }
    }

    public static synchronized List<SdkBaseSysMsg> systemMessages(String accountName) {
        List<SdkBaseSysMsg> list = systemMessages.get(accountName);
        return list == null ? new ArrayList<SdkBaseSysMsg>() : new ArrayList<>(list);
    }

    /**
     * An alarm message of the device (times in ms); pushed to the phone when its signed-in user may receive the
     * device's alarms and push is on. With a record path the message links to a cloud recording.
     */
    public static PushMsg addAlarmMessage(String deviceId, PushMsgType type, long createTime, String attPath,
                                          String recordPath, int recordTimeLen) {
        PushMsg msg = new PushMsg();
        synchronized (PlatformStore.class) {
            msg.setMsgId("alarm" + nextId++);
            msg.setDeviceId(deviceId);
            msg.setAlarmDeviceId(deviceId);
            msg.setChannel(1);
            msg.setMsgType(type);
            msg.setCreateTime(createTime);
            msg.setHasAttachment(attPath != null);
            msg.setAttPath(attPath);
            msg.setRecordPath(recordPath);
            msg.setRecordTimeLen(recordTimeLen);
            alarmMessages.add(msg);
        }
        User user = UserCache.getCache().getUser();
        if (pushStarted && user != null && user.getAccountName() != null && mayReceiveAlarms(user.getAccountName(), deviceId)) {
            Intent intent = new Intent(ACTION_ALARM_MSG);
            intent.putExtra(EXTRA_MSG, msg);
            sendLocalBroadcast(intent);
        }
        return msg;
    }

    private static synchronized boolean mayReceiveAlarms(String accountName, String deviceId) {
        Device device = devices.get(deviceId);
        if (device == null) {
            return false;
        }
        if (accountName.equals(device.getOwnerAccount())) {
            return true;
        }
        ShareRecord share = shareOf(deviceId, accountName);
        return share != null && share.confirmed && share.has(SharePermission.ALARM_PUSH);
    }

    /** The device's alarm messages, newest first. */
    public static synchronized List<PushMsg> alarmMessages(String deviceId) {
        List<PushMsg> list = new ArrayList<>();
        for (PushMsg msg : alarmMessages) {
            if (msg.getDeviceId().equals(deviceId)) {
                list.add(msg);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getCreateTime(), a.getCreateTime()));
        return list;
    }

    public static synchronized void removeAlarmMessage(PushMsg msg) {
        alarmMessages.remove(msg);
    }

    // ---------------------------------------------------------------- cloud and SD-card records

    /** A cloud recording of the device channel (times in ms). */
    public static synchronized CloudRecord addCloudRecord(String deviceId, int channel, long startTime, long length,
                                                          CloudRecordType type) {
        CloudRecord record = new CloudRecord();
        record.setStartTime(startTime);
        record.setLength(length);
        record.setType(type);
        String key = deviceId + "#" + channel;
        List<CloudRecord> list = cloudRecords.get(key);
        if (list == null) {
            list = new ArrayList<>();
            cloudRecords.put(key, list);
        }
        list.add(record);
        Collections.sort(list, (a, b) -> Long.compare(a.getStartTime(), b.getStartTime()));
        return record;
    }

    /** The channel's cloud recordings, oldest first. */
    public static synchronized List<CloudRecord> cloudRecords(String deviceId, int channel) {
        List<CloudRecord> list = cloudRecords.get(deviceId + "#" + channel);
        return list == null ? new ArrayList<CloudRecord>() : new ArrayList<>(list);
    }

    /** Test only: the device channel's cloud service is paid until expireTime (seconds). */
    public static synchronized void setCloudPaid(String deviceId, int channel, long expireTime) {
        cloudPaidUntil.put(deviceId + "#" + channel, expireTime);
    }

    /** Until when (seconds) the channel's cloud is paid, or null when it never was. */
    public static synchronized Long cloudPaidUntil(String deviceId, int channel) {
        return cloudPaidUntil.get(deviceId + "#" + channel);
    }

    /** Test only: the platform offers the promotion (its activity id) for the device. */
    public static synchronized void offerPromotion(String deviceId, int activityId) {
        List<Integer> list = promotions.get(deviceId);
        if (list == null) {
            list = new ArrayList<>();
            promotions.put(deviceId, list);
        }
        list.add(activityId);
    }

    /** The activity ids of the promotions offered for the device: none unless a test offered one. */
    public static synchronized List<Integer> promotions(String deviceId) {
        List<Integer> list = promotions.get(deviceId);
        return list == null ? new ArrayList<Integer>() : new ArrayList<>(list);
    }

    /** The account's cloud subscriptions that renew by themselves: the platform sells none. */
    public static synchronized int renewingSubscriptions(String accountName) {
        return 0;
    }

    /** A recording on the device's SD card (times in seconds); the device SDK lists them. */
    public static synchronized SdRecordEntry addSdRecord(String deviceId, int channel, long startTime, int length,
                                                         int recordType) {
        SdRecordEntry entry = new SdRecordEntry(deviceId, channel, startTime, length, recordType);
        sdRecords.add(entry);
        Collections.sort(sdRecords, (a, b) -> Long.compare(a.startTime, b.startTime));
        return entry;
    }

    /** The channel's SD-card recordings, oldest first. */
    public static synchronized List<SdRecordEntry> sdRecords(String deviceId, int channel) {
        List<SdRecordEntry> list = new ArrayList<>();
        for (SdRecordEntry entry : sdRecords) {
            if (entry.deviceId.equals(deviceId) && entry.channel == channel) {
                list.add(entry);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- push and broadcasts

    public static synchronized void setPushStarted(boolean started) {
        pushStarted = started;
    }

    public static Context context() {
        Velravik velravik = Velravik.get();
        return velravik.getBuilder() == null ? null : velravik.getBuilder().getContext();
    }

    static void sendBroadcast(Intent intent) {
        Context context = context();
        if (context != null) {
            context.sendBroadcast(intent);
        }
    }

    static void sendLocalBroadcast(Intent intent) {
        Context context = context();
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }
}
