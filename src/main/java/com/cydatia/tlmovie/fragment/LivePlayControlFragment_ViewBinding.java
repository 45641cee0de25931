/*
 * Binds LivePlayControlFragment's six control views. The mute icon is also stored in mIfvMute, and
 * each view sends its clicks to the fragment's onClick through a debouncing listener. Each view is
 * kept in a field so that unbind can remove its listener and drop the reference.
 */
package com.cydatia.tlmovie.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydatia.tlmovie.R;
import com.cydatia.tlmovie.view.IconFontView;

public class LivePlayControlFragment_ViewBinding implements Unbinder {
  private LivePlayControlFragment target;

  private View ifvMuteView;

  private View ifControlLeftView;

  private View ifControlTopView;

  private View ifControlRightView;

  private View ifControlBottomView;

  private View backLiveView;

  @UiThread
  public LivePlayControlFragment_ViewBinding(LivePlayControlFragment target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the id is missing; the description names both the field and
    // the method for that error.
    view = Utils.findRequiredView(source, R.id.ifv_mute, "field 'mIfvMute' and method 'onClick'");
    // castView throws if the mute view is not an IconFontView.
    target.mIfvMute = Utils.castView(view, R.id.ifv_mute, "field 'mIfvMute'", IconFontView.class);
    ifvMuteView = view;
    // DebouncingOnClickListener drops a click that arrives in the same frame as an earlier one, so
    // a fast double tap does not toggle mute twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The other five views have no field in the fragment; they are found only so the click handler
    // can be attached.
    view = Utils.findRequiredView(source, R.id.if_control_left, "method 'onClick'");
    ifControlLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.if_control_top, "method 'onClick'");
    ifControlTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.if_control_right, "method 'onClick'");
    ifControlRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.if_control_bottom, "method 'onClick'");
    ifControlBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_live, "method 'onClick'");
    backLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlayControlFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIfvMute = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    ifvMuteView.setOnClickListener(null);
    ifvMuteView = null;
    ifControlLeftView.setOnClickListener(null);
    ifControlLeftView = null;
    ifControlTopView.setOnClickListener(null);
    ifControlTopView = null;
    ifControlRightView.setOnClickListener(null);
    ifControlRightView = null;
    ifControlBottomView.setOnClickListener(null);
    ifControlBottomView = null;
    backLiveView.setOnClickListener(null);
    backLiveView = null;
  }
}
