/*
 * Turns a product-config response into a list of device id and raw config JSON pairs, then pushes
 * what that JSON declares onto the matching Device objects held in DeviceCache. The constructor
 * runs createBy, which first fills productConfigs, then applies hardware feature flags and audio
 * codecs, then the firmware upgrade method from software features, and last the fisheye radius,
 * sample rates and voice abilities. Each parse helper re-reads the raw JSON string, so every
 * config is parsed three times. Devices not in the cache are skipped and nothing is kept for them.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import android.text.TextUtils;
import android.util.Log;

import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetProductConfigResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @desc Result for getProductConfig<br>
 */

public class GetProductConfigResult extends PlatformApiResult<GetProductConfigResponse> {

    /**
     * One entry per response body in response order; duplicate device ids stay here but collapse
     * to the last one in the feature maps.
     */
    List<ProductConfig> productConfigs;

    /**
     * Parsing happens eagerly here, so DeviceCache must already hold the devices when the result
     * is built, or their settings are not applied.
     */
    public GetProductConfigResult(GetProductConfigResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetProductConfigResponse response) {
        // Reset before reading, so a second createBy call replaces the list instead of appending;
        // a null body leaves it empty and skips every device update.
        productConfigs = new ArrayList<>();
        List<GetProductConfigResponse.Body> bodyList = response.body;
        if (bodyList != null) {
            for (GetProductConfigResponse.Body body : bodyList) {
                ProductConfig item = new ProductConfig();
                item.device_id = body.device_id;

                item.product_config = body.product_config;
                productConfigs.add(item);
            }
            //硬件特性
            Map<String, List<Feature>> mapfeature = getHwFeatures();
            // HashMap order is not fixed, which does not matter because each device is updated on
            // its own.
            Set<String> keys = mapfeature.keySet();

            for (String devId : keys) {

                Device dev = DeviceCache.getInstance().getDevice(devId);

                if (dev != null) {
                    List<Feature> feature_values = mapfeature.get(devId);

                    if (feature_values != null) {
                        //音频格式
                        if (feature_values.contains(Feature.AUDIO_CODE_G711A)) {
                            // G711A wins when both playback codecs are listed; with neither, the
                            // device keeps its current data code.
                            dev.getAudioTrackExtendData().setDataCode(DataCode.G711A);
                        } else if (feature_values.contains(Feature.AUDIO_CODE_PCM)) {
                            dev.getAudioTrackExtendData().setDataCode(DataCode.PCM);
                        }

                        //对讲格式
                        if (feature_values.contains(Feature.TALK_CODE_G711A)) {
                            dev.getAudioRecordExtendData().setDataCode(DataCode.G711A);
                        } else if (feature_values.contains(Feature.TALK_CODE_PCM)) {
                            // Talkback PCM maps to PCM_NOT_CONVERT_G711A, a different code from
                            // the one playback PCM gets.
                            dev.getAudioRecordExtendData().setDataCode(DataCode.PCM_NOT_CONVERT_G711A);
                        }

                        //呼吸灯开关
                        if (feature_values.contains(Feature.SUPPORT_LED_SWITCH_CONTROL)) {
                            // These capability flags are only ever set to true here; a feature
                            // absent from the config never clears a flag already on the cached
                            // device.
                            dev.setSupportLedSwitchControl(true);
                        }

                        //人形轮廓
                        if (feature_values.contains(Feature.SUPPORT_PORTRAIT_NEW)) {
                            dev.setPortrait(true);
                        }

                        //运动跟踪
                        if (feature_values.contains(Feature.SUPPORT_MOTION_TRACK_CONTROL)) {
                            dev.setSupportMotionTrackControl(true);
                        }

                        //查询形式
                        if (feature_values.contains(Feature.SUPPORT_CHECK_SDCARD_RECORD_PERIOD)) {
                            dev.setSupportCheckSdcardRecordPeriod(true);
                        }

                        //录像计划
                        if (feature_values.contains(Feature.SUPPORT_MULIT_SDCARD_RECORD_PLAN)) {
                            dev.setSupportMulitSdcardRecordPlan(true);
                        }

                        //电子放大
                        if (feature_values.contains(Feature.ENLARGE)) {
                            dev.setSupportElecEnlarge(true);
                        }

                        //PSP
                        if (feature_values.contains(Feature.PSP)) {
                            dev.setSupportPsp(true);
                        }

                        if (feature_values.contains(Feature.SUPPORT_SECURITY_PLAN_CONTROL)) {
                            dev.setSupportSecurityPlanControl(true);
                        }

                        // 设备报警音控制
                        if (feature_values.contains(Feature.SUPPORT_DEV_WARNING_TONE_CONTROL)) {
                            dev.setSupportDevWaringToneControl(true);
                        }

                        // 设备icr控制.
                        if (feature_values.contains(Feature.SUPPORT_ICR_CONTROL)) {
                            dev.setSupportIcr(true);
                        }

                        // PTZ控制能力
                        if (feature_values.contains(Feature.SUPPORT_PTZ_DD)
                                || feature_values.contains(Feature.SUPPORT_PTZ_L_R)
                                || feature_values.contains(Feature.SUPPORT_PTZ_L_R_U_D)
                                || feature_values.contains(Feature.SUPPORT_PTZ_U_D)) {
                            // Any one of the four PTZ direction features turns on the single PTZ
                            // flag.
                            dev.setSupportPtz(true);
                        }

                        //新款车库门
                        if (feature_values.contains(Feature.SUPPORT_GARAGEDOOR_NEW_ONE)
                                || feature_values.contains(Feature.SUPPORT_GARAGEDOOR_NEW_ONE)) {
                            dev.setNewGarage(true);
                        }

                        //巡航
                        if (feature_values.contains(Feature.SUPPORT_CRUISE_PLAN)) {
                            dev.setSupportCruisePlan(true);
                        }

                    }
                }
            }

            //软件特性设置
            Map<String, List<Feature>> mapSwfeature = getSwFeatures();
            Set<String> keysSw = mapSwfeature.keySet();
            for (String devId : keysSw) {
                Device dev = DeviceCache.getInstance().getDevice(devId);
                if (dev != null) {
                    List<Feature> featureSwValues = mapSwfeature.get(devId);
                    if (featureSwValues != null) {
                        if(featureSwValues.contains(Feature.UPGRADE_VIDEO_PHONE2DEV)){
                            // Checked in priority order: UPGRADE_VIDEO_PHONE2DEV gives 0, else
                            // UPGRADE_VIDEO_PT2DEV_CANSPLIT gives 1, else
                            // UPGRADE_VIDEO_PT2DEV_ATOM gives 2; with none of them the device
                            // keeps its previous method.
                            dev.setUpgradeMethod(0);
                        }else if(featureSwValues.contains(Feature.UPGRADE_VIDEO_PT2DEV_CANSPLIT)){
                            dev.setUpgradeMethod(1);
                        }else if(featureSwValues.contains(Feature.UPGRADE_VIDEO_PT2DEV_ATOM)){
                            dev.setUpgradeMethod(2);
                        }

                    }

                }
            }

            //fill productConfig by deviceId
            List<ProductConfig> listProductConfigs = getProductConfigs();
            // Runs after both feature passes and walks the list, not a map, so for a repeated
            // device id every entry is applied and the last one's values remain.
            for (ProductConfig productConfig : listProductConfigs) {
                String devId = productConfig.device_id;
                String productCourse = productConfig.product_config;

                fillProductConfig(devId, productCourse);
            }
        }
    }


    /**
     * Returns the live field, so changes callers make to it alter what getHwFeatures and
     * getSwFeatures later see.
     */
    public List<ProductConfig> getProductConfigs() {
        return productConfigs;
    }


    /**
     * Builds a fresh map on each call by re-parsing every config; an empty or unparsable config
     * maps to an empty list, and a repeated device id keeps only its last list.
     */
    public Map<String, List<Feature>> getHwFeatures() {
        Map<String, List<Feature>> map = new HashMap<>();
        if (productConfigs != null) {
            for (ProductConfig productConfig : productConfigs) {
                List<Feature> paseredFeatures = parseHwProductFeature(productConfig.product_config);
                map.put(productConfig.device_id, paseredFeatures);
            }
        }
        return map;
    }


    /**
     * Same as getHwFeatures, but built from the sw_feature arrays.
     */
    public Map<String, List<Feature>> getSwFeatures() {
        Map<String, List<Feature>> map = new HashMap<>();
        if (productConfigs != null) {
            for (ProductConfig productConfig : productConfigs) {
                List<Feature> paseredFeatures = parseSwProductFeature(productConfig.product_config);
                map.put(productConfig.device_id, paseredFeatures);
            }
        }
        return map;
    }

    /**
     * Merges the hw_feature arrays of every top-level entry into one list, so
     * {"a":{"hw_feature":[1]},"b":{"hw_feature":[1,2]}} yields the features for 1, 1 and 2,
     * duplicates included.
     */
    private List<Feature> parseHwProductFeature(String productCourse) {
        List<Feature> resultFeature = new ArrayList<>();
        if (TextUtils.isEmpty(productCourse))
            return resultFeature;
        JsonParser parser = new JsonParser();

        JsonObject jb = null;
        // A null or empty string already returned above; malformed JSON or a non-object root is
        // caught here and also gives an empty list.
        try {
            jb = parser.parse(productCourse).getAsJsonObject();
        } catch (Exception e) {
            return resultFeature;
        }

        Set<Map.Entry<String, JsonElement>> set = jb.entrySet();
        if (set != null) {
            for (Map.Entry<String, JsonElement> item : set) {
                JsonElement je = item.getValue();
                //hardware_feature
                JsonElement hardwareFeature = je.getAsJsonObject().get("hw_feature");

                if (hardwareFeature == null)
                    continue;
                JsonArray jarray = hardwareFeature.getAsJsonArray();
                if (jarray == null)
                    continue;
                for (int i = 0; i < jarray.size(); i++) {
                    // Each element must be numeric or getAsInt throws; codes for which
                    // Feature.getFeature returns null are dropped.
                    int value = jarray.get(i).getAsInt();
                    Feature fe = Feature.getFeature(value);
                    if (fe != null) {
                        resultFeature.add(fe);
                    }
                }
            }
        }

        return resultFeature;
    }

    /**
     * Same as parseHwProductFeature but for the sw_feature key, with the same empty-list and
     * exception behaviour.
     */
    private List<Feature> parseSwProductFeature(String productCourse) {
        List<Feature> resultFeature = new ArrayList<>();
        if (TextUtils.isEmpty(productCourse))
            return resultFeature;
        JsonParser parser = new JsonParser();

        JsonObject jb = null;
        try {
            jb = parser.parse(productCourse).getAsJsonObject();
        } catch (Exception e) {
            return resultFeature;
        }

        Set<Map.Entry<String, JsonElement>> set = jb.entrySet();
        if (set != null) {
            for (Map.Entry<String, JsonElement> item : set) {
                JsonElement je = item.getValue();
                //software_feature
                JsonElement softwareFeature = je.getAsJsonObject().get("sw_feature");

                if (softwareFeature == null)
                    continue;
                JsonArray jarray = softwareFeature.getAsJsonArray();
                if (jarray == null)
                    continue;
                for (int i = 0; i < jarray.size(); i++) {
                    int value = jarray.get(i).getAsInt();
                    Feature fe = Feature.getFeature(value);
                    if (fe != null) {
                        resultFeature.add(fe);
                    }
                }
            }
        }

        return resultFeature;
    }


    /**
     * 根据产品配置设置设备的鱼眼半径、声音采样率和语音能力
     */
    private void fillProductConfig(String devId, String productCourse) {
        // An empty or unparsable config returns here and leaves the device untouched.
        if (TextUtils.isEmpty(productCourse))
            return;
        JsonParser parser = new JsonParser();

        JsonObject jb = null;
        try {
            jb = parser.parse(productCourse).getAsJsonObject();
        } catch (Exception e) {
            return;
        }

        Set<Map.Entry<String, JsonElement>> set = jb.entrySet();
        if (set != null) {
            for (Map.Entry<String, JsonElement> item : set) {
                JsonElement je = item.getValue();
                // Defaults are reset for each top-level entry, so an entry missing a key writes
                // radius 0 or rate 8000 onto the device instead of keeping its old value.
                int fisheyeCutRadius = 0;
                int audioTrackSampleRate = 8000;
                int talkTrackSampleRate = 8000;
                JsonObject jobj = je.getAsJsonObject();
                JsonElement fisheyeRadiusJe = jobj.get("fisheye_radius");
                if (fisheyeRadiusJe != null) {
                    fisheyeCutRadius = fisheyeRadiusJe.getAsInt();
                }

                // For {"x":{"monitor_sampling_frequency":16000}} the device ends with playback
                // 16000, talkback 8000, radius 0 and a null voice list.
                JsonElement monitorSamplingFrequencyJe = jobj.get("monitor_sampling_frequency");
                if (monitorSamplingFrequencyJe != null) {
                    audioTrackSampleRate = monitorSamplingFrequencyJe.getAsInt();
                }

                JsonElement talkbackSamplingFrequency = jobj.get("talkback_sampling_frequency");
                if (talkbackSamplingFrequency != null) {
                    talkTrackSampleRate = talkbackSamplingFrequency.getAsInt();
                }

                JsonElement voice_ability = jobj.get("voice_ability");

                // Stays null when voice_ability is absent, and that null is still passed to the
                // device; an empty array gives an empty list instead.
                List<String> voice_ability_list = null;
                if (voice_ability != null) {
                    voice_ability_list = new ArrayList<>();
                    JsonArray voice_abilityAsJsonArray = voice_ability.getAsJsonArray();
                    for (int i = 0; i < voice_abilityAsJsonArray.size(); i++) {
                        String ability = voice_abilityAsJsonArray.get(i).getAsString();
                        voice_ability_list.add(ability);
                    }

                }

                //update
                Device dev = DeviceCache.getInstance().getDevice(devId);
                if (dev != null) {
                    dev.setVoiceAbilityList(voice_ability_list);
                    dev.setFisheyeCutRadius(fisheyeCutRadius);
                    dev.getAudioTrackExtendData().setSampleRate(audioTrackSampleRate);
                    dev.getAudioRecordExtendData().setSampleRate(talkTrackSampleRate);
                    Log.d("GetProductConfigResult", (dev.getAlias() + "; AudioTrack = " + audioTrackSampleRate));
                    Log.d("GetProductConfigResult", (dev.getAlias() + "AudioRecord = " + talkTrackSampleRate));
                }
            }
        }
    }


    /**
     * Pairs a device id with its raw config JSON string as received; all parsing reads
     * product_config from here.
     */
    public static class ProductConfig {

        public String device_id;
        public String product_config;

        @Override
        public String toString() {
            return "[ProductConfig: " + ("deviceId = " + device_id + "; productConfig = " + product_config) + "]";
        }
    }

}
