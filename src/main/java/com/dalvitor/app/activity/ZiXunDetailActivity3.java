/*
 * Opens a football API article in the WebView; the title bar's left button closes the screen.
 */
package com.dalvitor.app.activity;

import android.webkit.WebView;

import com.dalvitor.app.R;
import com.dalvitor.app.lly.net.Constant;
import com.dalvitor.common.base.BaseActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * The news article of the extra "t_id".
 */
public class ZiXunDetailActivity3 extends BaseActivity {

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
        // The address is built by plain concatenation: a t_id of "42" loads Constant.zu_qiu
        // followed by article?t_id=42.
        webView.loadUrl(Constant.zu_qiu + "article?t_id=" + getIntent().getStringExtra("t_id"));
    }
}
