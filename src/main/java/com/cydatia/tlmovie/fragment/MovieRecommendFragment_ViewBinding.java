/*
 * Connects the refresh layout and grid fields of MovieRecommendFragment to their views by id under
 * the given root, and sets them back to null in unbind.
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

public class MovieRecommendFragment_ViewBinding implements Unbinder {
  private MovieRecommendFragment target;

  @UiThread
  public MovieRecommendFragment_ViewBinding(MovieRecommendFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_recommend, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'mRvRecommend'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieRecommendFragment target = this.target;
    // Calling unbind twice throws here, since the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRvRecommend = null;
  }
}
