/*
 * Runs the start screen: it requests the splash ad, shows it for its set time, then decides
 * between logging in again and opening the login screen. The ad and login requests report to the
 * same onRequestSuccess and onRequestFail callbacks, which tell results apart by bean type on
 * success and by the isLogin flag on failure. A delayed handler message ends the ad phase by
 * calling goOn, and onDestroy removes that message so goOn cannot run after the screen is gone.
 */
package com.cydatia.tlmovie.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cydatia.tlmovie.R;
import com.cydatia.tlmovie.dao.option.LoginOption;
import com.cydatia.tlmovie.http.bean.LoginBean;
import com.cydatia.tlmovie.http.bean.SplashAdBean;
import com.cydatia.tlmovie.http.listener.OnRequestResultListener;
import com.cydatia.tlmovie.http.request.RequestLogin;
import com.cydatia.tlmovie.http.request.RequestSplashAd;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.EmptyControlVideo;

/**
 * 启动页：先请求开屏广告，图片广告显示在 ImageView，视频广告由 EmptyControlVideo 播放，显示 time 秒；
 * 之后有保存的用户名就用它重新登录并进入首页，没有或登录失败则进入登录页。
 * 没有广告或广告请求失败时立即继续。
 */
public class SplashActivity extends BaseActivity implements OnRequestResultListener {

    /**
     * Shown only for picture ads; it stays hidden otherwise.
     */
    private ImageView mIvAd;
    /**
     * Shown and started only for video ads.
     */
    private EmptyControlVideo mVideoAd;
    /**
     * 广告阶段结束、正在重新登录时为 true，用来区分两个请求的失败回调
     */
    private boolean isLogin;

    /**
     * 0 = 广告时间到，继续
     */
    Handler handler = new Handler(new Handler.Callback() {
        // Returning false lets the message go on to the Handler's own handleMessage after this
        // callback.
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                goOn();
            }
            // Messages other than 0 are ignored.
            return false;
        }
    });

    @Override
    public int getContentViewResId() {
        return R.layout.activity_splash;
    }

    /**
     * init only starts the ad request; every later step waits for a request callback.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        initTranslucentBar();
        mIvAd = findViewById(R.id.iv_splash_ad);
        mVideoAd = findViewById(R.id.video_splash_ad);
        // 请求开屏广告
        new RequestSplashAd(this).getSplashAd();
    }

    /**
     * 显示广告，time 秒后继续；没有可显示的广告则立即继续
     */
    private void showAd(SplashAdBean ad) {
        // A non-zero code or an empty source counts as no ad, and the screen moves on right away.
        String src = ad.getSrc();
        if (ad.getCode() != 0 || TextUtils.isEmpty(src)) {
            goOn();
            return;
        }
        // Only "pic" and "video" are shown; any other type skips straight to goOn.
        if ("pic".equals(ad.getType())) {
            mIvAd.setVisibility(View.VISIBLE);
            Glide.with(this).load(src).into(mIvAd);
        } else if ("video".equals(ad.getType())) {
            mVideoAd.setVisibility(View.VISIBLE);
            // Plays the ad source directly in the empty-control player.
            mVideoAd.setUp(src, false, "");
            mVideoAd.startPlayLogic();
        } else {
            goOn();
            return;
        }
        // Multiplying by 1000L does the sum in long, so a time of 5 waits 5000 ms without any int
        // overflow.
        handler.sendEmptyMessageDelayed(0, ad.getTime() * 1000L);
    }

    /**
     * 有保存的用户名则重新登录，否则进入登录页
     */
    private void goOn() {
        // A saved username means a login is attempted; an empty one goes straight to the login
        // screen.
        String username = LoginOption.getUsername();
        if (TextUtils.isEmpty(username)) {
            openAndFinish(LoginActivity.class);
            return;
        }
        // Set before the request so a failure is handled as a login failure, not an ad failure.
        isLogin = true;
        new RequestLogin(this).attemptLogin(this, username);
    }

    /**
     * Finishing the splash keeps it off the back stack, so back never returns here.
     */
    private void openAndFinish(Class c) {
        startActivity(c);
        finish();
    }

    @Override
    public void onRequestSuccess(Object object) {
        // The bean type tells which request finished: an ad result is shown, a login result opens
        // the home screen.
        if (object instanceof SplashAdBean) {
            showAd((SplashAdBean) object);
        } else if (object instanceof LoginBean) {
            openAndFinish(HomeActivity.class);
        }
    }

    @Override
    public void onRequestFail(String message) {
        // A failed login opens the login screen; a failed ad request goes on as if there were no
        // ad.
        if (isLogin) {
            openAndFinish(LoginActivity.class);
        } else {
            // 广告请求失败，立即继续
            goOn();
        }
    }

    @Override
    public void onTokenRefresh() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending message so goOn does not open a screen after this one is destroyed.
        handler.removeCallbacksAndMessages(null);
        // Stops a video ad that may still be playing.
        GSYVideoManager.releaseAllVideos();
    }
}
