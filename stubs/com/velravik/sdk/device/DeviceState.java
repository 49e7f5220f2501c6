// Stand-in for the camera platform / device SDK: the state of each camera as the stand-in device commands see it (the real devices are not available).
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.CruisePlan;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.bean.SecurityPlan;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.constant.DnsType;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.IpType;
import com.velravik.sdk.device.constant.MotionTrackStatus;
import com.velravik.sdk.device.constant.Weekday;
import com.velravik.sdk.platform.PlatformStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What one camera holds, keyed by device id: its settings (plain defaults until a Set command changes
 * them), its SD card, pan/tilt position, presets, cruise, firmware and what it is streaming now.
 * Identity, online and sleep state belong to the platform (DeviceCache); this is the device side.
 * Tests read and prepare a camera through {@link #of(String)}.
 */
public class DeviceState {
    private static final Map<String, DeviceState> STATES = new HashMap<>();

    /** Pan steps either side of centre and tilt steps above/below it that the head can reach. */
    public static final int PAN_LIMIT = 10;
    public static final int TILT_LIMIT = 5;

    public final String deviceId;

    public String apiVersion = "1.0.171101";
    public String romVersion = "1.0.0";
    public String wifiRomVersion = "1.0.0";
    public boolean upgrading;
    public boolean upgradeFailed;

    /** 0 = switched on, 1 = switched off (asleep) by SetDevStatus. */
    public int devStatus;
    public FlipType flip = FlipType.UPRIGHT;
    public int videoQuality = 60;
    /** Night vision: 1 off, 2 on, 3 auto. */
    public int icrMode = 3;
    public int ledStatus = 1;
    public int warningToneStatus;
    public AlarmLevel motionDetection = AlarmLevel.Close;
    public AlarmLevel pirDetection = AlarmLevel.Close;
    public AlarmLevel soundDetection = AlarmLevel.Close;
    public AlarmLevel humanDetection = AlarmLevel.Close;
    /** Arming by time plan: 1 armed, 0 not; the plans (plan 1 is the all-day one) and how the detections above fire. */
    public int securityStatus;
    public final List<SecurityPlan> securityPlans = new ArrayList<>(Arrays.asList(allDayPlan()));
    public MotionTrackStatus motionTrack = MotionTrackStatus.CLOSE;
    /** Seconds between two alarm pushes. */
    public int pushDuration = 60;
    /** The camera's clock runs this many seconds ahead of the phone's; its time zone. */
    public long clockOffset;
    public String timeZone = "GMT+00:00";
    /** Mains frequency in Hz (50 or 60), against flicker. */
    public int powerFrequency = 50;

    public IpType ipType = IpType.DHCP;
    public String ipaddr = "192.168.1.100";
    public String netmask = "255.255.255.0";
    public String gateway = "192.168.1.1";
    public DnsType dnsType = DnsType.DHCP;
    public String dnsName1 = "192.168.1.1";
    public String dnsName2 = "";
    public int httpPort = 80;
    /** The Wi-Fi network the camera joined; empty until it joins one. */
    public String wifiEssid = "";
    public int wifiQuality = 100;
    public int batterySize = 100;
    public int batteryFree = 100;

    /** SD card size and free space in bytes; size 0 means no card. */
    public int sdSize = 1 << 30;
    public long sdFree = 1 << 30;
    /** Recordings the platform lists for this card that a format has wiped. */
    private final Set<PlatformStore.SdRecordEntry> sdWiped = new HashSet<>();
    public final List<RecordPlan> recordPlans = new ArrayList<>();

    public int pan;
    public int tilt;
    public final Map<Integer, Psp_PspInfo> presets = new LinkedHashMap<>();
    /** The pan/tilt position {pan, tilt} stored with each preset. */
    public final Map<Integer, int[]> presetPositions = new HashMap<>();
    /** Cruise mode: 0 none, 1 panorama, 2 presets; status 1 = cruising. */
    public int cruiseMode;
    public int cruiseStatus;
    public int cruiseStayDuration = 10;
    public final List<CruisePlan> cruisePlans = new ArrayList<>();

    /** A phone holds a connection, and what it has asked the camera to send or play. */
    public boolean connected;
    public boolean videoOn;
    public boolean audioOn;
    public boolean talkOn;

    DeviceState(String deviceId) {
        this.deviceId = deviceId;
    }

    /** The state of this camera, created with plain defaults the first time it is asked for. */
    public static synchronized DeviceState of(String deviceId) {
        DeviceState state = STATES.get(deviceId);
        if (state == null) {
            state = new DeviceState(deviceId);
            STATES.put(deviceId, state);
        }
        return state;
    }

    /** Every camera seen so far. */
    public static synchronized List<DeviceState> all() {
        return new ArrayList<>(STATES.values());
    }

    /** Forgets every camera (a test's fresh start). */
    public static synchronized void clearAll() {
        STATES.clear();
    }

    /** Factory reset: settings back to their defaults; firmware and the SD card's content stay. */
    public static synchronized DeviceState reset(String deviceId) {
        DeviceState old = of(deviceId);
        DeviceState fresh = new DeviceState(deviceId);
        fresh.apiVersion = old.apiVersion;
        fresh.romVersion = old.romVersion;
        fresh.wifiRomVersion = old.wifiRomVersion;
        fresh.sdSize = old.sdSize;
        fresh.sdFree = old.sdFree;
        fresh.sdWiped.addAll(old.sdWiped);
        STATES.put(deviceId, fresh);
        return fresh;
    }

    private static SecurityPlan allDayPlan() {
        SecurityPlan plan = new SecurityPlan();
        plan.setPlan_num(1);
        plan.setStatus_open(true);
        plan.setWeek(new ArrayList<>(Arrays.asList(Weekday.values())));
        plan.setStart_time("00:00:00");
        plan.setEnd_time("24:00:00");
        return plan;
    }

    /** Drops the phone's connection, and with it every stream. */
    public void closeConnection() {
        connected = false;
        videoOn = false;
        audioOn = false;
        talkOn = false;
    }

    /** The channel's recordings on the SD card, oldest first (PlatformStore.addSdRecord puts them there). */
    public synchronized List<RecordInfo> sdRecords(int channel) {
        List<RecordInfo> list = new ArrayList<>();
        if (sdSize > 0) {
            for (PlatformStore.SdRecordEntry entry : PlatformStore.sdRecords(deviceId, channel)) {
                if (!sdWiped.contains(entry)) {
                    list.add(new RecordInfo(entry.startTime, entry.length, entry.recordType));
                }
            }
        }
        return list;
    }

    /** Formats the SD card: its recordings of the channel are gone and all its space is free. */
    public synchronized void formatSdCard(int channel) {
        sdWiped.addAll(PlatformStore.sdRecords(deviceId, channel));
        sdFree = sdSize;
    }
}
