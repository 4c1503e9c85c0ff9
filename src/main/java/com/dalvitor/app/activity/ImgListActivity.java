/*
 * Shows a two-column grid of bundled pictures with captions, picked by the "type" string extra of
 * the launching intent, and opens a search screen for the tapped caption. initData fills ImgList
 * with fixed drawable-id and name pairs for one of four type strings. It then hands that list to
 * an anonymous ImgListAdapter whose onBindView loads each picture with Glide and wires the tap.
 * The tapped name is sent to ListActivity as the "key" extra, and that screen uses it as its first
 * search keyword.
 */
package com.dalvitor.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalvitor.app.R;
import com.dalvitor.app.adapter.ImgListAdapter;
import com.dalvitor.common.base.BaseActivity;
import com.dalvitor.common.base.BaseRecyclerHolder;
import com.dalvitor.common.bean.ImgListBean;
import com.dalvitor.common.view.RoundCornerImageView2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;

public class ImgListActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Filled once in initData and read by position in onBindView; the adapter gets this same list
     * through updateData, so adapter positions and list indices line up.
     */
    private ArrayList<ImgListBean> ImgList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_img_list;
    }

    @Override
    public void initView() {
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        // The RecyclerView and title bar ids come from the org.devio.hi.ui resource class, so
        // activity_img_list must contain views with those ids for these lookups to find them.
        mRecyclerView = findViewById(org.devio.hi.ui.R.id.mRecyclerView);
        CommonTitleBar titleBar = findViewById(org.devio.hi.ui.R.id.titleBar);
        // The title bar's left button only closes this screen.
        titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Precondition: the intent must carry a "type" extra, because equals is called on it
        // directly; a value matching none of the four branches leaves ImgList empty and the grid
        // shows no cells.
        String type = intent.getStringExtra("type");
        // Each branch appends a fixed set of mipmap drawables with their display names; the name
        // is shown as the caption and is also the keyword sent on tap.
        if (type.equals("球类")) {
            ImgList.add(new ImgListBean(R.mipmap.ic_nq, "篮球"));
            ImgList.add(new ImgListBean(R.mipmap.ic_zq, "足球"));
            ImgList.add(new ImgListBean(R.mipmap.ic_pq, "排球"));
            ImgList.add(new ImgListBean(R.mipmap.ic_wq, "网球"));
            ImgList.add(new ImgListBean(R.mipmap.ic_ymq, "羽毛球"));
            ImgList.add(new ImgListBean(R.mipmap.ic_pbq, "乒乓球"));
        } else if (type.equals("健身")) {
            ImgList.add(new ImgListBean(R.mipmap.ic_jsc, "健身车"));
            ImgList.add(new ImgListBean(R.mipmap.ic_pbj, "跑步机"));
            ImgList.add(new ImgListBean(R.mipmap.ic_tyj, "椭圆机"));
            ImgList.add(new ImgListBean(R.mipmap.ic_wlq, "握力器"));
            ImgList.add(new ImgListBean(R.mipmap.ic_yl, "哑铃"));
        } else if (type.equals("游泳")) {
            ImgList.add(new ImgListBean(R.mipmap.ic_yk, "游泳裤"));
            ImgList.add(new ImgListBean(R.mipmap.ic_yy1, "游泳衣"));
            ImgList.add(new ImgListBean(R.mipmap.ic_yyj, "游泳镜"));
            ImgList.add(new ImgListBean(R.mipmap.ic_ym, "游泳帽"));
            ImgList.add(new ImgListBean(R.mipmap.ic_yyq, "游泳圈"));
        } else if (type.equals("跑步")) {
            ImgList.add(new ImgListBean(R.mipmap.ic_kzn, "运动裤男"));
            ImgList.add(new ImgListBean(R.mipmap.ic_kzl, "运动裤女"));
            ImgList.add(new ImgListBean(R.mipmap.ic_ydfn, "运动服男"));
            ImgList.add(new ImgListBean(R.mipmap.ic_ydfl, "运动服女"));
            ImgList.add(new ImgListBean(R.mipmap.ic_pbn, "跑步鞋男"));
            ImgList.add(new ImgListBean(R.mipmap.ic_pbl, "跑步鞋女"));
            ImgList.add(new ImgListBean(R.mipmap.ic_sf, "运动水杯"));
            ImgList.add(new ImgListBean(R.mipmap.ic_yb, "跑步腰包"));
        }
        // onBindView runs for each cell as it is shown; position indexes ImgList directly, so the
        // list must not change after updateData.
        ImgListAdapter adapter = new ImgListAdapter(this) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, int position) {
                RoundCornerImageView2 mImageView = holder.getView(R.id.mImageView);
                TextView mTextView = holder.getView(R.id.mTextView);
                RelativeLayout rl_item = holder.getView(R.id.rl_item);
                // Glide loads the drawable by resource id, center-cropped to fill the rounded
                // image view, with the request tied to this activity.
                Glide.with(ImgListActivity.this).load(ImgList.get(position).getId()).centerCrop().into(mImageView);
                mTextView.setText(ImgList.get(position).getName());
                // A fresh listener is set on every bind and replaces the one left on a recycled
                // view, so a tap always uses the position of the item now shown.
                rl_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ImgListActivity.this, ListActivity.class);
                        intent.putExtra("key", ImgList.get(position).getName());
                        startActivity(intent);
                    }
                });
            }
        };
        adapter.updateData(ImgList);
        // Two columns: the eight-item branch fills four rows, while a five-item branch gives three
        // rows with one cell in the last.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
