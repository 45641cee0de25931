/*
 * Connects a SettingFragment to the views of its layout. The constructor finds each view by ID in
 * the given root and stores it in the fragment's fields. Five of those views get a click listener
 * that forwards to the fragment's clickMethod. Those five views are also kept here, so unbind can
 * clear the fragment's fields and then detach the listeners.
 */
package com.cydatia.tlmovie.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydatia.tlmovie.R;

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; unbind sets it to null, which also marks the bindings
     * as cleared.
     */
    private SettingFragment target;

    /**
     * The five clickable views are held only so unbind can remove their listeners; the four
     * display-only views need no copy here.
     */
    private View etUserAccountView;
    private View tvDecodeWayView;
    private View tvChooseLanguageView;
    private View btnSaveSettingView;
    private View btnCheckUpdateView;

    /**
     * Must run on the UI thread. If an ID is missing or a view has the wrong type, the Utils
     * lookup throws with the quoted field description rather than leaving a field null.
     */
    @UiThread
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.et_user_account, "field 'mEtUsername' and method 'clickMethod'");
        target.mEtUsername = Utils.castView(view, R.id.et_user_account, "field 'mEtUsername'", EditText.class);
        etUserAccountView = view;
        // Every clickable view shares clickMethod, so the fragment must tell them apart by the
        // View passed in. The debouncing base class drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMethod(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_decode_way, "field 'mTvDecodeWay' and method 'clickMethod'");
        target.mTvDecodeWay = Utils.castView(view, R.id.tv_decode_way, "field 'mTvDecodeWay'", TextView.class);
        tvDecodeWayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMethod(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_choose_language, "field 'mTvLanguage' and method 'clickMethod'");
        target.mTvLanguage = Utils.castView(view, R.id.tv_choose_language, "field 'mTvLanguage'", TextView.class);
        tvChooseLanguageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMethod(v);
            }
        });
        // These four views are only displayed, so each is found and cast in one step, with no
        // listener attached.
        target.mTvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'mTvCurrentVersion'", TextView.class);
        target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
        target.mTvDecode = Utils.findRequiredViewAsType(source, R.id.tv_decode, "field 'mTvDecode'", TextView.class);
        target.mTvLan = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'mTvLan'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_save_setting, "field 'mBtnSaveSetting' and method 'clickMethod'");
        target.mBtnSaveSetting = Utils.castView(view, R.id.btn_save_setting, "field 'mBtnSaveSetting'", Button.class);
        btnSaveSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMethod(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_check_update, "field 'mBtnUpdate' and method 'clickMethod'");
        target.mBtnUpdate = Utils.castView(view, R.id.btn_check_update, "field 'mBtnUpdate'", Button.class);
        btnCheckUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMethod(v);
            }
        });
    }

    /**
     * Overrides must call this method. A second call finds target null and throws
     * IllegalStateException instead of clearing twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        SettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtUsername = null;
        target.mTvDecodeWay = null;
        target.mTvLanguage = null;
        target.mTvCurrentVersion = null;
        target.mTvAccount = null;
        target.mTvDecode = null;
        target.mTvLan = null;
        target.mBtnSaveSetting = null;
        target.mBtnUpdate = null;

        // Each listener captures the fragment, so removing it stops a view that outlives the
        // binding from keeping the fragment reachable.
        etUserAccountView.setOnClickListener(null);
        etUserAccountView = null;
        tvDecodeWayView.setOnClickListener(null);
        tvDecodeWayView = null;
        tvChooseLanguageView.setOnClickListener(null);
        tvChooseLanguageView = null;
        btnSaveSettingView.setOnClickListener(null);
        btnSaveSettingView = null;
        btnCheckUpdateView.setOnClickListener(null);
        btnCheckUpdateView = null;
    }
}
