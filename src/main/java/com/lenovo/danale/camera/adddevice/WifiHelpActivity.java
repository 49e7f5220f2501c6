/*
 * Shows help for an offline device as three text views, each built from plain leading strings
 * followed by a green, underlined, clickable tail. Two of the tails open WifiSettingActivity for
 * the device id taken from the "deviceId" extra; the middle one requests the device list, then
 * reads the device's online state from DeviceCache, toasting the outcome and closing this screen
 * if the device is online. Clickable is a ClickableSpan that forwards its click to a supplied
 * listener, and each text view gets LinkMovementMethod so those spans receive taps.
 */
package com.lenovo.danale.camera.adddevice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.utils.ToastUtil;
import com.lenovo.danale.camera.widgets.SimpleToolbar;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WifiHelpActivity extends BaseActivity {
    @BindView(R.id.tv_reset_wifi)
    TextView tvReWifi;
    @BindView(R.id.tv_check_online_status)
    TextView tvCheckOnline;
    @BindView(R.id.tv_reconfig_network)
    TextView tvReconfigNetwork;


    /**
     * Device id from the "deviceId" extra; the click listeners read this field when tapped, not
     * when the text is built.
     */
    private String mDeviceId;

    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, WifiHelpActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initToolbar();
        initData();
    }

    private void initToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setMiddleText(getString(R.string.help), Color.parseColor("#000000"));
        mToolbar.setDividerVisible(true);
        mToolbar.setOnToolbarActionsClickListener(new SimpleToolbar.OnToolbarActionsClickListener() {
            @Override
            public void onToolbarActionsClick(int which, View view) {
                // Only action 0 closes the screen; other toolbar actions do nothing here.
                if (which == 0) {
                    WifiHelpActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_help;
    }

    private void initData() {
        mDeviceId = getIntent().getStringExtra("deviceId");

        // The first text is sb in color222222 followed by sb2; the colour, underline and click
        // spans on the tail all run from sb.length() to the end, e.g. lengths 10 and 6 give the
        // range 10 to 16.
        String sb = getString(R.string.help_offline6);
        String sb2 = getString(R.string.help_offline3);
        SpannableStringBuilder spsb2 = new SpannableStringBuilder(sb);
        spsb2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color222222)), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spsb2.append(sb2);
        spsb2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), sb.length(), spsb2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//字体颜色，green也是在colors中定义好的
        spsb2.setSpan(new UnderlineSpan(), sb.length(), spsb2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//添加下划线，不能在colors中定义
        spsb2.setSpan(new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                WifiSettingActivity.startActivity(WifiHelpActivity.this, mDeviceId);
            }
        }), sb.length(), spsb2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        tvReWifi.setMovementMethod(LinkMovementMethod.getInstance());
        tvReWifi.setText(spsb2);


        SpannableStringBuilder sb11 = new SpannableStringBuilder(getString(R.string.help_offline4));
        // Span bounds in this text use the length of help_offline4, fetched from resources again
        // at each use, as the boundary between the grey lead and the clickable tail.
        sb11.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey77)), 0, getString(R.string.help_offline4).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sb11.append(getString(R.string.help_offline5));
        sb11.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), getString(R.string.help_offline4).length(), sb11.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//字体颜色，green也是在colors中定义好的
        sb11.setSpan(new UnderlineSpan(), getString(R.string.help_offline4).length(), sb11.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//添加下划线，不能在colors中定义
        sb11.setSpan(new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                showLoading();
                // observeOn delivers both callbacks on the main thread, where the loading view,
                // toasts and finish are handled.
                Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 65534).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<GetDeviceListResult>() {
                            @Override
                            public void call(GetDeviceListResult getDeviceListResult) {
                                hideLoading();
                                Device device = DeviceCache.getInstance().getDevice(mDeviceId);
                                // Only an online device closes the help screen; otherwise the
                                // screen stays open after the toast.
                                if (device != null && device.getOnlineType() == OnlineType.ONLINE) {
                                    ToastUtil.showToast(WifiHelpActivity.this.getApplicationContext(), R
                                            .string.check_device_online_is_online);
                                    finish();
                                }else{
                                    ToastUtil.showToast(WifiHelpActivity.this.getApplicationContext(), R.string.check_device_online_is_offline);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A failed request is reported the same way as an offline device,
                                // after hiding the loading view.
                                hideLoading();
                                ToastUtil.showToast(WifiHelpActivity.this.getApplicationContext(), R.string.check_device_online_is_offline);
                            }
                        });
            }
        }), getString(R.string.help_offline4).length(), sb11.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvCheckOnline.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the tint the TextView would otherwise paint over a pressed
        // span; tvReWifi does not set this.
        tvCheckOnline.setHighlightColor(getResources().getColor(R.color.transparent));
        tvCheckOnline.setText(sb11);


        // The third text is four appended parts: grey help_offline7, black help_offline_reset,
        // grey help_offline9 and the green underlined clickable help_offline8. Each later span
        // starts at sb21.length() minus the part's length right after that part is appended, so it
        // covers exactly that part; e.g. lengths 8, 4, 6 and 3 give ranges 0-8, 8-12, 12-18 and
        // 18-21.
        SpannableStringBuilder sb21 = new SpannableStringBuilder(getString(R.string.help_offline7));
        sb21.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey77)), 0, getString(R.string.help_offline7).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sb21.append(getString(R.string.help_offline_reset));
        sb21.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), getString(R.string.help_offline7).length(), sb21.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sb21.append(getString(R.string.help_offline9));
        sb21.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey77)), sb21.length() - getString(R.string.help_offline9).length(), sb21.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sb21.append(getString(R.string.help_offline8));
        sb21.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), sb21.length() - getString(R.string.help_offline8).length(), sb21.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//字体颜色，green也是在colors中定义好的
        sb21.setSpan(new UnderlineSpan(), sb21.length() - getString(R.string.help_offline8).length(), sb21.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//添加下划线，不能在colors中定义
        sb21.setSpan(new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                WifiSettingActivity.startActivity(WifiHelpActivity.this, mDeviceId);
            }
        }), sb21.length() - getString(R.string.help_offline8).length(), sb21.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvReconfigNetwork.setMovementMethod(LinkMovementMethod.getInstance());
        tvReconfigNetwork.setHighlightColor(getResources().getColor(R.color.transparent));
        tvReconfigNetwork.setText(sb21);
    }

    /**
     * Bridges a plain View.OnClickListener into a span; its one onClick(View) serves both
     * ClickableSpan and the interface, and the view passed in is the tapped TextView.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }


        /**
         * Left empty so ClickableSpan's default link colour and underline are not applied over the
         * spans set in initData.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // keeps the styling set by the other spans
        }
    }

}
