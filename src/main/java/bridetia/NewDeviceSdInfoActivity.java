/*
 * Shows the storage of a device's SD card or disk from total and free sizes passed in the intent,
 * and lets the user format it. A total above zero reveals the content and, after a two-second
 * delay, fills a ring view and text fields with used and free percentages. A zero or missing total
 * shows an inflated empty stub with text for the device type. Formatting goes through a confirm
 * dialog to InitDevicePresenter. Its success or failure callbacks restore the button and progress
 * bar, and success redraws the figures with free set to total.
 */
package bridetia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import base.module.BaseActivity;

import bridetia.util.StringUtils;
import bridetia.wedgit.SdCardView;

import com.velravik.sdk.device.service.request.SdFormatRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.init.InitDeviceView;
import com.lenovo.danale.camera.devsetting.init.presenter.InitDevicePresenter;
import com.lenovo.danale.camera.devsetting.init.presenter.InitDevicePresenterImpl;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NewDeviceSdInfoActivity extends BaseActivity implements View.OnClickListener,InitDeviceView {
	private ImageView mIbtnBack;
	private TextView mBtnGeShiHua;
	private ProgressBar mProgressBar;

	private SdCardView mSdCardView;
	private TextView mTvRongliang;
	private TextView mTvZhuangtai;
	private TextView mTvYinglu;
	private TextView mTvShenyu;
	private View mEmptyView;
	private Device mDevice;
	private InitDevicePresenter mInitDevPresenter;

	/**
	 * Byte counts from the intent, defaulting to 0; an mTotalSize above 0 is what counts as a card
	 * being present.
	 */
	private long mTotalSize;
	private long mFreeSize;



	/**
	 * Extras are stored under the keys onCreate reads back.
	 */
	public static void startActivity(Activity activity, String deviceId,long totalSize,long freeSize){
		Intent intent = new Intent(activity, NewDeviceSdInfoActivity.class);
		intent.putExtra("deviceId", deviceId);
		intent.putExtra("totalSize", totalSize);
		intent.putExtra("freeSize", freeSize);
		LogUtil.d("sdsize","totalSize = "+totalSize+"; freeSize"+ freeSize);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideToolbar();
		Intent intent = getIntent();
		String deviceId = intent.getStringExtra("deviceId");
		mDevice = DeviceCache.getInstance().getDevice(deviceId);
		mTotalSize = intent.getLongExtra("totalSize", 0);
		mFreeSize = intent.getLongExtra("freeSize", 0);
		LogUtil.d("sdsize","mTotalSize = "+mTotalSize+"; mFreeSize"+ mFreeSize);

		View content = findViewById(com.velravik.cloud.R.id.content);
		// The stub is inflated once here and kept, since showNoExternalStorageTip looks up its
		// text views even when it stays hidden.
		mEmptyView = ((ViewStub) findViewById(R.id.empty_content)).inflate();

		mIbtnBack = ((ImageView) findViewById(R.id.sd_card_info_left_back));
		mBtnGeShiHua = ((TextView) findViewById(R.id.title_right_ge_shi_hua));

		mIbtnBack.setOnClickListener(this);
		mBtnGeShiHua.setOnClickListener(this);

		mProgressBar = ((ProgressBar) findViewById(R.id.pb_ge_shi_hua));

		mSdCardView = ((SdCardView) findViewById(R.id.sd_card_view));
		mTvRongliang = ((TextView) findViewById(R.id.tv_val_rongliang));
		mTvZhuangtai = ((TextView) findViewById(R.id.tv_val_zhuangtai));
		mTvYinglu = ((TextView) findViewById(R.id.tv_val));
		mTvShenyu = ((TextView) findViewById(R.id.tv_val_sheng_yu_space));

		boolean isHasSd = mTotalSize>0 ? true : false;

		if (isHasSd) {
			mEmptyView.setVisibility(View.GONE);
			content.setVisibility(View.VISIBLE);
			requestDeviceSdCardInfo();
		} else {
			content.setVisibility(View.GONE);
			mEmptyView.setVisibility(View.VISIBLE);

			// The format label text is emptied when there is no card.
			mBtnGeShiHua.setText("");
		}

		// The presenter is created after the views, and formatSd calls back into this activity
		// through InitDeviceView.
		mInitDevPresenter = new InitDevicePresenterImpl(this);

		showNoExternalStorageTip();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_sd_info;
	}

	private void showNoExternalStorageTip() {
		TextView tv1 = (TextView) mEmptyView.findViewById(R.id.t_tv);
		TextView tv2 = (TextView) mEmptyView.findViewById(R.id.t_t_tv);
		// Devices that are neither IPC nor DVR/NVR keep the layout's default text.
		if (DeviceHelper.isIpc(mDevice)) {
			tv1.setText(R.string.your_device_have_no_sdcard);
			tv2.setText(R.string.insert_sdcard_need_restart);
			tv1.setTextColor(Color.LTGRAY);
			tv2.setTextColor(Color.LTGRAY);
		} else if (DeviceHelper.isDvrOrNvr(mDevice)) {
			tv1.setText(R.string.your_device_have_no_disk);
			tv2.setText(R.string.insert_disk_need_restart);
			tv1.setTextColor(Color.LTGRAY);
			tv2.setTextColor(Color.LTGRAY);
		}
	}

	// 延时2秒后显示sd卡信息
	private void requestDeviceSdCardInfo(){
		// The delay runs on a new thread and the result arrives on the main thread, so
		// handleSdInfo can touch views; errors are ignored.
		Observable.just(null)
				.delay(2000, TimeUnit.MILLISECONDS, Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Object>() {
					@Override
					public void call(Object o) {
						handleSdInfo();
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {

					}
				});

	}


	private void handleSdInfo() {

		// sd卡总空间
		String formatSDcardSize = StringUtils.formatFileSizeFF(mTotalSize);
		// Sizes become doubles so the ratio is not truncated by integer division.
		double zongSize = Double.parseDouble(mTotalSize + "");
		double shengyuSize = Double.parseDouble(mFreeSize + "");

		// Example: total 1000 and free 250 give 25% free, 75% used and a 270 degree sweep; free
		// 333 truncates to 33%, so used is 67% and the sweep is 241.
		int shengyuPercent = (int) (shengyuSize / zongSize * 100);
		int yingluPercent = 100 - shengyuPercent;
		int currentPercent = (int) (yingluPercent * 1.0f / 100 * 360);

		mSdCardView.setProgress(currentPercent,formatSDcardSize);
		mTvRongliang.setText(formatSDcardSize);  //总容量

		mTvZhuangtai.setText(R.string.normal);//正常，目前写死
		mTvYinglu.setText(yingluPercent + "%"); //已用
		mTvShenyu.setText(shengyuPercent + "%"); //剩余

	}

	/**
	 * Only the back and format views have this activity as listener; other ids are ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.sd_card_info_left_back:
				finish();
				break;
			case R.id.title_right_ge_shi_hua:
				requestGeShiHua();
				break;
			default:
				break;
		}
	}

	private void requestGeShiHua() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.caution);
		builder.setMessage(R.string.sure_format_sdcard);
		builder.setPositiveButton(R.string.format, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The button stays hidden until onFormatSDSucc or onFormatSDFailure shows it
				// again.
				mBtnGeShiHua.setVisibility(View.GONE);
				dialog.dismiss();

				// Channel is 1 for IPC devices and 0 otherwise.
				boolean isIpc = DeviceHelper.isIpc(mDevice);
				int channel = isIpc ? 1 : 0;

				SdFormatRequest req = new SdFormatRequest();
				req.setCh_no(channel);

				mInitDevPresenter.formatSd(mDevice.getDeviceId(), channel);
			}
		});

		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}


	@Override
	public void showLoading() {
		// The check skips the change if the bar has not been looked up yet.
		if(mProgressBar!=null){
			mProgressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hideLoading() {
		if(mProgressBar!=null){
			mProgressBar.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void showError(String err) {

	}

	@Override
	public void onRestartSucc() {

	}

	@Override
	public void onResetSucc() {

	}

	@Override
	public void onFormatSDSucc() {
		Toast.makeText(getApplicationContext(), R.string.formatted_success, Toast.LENGTH_LONG).show();
		mProgressBar.setVisibility(View.INVISIBLE);
		mBtnGeShiHua.setVisibility(View.VISIBLE);

		// A freshly formatted card is taken as fully free, so the ring and text show 0% used
		// without a new query.
		mFreeSize = mTotalSize;//格式化成功后，更新显示的信息
		handleSdInfo();

	}

	@Override
	public void onFormatSDProgress(int progress) {

	}

	@Override
	public void onFormatSDStart() {

	}

	@Override
	public void onFormatSDFailure(String reason) {
		// The presenter's reason string is shown as is, and the button comes back so the user can
		// retry.
		Toast.makeText(getApplicationContext(), reason, Toast.LENGTH_LONG).show();
		mProgressBar.setVisibility(View.INVISIBLE);
		mBtnGeShiHua.setVisibility(View.VISIBLE);
	}

}
