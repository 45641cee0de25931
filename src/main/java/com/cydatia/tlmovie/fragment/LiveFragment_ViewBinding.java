/*
 * Attaches LiveFragment's channel grid, type row and refresh layout from the inflated view, and
 * clears all three on unbind.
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

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  @UiThread
  public LiveFragment_ViewBinding(LiveFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the expected class, and names
    // the field in the message.
    target.liveGridview = Utils.findRequiredViewAsType(source, R.id.live_gridview, "field 'liveGridview'", RecyclerView.class);
    target.rvLiveType = Utils.findRequiredViewAsType(source, R.id.rv_live_type, "field 'rvLiveType'", RecyclerView.class);
    target.srlLive = Utils.findRequiredViewAsType(source, R.id.srl_live, "field 'srlLive'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveGridview = null;
    target.rvLiveType = null;
    target.srlLive = null;
  }
}
