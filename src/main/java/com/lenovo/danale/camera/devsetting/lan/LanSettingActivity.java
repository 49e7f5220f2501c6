/*
 * Lets the user view and edit a device's LAN settings (address mode, IP, mask, gateway, DNS mode
 * and servers, HTTP port) and save them through a LanPresenter. The presenter fills the fields
 * through the LanView onGet callbacks and reads them back through the getters. ipType and dnsType
 * are kept in fields. Either the presenter's callbacks or the choice dialogs can change them, and
 * each change locks or unlocks the matching text fields. The device id arrives as an Intent extra
 * set by startActivity.
 */
package com.lenovo.danale.camera.devsetting.lan;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.constant.DnsType;
import com.velravik.sdk.device.constant.IpType;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.lan.model.LanModelImpl;
import com.lenovo.danale.camera.devsetting.lan.presenter.LanPresenter;
import com.lenovo.danale.camera.devsetting.lan.presenter.LanPresenterImpl;
import com.lenovo.danale.camera.utils.ToastUtil;
import com.lenovo.danale.camera.widgets.SimpleToolbar;

public class LanSettingActivity extends BaseActivity implements LanView {

    /**
     * Prefixed with the class name so the extra key is unlikely to clash with other extras in the
     * same Intent.
     */
    private static final String KEY_DEVICE_ID = LanSettingActivity.class.getName() + ".KEY_DEVICE_ID";

    @BindView(R.id.velravik_setting_ip_type_tv)
    TextView iptypeTv;
    @BindView(R.id.velravik_setting_ip_address_tv)
    EditText ipaddrEt;
    @BindView(R.id.velravik_setting_subnet_mask_et)
    EditText subnetMaskEt;
    @BindView(R.id.velravik_setting_gateway_et)
    EditText gatewayEt;
    @BindView(R.id.velravik_setting_dns_conf_type_tv)
    TextView dnstypeTv;
    @BindView(R.id.velravik_setting_preferred_dns_et)
    EditText prefferdDnsEt;
    @BindView(R.id.velravik_setting_alternative_dns_et)
    EditText alternativeDnsEt;
    @BindView(R.id.velravik_setting_httpport_et)
    EditText portEt;

    /**
     * Both start as DHCP until the presenter reports the device's modes; they also choose the
     * preselected row in the choice dialogs.
     */
    private IpType ipType = IpType.DHCP;
    private DnsType dnsType = DnsType.DHCP;
    private String mDeivceId;
    private LanPresenter mPresenter;

    /**
     * Entry point for other screens; puts the device id under KEY_DEVICE_ID for loadIntent to
     * read.
     */
    public static void startActivity(Context context, String mDeviceId) {
        Intent i = new Intent(context, LanSettingActivity.class);
        i.putExtra(KEY_DEVICE_ID, mDeviceId);
        context.startActivity(i);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes first, so the view fields exist when the presenter's callbacks arrive. The
        // presenter is built with a new LanModelImpl and this activity as its view.
        ButterKnife.bind(this);
        loadIntent();
        mPresenter = new LanPresenterImpl(new LanModelImpl(), this);
        initToolbar();
    }

    private void initToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setMiddleText(getString(R.string.network_settings), Color.parseColor("#000000"));
        mToolbar.setDividerVisible(true);
        mToolbar.setOnToolbarActionsClickListener(new SimpleToolbar.OnToolbarActionsClickListener() {
            @Override
            public void onToolbarActionsClick(int which, View view) {
                // Action 0 closes the screen; other actions are ignored.
                if (which == 0) {
                    finish();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lan_network;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only after creation, so each return to the screen requests the
        // device's settings again.
        mPresenter.loadNetInfo(mDeivceId);
    }

    @OnClick(R.id.velravik_setting_ip_type_rl)
    void onClickIpType() {
        // DHCP is listed first and MANUAL second, so dialog index 0 maps to DHCP and 1 to MANUAL;
        // the current ipType picks the checked row.
        String[] items = {IpType.DHCP.name(), IpType.MANUAL.name()};
        int i = (ipType == IpType.DHCP) ? 0 : 1;
        new AlertDialog.Builder(this)
                .setTitle("IP fwType")
                .setSingleChoiceItems(items, i, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == 0) {
                            ipType = IpType.DHCP;
                        } else if (which == 1) {
                            ipType = IpType.MANUAL;
                        }
                        // Routes the choice through the same callback the presenter uses, so field
                        // editability and the label update the same way in both cases.
                        onGetIpType(ipType);
                    }
                })
                .create()
                .show();
    }


    @OnClick(R.id.velravik_setting_dns_conf_type_rl)
    void onClickDnsType() {
        // Uses the same index mapping as the IP dialog: 0 is DHCP and 1 is MANUAL.
        String[] items = {DnsType.DHCP.name(), DnsType.MANUAL.name()};
        int i = (dnsType == DnsType.DHCP) ? 0 : 1;
        new AlertDialog.Builder(this)
                .setTitle("IP fwType")
                .setSingleChoiceItems(items, i, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == 0) {
                            dnsType = DnsType.DHCP;
                        } else if (which == 1) {
                            dnsType = DnsType.MANUAL;
                        }
                        onGetDnsType(dnsType);
                    }
                })
                .create()
                .show();
    }


    @OnClick(R.id.velravik_setting_lan_setting_btn)
    void onClickOk() {
        // Only the device id is passed; the form values are exposed through the LanView getters.
        mPresenter.setNetwork(mDeivceId);
    }

    /**
     * Reads the id passed by startActivity, and closes the screen when the Intent is missing or
     * the id is missing or empty.
     */
    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        String deviceID = intent.getStringExtra(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(deviceID)) {
            finish();
        }
        this.mDeivceId = deviceID;
    }


    @Override
    public void onGetIpType(IpType ipType) {
        // The port stays editable in either mode; DHCP locks the address, mask and gateway, and
        // MANUAL unlocks them.
        setEditable(portEt);
        if (ipType == IpType.DHCP) {
            setNotEditable(ipaddrEt);
            setNotEditable(subnetMaskEt);
            setNotEditable(gatewayEt);
        } else {
            setEditable(ipaddrEt);
            setEditable(subnetMaskEt);
            setEditable(gatewayEt);
        }
        iptypeTv.setText(ipType.name());
        // Storing the type keeps getIpType and the dialog's checked row in step with what is
        // shown.
        this.ipType = ipType;
    }

    /**
     * setEditable and setNotEditable switch focusability, touch focus and enabled state together,
     * so a locked field can neither be focused nor typed in.
     */
    private void setEditable(EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.setEnabled(true);
    }

    private void setNotEditable(EditText et) {
        et.setFocusable(false);
        et.setEnabled(false);
        et.setFocusableInTouchMode(false);
    }

    @Override
    public void onGetIpAddress(String ip) {
        ipaddrEt.setText(ip);
    }

    @Override
    public void onGetSubnetMask(String mask) {
        subnetMaskEt.setText(mask);
    }

    @Override
    public void onGetGateway(String gateway) {
        gatewayEt.setText(gateway);
    }

    @Override
    public void onGetDnsType(DnsType dnsType) {
        // DHCP locks both DNS fields; MANUAL unlocks them.
        if (dnsType == DnsType.DHCP) {
            setNotEditable(prefferdDnsEt);
            setNotEditable(alternativeDnsEt);
        } else {
            setEditable(prefferdDnsEt);
            setEditable(alternativeDnsEt);
        }

        this.dnstypeTv.setText(dnsType.name());
        this.dnsType = dnsType;

    }

    @Override
    public void onGetPrefferdDns(String dns) {
        prefferdDnsEt.setText(dns);
    }

    @Override
    public void onGetAlternativeDns(String dns) {
        alternativeDnsEt.setText(dns);
    }

    @Override
    public void onGetHttpPort(int port) {
        // Concatenation turns the int into its decimal text; for example, 8080 becomes "8080".
        portEt.setText("" + port);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {
        // The toast is skipped while isActivityPaused() returns true, so a message that arrives in
        // the background is dropped.
        if (!isActivityPaused()) {
            ToastUtil.showToast(this, message);
        }
    }

    @Override
    public IpType getIpType() {
        return ipType;
    }

    @Override
    public String getIp() {
        // Getters read a field's current text at call time, including text in locked fields.
        return ipaddrEt.getText().toString();
    }

    @Override
    public String getNetMask() {
        return subnetMaskEt.getText().toString();
    }

    @Override
    public String getGateway() {
        return gatewayEt.getText().toString();
    }

    @Override
    public DnsType getDnsType() {
        return dnsType;
    }

    @Override
    public String getPrefferdDns() {
        return prefferdDnsEt.getText().toString();
    }

    @Override
    public String getAlternativeDns() {
        return alternativeDnsEt.getText().toString();
    }

    @Override
    public int getHttpPort() {
        String port = portEt.getText().toString();
        // Empty or non-digit text falls back to 80. "8080" gives 8080, while "" and "80a" give 80.
        // Digit strings beyond int range, such as "99999999999", also fall back to 80.
        if (!TextUtils.isEmpty(port) && TextUtils.isDigitsOnly(port)) {
            try {
                return Integer.parseInt(port);
            } catch (NumberFormatException e) {
                return 80;
            }
        }
        return 80;
    }

    @Override
    public void onSetNetInfoSucc() {
        // Success closes the screen only when it isn't paused; a success that arrives while paused
        // shows nothing and leaves the screen open.
        if (!isActivityPaused()) {
            ToastUtil.showToast(this, R.string.set_success);
            finish();
        }
    }

    @Override
    public void onSetNetInfoFail(String messge) {
        // The passed message is not shown; the user always sees the fixed set_fail text.
        if (!isActivityPaused()) {
            ToastUtil.showToast(this, getString(R.string.set_fail));
        }
    }

    private boolean isDestroy;

    @Override
    protected void onDestroy() {
        isDestroy = true;
        super.onDestroy();
    }
}
