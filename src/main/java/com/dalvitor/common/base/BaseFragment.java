/*
 * Subclasses supply a layout id and an initView, while initData and setListener default to doing
 * nothing.
 */
package com.dalvitor.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Inflates getLayoutId, then runs initView, initData and setListener once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView is non-null from here on, since onCreateView has already returned.
        initView();
        initData();
        setListener();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public void initData() {
    }

    public void setListener() {
    }
}
