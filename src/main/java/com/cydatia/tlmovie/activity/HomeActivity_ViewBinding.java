/*
 * Connects HomeActivity to its layout. The constructor finds the menu icon, tab bar and pager by
 * id in the given root (the decor view by default), assigns them to the activity's fields and
 * routes debounced menu clicks to click(). unbind reverses this by clearing the fields and the
 * click listener.
 */
package com.cydatia.tlmovie.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.cydatia.tlmovie.R;
import com.cydatia.tlmovie.view.IconFontView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View ifvMenuView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ifv_menu, "field 'mIfvMenu' and method 'click'");
    target.mIfvMenu = Utils.castView(view, R.id.ifv_menu, "field 'mIfvMenu'", IconFontView.class);
    // Kept so unbind can detach the click listener.
    ifvMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws because the first clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIfvMenu = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    ifvMenuView.setOnClickListener(null);
    ifvMenuView = null;
  }
}
