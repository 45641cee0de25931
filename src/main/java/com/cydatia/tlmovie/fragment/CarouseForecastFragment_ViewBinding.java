/*
 * Binds the forecast fragment's RecyclerView and TextView from the inflated layout into its fields
 * and clears them on unbind. Each lookup throws if the id is missing or the view has another type.
 * Because unbind nulls target first, a second call throws IllegalStateException.
 */
package com.cydatia.tlmovie.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydatia.tlmovie.R;

public class CarouseForecastFragment_ViewBinding implements Unbinder {
  private CarouseForecastFragment target;

  @UiThread
  public CarouseForecastFragment_ViewBinding(CarouseForecastFragment target, View source) {
    this.target = target;

    target.mRvForecast = Utils.findRequiredViewAsType(source, R.id.rv_carousel_forecast, "field 'mRvForecast'", RecyclerView.class);
    target.mTvForecast = Utils.findRequiredViewAsType(source, R.id.tv_carousel_forecast, "field 'mTvForecast'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarouseForecastFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvForecast = null;
    target.mTvForecast = null;
  }
}
