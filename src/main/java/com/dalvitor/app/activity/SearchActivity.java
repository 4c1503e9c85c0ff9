/*
 * Hosts a new ListFragment in fl_container. commitNow attaches it synchronously inside initView,
 * so the fragment exists before initData runs.
 */
package com.dalvitor.app.activity;

import com.dalvitor.app.R;
import com.dalvitor.common.base.BaseActivity;

/**
 * Hosts the goods search of ListFragment.
 */
public class SearchActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new ListFragment()).commitNow();
    }

    @Override
    public void initData() {
    }
}
