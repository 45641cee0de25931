/*
 * Runs the login screen: a press of the login button first asks the server over plain HTTP, on a
 * single background thread, whether mobile login is allowed, and only on a "yes" answer sends the
 * user name through RequestLogin. Work returns to the UI through the handler's numbered messages
 * and runOnUiThread, and login results arrive through the OnRequestResultListener callbacks. The
 * canLogin flag blocks new attempts while one runs and is set back to true when an attempt ends
 * with an error, a refusal or a result. A language picked from the popup is kept in cLang and is
 * saved and applied only during a login attempt.
 */
package com.cydatia.tlmovie.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydatia.tlmovie.R;
import com.cydatia.tlmovie.http.bean.LoginBean;
import com.cydatia.tlmovie.http.listener.OnRequestResultListener;
import com.cydatia.tlmovie.http.request.RequestAllowLogin;
import com.cydatia.tlmovie.http.request.RequestLogin;
import com.cydatia.tlmovie.utils.Constant;
import com.cydatia.tlmovie.utils.LToast;
import com.cydatia.tlmovie.utils.ScreenUtils;
import com.cydatia.tlmovie.utils.SpUtils;
import com.cydatia.tlmovie.utils.Utils;
import com.cydatia.tlmovie.view.LoginFailDialog;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoginActivity extends BaseActivity implements OnRequestResultListener {

    @BindView(R.id.et_username)
    EditText        mEtName;
    @BindView(R.id.btn_login)
    TextView        mBtnLogin;
    @BindView(R.id.tv_current_version)
    TextView        mTvVersion;//版本号
    @BindView(R.id.fl_progress)
    FrameLayout     mFlProgress;
    @BindView(R.id.progress_bar)
    ProgressBar     progressBar;
    @BindView(R.id.et_lang)
    TextView        etLang;

    private LoginFailDialog loginFailDialog;
    private PopupWindow     languagePop;

    /**
     * One worker thread, so allow-login checks run one at a time in order of taps; onDestroy shuts
     * it down.
     */
    private ExecutorService singleThreadExecutor;
    /**
     * Guards against overlapping attempts: set to false when a tap starts an attempt and back to
     * true on the paths that end it.
     */
    private boolean         canLogin = true;
    /**
     * Empty until a language is picked; holds zh, en or lo.
     */
    private String cLang = "";

    /**
     * Built with only a callback, so it uses the Looper of the thread that constructs the
     * activity, the main thread, and messages sent from the worker run their view work there.
     * Message 0 starts the account login, 1 shows the progress overlay, 2 reports a lost network
     * and 3 calls the allow-login request.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String userName = mEtName.getText().toString();
                    // An empty name ends the attempt here, so the overlay is hidden and canLogin
                    // restored before any request is made.
                    if (TextUtils.isEmpty(userName)) {
                        LToast.toast(LoginActivity.this, getString(R.string.enter_username));
                        mFlProgress.setVisibility(View.GONE);
                        canLogin = true;
                        return false;
                    }
                    RequestLogin requestLogin = new RequestLogin(LoginActivity.this);
                    requestLogin.attemptLogin(LoginActivity.this, userName);
                    // The attempt ends when the result arrives through onRequestSuccess or
                    // onRequestFail, which set canLogin back to true.
                    break;

                //显示进度  转菊花
                case 1:
                    mFlProgress.setVisibility(View.VISIBLE);
                    break;
                case 2: // 网络已经断开
                    // Drops any pending show-progress message so it cannot reopen the overlay
                    // hidden below.
                    handler.removeMessages(1);
                    LToast.toast(LoginActivity.this, R.string.no_intent);
                    mFlProgress.setVisibility(View.GONE);
                    canLogin = true;
                    break;

                case 3:// 是否允许登录的接口
                    RequestAllowLogin requestAllowLogin = new RequestAllowLogin();
                    requestAllowLogin.allowLogin(LoginActivity.this);
                    break;

                default:
                    break;
            }
            return false;
        }
    });

    @Override
    public int getContentViewResId() {
        return R.layout.activity_login;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        // 沉浸式状态栏
        initTranslucentBar();
        // 获取当前版本号
        mTvVersion.setText(getString(R.string.app_version, Utils.getLocalVersionName(this)));
        // 线程池
        singleThreadExecutor = Executors.newSingleThreadExecutor();

        // Each tap builds and shows a new language popup.
        etLang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initLanguagePop();
            }
        });
    }


    @OnClick({R.id.btn_login})
    public void onClick(View view) {
        // Two checks: isConnected here on the UI thread and isOnline on the worker; failing the
        // first only shows a toast without starting an attempt, failing the second sends message
        // 2.
        boolean isConnected = Utils.isConnected(LoginActivity.this); // 判断网络是否连接
        if (!canLogin || !isConnected) {
            if (!isConnected) { // 如果网络已经断开，则显示一个Toast
                LToast.toast(LoginActivity.this, R.string.open_intent);
            }
            return;
        }
        // Set before the worker starts, so a second tap during the check is ignored.
        canLogin = false;
        mFlProgress.setVisibility(View.VISIBLE);
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (Utils.isOnline(LoginActivity.this)) {
                    // Blocking HTTP call, hence on the worker; its timeouts allow about five
                    // seconds to connect and five to read.
                    final String allow = allowLogin();//yes  /no  / Exception
                    printLog("allow =" + allow);
                    // The screen was closed during the check (onDestroy shut the executor down).
                    if (singleThreadExecutor.isShutdown()) {
                        return;
                    }
                    // Exact match: only a body of exactly yes continues, through the handler so
                    // the user name is read on the main thread.
                    if (TextUtils.equals(allow, "yes")) {
                        handler.sendEmptyMessage(0);
                    } else if (TextUtils.equals(allow, "Exception")) {
                        // 保存并应用所选语言
                        if (!TextUtils.isEmpty(cLang)){
                            // The picker's codes map en to English, lo to Lao and anything else,
                            // such as zh, to Chinese.
                            if ("en".equals(cLang)){
                                SpUtils.saveLanguage(LoginActivity.this,Constant.LANGUAGE_EN);
                                Utils.initLanguage(LoginActivity.this,Constant.LANGUAGE_EN);
                            }else if ("lo".equals(cLang)){
                                SpUtils.saveLanguage(LoginActivity.this,Constant.LANGUAGE_LO);
                                Utils.initLanguage(LoginActivity.this,Constant.LANGUAGE_LO);
                            }else {
                                SpUtils.saveLanguage(LoginActivity.this,Constant.LANGUAGE_ZH);
                                Utils.initLanguage(LoginActivity.this,Constant.LANGUAGE_ZH);
                            }
                        }
                        // Views may only be touched on the UI thread, so hiding the overlay and
                        // showing the dialog are posted there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mFlProgress.setVisibility(View.GONE);
                                loginFailDialog = new LoginFailDialog(LoginActivity.this);
                                if (!loginFailDialog.isShowing()){
                                    loginFailDialog.show();
                                }
                            }
                        });
                        canLogin = true;
                    } else {
                        // Any other answer, including no or the null returned for a non-200
                        // status, is shown as a lock.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LToast.toast(LoginActivity.this,"App Locked");
                                mFlProgress.setVisibility(View.GONE);

                            }
                        });
                        canLogin = true;
                    }
                } else {
                    // Offline: message 2 hides the overlay and re-enables login on the main
                    // thread.
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    @Override
    public void onTokenRefresh() {

    }

    @Override
    public void onRequestSuccess(Object response) {
        // A String result is treated as the allow-login answer; anything but yes only shows a
        // refusal toast.
        if (response instanceof String) {
            if (TextUtils.equals(((String) response), "yes")) {
                handler.sendEmptyMessage(0);
            } else {
                LToast.toast(this,"APP登陆被禁止");
            }
            canLogin = true;
        } else if (response instanceof LoginBean) {

            // The server's language wins over the picker: en gives English, laos gives Lao and any
            // other non-empty value, e.g. zh, gives Chinese. Only an empty value lets the picked
            // cLang apply, and that uses lo rather than laos for Lao.
            String lang = ((LoginBean) response).getLang();//中文  en  laos
            printLog("langRemote =" +lang);
            if (TextUtils.isEmpty(lang)){
                if (!TextUtils.isEmpty(cLang)){
                    if ("en".equals(cLang)){
                        SpUtils.saveLanguage(LoginActivity.this,Constant.LANGUAGE_EN);
                        Utils.initLanguage(LoginActivity.this,Constant.LANGUAGE_EN);
                    }else if ("lo".equals(cLang)){
                        SpUtils.saveLanguage(LoginActivity.this,Constant.LANGUAGE_LO);
                        Utils.initLanguage(LoginActivity.this,Constant.LANGUAGE_LO);
                    }else {
                        SpUtils.saveLanguage(LoginActivity.this,Constant.LANGUAGE_ZH);
                        Utils.initLanguage(LoginActivity.this,Constant.LANGUAGE_ZH);
                    }
                }
            }else {
                if ("en".equals(lang)){
                    SpUtils.saveLanguage(LoginActivity.this,Constant.LANGUAGE_EN);
                    Utils.initLanguage(LoginActivity.this,Constant.LANGUAGE_EN);
                }else if ("laos".equals(lang)){
                    SpUtils.saveLanguage(LoginActivity.this,Constant.LANGUAGE_LO);
                    Utils.initLanguage(LoginActivity.this,Constant.LANGUAGE_LO);
                }else {
                    SpUtils.saveLanguage(LoginActivity.this,Constant.LANGUAGE_ZH);
                    Utils.initLanguage(LoginActivity.this,Constant.LANGUAGE_ZH);
                }
            }
            // The login screen is finished before HomeActivity starts, so it is no longer on the
            // back stack behind the home screen.
            mFlProgress.setVisibility(View.INVISIBLE);
            canLogin = true;
            finish();//关闭登录页
            startActivity(HomeActivity.class);
        }

    }

    @Override
    public void onRequestFail(String error) {
        // contains is case-sensitive: an error text holding exception is replaced by the generic
        // connection message, and any other text is shown as given.
        LToast.toast(this, !TextUtils.isEmpty(error) && error.contains("exception") ? getString(R.string.failed_connect_server) : error);
        mFlProgress.setVisibility(View.GONE);
        canLogin = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (singleThreadExecutor != null) {
            // shutdownNow stops the queue and interrupts the worker; the isShutdown test in the
            // worker relies on this call.
            singleThreadExecutor.shutdownNow();
        }
    }


    private void initLanguagePop(){
        View languageView = LayoutInflater.from(this).inflate(R.layout.pop_language, null);
        ScreenAdapterTools.getInstance().loadView(languageView);
        // Width 700 is scaled by the screen adaptation library; the last argument makes the popup
        // focusable so it takes touches and Back.
        languagePop = new PopupWindow(languageView, ScreenAdapterTools.getInstance().loadCustomAttrValue(700), ViewGroup.LayoutParams.WRAP_CONTENT,true);
        languagePop.setBackgroundDrawable(new ColorDrawable(0));// ColorDrawable(0) :透明
        languagePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dimming done in showLanguagePop, however the popup closes.
                ScreenUtils.lightenOrDarken(Objects.requireNonNull(LoginActivity.this), true);//背景变亮
            }
        });
        showLanguagePop();//显示

        languageView.findViewById(R.id.tv_language_zh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etLang.setText(R.string.language_zh);
                // Only recorded here, together with the label; saving and applying happen later
                // during a login attempt.
                cLang = "zh";
                languagePop.dismiss();
            }
        });

        languageView.findViewById(R.id.tv_language_en).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etLang.setText(R.string.language_en);
                cLang = "en";
                languagePop.dismiss();
            }
        });

        languageView.findViewById(R.id.tv_language_lo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etLang.setText(R.string.language_lo);
                cLang = "lo";
                languagePop.dismiss();
            }
        });

    }



    private void showLanguagePop(){
        // Centered in the window; the anchor view only supplies the window to show in.
        languagePop.showAtLocation(etLang, Gravity.CENTER,0,0);
        ScreenUtils.lightenOrDarken(Objects.requireNonNull(this), false);//背景变暗
    }


    //yes  /no  / Exception
    private String allowLogin() {
        HttpURLConnection conn = null;
        try {
            // The body is returned unchanged, so the caller's test for yes needs the server to
            // send exactly that text.
            String addresss = Constant.server() + "/api/is_mobile_app";
            URL url = new URL(addresss);
            conn = (HttpURLConnection) url.openConnection(); //打开轮接
            conn.setConnectTimeout(5 * 1000);//设置超时时间
            conn.setReadTimeout(5 * 1000);
            conn.setRequestMethod("GET");//设置请求方法为GET
            // getResponseCode sends the request; a connection failure or timeout throws and ends
            // in the Exception marker.
            int code = conn.getResponseCode(); // 返回响应码  200表成功
            if (code == 200) {
                InputStream is = conn.getInputStream(); //获取响应内容的流
                ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                // Reads until end of stream in 1024-byte chunks, so a body of any length is
                // collected before it is decoded as UTF-8.
                while ((len = is.read(buffer)) != -1) {
                    byteOutput.write(buffer, 0, len);
                }
                String html = new String(byteOutput.toByteArray(), "utf-8");
                is.close();
                byteOutput.close();

                return html;
            }
        } catch (Exception e) {
            // Every failure, including a timeout or a malformed address, maps to the same marker
            // string.
            return "Exception";
        } finally {
            // Also closes the stream when the read fails or the status is not 200.
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Reached only for a non-200 status; the caller handles null like a no.
        return null;
    }
}
