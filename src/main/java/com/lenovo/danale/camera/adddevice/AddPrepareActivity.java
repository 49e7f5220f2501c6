/*
 * Shows the preparation step that leads to WifiSettingActivity. On resume it fades in and lifts
 * the device image, staggers in the tip, the no-red text and the next button, and blinks the
 * orange image every 500 ms. Tapping the no-red text switches the screen to a second state with
 * another tip, a finger image, the customer service row and a new title. A flag keeps that state
 * across pause and resume. The blink subscription is shared state: onPause stops it, onResume
 * starts a fresh one, and doNoRedAnima stops it too.
 */
package com.lenovo.danale.camera.adddevice;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.module.BaseActivity;
import base.module.BaseApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.push.utils.Utils;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.account.DensityUtil;
import com.lenovo.danale.camera.widgets.SimpleToolbar;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AddPrepareActivity extends BaseActivity {

    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.img_dev_tip)
    ImageView imgDevTip;
    @BindView(R.id.img_orange_tip)
    ImageView imgOrange;
    @BindView(R.id.tv_no_red)
    TextView tvNoRed;
    @BindView(R.id.tv_custom)
    TextView tvCustomType;
    @BindView(R.id.tv_custom_num)
    TextView tvCustomNum;
    @BindView(R.id.tv_dev_tip)
    TextView tvDevTip;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.img_fig_tip)
    ImageView imgFinger;
    @BindView(R.id.tv_custom_service)
    RelativeLayout tvCustom;
    /**
     * Current blink subscription; replaced on each onResume that runs the intro, and unsubscribed
     * in onPause and doNoRedAnima.
     */
    Subscription animaOrange;

    private int clickPosition;
    public static final int CARD_CAMERA = 1;
    public static final int CLOUD_CAMERA = 2;
    public static final int SHAKE_CAMERA = 3;

    /**
     * start this Activity with this builder (notice: clickPosition values of 1,2,3)
     *
     * @param activity      the Activity which call this event
     * @param clickPosition the position of the device.
     */
    public static void startActivity(Activity activity, int clickPosition) {
        Intent intent = new Intent(activity, AddPrepareActivity.class);
        intent.putExtra("clickPosition", clickPosition);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to 1, the same as CARD_CAMERA.
        clickPosition = getIntent().getIntExtra("clickPosition", 1);
        ButterKnife.bind(this);
        initToolbar();
        initView();
    }

    private void initView() {
        // isOversea chooses between the email contact and the hotline strings, and only the
        // hotline gets a tap-to-call listener.
        tvCustomType.setText(BaseApplication.isOversea ? R.string.custom_service_en : R.string.custom_service_zh);
        tvCustomNum.setText(BaseApplication.isOversea ? R.string.custom_num_email : R.string.custom_num_hotline);
        if (!BaseApplication.isOversea) {
            tvCustomNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops the "+86" prefix and trims, then dials only the text before the first
                    // "(": "+86 123(info)" becomes "123".
                    String phoneNum = tvCustomNum.getText().toString().replace("+86", "").trim();
                    Utils.gotoCallPhone(AddPrepareActivity.this, phoneNum.substring(0, phoneNum.indexOf("(")));
                }
            });
        }
        // Types 1 and 2 get the same images; 3 or any other value keeps the images set by the
        // layout.
        if (clickPosition == CARD_CAMERA) {
            imgDevTip.setImageResource(R.drawable.add_dev_carema);
            imgOrange.setImageResource(R.drawable.orange_r1);
        } else if (clickPosition == CLOUD_CAMERA) {
            imgDevTip.setImageResource(R.drawable.add_dev_carema);
            imgOrange.setImageResource(R.drawable.orange_r1);
        }


    }

    /**
     * 点击了无红灯黄灯按钮
     */
    private boolean isNoRedClicked = false;

    @OnClick(R.id.tv_no_red)
    void onClickNoRed() {
        // The flag lets only the first tap animate; later taps change nothing.
        if (!isNoRedClicked) {
            doNoRedAnima();
        }
        isNoRedClicked = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before the no-red tap, the intro and blinking run on every resume; after it,
        // doNoRedAnima runs again and the blink is not restarted.
        if (!isNoRedClicked) {
            doAnima();
            doOrangeAnima();
        } else {
            doNoRedAnima();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the blink while the screen is not in front; onResume starts a new one.
        if (animaOrange != null && !animaOrange.isUnsubscribed()) {
            animaOrange.unsubscribe();
        }
    }

    @OnClick(R.id.btn_next)
    void onClickNext() {
        WifiSettingActivity.startActivity(AddPrepareActivity.this);
    }

    private void doOrangeAnima() {
        // A one-element array lets the anonymous listener increment the counter.
        final int[] times = {0};
        // Ticks arrive at 0, 500, 1000 ms and so on, delivered on the main thread so visibility
        // can be changed. Even ticks hide the image and odd ticks show it, so it is visible for
        // half of each second.
        animaOrange = Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (times[0] % 2 == 1) {
                            imgOrange.setVisibility(View.VISIBLE);
                        } else {
                            imgOrange.setVisibility(View.GONE);
                        }
                        times[0]++;
                        Log.e("ORANGE", "ORANGE");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    private void initToolbar() {
        /**
         * 初始化，toolbar
         */
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setMiddleText(getString(R.string.install_prepare), Color.parseColor("#000000"));
        mToolbar.setRightIcon(R.drawable.help);
        mToolbar.setDividerVisible(true);
        mToolbar.setOnToolbarActionsClickListener(new SimpleToolbar.OnToolbarActionsClickListener() {
            @Override
            public void onToolbarActionsClick(int which, View view) {
                // Index 0 closes the screen and 2 opens QuestionActivity.
                if (which == 0) {
                    finish();
                } else if (which == 2) {
                    QuestionActivity.startActivity(AddPrepareActivity.this);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_prepare;
    }

    private void doAnima() {
        // The faded views start at alpha 0 so the animators below bring them in; showing the
        // no-red text and hiding the customer service row resets the no-red state.
        imgDevTip.setAlpha(0f);
        tvTip1.setAlpha(0f);
        tvNoRed.setAlpha(0f);
        tvNoRed.setVisibility(View.VISIBLE);
        tvCustom.setVisibility(View.GONE);
        btnNext.setAlpha(0f);

        ObjectAnimator imgDevTipAnim = ObjectAnimator.ofFloat(imgDevTip, "alpha", 0f, 1f).setDuration(500);
        // The device and orange images rise 65 dp together over 500 ms, so they keep their
        // relative position.
        ObjectAnimator imgDevTipAnimTran = ObjectAnimator.ofFloat(imgDevTip, "translationY", 0f, -DensityUtil.dptopx(this, 65.0f)).setDuration(500);
        ObjectAnimator imgOrangeAnimTran = ObjectAnimator.ofFloat(imgOrange, "translationY", 0f, -DensityUtil.dptopx(this, 65.0f)).setDuration(500);
        ObjectAnimator tvTip1Anim = ObjectAnimator.ofFloat(tvTip1, "alpha", 0f, 1f).setDuration(350);
        ObjectAnimator tvNoRedAnim = ObjectAnimator.ofFloat(tvNoRed, "alpha", 0f, 1f).setDuration(350);
        ObjectAnimator btnNextAnim = ObjectAnimator.ofFloat(btnNext, "alpha", 0f, 1f).setDuration(350);

        imgDevTipAnim.start();
        imgDevTipAnimTran.start();
        imgOrangeAnimTran.start();
        // The starts are staggered: the tip fades in from 500 to 850 ms, the no-red text from 850
        // to 1200, and the next button from 1200 to 1550, each starting as the previous one ends.
        tvTip1Anim.setStartDelay(500);
        tvTip1Anim.start();
        tvNoRedAnim.setStartDelay(850);
        tvNoRedAnim.start();
        btnNextAnim.setStartDelay(1200);
        btnNextAnim.start();

    }

    private void doNoRedAnima() {
        // The first onResume creates animaOrange before any tap can arrive, so it is set by the
        // time this runs.
        animaOrange.unsubscribe();
        imgOrange.setVisibility(View.GONE);
        tvDevTip.setAlpha(0f);
        imgFinger.setAlpha(0f);

        // Continues from the -65 dp where doAnima left the image to -130 dp, so it rises another
        // 65 dp over 500 ms.
        ObjectAnimator imgDevTipAnimTran = ObjectAnimator.ofFloat(imgDevTip, "translationY", -DensityUtil.dptopx(this, 65.0f), -DensityUtil.dptopx(this, 130f)).setDuration(500);
        ObjectAnimator tvTip1Anim = ObjectAnimator.ofFloat(tvTip1, "alpha", 1f, 0f).setDuration(300);
        ObjectAnimator tvDevTipAnim = ObjectAnimator.ofFloat(tvDevTip, "alpha", 0f, 1f).setDuration(300);
        ObjectAnimator imgFingerAnim = ObjectAnimator.ofFloat(imgFinger, "alpha", 0f, 1f).setDuration(300);

        imgDevTipAnimTran.start();
        tvTip1Anim.start();
        // The new tip and the finger fade in from 500 to 800 ms, after the old tip has finished
        // fading out at 300 ms.
        tvDevTipAnim.setStartDelay(500);
        tvDevTipAnim.start();
        imgFingerAnim.setStartDelay(500);
        imgFingerAnim.start();

        tvNoRed.setVisibility(View.GONE);
        tvCustom.setVisibility(View.VISIBLE);

        // Only the label changes; the button's click handler still opens WifiSettingActivity.
        btnNext.setText(R.string.i_know);

        mToolbar.setMiddleText(getString(R.string.no_twinkle), Color.parseColor("#000000"));

    }
}
