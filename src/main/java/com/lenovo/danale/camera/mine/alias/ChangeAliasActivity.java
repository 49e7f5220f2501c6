/*
 * Screen for editing the account alias. onCreate binds the views, sets up the toolbar, attaches a
 * ChangeAliasPresenter, and fills the text field with the alias cached for the current user. Each
 * toolbar tap passes that cached alias and the current text to the presenter. The presenter
 * decides whether to save or close, and it closes the screen by calling back
 * finishCurrentActivity. The presenter is detached in onDestroy, before the superclass teardown.
 */
package com.lenovo.danale.camera.mine.alias;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.sdk.platform.cache.UserCache;
import com.lenovo.danale.camera.R;

public class ChangeAliasActivity extends BaseActivity implements ChangeAliasMvpView {
    @BindView(R.id.et_alias)
    EditText etAlias;
    private ChangeAliasMvpPresenter<ChangeAliasMvpView> presenter;
    /**
     * Alias read once at creation, and used as the baseline that the presenter compares the edited
     * text against.
     */
    private String oldAlas;

    public static void startActivity(Context context) {
        Intent starter = new Intent(context, ChangeAliasActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initToolbar();
        presenter = new ChangeAliasPresenter<>();
        // Must be attached before any toolbar tap can reach the presenter, because its view calls
        // check isViewAttached.
        presenter.onAttach(this);
        oldAlas = UserCache.getCache().getUser().getAlias();
        etAlias.setText(oldAlas);
        // TextUtils.isEmpty also covers a null alias, where length() would throw; for "cam" the
        // cursor lands at index 3.
        if (!TextUtils.isEmpty(oldAlas)) {
            etAlias.setSelection(oldAlas.length());
        }
    }

    private void initToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setMiddleText(getString(R.string.save_alias), Color.parseColor("#000000"));
        mToolbar.setRightText(getString(R.string.save), Color.parseColor("#333333"));
        mToolbar.setDividerVisible(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_alias;
    }

    @Override
    public void onToolbarActionsClick(int whichAction, View v) {
        // 0: left (back) button, 3: right text (save)
        if (whichAction == 0) {
            presenter.onClickBack(oldAlas, etAlias.getText().toString());
        } else if (whichAction == 3) {
            presenter.onClickSave(oldAlas, etAlias.getText().toString());
        }
    }

    @Override
    public void finishCurrentActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detaching first lets late service callbacks in the presenter see no attached view and
        // skip their UI calls.
        presenter.onDetach();
        super.onDestroy();
    }
}
