/*
 * Fills the shared detail layout with a goods' id, price and sales. Each value is read as a string
 * extra and shown after a fixed label.
 */
package com.dalvitor.app.activity;

import android.content.Intent;
import android.widget.TextView;

import com.dalvitor.app.R;
import com.dalvitor.common.base.BaseActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * A goods' detail: its id, price and sales from the extras.
 */
public class ZhuanQuDetailActivity extends BaseActivity {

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
        // The extras are read with getStringExtra, matching the String values TouZiAdapter puts; a
        // price extra of "19.9" shows as 惠选价：￥19.9.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_title)).setText("商品编号：" + intent.getStringExtra("ID"));
        ((TextView) findViewById(R.id.tv_price)).setText("惠选价：￥" + intent.getStringExtra("price"));
        ((TextView) findViewById(R.id.tv_sell)).setText("销量：" + intent.getStringExtra("sellCount"));
    }
}
