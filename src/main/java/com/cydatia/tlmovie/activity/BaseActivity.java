/*
 * Supplies the shared activity shell. onCreate inflates the subclass layout, binds views with
 * ButterKnife, scales the view tree with ScreenAdapterTools and then hands over to the subclass's
 * init. While the activity is resumed, a handler polls the stored login every three seconds and
 * requests a heartbeat when the session is close to expiring. A failed heartbeat comes back
 * through onHeartFail and becomes a fresh login attempt on the same handler. The status bar style
 * is set by calling one of the two bar initialisers, and the ImmersionBar they create is released
 * in onDestroy.
 */
package com.cydatia.tlmovie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.cydatia.tlmovie.R;
import com.cydatia.tlmovie.dao.option.LoginOption;
import com.cydatia.tlmovie.http.listener.OnHeartBreakListener;
import com.cydatia.tlmovie.http.request.RequestHeartbeat;
import com.cydatia.tlmovie.http.request.RequestLogin;
import com.cydatia.tlmovie.utils.Constant;
import com.cydatia.tlmovie.utils.LToast;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseActivity extends AppCompatActivity implements OnHeartBreakListener {

    /**
     * getClass() gives the runtime subclass, so logs from HomeActivity are tagged "HomeActivity".
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Set only by initTranslucentBar or initNormalBar; it stays null if a subclass calls neither,
     * and onDestroy uses that to decide whether to release the bar.
     */
    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must exist before ButterKnife.bind looks up views, scaling
        // applies to the inflated views, and init runs last so subclasses can use their bound
        // fields.
        setContentView(getContentViewResId());
        ButterKnife.bind(this);
        View view = getWindow().getDecorView();
        ScreenAdapterTools.getInstance().loadView(view);
        init(savedInstanceState);
    }

    public abstract int getContentViewResId();

    public abstract void init(Bundle savedInstanceState);

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the heartbeat poll; onPause removes any pending poll, so it runs only while the
        // activity is in the foreground.
        baseHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        baseHandler.removeMessages(0);
    }

    /**
     * Message 0 is the heartbeat poll, 1 a re-login with the stored username, 2 a no-network
     * toast. The handler is created along with the activity on the main thread, so messages sent
     * from background threads are handled on the UI thread.
     */
    Handler baseHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // With no stored username the poll ends here and is not rescheduled until the
                    // next onResume.
                    if (!TextUtils.isEmpty(LoginOption.getUsername())) {
                        long expiredTime = LoginOption.getExpiredTime();
                        long nowTime = System.currentTimeMillis() / 1000;
                        // Seconds left on the session: expiry 1000 and now 950 give 50, below 60,
                        // so a heartbeat is sent; the poll is rescheduled every three seconds
                        // either way.
                        long spaceTime = expiredTime - nowTime;
                        Log.w(TAG, "handleMessage 心跳: " + spaceTime);
                        if (spaceTime < 60) {
                            RequestHeartbeat requestHeartbeat = new RequestHeartbeat(BaseActivity.this);
                            requestHeartbeat.getHeartbeat();
                        }
                        baseHandler.sendEmptyMessageDelayed(0, 3 * 1000);
                    }
                    break;
                case 1:
                    String username = LoginOption.getUsername();
                    RequestLogin requestLogin = new RequestLogin(null);
                    requestLogin.attemptLogin(BaseActivity.this, username);
                    break;
                case 2:
                    LToast.toast(BaseActivity.this, R.string.no_intent);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // for a plain Handler.
            return false;
        }
    });


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            ImmersionBar.with(this).destroy();
        }
    }

    /**
     * 透明状态栏、导航栏
     */
    protected void initTranslucentBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.translucent).flymeOSStatusBarFontColor(R.color.white).statusBarDarkFont(false).init();
    }

    public void printLog(String text) {
        Log.e("applog", text);
    }

    /**
     * 正常状态栏、导航栏
     */
    protected void initNormalBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .statusBarColor(R.color.black_1b)
                .fitsSystemWindows(true)
                .flymeOSStatusBarFontColor(R.color.white)
                .statusBarDarkFont(false)
                .init();
    }

    protected void startActivity(Class c) {
        startActivity(new Intent(this, c));
    }

    /**
     * setClass replaces any component already in the intent and keeps its extras and flags.
     */
    protected void startActivity(Class c, Intent intent) {
        intent.setClass(this, c);
        startActivity(intent);
    }

    @Override
    public void onHeartSuccess() {

    }


    /**
     * Hands message 1 to the handler, so the re-login runs on the main thread instead of the
     * heartbeat's callback thread.
     */
    @Override
    public void onHeartFail() {
        // One thread per failure, ended once its message is sent.
        ExecutorService heartFailExecutor = Executors.newSingleThreadExecutor();
        heartFailExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (baseHandler != null) {
                    baseHandler.sendEmptyMessage(1);
                }
            }
        });
        heartFailExecutor.shutdown();
    }

    /**
     * Sends a GET to the server's is_mobile_app endpoint with a five-second connect timeout and
     * returns the body decoded as UTF-8 on HTTP 200; any other status, or an exception (which is
     * logged), yields null.
     */
    private String allowLogin() {
        String result = null;
        try {
            URL url = new URL(Constant.server() + "/api/is_mobile_app");//创建一个URL对象
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();//创建一个HTTP链接
            conn.setConnectTimeout(5 * 1000);//设置链接超时时间
            conn.setRequestMethod("GET");//使用GET请求
            int code = conn.getResponseCode();
            if (code == 200) {//判断是否请求成功
                InputStream is = conn.getInputStream();//获得服务器响应的数据
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // 读数据
                byte[] buff = new byte[1024];
                int len = -1;
                // Copies the response in 1024-byte chunks until read returns -1 at the end of the
                // stream.
                while ((len = is.read(buff)) != -1) {
                    baos.write(buff, 0, len);
                }
                byte[] data = baos.toByteArray();
                result = new String(data, "utf-8"); // 转成字符串
                is.close();
                baos.close();
                return result;
            }
        } catch (Exception e) {
            Log.i(TAG, "请求失败：" + e.getMessage());
        }
        return result;
    }
}
