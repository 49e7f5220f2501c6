/*
 * Lets the user name a device: the id arrives as an intent extra, the alias is typed or filled in
 * from a ContentPickView choice, and the done button hands both to the presenter. The presenter
 * answers through the IAddDeviceView callbacks. It shows or hides the loading view, toasts a name
 * error or an add failure, and on success asks for a device list refresh. When that refresh
 * succeeds, the activity toasts and opens MainActivity.
 */
package com.lenovo.danale.camera.adddevice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.adddevice.presenter.AddDevicePresenterImpl;
import com.lenovo.danale.camera.adddevice.presenter.IAddDevicePresenter;
import com.lenovo.danale.camera.adddevice.view.IAddDeviceView;
import com.lenovo.danale.camera.widgets.SimpleToolbar;
import com.lenovo.danale.camera.widgets.contentpickview.ContentPickView;
import com.lenovo.danale.camera.widgets.contentpickview.OnContentPickedListener;

import main.MainActivity;

/**
 * 给设备起设备别名的界面
 */
public class AddDeviceActivity extends BaseActivity implements IAddDeviceView {
    /**
     * Alias input; once its text becomes empty, the picker's current choice is cancelled.
     */
    @BindView(R.id.ev_dev_alias)
    EditText mDevAliasEditText;

    @BindView(R.id.cp_default_name)
    ContentPickView mPickNameView;

    /**
     * Created in initData; completeAdd relies on it being set.
     */
    private IAddDevicePresenter mPresenter;
    /**
     * 以此devId为基准
     */
    private String mDevId;

    /**
     * Stores devId under the "devId" key that initData reads back; if the extra is missing, mDevId
     * is null.
     */
    public static void startActivity(Activity context, String devId){
        Intent it = new Intent(context, AddDeviceActivity.class);
        it.putExtra("devId", devId);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Binding comes before initData because initData attaches listeners to the bound alias
        // field and picker.
        ButterKnife.bind(this);
        initToolbar();
        initData();
    }

    private void initToolbar() {
        /**
         * 初始化，toolbar
         */
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setMiddleText(getString(R.string.device_naming), Color.parseColor("#000000"));
        mToolbar.setRightIcon(R.drawable.help);
        mToolbar.setDividerVisible(true);
        mToolbar.setRightTextVisibility(View.GONE);
        mToolbar.setOnToolbarActionsClickListener(new SimpleToolbar.OnToolbarActionsClickListener() {
            @Override
            public void onToolbarActionsClick(int which, View view) {
                // Index 0 closes this screen and 2 opens QuestionActivity; any other index is
                // ignored.
                if (which == 0) {
                    finish();
                } else if (which == 2) {
                    QuestionActivity.startActivity(AddDeviceActivity.this);
                }
            }
        });
    }

    @OnClick(R.id.btn_done)
    public void completeAdd(){
        // The alias is passed as typed, with no check here; a rejected name comes back through
        // onDevNameIllegal.
        mPresenter.addDevice(mDevId, mDevAliasEditText.getText().toString());
    }

    private void initData(){
        mDevId = getIntent().getStringExtra("devId");
        mPresenter = new AddDevicePresenterImpl(this);

        mDevAliasEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every edit, including the setText done by the picker listener below;
                // only an empty field cancels the pick, so picking an empty string would cancel
                // that pick at once.
                if(TextUtils.isEmpty(mDevAliasEditText.getText().toString())){
                    mPickNameView.cancelPick();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPickNameView.setOnContentPickedListener(new OnContentPickedListener() {
            @Override
            public void onContentPick(String content) {
                mDevAliasEditText.setText(content);
                // Moves the cursor to the end of the picked text, e.g. a 6-character name leaves
                // the cursor at index 6.
                mDevAliasEditText.setSelection(mDevAliasEditText.getText().toString() == null ? 0 : mDevAliasEditText.getText().length());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device;
    }

    @Override
    public void onDevNameIllegal(int rErrorMsg){
        // rErrorMsg is a string resource id, so the resource overload of makeText is used.
        Toast.makeText(this, rErrorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAddDevSuccess() {
        // A successful add is not shown to the user yet; the toast and navigation wait for the
        // list refresh to succeed in preRefreshDevListSuccess.
        mPresenter.preRreshDeviceList();
    }

    @Override
    public void onAddDevFailed(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onShowProgress() {
        showLoading();
    }

    @Override
    public void onHideProgress() {
        hideLoading();
    }

    @Override
    public void preRefreshDevListSuccess(){
        Toast.makeText(this, R.string.add_device_success, Toast.LENGTH_SHORT).show();
        MainActivity.startActivity(this, true);
    }

    @Override
    public void preRefreshDevListFailed() {

    }
}
