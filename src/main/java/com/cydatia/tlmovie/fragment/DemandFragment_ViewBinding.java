/*
 * Assigns DemandFragment's four view fields from views found by id under the root. It also routes
 * clicks on the search box and the search icon to the fragment's onClick.
 * DebouncingOnClickListener ignores a click that arrives right after another. The two clickable
 * views are kept in fields so unbind can remove their listeners.
 */
package com.cydatia.tlmovie.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydatia.tlmovie.R;

public class DemandFragment_ViewBinding implements Unbinder {
  private DemandFragment target;

  private View edSearchView;
  private View ifvSearchView;

  @UiThread
  public DemandFragment_ViewBinding(final DemandFragment target, View source) {
    this.target = target;

    target.mRvMovie = Utils.findRequiredViewAsType(source, R.id.rv_movie, "field 'mRvMovie'", RecyclerView.class);
    target.mRvType = Utils.findRequiredViewAsType(source, R.id.rv_movie_type, "field 'mRvType'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_movie, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    // The search box needs both a field and a click listener, so it is found once with
    // findRequiredView and then cast to EditText.
    view = Utils.findRequiredView(source, R.id.ed_search, "field 'mEdSearch' and method 'onClick'");
    target.mEdSearch = Utils.castView(view, R.id.ed_search, "field 'mEdSearch'", EditText.class);
    edSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ifv_search, "method 'onClick'");
    ifvSearchView = view;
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
    DemandFragment target = this.target;
    // After the first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMovie = null;
    target.mRvType = null;
    target.mSwipeRefreshLayout = null;
    target.mEdSearch = null;

    // The listeners are detached so that the views no longer call into the fragment.
    edSearchView.setOnClickListener(null);
    edSearchView = null;
    ifvSearchView.setOnClickListener(null);
    ifvSearchView = null;
  }
}
