/*
 * Shows a course's title and cover, given its sid. launch puts the sid in as a string extra.
 * initData then parses the bundled course files in order and fills the views from the first course
 * whose sid matches.
 */
package com.dalvitor.app.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dalvitor.app.R;
import com.dalvitor.app.data.ZuQiuInfo;
import com.dalvitor.app.util.JsonGetUtil;
import com.dalvitor.common.base.BaseActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * A course's title and cover, looked up by its sid in the bundled course lists.
 */
public class VideoDetailsActivity3 extends BaseActivity {
    /**
     * Files are searched in this order, and a match in an earlier file stops the search before
     * later files are read.
     */
    private static final String[] COURSE_FILES = {"羽毛球技术.json", "学打羽毛球.json", "实战羽毛球.json", "足球基础.json"};

    public static void launch(Context context, String sid) {
        Intent intent = new Intent(context, VideoDetailsActivity3.class);
        intent.putExtra("sid", sid);
        context.startActivity(intent);
    }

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
        String sid = getIntent().getStringExtra("sid");
        for (String file : COURSE_FILES) {
            ZuQiuInfo info = new Gson().fromJson(JsonGetUtil.get().getJson(this, file), ZuQiuInfo.class);
            for (ZuQiuInfo.DataBean.DatalistBean course : info.getData().getDatalist()) {
                // The int sid is turned into text for the comparison, so a course with sid 12
                // matches the extra "12" but not "012".
                if (sid.equals(course.getSid() + "")) {
                    ((TextView) findViewById(R.id.tv_title)).setText(course.getTitle());
                    Glide.with(this).load(course.getCover()).into((ImageView) findViewById(R.id.iv_cover));
                    // Returns on the first match; if nothing matches, the views keep what the
                    // layout gives them.
                    return;
                }
            }
        }
    }
}
