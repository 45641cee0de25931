/*
 * Settings page for the user name, decoding mode and language, plus an update check. The chosen
 * decoding mode and language are held in fields that the popups change, and they are written to
 * storage only when Save is pressed. Saving with a user name different from the stored login shows
 * a dialog. If the user confirms, login data is reset for the new name, SplashActivity is
 * scheduled to start 500 ms later, and the process exits. With the same name, the language is
 * applied at once, this page's labels are redrawn through init(), and a broadcast is sent so other
 * screens can relabel. An update check that reports a new version opens a download dialog.
 */
package com.cydatia.tlmovie.fragment;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.cydatia.tlmovie.R;
import com.cydatia.tlmovie.activity.SplashActivity;
import com.cydatia.tlmovie.dao.option.LoginOption;
import com.cydatia.tlmovie.entity.Login;
import com.cydatia.tlmovie.http.bean.UpdateBean;
import com.cydatia.tlmovie.http.listener.OnRequestResultListener;
import com.cydatia.tlmovie.http.request.RequestCheckUpdate;
import com.cydatia.tlmovie.utils.EditTextUtil;
import com.cydatia.tlmovie.utils.LToast;
import com.cydatia.tlmovie.utils.SPUtil;
import com.cydatia.tlmovie.utils.ScreenUtils;
import com.cydatia.tlmovie.utils.Constant;
import com.cydatia.tlmovie.utils.SpUtils;
import com.cydatia.tlmovie.utils.Utils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.Objects;

public class SettingFragment extends BaseFragment implements PopupWindow.OnDismissListener, View.OnClickListener, OnRequestResultListener {

    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.et_user_account)
    EditText mEtUsername;
    @BindView(R.id.tv_decode)
    TextView mTvDecode;
    @BindView(R.id.tv_decode_way)
    TextView mTvDecodeWay;
    @BindView(R.id.tv_language)
    TextView mTvLan;
    @BindView(R.id.tv_choose_language)
    TextView mTvLanguage;
    @BindView(R.id.btn_save_setting)
    Button mBtnSaveSetting;
    @BindView(R.id.tv_current_version)
    TextView mTvCurrentVersion;
    @BindView(R.id.btn_check_update)
    Button mBtnUpdate;

    /**
     * A new popup is built each time the row is tapped. Picking a choice dismisses it, and
     * onDismiss restores the background brightness.
     */
    private PopupWindow decodePop;
    private PopupWindow languagePop;

    /**
     * The decoding choice not yet saved, one of the Constant.DECODE_* values. It is read in init,
     * changed by the popup, and stored by the Save button.
     */
    private int decode;
    /**
     * The language choice not yet saved, handled the same way as decode.
     */
    private int language;

    @Override
    protected int setContentView() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void init() {
        // 显示当前的版本号
        mTvCurrentVersion.setText(getString(R.string.current_version, Utils.getLocalVersionName(Objects.requireNonNull(getActivity()))));
        // The labels are set in code rather than left to the layout, so calling init() again after
        // a language change reloads them in the new language.
        mTvAccount.setText(R.string.user_account);
        mTvDecode.setText(R.string.decode_way);
        mTvLan.setText(R.string.choose_language);
        mBtnSaveSetting.setText(R.string.save_setting);
        mBtnUpdate.setText(R.string.check_update);

        // init() reads this value and language back from storage, so calling it before saveSetting
        // would throw away choices made in the popups. clickMethod calls it only after saving.
        decode = SpUtils.getDecodeWay(getActivity());
        int decodeName;
        // Any stored value other than hard or soft is shown as smart decoding.
        if (decode == Constant.DECODE_HARD) {
            decodeName = R.string.decode_hard;
        } else if (decode == Constant.DECODE_SOFT) {
            decodeName = R.string.decode_soft;
        } else {
            decodeName = R.string.decode_smart;
        }
        mTvDecodeWay.setText(decodeName);

        // 显示当前的语言
        language = SpUtils.getLanguage(getActivity());
        int languageName;
        // Any stored value other than English or Lao is shown as Chinese.
        if (language == Constant.LANGUAGE_EN) {
            languageName = R.string.language_en;
        } else if (language == Constant.LANGUAGE_LO) {
            languageName = R.string.language_lo;
        } else {
            languageName = R.string.language_zh;
        }
        mTvLanguage.setText(languageName);
    }

    @Override
    protected void lazyLoad() {
        // 获取用户名称
        String username = LoginOption.getUsername();
        // With no stored name, the field keeps whatever it already shows.
        if (TextUtils.isEmpty(username)) {
            return;
        }
        // 显示用户名
        mEtUsername.setText(username);
    }

    @OnClick({R.id.et_user_account, R.id.tv_decode_way, R.id.tv_choose_language,
            R.id.btn_save_setting, R.id.btn_check_update})
    public void clickMethod(View view) {
        // Every click first calls losePoint on the name field. Tapping the field itself therefore
        // runs losePoint and then searchPoint.
        EditTextUtil.losePoint(Objects.requireNonNull(getActivity()), mEtUsername);
        switch (view.getId()) {
            case R.id.et_user_account:
                EditTextUtil.searchPoint(Objects.requireNonNull(getActivity()), mEtUsername);
                break;

            case R.id.tv_decode_way:
                // 初始化解码方式弹窗
                initDecodePop();
                break;

            case R.id.tv_choose_language:
                // 初始化选择语言的弹窗
                initLanguagePop();
                break;

            case R.id.btn_save_setting:
                // 保存解码方式、语言
                // 获取输入的用户名
                final String etName = mEtUsername.getText().toString();
                // An empty name shows a toast, and nothing is saved.
                if (TextUtils.isEmpty(etName)) {
                    LToast.toast(getActivity(), getString(R.string.enter_username));
                    return;
                }

                // Decoding mode and language are written before the names are compared, so they
                // stay saved on both branches, even if the restart dialog is then cancelled.
                SpUtils.saveSetting(getActivity(), decode, language);

                // 获取上次输入的用户名
                final String username = LoginOption.getUsername();
                // 如果不同，需要重启
                if (!TextUtils.equals(username, etName)) {
                    // TextUtils.equals treats a null stored name as different from any typed name,
                    // so a first save with no login also shows the dialog.
                    showRestartDialog(username, etName);
                } else {
                    // The order matters: the locale is switched first so that init() and the
                    // broadcast receivers load strings in the new language.
                    LToast.toast(getActivity(), getString(R.string.save_setting_success));
                    // 切换语言
                    Utils.initLanguage(Objects.requireNonNull(getActivity()), language);
                    // 修改语言
                    init();
                    // 发送广播，改变界面语言
                    Intent intent = new Intent("com.cydatia.broadcast_language_change");
                    Objects.requireNonNull(getActivity()).sendBroadcast(intent);
                }
                break;

            case R.id.btn_check_update:
                // 检查当前的版本有无更新
                new RequestCheckUpdate(this).checkUpdate(getActivity());
                break;
        }
    }


    /**
     * 更换用户名时，弹出重启对话框
     *
     * @param username 上次输入的用户名
     * @param etName   当前输入的用户名
     */
    private void showRestartDialog(final String username, final String etName) {
        // Confirming writes a Login that carries the new name with token, expiry, language, fee
        // mode and VIP fields all emptied or zeroed, clears "token" in SPUtil, and restarts.
        // Cancelling puts the previous name back in the field.
        new AlertDialog.Builder(Objects.requireNonNull(getActivity()))
                .setMessage(R.string.change_accunt_restart)
                .setPositiveButton(R.string.restart_app, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 清除登录数据
                        Login login = new Login();
                        login.setUsername(etName);
                        login.setToken("");
                        login.setExpiredTime(0L);
                        login.setLang("");
                        login.setFeeMode(0);
                        login.setAccountExpiredTime("");
                        login.setVipTheaterEnable(0);

                        //保存登录数据
                        LoginOption.saveLogin(login);
                        SPUtil.put(getActivity(), "token", "");
                        // 重启App
                        restart();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 恢复之前的用户名
                        mEtUsername.setText(username);
                        dialog.dismiss();
                    }
                })
                .create().show();
    }


    /**
     * 重启App
     */
    @SuppressLint("WrongConstant")
    private void restart() {
        // 创建Intent
        Intent intent = new Intent(getActivity().getApplicationContext(), SplashActivity.class);
        // 创建定时器
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        // 创建PendingIntent
        PendingIntent pendingIntent = PendingIntent.getActivity(getActivity().getApplicationContext(), 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);

        // 适配版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Type 1 is AlarmManager.RTC, which uses the same wall-clock base as
            // System.currentTimeMillis(). The pending intent opens SplashActivity 500 ms after
            // System.exit ends the process. From API 23, setExactAndAllowWhileIdle lets it fire
            // even in idle mode.
            alarmManager.setExactAndAllowWhileIdle(1, System.currentTimeMillis() + 500, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From API 19, plain set() may be delayed or batched, so setExact keeps the 500 ms
            // delay.
            alarmManager.setExact(1, System.currentTimeMillis() + 500, pendingIntent);
        } else {
            // Before API 19, set() already fires at the exact time given.
            alarmManager.set(1, System.currentTimeMillis() + 500, pendingIntent);
        }

        // 关闭程序
        System.exit(0);
    }


    /**
     * 初始化解码方式弹窗
     */
    private void initDecodePop() {
        // Inflated with no parent, so the popup's size comes from the PopupWindow constructor: 700
        // scaled design units wide and wrap-content high. Passing true makes it focusable.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_decode, null);
        ScreenAdapterTools.getInstance().loadView(view);

        //创建弹窗对象
        decodePop = new PopupWindow(view, ScreenAdapterTools.getInstance().loadCustomAttrValue(700), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //透明背景
        decodePop.setBackgroundDrawable(new ColorDrawable(0));
        //设置消失监听
        decodePop.setOnDismissListener(this);

        //显示弹窗
        showDecodePop();

        // 智能解码点击事件
        view.findViewById(R.id.tv_smart_decode).setOnClickListener(this);
        // 硬解码
        view.findViewById(R.id.tv_hard_decode).setOnClickListener(this);
        // 软解码
        view.findViewById(R.id.tv_soft_decode).setOnClickListener(this);

    }

    // 显示解码方式弹窗
    private void showDecodePop() {
        // The anchor view only provides the window token, because Gravity.CENTER with no offsets
        // centres the popup in that window. onDismiss undoes the darkening.
        decodePop.showAtLocation(mTvDecodeWay, Gravity.CENTER, 0, 0);
        //背景变暗
        ScreenUtils.lightenOrDarken(Objects.requireNonNull(getActivity()), false);
    }

    /**
     * 初始化选择语言的弹窗
     */
    private void initLanguagePop() {
        // Built the same way as the decoding popup, with a new instance on every tap.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_language, null);
        ScreenAdapterTools.getInstance().loadView(view);

        //创建弹窗对象
        languagePop = new PopupWindow(view, ScreenAdapterTools.getInstance().loadCustomAttrValue(700), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //透明背景
        languagePop.setBackgroundDrawable(new ColorDrawable(0));
        //设置消失监听
        languagePop.setOnDismissListener(this);

        //显示弹窗
        showLanguagePop();
        //点击事件
        view.findViewById(R.id.tv_language_zh).setOnClickListener(this);
        view.findViewById(R.id.tv_language_en).setOnClickListener(this);
        view.findViewById(R.id.tv_language_lo).setOnClickListener(this);
    }

    private void showLanguagePop() {
        // This popup is also anchored on mTvDecodeWay, which only provides the window token.
        languagePop.showAtLocation(mTvDecodeWay, Gravity.CENTER, 0, 0);
        //背景变暗
        ScreenUtils.lightenOrDarken(Objects.requireNonNull(getActivity()), false);
    }

    // 弹窗点击事件
    @Override
    public void onClick(View v) {
        // A choice only changes the label and the pending field. Nothing is stored until Save.
        // Each dismiss also triggers onDismiss, which restores the background brightness.
        switch (v.getId()) {
            case R.id.tv_smart_decode:
                // 智能解码
                mTvDecodeWay.setText(R.string.decode_smart);
                decode = Constant.DECODE_SMART;
                decodePop.dismiss();
                break;
            case R.id.tv_hard_decode:
                // 硬解码
                mTvDecodeWay.setText(R.string.decode_hard);
                decode = Constant.DECODE_HARD;
                decodePop.dismiss();
                break;
            case R.id.tv_soft_decode:
                // 软解码
                mTvDecodeWay.setText(R.string.decode_soft);
                decode = Constant.DECODE_SOFT;
                decodePop.dismiss();
                break;

            case R.id.tv_language_zh:
                // 中文
                mTvLanguage.setText(R.string.language_zh);
                // 修改配置
                language = Constant.LANGUAGE_ZH;
                languagePop.dismiss();
                break;
            case R.id.tv_language_en:
                // 英文
                mTvLanguage.setText(R.string.language_en);
                // 修改配置
                language = Constant.LANGUAGE_EN;
                languagePop.dismiss();
                break;
            case R.id.tv_language_lo:
                // 老挝语
                mTvLanguage.setText(R.string.language_lo);
                // 修改配置
                language = Constant.LANGUAGE_LO;
                languagePop.dismiss();
                break;
        }
    }

    // 弹窗消失回调
    @Override
    public void onDismiss() {
        //背景漸亮
        ScreenUtils.lightenOrDarken(Objects.requireNonNull(getActivity()), true);
    }

    @Override
    public void onRequestSuccess(Object object) {
        // 检测更新的回调
        UpdateBean updateBean = (UpdateBean) object;
        // 判断是否有新版本
        if (updateBean.isNewversion()) {
            // 创建UI数据对象
            UIData uiData = UIData.create()
                    .setContent(updateBean.getUpdate_log())// 设置更新日志
                    .setDownloadUrl(updateBean.getUpdate_url()) // 设置下载地址
                    .setTitle(getString(R.string.app_name) + "v" + updateBean.getVersion_name());// 设置标题

            // Runs only when the server reports a new version. The dialog title joins the app
            // name, the letter "v" and the version name, and the download address comes from
            // update_url.
            AllenVersionChecker.getInstance().downloadOnly(uiData).excuteMission(getActivity());

        }
    }


    @Override
    public void onRequestFail(String msg) {

    }


    @Override
    public void onTokenRefresh() {

    }


}
