/*
 * Runs the account login screen. onCreate wires the views, then picks a layout from
 * ConnectivityUtils.isOverseas and the login_coo flags of lenovoSetBean: an email and password
 * form with Google and Facebook buttons, or a phone form with WeChat, QQ and Sina buttons. onClick
 * sends each tap to one of three places: an in-place LoginTask, a sub-activity started for a
 * result (register, find password, common login, country picker, account binding), or the
 * third-party listener held by CallbackRegistry. When onCreate or onNewIntent receives third-party
 * token extras, it routes to the binding screen, ThirdPartyLoginTask or completeLogin. Most
 * outcomes end in finishWithInfo, which reports one STInfo to the static listener, sets the
 * authenticator result and closes the screen.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lenovo.lsf.lenovoid.CallbackRegistry;
import com.lenovo.lsf.lenovoid.OnAuthenListener;
import com.lenovo.lsf.lenovoid.OnSTInfoListener;
import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.data.DataStore;
import com.lenovo.lsf.lenovoid.receiver.CloseSdkReceiver;
import com.lenovo.lsf.lenovoid.userauth.UserAuthApi;
import com.lenovo.lsf.lenovoid.userauth.UserAuthHelper;
import com.lenovo.lsf.lenovoid.userauth.UserAuthPrefs;
import com.lenovo.lsf.lenovoid.utility.AccountValidator;
import com.lenovo.lsf.lenovoid.utility.ColoredClickSpan;
import com.lenovo.lsf.lenovoid.utility.ConnectivityUtils;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;
import com.lenovo.lsf.lenovoid.utility.LogUtil;
import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.ProgressDialogUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.SourceUtils;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

/**
 * The activity is its own click listener. Every tappable view routes through onClick, which tells
 * them apart by comparing view ids against getIdRes lookups.
 */
public class PsLoginActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "PsLoginActivity";
	private ImageView titleBack;
	Button loginButton;
	EditText passwordInput;
	private String email;
	private String lpsToken;
	private String tokenTtl;
	private String loginType;
	private String accessToken;
	private String appKey;
	/**
	 * Boxed Boolean. It stays null until an intent carrying token extras is read in onCreate or
	 * onNewIntent.
	 */
	private Boolean ssoFlag;
	/**
	 * Bind state from the "isbd" extra. "0" sends the login through binding or
	 * ThirdPartyLoginTask; any other non-null value goes straight to completeLogin.
	 */
	private String isBind;
	private String userName;
	private String ussUrl = "https://login.example/";
	private Bundle savedBundle = null;
	private String accountName;
	String appPackageName;
	String appSign;
	private CallbackRegistry sdkInstance;
	private String password;
	String callPackageName = null;
	/**
	 * Tracks the overseas show-password toggle. It starts false, which matches the masked input
	 * type set in onCreate.
	 */
	private boolean passwordVisible;
	String userId;
	private static String sLastAccount = null;
	private static OnAuthenListener sAuthenListener = null;
	/**
	 * Static, so one value is shared by every instance. The last intent read, in onCreate or
	 * onNewIntent, overwrites it, and it is forwarded to each sub-activity as "rid".
	 */
	static String requestId = null;
	private TextView findPasswordText;
	Button passwordToggle;
	AutoCompleteTextView accountInput;
	private RelativeLayout cityOrEmailLayout;
	private TextView countryText;
	ImageView arrowIcon;
	private TextView accountLabel;
	private RelativeLayout accountPwdLayout;
	private TextView registerText;
	private TextView emailLoginText;
	private ImageView wechatIcon;
	private ImageView qqIcon;
	private ImageView sinaIcon;
	private ImageView loginFacebookIcon;
	private ImageView loginGoogleIcon;
	private TextView areaCodeView;
	String[] emailSuffixes;
	private TextView provicyText;
	private LinearLayout otherLoginLayout;
	private LinearLayout thirdLoginLayout;
	private Resources resources;
	/**
	 * Static result listener set through setSTInfoListener. finishWithInfo and onBackPressed set
	 * it to null after calling it, so one registration is notified at most once.
	 */
	private static OnSTInfoListener sStInfoCallback = null;
	/**
	 * Non-null while a password login is in flight. startLoginTask checks it so repeated taps
	 * don't start a second task. onDestroy cancels it.
	 */
	LoginTask loginTask;
	ThirdPartyLoginTask thirdLoginTask;
	private CloseSdkReceiver closeReceiver2;
	/**
	 * Time in milliseconds of the last click that isRapidClick accepted. Starts at 0, so the first
	 * click is always accepted.
	 */
	private long lastClickTime;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.info(TAG,"protected void onCreate()");
		// Layout and view ids are looked up by name through ResourceUtil and getIdRes, not through
		// R constants. A renamed resource fails only at run time.
		setContentView(ResourceUtil.getId(this, "layout", "activity_ps_login"));
		resources = getResources();
		Intent intent = getIntent();		
			
		Bundle intentBundle = intent.getExtras();
		if (intentBundle != null) {
			// These bundle values are read first. If token extras are present, the later block
			// reads "rid" again and replaces requestId.
			requestId =  intentBundle.getString("rid");
			callPackageName = intentBundle.getString("CallPackageName");
			SourceUtils.setSource(intentBundle.getString("source"));
		}
		appPackageName = intent.getStringExtra("appPackageName");
		appSign = intent.getStringExtra("appSign");
		sdkInstance = CallbackRegistry.getInstance();
		titleBack = (ImageView) findViewById(getIdRes("title_back"));
		titleBack.setOnClickListener(this);
		loginButton = (Button) findViewById(getIdRes("bt_login_next_or_login"));
		loginButton.setOnClickListener(this);
		accountInput = (AutoCompleteTextView) findViewById(getIdRes("et_countrycity"));
		countryText=(TextView)findViewById(getIdRes("tv_country"));
		arrowIcon =(ImageView)findViewById(getIdRes("iv_ringt_arrow"));
		arrowIcon.setOnClickListener(this);
		cityOrEmailLayout = (RelativeLayout)findViewById(getIdRes("re_city_or_email"));
		areaCodeView=(TextView)findViewById(getIdRes("view_areacode"));
		areaCodeView.setOnClickListener(this);
		passwordInput =(EditText) findViewById(getIdRes("et_login_or_psw_edit"));
		
		accountLabel =(TextView)findViewById(getIdRes("tv_account"));
		accountPwdLayout=(RelativeLayout)findViewById(getIdRes("re_accountname_or_psw"));
		
		passwordToggle = (Button) findViewById(getIdRes("bt_showPW"));
		passwordToggle.setOnClickListener(this);
		registerText = (TextView) findViewById(getIdRes("tv_login_register"));
		registerText.setOnClickListener(this);
		emailLoginText =(TextView) findViewById(getIdRes("tv_login_email"));
		emailLoginText.setOnClickListener(this);
		provicyText=(TextView) findViewById(getIdRes("tv_provicy"));
		provicyText.setMovementMethod(LinkMovementMethod.getInstance());
		findPasswordText = (TextView) findViewById(getIdRes("b_findPW"));
		findPasswordText.setOnClickListener(this);
		wechatIcon = (ImageView) findViewById(getIdRes("iv_login_wechat"));
		qqIcon = (ImageView) findViewById(getIdRes("iv_login_qq"));
		sinaIcon = (ImageView) findViewById(getIdRes("iv_login_sina"));
		loginGoogleIcon =(ImageView) findViewById(getIdRes("iv_login_google"));
		loginFacebookIcon=(ImageView) findViewById(getIdRes("iv_login_facebook"));
		
		otherLoginLayout=(LinearLayout) findViewById(getIdRes("ll_other_login"));
		thirdLoginLayout=(LinearLayout) findViewById(getIdRes("ll_third_login"));
		
		wechatIcon.setOnClickListener(this);
		qqIcon.setOnClickListener(this);
		sinaIcon.setOnClickListener(this);
		loginGoogleIcon.setOnClickListener(this);
		loginFacebookIcon.setOnClickListener(this);
		
		emailSuffixes = getResources().getStringArray(ResourceUtil.getArrayId(this, "array", "emails"));
		// Hide the back arrow with INVISIBLE rather than GONE, so it keeps its space and the title
		// layout does not shift.
		if(lenovoSetBean.hide_firstpage_backimg){
			titleBack.setVisibility(View.INVISIBLE);
		}
		// Domestic mode. Fix the area code at +86 and show it as the account hint. Which of the
		// views configured here stay visible is decided again in the flag block further down.
		if (!ConnectivityUtils.isOverseas(this)) {
			DeviceUtil.setAreaCode("+86");
			DeviceUtil.setCountryName(getString(getStringRes("string_country_code")));
			arrowIcon.setImageResource(ResourceUtil.getId(this, "drawable", "go"));
			accountInput.setHint(DeviceUtil.getCountryName()+"("+DeviceUtil.getAreaCode()+")");
			areaCodeView.setFocusable(false);
			areaCodeView.setClickable(false);
			accountInput.setHintTextColor(Color.parseColor("#262626"));
			// True in every case except mail-only (login_coo_phone false, login_coo_mail true).
			// For example, phone=true and mail=false matches the first term. In every matching
			// case the account field becomes a non-editable area-code display and the area-code
			// view is shown.
			if((!lenovoSetBean.login_coo_mail&&lenovoSetBean.login_coo_phone)
					||(!lenovoSetBean.login_coo_phone&&!lenovoSetBean.login_coo_mail)
					||(lenovoSetBean.login_coo_phone&&lenovoSetBean.login_coo_mail)){
				accountInput.setFocusable(false);
				accountInput.setClickable(false);
				areaCodeView.setVisibility(View.VISIBLE);
			}
			// In domestic mode the toggle button starts hidden and carries the clear icon. Tapping
			// it empties the password field instead of toggling visibility (see onClick).
			passwordToggle.setVisibility(View.GONE);
			passwordToggle.setBackgroundResource(getDrawableRes("clear_edittext"));
			wechatIcon.setVisibility(View.VISIBLE);
			qqIcon.setVisibility(View.VISIBLE);
			sinaIcon.setVisibility(View.VISIBLE);
			loginGoogleIcon.setVisibility(View.GONE);
			loginFacebookIcon.setVisibility(View.GONE);
			findPasswordText.setVisibility(View.GONE);
		}else{
			// Overseas mode. The account field takes an email and the second field a password,
			// capped at 20 characters by the LengthFilter. Only the Google and Facebook buttons
			// are shown, pending the flag checks below.
			DeviceUtil.setAreaCode("+1");
			DeviceUtil.setCountryName(getString(getStringRes("string_country_code_us")));
			countryText.setText(getStringRes("login_mail"));
			accountLabel.setText(getStringRes("login_psw"));
			emailLoginText.setText(getStringRes("login_entrance_phonelogin_text"));
			accountInput.setHint(getStringRes("login_mail_hint_input"));
			passwordInput.setHint(getStringRes("login_psw_hint_input"));
			passwordInput.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
			InputFilter.LengthFilter f = new InputFilter.LengthFilter(20);
			passwordInput.setFilters(new InputFilter[]{f});
			loginButton.setText(getStringRes("login_common_button_login"));
			arrowIcon.setImageResource(ResourceUtil.getId(this, "drawable", "clear_edittext"));
			arrowIcon.setVisibility(View.INVISIBLE);
			wechatIcon.setVisibility(View.GONE);
			qqIcon.setVisibility(View.GONE);
			sinaIcon.setVisibility(View.GONE);
			loginGoogleIcon.setVisibility(View.VISIBLE);
			loginFacebookIcon.setVisibility(View.VISIBLE);
			findPasswordText.setVisibility(View.VISIBLE);
			passwordToggle.setBackgroundResource(getDrawableRes("password_visible_icon"));
		}
		// Second pass over the same overseas test. Each third-party icon is shown only if its
		// login_coo flag is set. If no icon is left, both the "other login" divider and the icon
		// row are made INVISIBLE.
		if(ConnectivityUtils.isOverseas(this)){
			
			if (lenovoSetBean.login_coo_facebook) {
				loginFacebookIcon.setVisibility(View.VISIBLE);
			}else{
				loginFacebookIcon.setVisibility(View.GONE);
			}
			if(lenovoSetBean.login_coo_google){
				loginGoogleIcon.setVisibility(View.VISIBLE);
			}else{
				loginGoogleIcon.setVisibility(View.GONE);
			}
			
			if (!lenovoSetBean.login_coo_facebook&&!lenovoSetBean.login_coo_google) {
				otherLoginLayout.setVisibility(View.INVISIBLE);
				thirdLoginLayout.setVisibility(View.INVISIBLE);
			}
			
		}else{
			if (lenovoSetBean.login_coo_qq) {
				qqIcon.setVisibility(View.VISIBLE);
			}else{
				qqIcon.setVisibility(View.GONE);
			}
			if (lenovoSetBean.login_coo_sina) {
				sinaIcon.setVisibility(View.VISIBLE);
			}else{
				sinaIcon.setVisibility(View.GONE);
			}
			if (lenovoSetBean.login_coo_wechat) {
				wechatIcon.setVisibility(View.VISIBLE);
			}else{
				wechatIcon.setVisibility(View.GONE);
			}
			
			if (!lenovoSetBean.login_coo_qq&&!lenovoSetBean.login_coo_sina&&!lenovoSetBean.login_coo_wechat) {
				otherLoginLayout.setVisibility(View.INVISIBLE);
				thirdLoginLayout.setVisibility(View.INVISIBLE);
			}
			
			// Domestic mail-only configuration. Reuse the overseas email form, hide the switch
			// link because there is no phone mode to switch to, and clear any text typed so far.
			if(!lenovoSetBean.login_coo_phone&&lenovoSetBean.login_coo_mail){
				/*处理邮箱登陆*/
				countryText.setText(getStringRes("login_mail"));
				accountLabel.setText(getStringRes("login_psw"));
				emailLoginText.setText(getStringRes("login_entrance_phonelogin_text"));
				accountInput.setHint(getStringRes("login_mail_hint_input"));
				passwordInput.setHint(getStringRes("login_psw_hint_input"));
				passwordInput.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
				loginButton.setText(getStringRes("login_common_button_login"));
				arrowIcon.setImageResource(ResourceUtil.getId(this, "drawable", "clear_edittext"));
				arrowIcon.setVisibility(View.INVISIBLE);
				loginGoogleIcon.setVisibility(View.GONE);
				loginFacebookIcon.setVisibility(View.GONE);
				findPasswordText.setVisibility(View.VISIBLE);
				//处理不能切换的情况
				emailLoginText.setVisibility(View.INVISIBLE);
				accountInput.setText("");
				passwordToggle.setVisibility(View.VISIBLE);
			}
			
			// Phone-only configuration. Hide the email switch link so the user cannot leave phone
			// login.
			if(!lenovoSetBean.login_coo_mail&&lenovoSetBean.login_coo_phone){
				emailLoginText.setVisibility(View.INVISIBLE);
			}
			
		}
		// Each input gets a focus listener bound to its surrounding layout. Text watchers keep a
		// reference to this activity so they can react to input changes.
		bindFocusChange(accountInput, cityOrEmailLayout);
		bindFocusChange(passwordInput, accountPwdLayout);
		accountInput.addTextChangedListener(new PsLoginAccountWatcher(this));
		passwordInput.addTextChangedListener(new PsLoginInputWatcher(this));
		ProtocolClickListener protocolClickHandler = new ProtocolClickListener(this);
		PrivacyClickListener privacyClickHandler = new PrivacyClickListener(this);
		// These locals only alias the objects created just above. The span calls below use the
		// aliases.
		TextView termsView = provicyText;
		ProtocolClickListener clickHandler = protocolClickHandler;
		TextView privacyView = termsView;
		PrivacyClickListener privacyHandler = privacyClickHandler;
		String text1 = getString(getStringRes("string_login_provicy_tip"));
		String protocolText = getString(getStringRes("lenovouser_userinfo_registerlegalt"));
		String andText = getString(getStringRes("lenovouser_userinfo_and"));
		String privacyText = getString(getStringRes("lenovouser_userinfo_privacy"));
		// The protocol and privacy parts of the tip text are clickable links
		SpannableString spannableString = new SpannableString(text1+protocolText+andText+privacyText);
		int protocolStart = text1.length();
		int protocolEnd = (text1+protocolText).length();
		int privacyStart = (text1+protocolText+andText).length();
		int privacyEnd = spannableString.length();
		spannableString.setSpan(new ColoredClickSpan(clickHandler,"#2196F3"), protocolStart, protocolEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new ColoredClickSpan(privacyHandler,"#2196F3"), privacyStart, privacyEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		privacyView.setText(spannableString);
		appKey = intent.getStringExtra("appkey");
		accessToken = intent.getStringExtra("accesstoken");
		lpsToken = intent.getStringExtra("lpsutgt");
		// If none of the three token extras is present, this is a plain launch and nothing more
		// happens. If any one is present, the activity was started to finish a third-party login.
		if (appKey == null && accessToken == null && lpsToken == null) {
			
		} else {
			email = intent.getStringExtra("email");
			tokenTtl = intent.getStringExtra("ttl");
			ssoFlag = intent.getBooleanExtra("sso", false);
			requestId =  intent.getStringExtra("rid");
			appPackageName = intent.getStringExtra("appPackageName");
			isBind = intent.getStringExtra("isbd");
			userName = intent.getStringExtra("un");
			userId = intent.getStringExtra("userid");
			loginType = intent.getStringExtra("name");
			LogUtil.debug(TAG, "appkey:" + appKey + "--accesstoken:"
					+ (accessToken == null ? null : "***") + "--type:" + loginType+"---userid:"+userId);
			
			if (isBind != null) {
				
				// The decision below also appears in onNewIntent. Facebook with bind state "0"
				// opens AccountBindingActivity (result code 8). Another type with "0" runs
				// ThirdPartyLoginTask. Any other bind value goes straight to completeLogin.
				if("0".equals(isBind)){
					//绑定
					if(loginType.equals("facebook")){
						//facebook跳转到绑定界面
						Intent intentBIND =new Intent(this,AccountBindingActivity.class);				
						intentBIND.putExtra("appkey", appKey);
						intentBIND.putExtra("accesstoken", accessToken);
						intentBIND.putExtra("email", email);
						intentBIND.putExtra("name", loginType);
						intentBIND.putExtra("rid", requestId);			
						intentBIND.putExtra("appPackageName", appPackageName);
						intentBIND.putExtra("appSign", appSign);
						startActivityForResult(intentBIND, 8);
						
					}else {
						//绑定成功走之前的
						startThirdLogin(appKey, accessToken, loginType);
					}
		
				}else{
					//已绑定，走登录成功的
					completeLogin();
				}
			} else {				
				// No bind state was supplied, so the token is handed straight to
				// ThirdPartyLoginTask.
				startThirdLogin(appKey, accessToken, loginType);
			}
		}

	}
	@Override
	protected void onResume() {
		super.onResume();
		LogUtil.info(TAG,"protected void onResume()");
		// If hasStoredAccount is true, the screen closes. The code after this still runs during
		// the same call, so the receiver may still be registered.
		if(hasStoredAccount()){
			finish();
		}
		// Register the close-all receiver only once per instance, even across repeated resumes.
		// onDestroy unregisters it.
		if(closeReceiver2 == null){
			closeReceiver2 = new CloseSdkReceiver(this);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("CLOSE_SDK_ALL_ACTIVITIES");
			LocalBroadcastManager.getInstance(this).registerReceiver(
					closeReceiver2, intentFilter);
		}
		
	}
	private void bindFocusChange(View view, RelativeLayout layout){
		view.setOnFocusChangeListener(new PsLoginFocusListener(this, layout));
	}
	
	@Override
	public void onClick(View v) {
		// Drop taps that come too soon after the previous one. This stops a double tap from
		// starting two tasks or two sub-activities.
		if(isRapidClick()){
			return;
		}
	     int vId = v.getId();
	     if(vId == getIdRes("title_back")){
            // Back arrow. Report cancellation with code "USS-C0001" and close through the normal
            // result path.
            finishWithInfo(false, UserAuthHelper.createStInfo(false, "USS-C0001", null));
	    }else if(vId == getIdRes("bt_login_next_or_login")){
	    	
	    	// Overseas login needs a network and a well-formed email before LoginTask starts. The
	    	// network check comes first, so an offline user sees the no-network toast even if the
	    	// email is invalid.
	    	if (ConnectivityUtils.isOverseas(this)) {
	    		accountName = accountInput.getText().toString().trim();
		        password = passwordInput.getText().toString();
				if (!NetworkUtil.isAvailable(this)) {
					ToastUtil2.showNoNetwork(this);
				} else if (AccountValidator.isEmail(accountName)) {
					startLoginTask();
				} else {
					ToastUtil2.showInvalidEmail(this);
				}
			} else {
				// Domestic mail-only login checks the email but, unlike the overseas branch, does
				// not check the network first.
				if (lenovoSetBean.login_coo_mail&&!lenovoSetBean.login_coo_phone) {
					/*处理邮箱登陆*/
		    		accountName = accountInput.getText().toString().trim();
			        password = passwordInput.getText().toString();
			        if (AccountValidator.isEmail(accountName)) {
			        	startLoginTask();
					} else {
						ToastUtil2.showInvalidEmail(this);
					}
				}else{
					/*处理手机号登陆*/
					accountName = passwordInput.getText().toString().trim();
					if (AccountValidator.isPhone(accountName)) {
						startCommonLogin("phone");
					} else {
						ToastUtil2.showInvalidPhone(this);
					}
				}
			}
	    	
	    } else if(vId == getIdRes("tv_login_register")){
	    	// Use phone registration unless the flags select mail-only. Both register screens
	    	// report back under request code 7.
	    	if(lenovoSetBean.login_coo_phone||!lenovoSetBean.login_coo_mail){
	    		/*phone*/
	    		Intent intentRegist = new Intent(this, RegistByPhoneActivity.class);
				intentRegist.putExtra("rid", requestId);
				intentRegist.putExtra("appPackageName", appPackageName);
				startActivityForResult(intentRegist, 7);
			} else if(!lenovoSetBean.login_coo_phone&&lenovoSetBean.login_coo_mail){
				/*email*/
				Intent intent = new Intent(this, RegistByEmailActivity.class);
				intent.putExtra("rid", requestId);
				intent.putExtra("appPackageName", appPackageName);
	    		startActivityForResult(intent, 7);
	    	}
	    }else if(vId == getIdRes("iv_ringt_arrow")){
	    	// Overseas, the arrow shows the clear icon, so a tap clears the account field.
	    	// Domestic taps on it do nothing here.
	    	if(ConnectivityUtils.isOverseas(this)){
	    		accountInput.setText("");
	    	}
	    	
	    }else if(vId == getIdRes("bt_showPW")){
	    	if(ConnectivityUtils.isOverseas(this)){
	    		// Switch between the masked and the visible-password input type and swap the icon
	    		// to match. The selection call afterwards puts the cursor back at the end of the
	    		// text.
	    		if(passwordVisible){
		    		passwordInput.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		    		passwordToggle.setBackgroundResource(ResourceUtil.getId(this, "drawable",
							"password_visible_icon"));
		    		passwordVisible = false;
		         }else {
		        	 passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		    		passwordToggle.setBackgroundResource(ResourceUtil.getId(this,
							"drawable", "password_invisible_icon"));
		    		passwordVisible = true;
		         }
		    	passwordInput.setSelection(passwordInput.getText().length());
	    	}else{
	    		// Domestic: the toggle shows the clear icon, so the tap just clears the password
	    		// field.
	    		passwordInput.setText("");
	    	}
	    }else if(vId == getIdRes("tv_login_email")){
	    	// Overseas, this link opens IncludeAreaCodeActivity. Domestic, it opens
	    	// PsLoginCommonActivity in email mode. Both come back as request code 9.
	    	if(ConnectivityUtils.isOverseas(this)){
	    		Intent intent = new Intent(this, IncludeAreaCodeActivity.class);
				intent.putExtra("rid", requestId);
				intent.putExtra("CallPackageName", callPackageName);
				intent.putExtra("appPackageName", appPackageName);
				intent.putExtra("appSign", appSign);
	    		startActivityForResult(intent, 9);
	    		
	    	}else{
		    	startCommonLogin("email");
	    	}
	    }else if(vId == getIdRes("iv_login_wechat")){
	    	if (!NetworkUtil.isAvailable(this)) {
				ToastUtil2.showNoNetwork(this);
			} else {
				// Third-party login is handed to the listener held by CallbackRegistry. The
				// platform strings "wechat", "qq", "weibo", "google" and "facebook" are the only
				// values sent. If no listener is set, a debug toast is shown instead.
				if (sdkInstance.thirdLoginListener != null) {
					sdkInstance.thirdLoginListener.chooseThridPlatform("wechat");
				} else {
					Toast.makeText(this, "onThirdLogin is null",
							Toast.LENGTH_SHORT).show();
				}
				
			}
	    }else if(vId == getIdRes("iv_login_qq")){
	    	if (!NetworkUtil.isAvailable(this)) {
				ToastUtil2.showNoNetwork(this);
			} else {
				
				if (sdkInstance.thirdLoginListener != null) {
					sdkInstance.thirdLoginListener.chooseThridPlatform("qq");
				} else {
					Toast.makeText(this, "onThirdLogin is null",
							Toast.LENGTH_SHORT).show();
				}
				
			}
	    }else if(vId == getIdRes("iv_login_sina")){
	    	if (!NetworkUtil.isAvailable(this)) {
				ToastUtil2.showNoNetwork(this);
			} else {
				
				if (sdkInstance.thirdLoginListener != null) {			
					sdkInstance.thirdLoginListener.chooseThridPlatform("weibo");
				} else {
					Toast.makeText(this, "onThirdLogin is null",
							Toast.LENGTH_SHORT).show();
				}
				
			}
	    }else if(vId == getIdRes("iv_login_google")){
        	if (!NetworkUtil.isAvailable(this)) {
				ToastUtil2.showNoNetwork(this);
			} else {
				
				if (sdkInstance.thirdLoginListener != null) {			
					sdkInstance.thirdLoginListener.chooseThridPlatform("google");
				} else {
					Toast.makeText(this, "onThirdLogin is null",
							Toast.LENGTH_SHORT).show();
				}
				
			}
	    }else if(vId == getIdRes("iv_login_facebook")){
	    	if (!NetworkUtil.isAvailable(this)) {
				ToastUtil2.showNoNetwork(this);
			} else {
				
				if (sdkInstance.thirdLoginListener != null) {			
					sdkInstance.thirdLoginListener.chooseThridPlatform("facebook");
				} else {
					Toast.makeText(this, "onThirdLogin is null",
							Toast.LENGTH_SHORT).show();
				}
				
			}
	    }else if(vId == getIdRes("b_findPW")){
	    	// Pass the typed account so the find-password screen can prefill it. The outcome
	    	// returns as request code 11, either through RESULT_OK or through result code 8.
	    	Intent intent2 = new Intent(this, FindPasswordActivity.class);
			intent2.putExtra("rid", requestId);
			intent2.putExtra("appPackageName", appPackageName);
			intent2.putExtra("current_account", accountInput.getText().toString().trim());
			startActivityForResult(intent2, 11);
	    }else if(vId == getIdRes("view_areacode")){
	    	//启动地区切换
	    	Intent intentCountry = new Intent(this, CountryCodeH5Activity.class);
	    	   intentCountry.putExtra("rid", requestId);
	    	   intentCountry.putExtra("appPackageName", appPackageName);
	    	   startActivityForResult(intentCountry, 12);
	    }
	}
	/**
	 * 启动登录task
	 */
	private void startLoginTask() {
		// Start at most one LoginTask while this field is non-null. The task object is created
		// with this activity, which it uses for its result.
		if (loginTask == null) {
			loginTask = new LoginTask(this, (byte) 0);
			loginTask.execute();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
		LogUtil.info(TAG,"protected void onActivityResult()");
		super.onActivityResult(requestCode, resultCode, resultIntent);
		if (resultCode == Activity.RESULT_OK) {
			// Result from AccountBindingActivity. The "st" value "USS-0195" is treated as failure.
			// Any other value is treated as a service ticket and reported as success along with
			// its ttl.
			if (8 == requestCode) {
				String st = resultIntent.getStringExtra("st");
				if ("USS-0195".equalsIgnoreCase(st)) {
					finishWithInfo(false, UserAuthHelper.createStInfo(false, st, null));
				} else {
					finishWithInfo(true, UserAuthHelper.createStInfo(true, st, resultIntent.getStringExtra("ttl")));
				}

			} else if (7 == requestCode) {
				// Result from registration. Success is whatever the "ret" extra says. A missing
				// result intent is reported as failure with code "USS-C1000".
				if (resultIntent != null) {
					STInfo stInfo = UserAuthHelper.createStInfo(
							resultIntent.getBooleanExtra("ret", false),
							resultIntent.getStringExtra("st"),
							resultIntent.getStringExtra("ttl"));
					finishWithInfo(
							resultIntent.getBooleanExtra("ret", false), stInfo);
				} else {

					finishWithInfo(false, UserAuthHelper.createStInfo(false, "USS-C1000", null));
				}

			} else if (10 == requestCode) {
				finishWithInfo(true, UserAuthHelper.createStInfo(true,
						resultIntent.getStringExtra("authtoken"),
						resultIntent.getStringExtra("ttl")));

			}else if(11 == requestCode){
				// RESULT_OK from find-password only closes the screen. Success with a ticket
				// arrives as result code 8 (handled further down).
				finish();
				
			}else if (9 == requestCode) {
				
				String st = resultIntent.getStringExtra("st");
				String ttl=resultIntent.getStringExtra("ttl");
				// && binds tighter than ||. So email is replaced by the returned "name" when st
				// begins with "USS-0701", or whenever email is still empty, even if st is null.
				if (st!=null&&st.startsWith("USS-0701")||TextUtils.isEmpty(this.email)) {
					this.email = resultIntent.getStringExtra("name");
				}
				STInfo stInfo = UserAuthHelper.createStInfo(
						resultIntent.getBooleanExtra("ret", false),
						st,
						ttl);
				
				finishWithInfo(
						resultIntent.getBooleanExtra("ret", false), stInfo);
			}else if (12 == requestCode) {
				   
				   // Country picker result. These values update DeviceUtil and the hint. The
				   // cancel branches below later reread them from DeviceUtil.
				   String countryName = resultIntent.getStringExtra("countryName");
				   String code = resultIntent.getStringExtra("areacode");
				   DeviceUtil.setAreaCode(code);
				   DeviceUtil.setCountryName(countryName);
				   accountInput.setHint(countryName+"("+code+")");
			}

		} else if (resultCode == Activity.RESULT_CANCELED) {
			if (10 == requestCode) {
				// A cancel without a result intent is reported as "USS-C1000". Otherwise the
				// caller's "errorCode" extra is passed on, and it may be null.
				String errorCode = resultIntent != null ? resultIntent.getStringExtra("errorCode")
						: "USS-C1000";
				LogUtil.info(TAG,"REQUEST_LOGINCONFIRM_CODE RESULT_CANCELED code = " + errorCode);
				finishWithInfo(false, UserAuthHelper.createStInfo(false, errorCode, null));
			}else if(7 == requestCode){
				
				// When registration or common login is cancelled in domestic mode, restore the
				// area-code hint from the values stored in DeviceUtil.
				if(!ConnectivityUtils.isOverseas(this)){
					String countryName = DeviceUtil.getCountryName();
					String code = DeviceUtil.getAreaCode();
					accountInput.setHint(countryName+"("+code+")");
				}
			}else if(9 == requestCode){
				if(!ConnectivityUtils.isOverseas(this)){
					String countryName = DeviceUtil.getCountryName();
					String code = DeviceUtil.getAreaCode();
					accountInput.setHint(countryName+"("+code+")");
				}
			}

		}else if(resultCode == 8){
			if(11==requestCode){
				finishWithInfo(true, UserAuthHelper.createStInfo(true,
						resultIntent.getStringExtra("st"),
						resultIntent.getStringExtra("ttl")));
			}
		}

	}
	/**
	 * Static setter. The listener applies to whichever instance finishes next, and finishWithInfo
	 * clears it after a single call.
	 */
	public static void setSTInfoListener(OnSTInfoListener stCallback) {
		sStInfoCallback = stCallback;
	}
	@Override
	protected void onNewIntent(Intent intent) {
		LogUtil.info(TAG,"protected void onNewIntent()");
		super.onNewIntent(intent);
		appKey = intent.getStringExtra("appkey");
		accessToken = intent.getStringExtra("accesstoken");
		loginType = intent.getStringExtra("name");
		email = intent.getStringExtra("email");
		lpsToken = intent.getStringExtra("lpsutgt");
		tokenTtl = intent.getStringExtra("ttl");
		ssoFlag = intent.getBooleanExtra("sso", false);
		requestId =  intent.getStringExtra("rid");
		appPackageName = intent.getStringExtra("appPackageName");
		isBind = intent.getStringExtra("isbd");
		userName = intent.getStringExtra("un");
		userId = intent.getStringExtra("userid");
		LogUtil.debug(TAG, "appkey:" + appKey + "--accesstoken:"
				+ (accessToken == null ? null : "***") + "--type:" + loginType+"---userid:"+userId);
		if (isBind != null) {
			
			if("0".equals(isBind)){
				//绑定
				if(loginType.equals("facebook")){
					//facebook跳转到绑定界面
					Intent intentBIND =new Intent(this,AccountBindingActivity.class);				
					intentBIND.putExtra("appkey", appKey);
					intentBIND.putExtra("accesstoken", accessToken);
					intentBIND.putExtra("email", email);
					intentBIND.putExtra("name", loginType);
					intentBIND.putExtra("rid", requestId);			
					intentBIND.putExtra("appPackageName", appPackageName);
					intentBIND.putExtra("appSign", appSign);
					startActivityForResult(intentBIND, 8);
					
				}else {
					//绑定成功走之前的
					startThirdLogin(appKey, accessToken, loginType);
				}
	
			}else{
				//已绑定，走登录成功的
				completeLogin();
			}
		} else {				
			startThirdLogin(appKey, accessToken, loginType);
		}
	}
	
	
	private void startThirdLogin(String appKey2, String accessToken2,
			String type) {
		// Start at most one ThirdPartyLoginTask while this field is non-null. onDestroy cancels it
		// and clears the field.
		if (thirdLoginTask == null) {

			thirdLoginTask = new ThirdPartyLoginTask(this,appKey2, accessToken2,type);
			thirdLoginTask.execute();

		}
	}
	
	/**
	 * Used when the account is already bound. Saves the ticket and the account from the token
	 * fields taken from the intent, with a null password. Then it either asks StInfoTask for a
	 * service ticket for requestId, or, when there is no request id, opens the account screen and
	 * closes.
	 */
	private  void completeLogin() {
		ProgressDialogUtil.show(this, getStringRes("lenovouser_login_progess"));
		final String userName=this.userName;
		final String passwd=null;
		final String str = lpsToken;
		final String auth = tokenTtl;
		final String userId = this.userId;
		String code = requestId;
		UserAuthApi.saveTicket(this, code, userId, userName, passwd, str, auth);
		// The login type string from the "name" extra is turned into DeviceUtil's numeric
		// account-type code before the account is saved.
		int accountType = DeviceUtil.getLoginTypeCode(loginType);
		UserAuthApi.saveAccount(this, userName, str, auth, userId, accountType);		
		DataStore.getInstance();
    	DataStore.putString(this, "UserName", userName);
    	
		if (!TextUtils.isEmpty(requestId)) {
			new StInfoTask(this,userName).execute(requestId);
		} else {
			ProgressDialogUtil.dismiss();
			openAccountInfo();
			finish();
		}
	}
	/**
	 * Common exit for login results. The value passed on is the ticket when stInfo holds one, and
	 * the error code otherwise. Inside the account app, this value fills the AccountManager-style
	 * result extras, while a failure returns an empty result with RESULT_CANCELED.
	 */
	public final void finishWithInfo(boolean ret, STInfo stInfo) {
		String auth = null;
		if (stInfo.isStinfo()) {
			auth = stInfo.getSt();

		} else {
			auth = stInfo.getErrorCode();

		}
		if (sStInfoCallback != null) {
			sStInfoCallback.onFinished(stInfo);
		}
		LogUtil.info(TAG,
				"show account info apk:  " + DeviceUtil.isAccountApk(this));
		if (DeviceUtil.isAccountApk(this)) {
				// If email is empty, use the account name saved in UserAuthPrefs, so the
				// authAccount extra and the account lookup have a name to use.
				if(TextUtils.isEmpty(email)){
					email =  UserAuthPrefs.getAccountName(this);
				}
				
			final Intent intent = new Intent();
			if (ret) {
				// Prefer the name of a matching system Account. If findAccount returns null, fall
				// back to the email itself.
				final Account account = UserAuthHelper.findAccount(this, email);
				intent.putExtra("authAccount",
						account != null ? account.name : email);
				intent.putExtra("accountType", DeviceUtil.getAccountType(this));
				intent.putExtra("authtoken", auth);

				setAccountAuthenticatorResult(intent.getExtras());
				setResult(Activity.RESULT_OK, intent);

			} else {
				setAccountAuthenticatorResult(intent.getExtras());
				setResult(Activity.RESULT_CANCELED, intent);
			}
		}
		LogUtil.info(TAG,
				"show account info callbackinfo == null :  " + (sStInfoCallback == null));
		LogUtil.info(TAG,"show account info ret :  " + ret + "   rid: " + TextUtils.isEmpty(requestId));
		// Open the account screen only for a plain successful login inside the account app: no
		// listener waiting and no request id to answer.
		if (sStInfoCallback == null &&ret
				&& DeviceUtil.isAccountApk(this) && TextUtils.isEmpty(requestId)) {
			openAccountInfo();
			LogUtil.info(TAG,"start account info");
		}
		// Clear the listener before finishing so a later finish or back press cannot notify it a
		// second time.
		sStInfoCallback = null;
		this.finish();
	}
	@Override
	public void onBackPressed() {
		// The base back handling runs first. Both static listeners are then told the user
		// cancelled ("USS-C0001") and cleared so they fire only once.
		super.onBackPressed();
		if (sAuthenListener != null) {
			sAuthenListener.onFinished(false, "USS-C0001");
			sAuthenListener = null;
		}
		if (sStInfoCallback != null) {
			sStInfoCallback.onFinished(UserAuthHelper.createStInfo(false, "USS-C0001", null));
			sStInfoCallback = null;
		}
		this.finish();
	}
	private void openAccountInfo() {
		final Intent intent = new Intent(this, AccountInfoActivity.class);
		intent.putExtra("rid", requestId);
		// Pass "current_account" only when an email is known. REORDER_TO_FRONT brings back an
		// existing account screen instead of stacking a new copy.
		if (!TextUtils.isEmpty(email)) {
			intent.putExtra("current_account", email);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}
	
	private void startCommonLogin(String type) {
		Intent intent2 = new Intent(this, PsLoginCommonActivity.class);
		intent2.putExtra("type", type);
		intent2.putExtra("rid", requestId);
		intent2.putExtra("CallPackageName", callPackageName);
		intent2.putExtra("appPackageName", appPackageName);
		intent2.putExtra("appSign", appSign);
		// Only phone mode forwards the entered number as "uName". Email mode opens the common
		// login screen empty.
		if(type.equals("phone")){
			intent2.putExtra("uName", accountName);
		}
		startActivityForResult(intent2, 9);
	}
	
	// Ignores a click that comes within 500 ms of the last accepted one
	final boolean isRapidClick() {
		long time = System.currentTimeMillis();
		if (Math.abs(time - this.lastClickTime) < 500) {
			return true;
		}
		this.lastClickTime = time;
		return false;
	}
	protected final void startActivityWithTag(Class class1, String tag)
	{
		Intent intent = new Intent(this, class1);
		// The tag string is used as both the extra's key and its value, so the receiving activity
		// can only check whether the key is present.
		intent.putExtra(tag, tag);
		intent.setFlags(536870912);
		startActivity(intent);
	}
	@Override
	protected void onDestroy() {
		// Unregister only when onResume registered a receiver. This avoids unregistering a
		// receiver that was never added.
		if(closeReceiver2 != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver2);
		}
		LogUtil.info(TAG,"protected void onDestroy()");
		// Cancel any task still running and dismiss its progress dialog, so the task does not
		// report back to a destroyed activity.
		if(thirdLoginTask!=null){
			thirdLoginTask.cancel(true);
			thirdLoginTask=null;
			ProgressDialogUtil.dismiss();
		}
		if(loginTask!=null){
			loginTask.cancel(true);
			loginTask=null;
			ProgressDialogUtil.dismiss();
			
		}
		super.onDestroy();
	}
}
