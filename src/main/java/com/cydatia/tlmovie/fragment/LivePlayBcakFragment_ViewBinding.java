/*
 * Attaches LivePlayBcakFragment's refresh layout and list, found by the forecast layout's ids, and
 * clears them on unbind.
 */
package com.cydatia.tlmovie.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydatia.tlmovie.R;

public class LivePlayBcakFragment_ViewBinding implements Unbinder {
  private LivePlayBcakFragment target;

  @UiThread
  public LivePlayBcakFragment_ViewBinding(LivePlayBcakFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name appears in
    // the error.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_live_forecast, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRvForecast = Utils.findRequiredViewAsType(source, R.id.rv_live_forecast, "field 'mRvForecast'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlayBcakFragment target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRvForecast = null;
  }
}
