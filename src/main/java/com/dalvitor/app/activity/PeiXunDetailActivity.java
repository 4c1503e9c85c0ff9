/*
 * Loads a web page into the WebView of the shared detail layout; the title bar's left button
 * closes the screen.
 */
package com.dalvitor.app.activity;

import android.webkit.WebView;

import com.dalvitor.app.R;
import com.dalvitor.common.base.BaseActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * A training institution's page, at the extra "url".
 */
public class PeiXunDetailActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    public void initView() {
        CommonTitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.getLeftImageButton().setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        WebView webView = findViewById(R.id.webView);
        // BaseActivity runs this after initView, so the back button already works while the page
        // loads; the address goes to loadUrl unchanged.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
