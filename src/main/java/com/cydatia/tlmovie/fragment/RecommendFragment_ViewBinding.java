/*
 * Connects RecommendFragment's fields to its views with ButterKnife. The constructor looks up the
 * three views by id and sends clicks on the search field and the search icon to the fragment's
 * onClick through DebouncingOnClickListener. unbind undoes this.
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

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  /**
   * The clicked views are kept only so that unbind can remove their listeners.
   */
  private View view2131624252;

  private View view2131624253;

  @UiThread
  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    View view;
    target.mRvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'mRvRecommend'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.spl_recommend, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The search field is both assigned to a field and wired for clicks. If the id is missing, the
    // lookup throws, and the message names the field and the method.
    view = Utils.findRequiredView(source, R.id.ed_search, "field 'mEdSearch' and method 'onClick'");
    target.mEdSearch = Utils.castView(view, R.id.ed_search, "field 'mEdSearch'", EditText.class);
    view2131624252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The search icon is only wired for clicks and is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.ifv_search, "method 'onClick'");
    view2131624253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    // Calling unbind a second time fails, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields set to null, the fragment's null check on mEdSearch applies again.
    target.mRvRecommend = null;
    target.mSwipeRefreshLayout = null;
    target.mEdSearch = null;

    view2131624252.setOnClickListener(null);
    view2131624252 = null;
    view2131624253.setOnClickListener(null);
    view2131624253 = null;
  }
}
