/*
 * Decides the outcome of the alias screen's save and back actions. Save rejects blank input and
 * treats an unchanged alias as success with no network call. Otherwise it calls
 * AccountService.setAccountAlias on an io thread and handles the result on the main thread, where
 * it hides the loading indicator and then either closes the screen or reports the error. Back
 * closes the screen without saving.
 */
package com.lenovo.danale.camera.mine.alias;

import android.text.TextUtils;

import base.mvp.BasePresenter;

import com.velravik.sdk.platform.result.v5.userinfo.SetAccountAliasResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ChangeAliasPresenter<V extends ChangeAliasMvpView> extends BasePresenter<V> implements ChangeAliasMvpPresenter<V> {

    @Override
    public void onClickSave(String oldAlias,String newAlias) {
        if (isViewAttached()) {
            // The trim check catches whitespace-only input: "   " trims to "" and gets a prompt
            // instead of a request.
            if (TextUtils.isEmpty(newAlias) || TextUtils.isEmpty(newAlias.trim())) {
                getMvpView().showMessage("还没有输入新昵称");
            } else if (TextUtils.equals(oldAlias, newAlias)) {
                getMvpView().showMessage("修改成功");
                getMvpView().finishCurrentActivity();
            } else {
                getMvpView().showLoading();
                AccountService.getService().setAccountAlias(0, newAlias)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<SetAccountAliasResult>() {
                            @Override
                            public void call(SetAccountAliasResult setAccountAliasResult) {
                                // The response can arrive after the screen was destroyed, so view
                                // calls are re-guarded here and in the error callback.
                                if (isViewAttached()) {
                                    getMvpView().hideLoading();
                                    getMvpView().showMessage("修改成功");
                                    getMvpView().finishCurrentActivity();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (isViewAttached()) {
                                    getMvpView().hideLoading();
                                    // Only the throwable's message reaches the view, and the
                                    // screen stays open so the user can retry.
                                    getMvpView().onError(throwable.getMessage());
                                }
                            }
                        });
            }
        }
    }

    @Override
    public void onClickBack(String oldAlias,String newAlias) {
        if (isViewAttached()) {
            getMvpView().finishCurrentActivity();
        }
    }
}
