/*
 * Connects each view field of MovieInfoFragment to the view with the matching id under the given
 * root, and clears those fields again in unbind.
 */
package com.cydatia.tlmovie.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydatia.tlmovie.R;

public class MovieInfoFragment_ViewBinding implements Unbinder {
  private MovieInfoFragment target;

  @UiThread
  public MovieInfoFragment_ViewBinding(MovieInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that error.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_movie_info, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.mFlTeleplay = Utils.findRequiredViewAsType(source, R.id.fl_teleplay, "field 'mFlTeleplay'", LinearLayout.class);
    target.mRvEpisode = Utils.findRequiredViewAsType(source, R.id.rv_episode, "field 'mRvEpisode'", RecyclerView.class);
    target.mTvMovieName = Utils.findRequiredViewAsType(source, R.id.tv_movie_name, "field 'mTvMovieName'", TextView.class);
    target.mTvMovieActor = Utils.findRequiredViewAsType(source, R.id.tv_movie_actor, "field 'mTvMovieActor'", TextView.class);
    target.mTvMovieType = Utils.findRequiredViewAsType(source, R.id.tv_movie_type, "field 'mTvMovieType'", TextView.class);
    target.mTvMovieDesc = Utils.findRequiredViewAsType(source, R.id.tv_movie_description, "field 'mTvMovieDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieInfoFragment target = this.target;
    // A second unbind call fails here, because the target is set to null before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.scrollView = null;
    target.mFlTeleplay = null;
    target.mRvEpisode = null;
    target.mTvMovieName = null;
    target.mTvMovieActor = null;
    target.mTvMovieType = null;
    target.mTvMovieDesc = null;
  }
}
