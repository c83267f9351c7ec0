/*
 * Splash screen that gets user agreement, requests storage permission, starts the resource, config
 * and app data requests, shows a splash ad from one of two networks, and then replaces itself with
 * MainActivity. onCreate either shows the agreement dialog or starts the three loads directly; the
 * permission path, entered through checkPermissions, starts the same loads. fetchAd picks a
 * network from advFlag, and each fetch method can hand over to the other network once, counted by
 * adRetryCount, or go on to MainActivity after 1.5 s. onResume enters MainActivity once adReady,
 * paused and adFinished are all true.
 */
package com.alraro.splash;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.alraro.qhr.core.adv.csj.CsjAdManager2;
import com.alraro.qhr.core.adv.csj.CsjSplashEventAdapter;
import com.alraro.qhr.core.adv.tencent.TencentSplashAd;
import com.alraro.qhr.core.api.TjkApi;
import com.alraro.qhr.core.base.BaseApplication;
import com.alraro.qhr.core.bean.BottomButtonBean;
import com.alraro.qhr.core.dialog.AgreementDialog;
import com.alraro.qhr.core.util.AdConfig;
import com.alraro.qhr.core.util.AppLog;
import com.alraro.qhr.core.util.PrefUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends RxAppCompatActivity {
    RelativeLayout splashLayout;
    /*广告的准备标志位*/
    boolean adReady = false;
    /*是否暂停过（离开了本Activity）*/
    boolean paused = false;
    boolean adFinished = false;
    /*是否之前勾选过用户协议，若是，则不再显示用户协议对话框*/
    boolean hasUserArgument;
    /**
     * Screen size from BaseApplication, passed to the CSJ splash request.
     */
    private int screenWidth;
    private int screenHeight;//广告展示的宽高，传递给广告组件
    BottomButtonBean bottomButton;
    /*是否加载腾讯广告与穿山甲广告的标志*/
    private int advFlag;
    private RxPermissions permissionHelper;
    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Both fetch methods share this count, and the post-increment means the first hand-over sees 0
     * and passes while a second sees 1 and stops, so the two networks cannot bounce back and
     * forth.
     */
    int adRetryCount = 0;//换用另一家广告的次数
    CsjSplashEventAdapter csjAdListener = new CsjSplashListener(this);

    private TencentSplashAd.SplashEventListener tencentAdListener = new TencentSplashCallback(this);

    /**
     * Posts enterMainActivity on the main looper after the given number of milliseconds; the fetch
     * methods pass 1500 when no ad can be shown.
     */
    void delayEnterMain(long time) {
        try {
            new Handler(Looper.getMainLooper()).postDelayed(() -> enterMainActivity(), time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*权限申请，读取存储权限的申请结果返回后才继续执行后续的内容*/
    private void requestPermissions() {
        // Before onCreate creates the helper, this returns without loading anything.
        if (permissionHelper == null) return;
        boolean permissionGranted = true;
        for (String permission : permissions) {
            if (!permissionHelper.isGranted(permission)) {
                permissionGranted = false;
                break;
            }
        }

        // If every permission is already granted, the three loads start at once with no prompt.
        if (permissionGranted) {
            AppLog.log("all permission is granted.");
            loadHsgResources();
            loadConfig();
            loadAppData();
        } else {
            // The loads run once, on the result whose name is READ_EXTERNAL_STORAGE,
            // granted or not; other results are only logged.
            Observable.timer(10, TimeUnit.MILLISECONDS)
                    .compose(permissionHelper.ensureEach(permissions))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(permission -> {
                        AppLog.log("权限名称:" + permission.name + ",申请结果:" + permission.granted);
                        if (permission.name.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            loadHsgResources();
                            loadConfig();
                            loadAppData();
                        }
                    });
        }
    }

    /*就是加载广告，具体加载哪家广告由advFlag的大小决定,0穿山甲广告 1腾讯广告*/
    final void fetchAd() {
        // Without CSJ, the Tencent path is forced. With both networks enabled, the saved
        // splash_ad_flag decides; with only CSJ enabled, the flag is 0.
        if (!AdConfig.csjEnabled) {
            advFlag = 1;
        } else {
            advFlag = AdConfig.gdtEnabled ? PrefUtils.getInt(this, "splash_ad_flag") : 0;
        }
        AppLog.log("featchAD() advFlag:" + advFlag);
        // A stored flag other than 0 or 1 matches no case, so no ad is fetched from here.
        switch (advFlag) {
            case 0:
                fetchCsjSplash();
                break;
            case 1:
                fetchTencentSplash();
                break;
        }
    }

    /*拉起穿山甲的广告，如果没有广告位，就调腾讯的广告*/
    final void fetchCsjSplash() {
        AppLog.log("featchCSplash()");
        if (!AdConfig.csjEnabled) {
            delayEnterMain(1500);
            return;
        }
        // An empty slot id hands over to Tencent once if it is enabled. For example, adRetryCount
        // 0 lets it switch; if Tencent then hands back, the count is 1 and the app goes to
        // MainActivity after 1.5 s.
        if (TextUtils.isEmpty("YOUR_CSJ_SPLASH_CODE_ID")) {
            if (AdConfig.gdtEnabled && adRetryCount++ < 1) {
                fetchTencentSplash();
            } else {
                delayEnterMain(1500);
            }
        } else {
            // Requests a splash ad sized to the screen, and CsjSplashCallback receives the result.
            CsjAdManager2.getInstance(this).loadSplashAd(screenWidth, screenHeight, 3000, new CsjSplashCallback(this));
        }
    }

    //如果腾讯广告也没有初始化，则启动activity
    final void fetchTencentSplash() {
        AppLog.log("featchTSplash()");
        if (!AdConfig.gdtEnabled) {
            delayEnterMain(1500);
            return;
        }
        if (TextUtils.isEmpty("YOUR_GDT_SPLASH_POS_ID")) {
            if (AdConfig.csjEnabled && adRetryCount++ < 1) {
                fetchCsjSplash();
            } else {
                delayEnterMain(1500);
            }
            // This return stops the Tencent load below from running after a hand-over or a delayed
            // entry has been scheduled.
            return;
        }
        TencentSplashAd.getInstance(this).loadSplashAd(splashLayout, tencentAdListener);
    }

    private void loadAppData() {
        TjkApi.openHsgService(new AdSwitchCallback(this));
    }

    private void loadHsgResources() {
        AppLog.log("loadHSGResources");
        TjkApi.requestResourcesInfo(new HsgResourcesCallback(this));
    }

    final void enterMainActivity() {
        try {
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK starts MainActivity in a fresh task, so back
            // cannot return to the splash.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The bottom button is passed on only when it is set and its index is not -1.
            if (bottomButton != null && bottomButton.getIndex() != -1) {
                intent.putExtra("main_btm", bottomButton);
            }
            startActivity(intent);
            finish();
        } catch (Exception e) {
            // If starting fails, the error is printed and the splash stays open.
            e.printStackTrace();
        }
    }

    final void checkPermissions() {
        requestPermissions();
    }

    private void loadConfig() {
        TjkApi.requestHsgConfig(new HsgConfigCallback(this));
    }

    private void showAgreementDialog() {
        AgreementDialog dialog = new AgreementDialog(this);
        dialog.setListener(new AgreementDialogListener(this, dialog));
        dialog.show();
    }

    protected void hideSystemUi() {
        try {
            View decor = getWindow().getDecorView();
            if (decor == null) return;
            // API 12 to 18 get hidden navigation and fullscreen; 19 and later add immersive
            // sticky, so bars brought back by a swipe hide again.
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            } else if (Build.VERSION.SDK_INT >= 19) {
                decor.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
            // getSupportActionBar can return null here; the catch absorbs that and any other
            // failure, leaving the UI as it is.
            getSupportActionBar().hide();
        } catch (Exception ignored) {
        }
    }

    /**
     * The empty override swallows back presses, so the splash cannot be left by pressing back.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//这行代码用来使显示窗口允许竖屏
        splashLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_splash, null);
        setContentView(splashLayout);
        hideSystemUi();
        // firstapp is written only on the first launch, so it keeps the time of the first start.
        if (!PrefUtils.contains(this, "firstapp")) {
            PrefUtils.put(this, "firstapp", System.currentTimeMillis());
        }
        screenWidth = BaseApplication.getScreenWidth();
        screenHeight = BaseApplication.getScreenHeight();
        permissionHelper = new RxPermissions(this);
        // Without the agreement flag, the dialog shows and the loads wait for it. With the flag,
        // the three loads start at once and skip the permission request.
        hasUserArgument = PrefUtils.getBoolean(this, "user_argument");
        if (!hasUserArgument) {
            showAgreementDialog();
        } else {
            loadHsgResources();
            loadConfig();
            loadAppData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // paused starts false and only onPause sets it, so the first resume after onCreate never
        // passes; entry happens only on a return after leaving, once the ad has finished.
        if (adReady && paused && adFinished) {
            enterMainActivity();
        }
    }
}
