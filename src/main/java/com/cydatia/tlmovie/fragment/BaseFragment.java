/*
 * Each subclass provides a layout id, an init step and a lazyLoad step. onCreateView inflates the
 * layout, binds views, applies screen adaptation and runs init. After that, lazyLoad runs exactly
 * once for each created view, at the first moment the view exists and the fragment is visible. Two
 * flags drive this, and onDestroyView resets both, so a rebuilt view loads again.
 */
package com.cydatia.tlmovie.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yatoooon.screenadaptation.ScreenAdapterTools;

/**
 * 所有Fragment的基类：加载布局、绑定控件、屏幕适配，init()在控件就绪后调用；
 * lazyLoad()在页面第一次对用户可见时调用一次（之后的可见由子类自己的setUserVisibleHint处理）。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * 当前视图是否已创建，以及是否已经懒加载过
     */
    private boolean isViewCreated;
    /**
     * Guards lazyLoad so it runs once per view, even though visibility can change many times.
     */
    private boolean isLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, which the fragment manager adds later.
        View view = inflater.inflate(setContentView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        ScreenAdapterTools.getInstance().loadView(view);
        // Runs after binding and adaptation, so subclasses can use their views. It always comes
        // before lazyLoad.
        init();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before tryLazyLoad, or the check below would fail for a fragment that is
        // already visible.
        isViewCreated = true;
        // 创建时已经可见（第一页或不在ViewPager中），直接加载
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        // The hint defaults to true outside a ViewPager. Example: a hidden page gets the hint
        // false and skips this; when it becomes visible, the hint is true, the view exists and
        // isLoaded is false, so it loads once.
        if (isViewCreated && !isLoaded && getUserVisibleHint()) {
            // Set before calling lazyLoad, so a visibility callback during loading cannot start a
            // second load.
            isLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 视图重建后再次可见时重新加载
        isViewCreated = false;
        // Clearing isLoaded makes the next created and visible view load its data again.
        isLoaded = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 布局id
     */
    protected abstract int setContentView();

    /**
     * 控件就绪后的初始化
     */
    protected abstract void init();

    /**
     * 第一次对用户可见时加载数据
     */
    protected abstract void lazyLoad();

    /**
     * Starts an activity with a bare intent, using the host activity as the context.
     */
    protected void startNoIntent(Class c) {
        startActivity(new Intent(getActivity(), c));
    }

    /**
     * Changes the caller's intent in place by setting its target class.
     */
    protected void startWithIntent(Class c, Intent intent) {
        intent.setClass(getActivity(), c);
        startActivity(intent);
    }
}
