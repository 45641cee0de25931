/*
 * Binds the carousel fragment's current-play label, tab layout, ViewPager and video player from
 * the inflated layout into its fields, and clears all four on unbind. Each lookup throws if the id
 * is missing or the view has another type; the video_view id must resolve to a
 * GSYCarouselADVideoPlayer. Because unbind nulls target before clearing the fields, a second call
 * throws IllegalStateException instead of touching a released fragment.
 */
package com.cydatia.tlmovie.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.cydatia.tlmovie.R;
import com.shuyu.gsyvideoplayer.video.GSYCarouselADVideoPlayer;

public class CarouselFragment_ViewBinding implements Unbinder {
  private CarouselFragment target;

  @UiThread
  public CarouselFragment_ViewBinding(CarouselFragment target, View source) {
    this.target = target;

    target.mTvCurrentPlay = Utils.findRequiredViewAsType(source, R.id.tv_current_play, "field 'mTvCurrentPlay'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'detailPlayer'", GSYCarouselADVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarouselFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCurrentPlay = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.detailPlayer = null;
  }
}
