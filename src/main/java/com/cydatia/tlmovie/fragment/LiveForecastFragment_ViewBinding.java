/*
 * Attaches LiveForecastFragment's refresh layout and list from the inflated view, and clears them
 * again on unbind.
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

public class LiveForecastFragment_ViewBinding implements Unbinder {
  private LiveForecastFragment target;

  @UiThread
  public LiveForecastFragment_ViewBinding(LiveForecastFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_live_forecast, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRvForecast = Utils.findRequiredViewAsType(source, R.id.rv_live_forecast, "field 'mRvForecast'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveForecastFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRvForecast = null;
  }
}
