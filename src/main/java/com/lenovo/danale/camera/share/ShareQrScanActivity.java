/*
 * Scans QR codes from the camera preview and passes the first non-empty decoded text to one of two
 * presenters, chosen by the scan type in the launching intent. The camera opens only after CAMERA
 * permission is granted. Each frame is wrapped as a Y800 ZBar image and decoded on an AsyncTask,
 * and a new task starts only after the previous one has finished. On a hit, preview stops and
 * isCheckDevice blocks further hits until a presenter callback either finishes the screen or calls
 * delayReScan, which restarts preview after half a second. In share mode, a decoded account is
 * either shared straight to a cached smart-lock device with the password extra, or checked by the
 * presenter first.
 */
package com.lenovo.danale.camera.share;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import base.module.BaseActivity;
import base.module.BaseApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.google.gson.JsonSyntaxException;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.adddevice.ConnectionMode;
import com.lenovo.danale.camera.adddevice.presenter.ScanDevPresenterImapl;
import com.lenovo.danale.camera.adddevice.view.IScanDevView;
import com.lenovo.danale.camera.qrcodescan.zbar.CameraManager;
import com.lenovo.danale.camera.qrcodescan.zbar.CameraPreview;
import com.lenovo.danale.camera.share.model.FriendInfo;
import com.lenovo.danale.camera.share.presenter.AddShareUserPreImpl;
import com.lenovo.danale.camera.share.view.IAddShareUserView;
import com.lenovo.danale.camera.utils.ToastUtil;
import com.tbruyelle.rxpermissions.Permission;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

public class ShareQrScanActivity extends BaseActivity
    implements IAddShareUserView, IScanDevView {

  /**
   * Last decoded text. It is written on the decode worker thread and handed to a presenter from
   * there.
   */
  private String symData;
  /**
   * True while frames should be scanned. delayReScan restarts only when this is false, and the
   * autofocus loop stops re-arming once it is false.
   */
  private boolean previewing = true;
  private Point outSize;
  private ConnectionMode mMode;

  /**
   * Set once a code has been handed to a presenter, so later successful decodes are ignored.
   * startScan clears it.
   */
  private boolean isCheckDevice = false;
  private boolean isDialogShow = false;

  /**
   * Overwritten in initData from the "scan_type" extra. If the extra is missing the value becomes
   * null and neither mode is set up.
   */
  private ScanType mScanType = ScanType.ADD_DEVICE;
  private CameraManager mCameraManager;
  private String password;
  private String mDeviceId;
  private ScanDevPresenterImapl mAddDevPresenter;
  private AddShareUserPreImpl mSharePresenter;

  @BindView(R.id.capture_scan_line) public ImageView scanLine;
  @BindView(R.id.fl_camera_preview) public FrameLayout preview;
  @BindView(R.id.tv_scan_dev_alert) public TextView mAlertTv;

  @OnClick(R.id.imgbtn_back) void onClickBackBtn() {
    onBackPressed();
  }

  private Camera mCamera;
  private ImageScanner scanner;
  private Handler autoFocusHandler;
  private CameraPreview mPreview;

  /**
   * Current decode task. initData creates one that is never executed, so its stoped flag is true
   * and the first frame can start a real decode.
   */
  AsyncDecode asyncDecode;

  @Override public void onDeviceCanAdd(String deviceId) {

  }

  @Override public void onDeviceAdded(String deviceId, String qrCode) {

  }

  /**
   * Shows the presenter's message, then re-arms scanning after the usual half-second delay.
   */
  @Override public void onDeviceIdIllegal(String result) {
    ToastUtil.showToast(this, result);
    delayReScan();
  }

  @Override public void onDeviceOffline(String devId) {

  }

  @Override public void onDeviceStatusCheckFailed(String msg) {

  }

  public enum ScanType {
    ADD_DEVICE, SHARE_DEVICE
  }

  public static class QrEntity {
    public String qr_content;
    public int qr_type;
  }

  static {
    // The ZBar native scanner needs iconv loaded first. Loading it here runs once, before any
    // ImageScanner is built. Where no native iconv exists (a scanner without native code), the
    // screen still loads.
    try {
      System.loadLibrary("iconv");
    } catch (UnsatisfiedLinkError e) {
      Log.w("QRCODE", "no native iconv: " + e.getMessage());
    }
  }

  /**
   * Puts only "device_id" and "scan_type" into the intent. When launched this way, the "password"
   * and "connection_mode" extras read later are null.
   */
  public static void startActivity(Context context, String deviceId, @NonNull ScanType type) {
    Intent intent = new Intent(context, ShareQrScanActivity.class);
    intent.putExtra("device_id", deviceId);
    intent.putExtra("scan_type", type);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Views must be bound before initData, which writes the alert text. The camera is not opened
    // here; startScan runs from onGranted once permission is given.
    ButterKnife.bind(this);
    initData();
    checkPermission(0x03, Manifest.permission.CAMERA);
    hideToolbar();
  }

  private void initData() {
    asyncDecode = new AsyncDecode();
    mScanType = (ScanType) getIntent().getSerializableExtra("scan_type");
    if (mScanType == ScanType.ADD_DEVICE) {
      mMode = (ConnectionMode) getIntent().getSerializableExtra("connection_mode");
      mAddDevPresenter = new ScanDevPresenterImapl(this);
      mAlertTv.setText(R.string.scan_dev_alert);
    } else if (mScanType == ScanType.SHARE_DEVICE) {
      initAddUser();
      mAlertTv.setText(R.string.scan_account_alert);
    }
    Display display = getWindowManager().getDefaultDisplay();
    outSize = new Point();
    display.getSize(outSize);
    initScan();
  }

  private void initAddUser() {
    mDeviceId = getIntent().getStringExtra("device_id");
    password = getIntent().getStringExtra("password");
    mSharePresenter = new AddShareUserPreImpl(this);
  }

  /**
   * Sets scan density to 3 in both directions on symbology 0, which in ZBar applies the setting to
   * every symbol type.
   */
  private void initScan() {
    autoFocusHandler = new Handler();
    scanner = new ImageScanner();
    scanner.setConfig(0, Config.X_DENSITY, 3);
    scanner.setConfig(0, Config.Y_DENSITY, 3);
  }

  /**
   * Builds a main-looper Handler, so it can be called from any thread. The previewing check keeps
   * a scan that was already restarted from being restarted a second time.
   */
  private void delayReScan() {
    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
      @Override public void run() {
        if (!previewing) {
          startScan();
        }
      }
    }, 500);
  }

  /**
   * Reuses an open camera through startPreview. Otherwise it opens the driver, wraps the camera in
   * a CameraPreview with both callbacks, and makes that preview the only child of the container.
   * Any failure shows the camera-permission toast and closes the screen.
   */
  private void startScan() {
    previewing = true;
    isCheckDevice = false;
    if (mCameraManager != null && mCameraManager.isOpen()) {
      startPreview();
    } else {
      mCameraManager = new CameraManager(this);
      try {
        mCameraManager.openDriver();
        mCamera = mCameraManager.getCamera();
        mPreview = new CameraPreview(this, mCamera, previewCb, autoFocusCB);
        preview.removeAllViews();
        preview.addView(mPreview);
        scanLine.startAnimation(getScanLineAnimation());
      } catch (Exception e) {
        ToastUtil.showToast(getApplicationContext(), R.string.need_camera_permission);
        finish();
      }
    }
  }

  /**
   * Re-registers previewCb because stopPreview clears it, and restarts the autofocus loop, which
   * stops itself once previewing is false.
   */
  public void startPreview() {
    try {
      previewing = true;
      if (mCamera != null) {
        mCamera.setPreviewCallback(previewCb);
        mCamera.startPreview();
        mCamera.autoFocus(autoFocusCB);
      }
      scanLine.startAnimation(getScanLineAnimation());
    } catch (Exception e) {
      finish();
    }
  }

  private Animation getScanLineAnimation() {
    // Moves the scan line from 48% above to 48% below its start, measured against the parent's
    // height. Each pass takes 3000 ms, and it reverses endlessly because a repeat count of -1
    // means infinite.
    TranslateAnimation animation =
        new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
            Animation.RELATIVE_TO_PARENT, -0.48f, Animation.RELATIVE_TO_PARENT, 0.48f);
    animation.setDuration(3000);
    animation.setRepeatCount(-1);
    animation.setRepeatMode(Animation.REVERSE);
    animation.setInterpolator(new LinearInterpolator());
    return animation;
  }

  /**
   * Clearing the callback stops new frames from reaching the decoder while a code is being
   * checked.
   */
  public void stopPreview() {
    previewing = false;
    if (mCamera != null && !mPreview.isRelease()) {
      mCamera.setPreviewCallback(null);
      mCamera.stopPreview();
      scanLine.clearAnimation();
    }
  }

  Camera.PreviewCallback previewCb = new Camera.PreviewCallback() {
    // Runs for every preview frame. A frame that arrives while a decode is still running is
    // dropped rather than queued. For example, a 1280x720 preview yields a 1280x720 Y800 image
    // built from this frame's bytes.
    public void onPreviewFrame(byte[] data, Camera camera) {
      // 一帧的预览数据回调
      if (data == null) return;
      if (mCamera == null) return;
      // stoped is true only before a task runs or after its onPostExecute, so at most one decode
      // is in flight.
      if (asyncDecode.stoped) {
        Camera.Size size = mCamera.getParameters().getPreviewSize(); //获取预览大小
        final int w = size.width;  //宽度
        final int h = size.height;
        final Image barcode = new Image(w, h, "Y800");
        barcode.setData(data);
        asyncDecode = new AsyncDecode();
        asyncDecode.execute(barcode);
      }
    }

  };

  private class AsyncDecode extends AsyncTask<Image, Void, Void> {

    private boolean stoped = true;
    Image barcode;

    /**
     * scanImage returns a non-zero result when it finds symbols. The presenter calls below also
     * run on this worker thread.
     */
    @Override protected Void doInBackground(Image... params) {
      stoped = false;
      barcode = params[0];
      int result;
      result = scanner.scanImage(barcode);
      if (result != 0 && !isCheckDevice) {
        if (isDialogShow) {
          return null;
        }
        // Posted to the UI thread because stopPreview touches the camera and the scan-line
        // animation.
        runOnUiThread(new Runnable() {
          @Override public void run() {
            stopPreview();
          }
        });
        SymbolSet syms = scanner.getResults();
        // Handle the first symbol that carries data.
        for (Symbol sym : syms) {
          symData = sym.getData();
          if (!TextUtils.isEmpty(symData)) {
            if (mScanType == ScanType.ADD_DEVICE) {
              mAddDevPresenter.checkDevStatus(symData);
            } else {
              try {
                Log.e("QRCODE", "symData : " + symData);
                mSharePresenter.getUserNameByQrcode(symData);
              } catch (JsonSyntaxException | NullPointerException e) {
                reScan();
              }
            }
            // Ignores later decodes while the presenter works on this one.
            isCheckDevice = true;
            break;
          }
        }
      }
      return null;
    }

    private void reScan() {
      runOnUiThread(new Runnable() {
        @Override public void run() {
          Toast.makeText(BaseApplication.mContext, R.string.scan_user_id_tips, Toast.LENGTH_SHORT)
              .show();
          delayReScan();
        }
      });
    }

    /**
     * Runs on the main thread. The next frame can start a decode only after this has set the flag.
     */
    @Override protected void onPostExecute(Void result) {
      super.onPostExecute(result);
      stoped = true;
    }
  }

  /**
   * Each focus completion schedules another focus 2 seconds later, giving a focus loop for as long
   * as preview runs.
   */
  Camera.AutoFocusCallback autoFocusCB = new Camera.AutoFocusCallback() {
    public void onAutoFocus(boolean success, Camera camera) {
      autoFocusHandler.postDelayed(doAutoFocus, 2000);
    }
  };

  /**
   * Ends the loop once preview has stopped or the preview surface has been released.
   */
  private Runnable doAutoFocus = new Runnable() {
    public void run() {
      if (previewing && mCamera != null && !mPreview.isRelease()) {
        mCamera.autoFocus(autoFocusCB);
      }
    }
  };

  /**
   * For a cached smart-lock device, scanning your own account shows the "yourself" message. Any
   * other account is shared directly with the password extra. Other devices, or a device missing
   * from the cache, go through the presenter's user check, which answers through the callbacks
   * below.
   */
  private void checkUser(String account) {
    Device device = DeviceCache.getInstance().getDevice(mDeviceId);
    if (device != null) {
      if (device.getProductTypes().contains(ProductType.SMART_LOCK)) {
        //智能门锁，可以直接添加
        if (UserCache.getCache().getUser().getAccountName().equals(account)) {
          onShowUserIsYourself(account);
        } else {
          mSharePresenter.shareDeviceWith(mDeviceId, account, password);
        }
      } else {
        mSharePresenter.checkUser(mDeviceId, account);
      }
    } else {
      mSharePresenter.checkUser(mDeviceId, account);
    }
  }

  /**
   * Presenter callbacks may arrive off the main thread, so the toast is posted to the UI thread
   * before rescanning.
   */
  @Override public void onShowUserNotExisted(String userAccount) {
    runOnUiThread(new Runnable() {
      public void run() {
        Toast.makeText(getApplicationContext(), R.string.user_not_exist, Toast.LENGTH_SHORT).show();
        delayReScan();
      }
    });
  }

  @Override public void onShowUserIsYourself(String userAccount) {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        Toast.makeText(getApplicationContext(), R.string.not_share_for_yourself, Toast.LENGTH_SHORT)
            .show();
        delayReScan();
      }
    });
  }

  @Override public void onShowUserHasSharedThisDevice() {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        Toast.makeText(getApplicationContext(), R.string.device_has_shared_to_user,
            Toast.LENGTH_SHORT).show();
        delayReScan();
      }
    });
  }

  @Override public void onUserIsYourSharer(String userAccount, FriendInfo friendInfo) {

  }

  /**
   * With no device id there is nothing to share, so the screen closes without opening the details
   * screen.
   */
  @Override public void onUserIsNewSharer(String userAccount, FriendInfo friendInfo) {
    if (mDeviceId == null) {
      finish();
      return;
    }
    ShareDeviceDetailActivity.startActivityWithFriendInfo(this, friendInfo, mDeviceId);
    finish();
  }

  @Override public void onShareDevSuccess(String message) {
    ToastUtil.showToast(getApplicationContext(), message);
    finish();
  }

  @Override public void onShareDevFailed(String message) {
    ToastUtil.showToast(getApplicationContext(), message);
    delayReScan();
  }

  /**
   * Shows the string the presenter passes in, whatever it is, then closes.
   */
  @Override public void onShareWithPwdSuccess(String useracc) {
    ToastUtil.showToast(getApplicationContext(), useracc);
    finish();
  }

  @Override public void onShareWithPwdFailure(String useracc) {
    ToastUtil.showToast(getApplicationContext(), useracc);
    delayReScan();
  }

  @Override public void onGetUserByQrCode(String userAccount) {
    checkUser(userAccount);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_qr_scan;
  }

  @Override protected void onDestroy() {
    preview.removeAllViews();
    super.onDestroy();
    previewing = false;
    scanLine.clearAnimation();
  }

  /**
   * The only place scanning starts; a denied permission leaves the camera closed.
   */
  @Override public void onGranted(Permission permission) {
    super.onGranted(permission);
    startScan();
  }

  @Override public void onDenied(Context context, Permission permission, int request) {
    super.onDenied(context, permission, request);
  }
}
