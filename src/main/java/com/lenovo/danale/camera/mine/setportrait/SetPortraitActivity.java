/*
 * Shows the signed-in user's current portrait and lets them replace it by taking a photo or
 * picking a gallery image, or save the shown image to external storage. The right toolbar action
 * opens a bottom popup with these choices. Camera capture waits for the base activity's permission
 * check to reach onGranted, then writes the photo to a temporary file. Each gallery or camera
 * result goes to a crop activity that writes a 200x200 square to the user's portrait file. The
 * cropped bitmap is stored in the shared bmp field, shown, and sent Base64-encoded to the
 * presenter; bmp is also filled asynchronously from the URL passed at launch.
 */
package com.lenovo.danale.camera.mine.setportrait;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.module.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velravik.localfile.util.FileUtils;
import com.velravik.sdk.platform.cache.UserCache;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.mine.presenter.setportrait.SetPortraitPresenterImpl;
import com.lenovo.danale.camera.widgets.SimpleToolbar;
import com.tbruyelle.rxpermissions.Permission;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class SetPortraitActivity extends BaseActivity implements ISetPortraitView {

    private RelativeLayout titleBar;
    private ImageView imgPortrait;
    /**
     * Created in onCreate with this activity as its view, so presenter callbacks arrive through
     * notifySetPortraitState.
     */
    private SetPortraitPresenterImpl setPortraitPresenter;
    /**
     * Built once, on the first popup open, with the view inflated then; later opens reuse this
     * window.
     */
    private PopupWindow popupWindow;
    /**
     * Request codes that onActivityResult switches on to tell gallery, camera and crop results
     * apart.
     */
    public static final int RESULT_CODE_KITKAT_PHOTO = 321;
    protected static final int RESULT_CODE_PHOTO = 322;
    protected static final int RESULT_CODE_CAMERA = 323;
    protected static final int RESULT_CODE_CLIP = 324;

    public static final int PERMISSION_GRANTED = 0;


    /**
     * Image used for saving and for the success refresh; set by the Glide load in setDefault and
     * by each crop result, and null until one of them completes.
     */
    private Bitmap bmp;
    private TextView tvTakephoto;
    private TextView tvChooseAlbum;
    private TextView tvSave;
    private TextView tvCanle;
    private static final String PERMISSION_TAKEPHOTO = Manifest.permission.CAMERA;

    /**
     * A null portrait URL is allowed; setDefault then loads nothing and bmp stays null.
     */
    public static void startActivity(Context context, String portrait) {
        Intent intent = new Intent(context, SetPortraitActivity.class);
        intent.putExtra("portraitUrl", portrait);
        context.startActivity(intent);
    }

    /**
     * Set only when a user is cached; both the temporary capture path and the portrait path are
     * derived from it.
     */
    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before any popup action can call saveImage or setPortrait.
        setPortraitPresenter = new SetPortraitPresenterImpl(this);
        // initToolbar also looks up imgPortrait, which setDefault loads into, so it has to run
        // first.
        initToolbar();
        setDefault();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_portrait;
    }


    private void initToolbar() {
        //设置显示工具栏
        mToolbar.setVisibility(View.VISIBLE);
        //设置左边图标文字
        mToolbar.setLeftIcon(R.drawable.title_white_back);
        //设置中间图标文字
        mToolbar.setMiddleText(getString(R.string.user_head_pic), Color.WHITE);
        //设置右边图标
        mToolbar.setRightIcon(R.drawable.title_white_more);
        //设置底部分割线不可见
        mToolbar.setDividerVisible(false);
        //设置整个导航条背景颜色
        mToolbar.setBackgroundColor(Color.parseColor("#1b1b1b"));

        imgPortrait = (ImageView) findViewById(R.id.img_photo);

        mToolbar.setOnToolbarActionsClickListener(new SimpleToolbar.OnToolbarActionsClickListener() {

            @Override
            public void onToolbarActionsClick(int which, View view) {
                // 2 is the right-hand toolbar action
                if (which == 2) {
                    setPortraitPopwindow();
                } else {
                    // Any action other than the right one, including the left back icon, closes
                    // the screen.
                    finish();
                }
            }
        });
    }

    /**
     * Runs two Glide loads of the same URL: one into the ImageView, falling back to default_header
     * on error, and one decoded into a Bitmap kept for saving. With no cached user, neither runs
     * and username stays null.
     */
    private void setDefault() {
        if (UserCache.getCache().getUser() != null) {
            username = UserCache.getCache().getUser().getAccountName();
            String portraitUrl = getIntent().getStringExtra("portraitUrl");
            if (portraitUrl != null) {
                Glide.with(this).load(portraitUrl).apply((new RequestOptions()).error(R.drawable.default_header)).into(imgPortrait);
                Glide.with(this)
                        .asBitmap()
                        .load(portraitUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // Arrives asynchronously; a save tapped before this point finds
                                // bmp null and saves nothing.
                                bmp = resource;
                            }
                        });
            }
        }
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void notifySetPortraitState(String State) {
        // Any state other than "SUCCESS" leaves the image as it is; a null state throws, since
        // equals is called on it.
        if (State.equals("SUCCESS")) {
            imgPortrait.setImageBitmap(bmp);
        }
    }


    /**
     * Builds a click listener that opens the same popup as the toolbar's right action.
     */
    private View.OnClickListener setPortraitMethodListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPortraitPopwindow();
            }
        };
    }

    /**
     * -------------------------------    popwindow方法  ---------------------个人头像
     */
    private void setPortraitPopwindow() {
        // Dims the activity while the popup is up; the dismiss listener restores full opacity.
        changeBackgroundAlpha(0.6f);
        View view = getLayoutInflater().inflate(R.layout.portrait_dialog_layout, null);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    changeBackgroundAlpha(1.0f);
                }
            });

        }
        tvTakephoto = (TextView) view.findViewById(R.id.tv_take_photo);
        tvTakephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
                // The popup closes right after the capture flow starts, whether or not permission
                // is granted later.
                popupWindow.dismiss();
            }
        });
        tvChooseAlbum = (TextView) view.findViewById(R.id.tv_album);
        tvChooseAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePicture();
                popupWindow.dismiss();
            }
        });
        tvSave = (TextView) view.findViewById(R.id.tv_savephoto);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving happens only once a bitmap has loaded; the target is a folder under the
                // external storage root.
                if (bmp != null) {
                    Log.e("savebmp","bmp != null");
                    setPortraitPresenter.saveImage(bmp, Environment.getExternalStorageDirectory().getPath() + "/VelravikPortrait");
                }
                Log.e("savebmp","bmp == null");

                popupWindow.dismiss();
            }
        });
        tvCanle = (TextView) view.findViewById(R.id.tv_cancle);
        tvCanle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //点击外面  popupWindow 收起
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.setOutsideTouchable(true);
        // Together with the non-null background, focusable lets a tap outside or the back key
        // dismiss the popup.
        popupWindow.setFocusable(true);
        // Anchored to the bottom edge at full width, per the MATCH_PARENT width given when the
        // window was built.
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    //popupwindow弹出窗背景透明度
    public void changeBackgroundAlpha(float bgAlpha) {
        // An alpha of 0.6 dims the whole activity window and 1.0 restores it; FLAG_DIM_BEHIND is
        // added on each call and never cleared here.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    //选择头像
    private void choosePicture() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The same intent is sent on every version; only the request code differs, and
        // onActivityResult handles both codes the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            startActivityForResult(intent, RESULT_CODE_KITKAT_PHOTO);
        } else {
            startActivityForResult(intent, RESULT_CODE_PHOTO);
        }
    }

    //照相
    private void takePhoto() {
        // Capture does not start here: it starts only when the base activity reports the
        // permission through onGranted.
        checkPermission(3, PERMISSION_TAKEPHOTO);
    }

    @Override
    public void onGranted(Permission permission) {
        super.onGranted(permission);
        // Every grant reported here launches the camera, whichever permission it was for.
        sendTakePhotoIntent();
    }

    @Override
    public void onDenied(Context context, Permission permission, int tips_style) {
        super.onDenied(context, permission, tips_style);
    }

    private void sendTakePhotoIntent() {
        Intent it = new Intent();
        // From Android N, file URIs may not be shared with other apps, so the temp file is exposed
        // through the FileProvider authority with a read grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "com.lenovo.danale.camera", new File(getLocalHeaderTmpPath()));
            it.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getLocalHeaderTmpPath())));
        }
        it.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(it, RESULT_CODE_CAMERA);
    }

    private String getLocalHeaderTmpPath() {
        // The capture file is the user's portrait path with ".tmp" appended, so if the portrait
        // path is P the camera writes to P.tmp.
        return FileUtils.getUserPortrait(this, username) + ".tmp";
    }

    public int checkSelfPermission(Context context, String permission) {
        // Fills in the current process id, user id and the context's package for the presenter's
        // check.
        return setPortraitPresenter.checkSelfPermission(context, permission, android.os.Process.myPid(), android.os.Process.myUid(), context.getPackageName());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both URIs are rebuilt on every result; on N and later the camera input switches to the
        // same content URI that sendTakePhotoIntent handed out, while the crop output stays a file
        // URI.
        Uri inPicUri = Uri.fromFile(new File(getLocalHeaderTmpPath()));
        Uri outPicUri = Uri.fromFile(new File(FileUtils.getUserPortrait(this, username)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            inPicUri = FileProvider.getUriForFile(this, "com.lenovo.danale.camera", new File(getLocalHeaderTmpPath()));

        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_CODE_KITKAT_PHOTO:
                    // A gallery result without a data URI is skipped; a null data Intent would
                    // throw here.
                    if (data.getData() != null) {
                        clipPictrue(data.getData(), outPicUri);
                    }
                    break;
                case RESULT_CODE_PHOTO:
                    if (data.getData() != null) {
                        clipPictrue(data.getData(), outPicUri);
                    }
                    break;
                case RESULT_CODE_CAMERA:
                    // The camera returns no data URI, so the crop reads the temp file passed
                    // earlier as EXTRA_OUTPUT.
                    clipPictrue(inPicUri, outPicUri);
                    break;
                case RESULT_CODE_CLIP:
                    try {
                        // Reads the crop output back from the portrait file; if reading fails, the
                        // stack trace is printed and neither the view nor the presenter is
                        // updated.
                        bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), outPicUri);
                        imgPortrait.setImageBitmap(bmp);
                        // Upload happens only after the cropped image is shown locally; the
                        // presenter's outcome comes back through notifySetPortraitState.
                        setPortraitPresenter.setPortrait(FileUtils.bitmapToBase64(bmp));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }


    //调用图片剪辑程序
    private void clipPictrue(Uri inPicUri, Uri outPicUri) {
        // Requests a square 1:1 crop scaled to 200x200 and written to outPicUri instead of
        // returned in the result Intent, then reports back under RESULT_CODE_CLIP.
        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(inPicUri, "image/*");
        intent.putExtra("crop", true); // crop=true 有这句才能出来最后的裁剪页面
        intent.putExtra("aspectX", 1);// 这两项为裁剪框的比例.
        intent.putExtra("aspectY", 1);// x:y=1:1
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", false);// true:不返回uri，false：返回uri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPicUri);
        intent.putExtra("dragAndScale", true);// 是否可以拖拽
        intent.putExtra("scaleUpIfNeeded", true);// 是否可以放大
        startActivityForResult(intent, RESULT_CODE_CLIP);
    }
}
