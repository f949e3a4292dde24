/*
 * Ties a presenter to the fragment's life. The presenter is made once in onCreate, the view is
 * inflated and bound in onCreateView, and loadData runs from onViewCreated, so subclasses load
 * with bound views and a presenter in place. On destroy the presenter's detailView is called only
 * if createPresenter returned one.
 */
package com.weldeto.petrochemical.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Fragment with a presenter: inflates provideContentViewId(), binds ButterKnife, runs initView and
 * then loadData once the view exists.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment {

    protected P mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made here rather than in onCreateView, so it is not rebuilt when the fragment's view is
        // recreated.
        mPresenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(provideContentViewId(), container, false);
        ButterKnife.bind(this, rootView);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against createPresenter having returned null.
        if (mPresenter != null) {
            mPresenter.detailView();
        }
    }

    protected abstract P createPresenter();

    protected abstract int provideContentViewId();

    public abstract void initView(View rootView);

    protected abstract void loadData();
}
