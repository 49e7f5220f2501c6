/*
 * Declares the callbacks through which a login presenter drives its screen: reporting validation
 * and login outcomes, supplying the current country code, and toggling loading and
 * country-selection display.
 */
package com.lenovo.danale.camera.account.view.login;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;

import video.view.IBaseView;

public interface ILoginView extends IBaseView{

	public void notifyIncorrectAccountPassword(String content);
	
	public void notifyloginResult(String error);

	public void hideIllegalLayout();

	public void noyifyCurrentCountryCode(CountryCode countryCode);
	
	public void selectHistoryUser();
	
	public void sendCodeErrorTips();
	
	public void startVerifyCodeActivity(int way);

	public void showLoading();

	public void hideLoading();

	public void showCountryCode();

	public void showCountryFlag();

	public void hideCountry();

}
