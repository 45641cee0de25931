/*
 * Assigns ChannelListFragment's two view fields from the views with matching ids under the given
 * root. Construction fails if either view is missing or has the wrong type, and unbind sets both
 * fields back to null.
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

public class ChannelListFragment_ViewBinding implements Unbinder {
  private ChannelListFragment target;

  @UiThread
  public ChannelListFragment_ViewBinding(ChannelListFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_carousel_channel, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRvChannel = Utils.findRequiredViewAsType(source, R.id.rv_carousel_channel, "field 'mRvChannel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelListFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRvChannel = null;
  }
}
