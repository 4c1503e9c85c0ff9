/*
 * Builds seven pager pages under a tab strip and makes each entry in ll_type start
 * ImgListActivity. BaseActivity calls initView before setListener, so the pager is in place before
 * any click handler exists. MyPagerAdapter pairs titles and fragments by index.
 */
package com.dalvitor.app.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dalvitor.app.R;
import com.dalvitor.app.adapter.MyPagerAdapter;
import com.dalvitor.app.fragment.CourseFragment_02;
import com.dalvitor.app.fragment.HomeListFragment;
import com.dalvitor.app.fragment.PeiXunFragment;
import com.dalvitor.app.fragment.TemplateFragment;
import com.dalvitor.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home screen: the four goods categories above a pager of the app's sections.
 */
public class MainActivity extends BaseActivity {
    /**
     * Tab labels by page index. The seven entries must stay in the same order as the seven
     * fragments added in initView, because getPageTitle indexes this list by pager position.
     */
    private List<String> titles = Arrays.asList("首页", "品牌", "培训", "羽毛球技术", "学打羽毛球", "实战羽毛球", "足球基础");
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        fragments.add(new HomeListFragment());
        fragments.add(new TemplateFragment());
        fragments.add(new PeiXunFragment());
        // Types 1 to 4 fill indexes 3 to 6, so type 1 sits under the fourth title and type 4 under
        // the last.
        for (int type = 1; type <= 4; type++) {
            fragments.add(new CourseFragment_02(type));
        }
        ViewPager vp_main = findViewById(R.id.vp_main);
        // Every page keeps its view: TemplateFragment and HomeListFragment add to their lists each
        // time their view is made.
        vp_main.setOffscreenPageLimit(fragments.size());
        vp_main.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), titles, fragments));
        TabLayout tab_main = findViewById(R.id.tab_main);
        tab_main.setupWithViewPager(vp_main);
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {
        // Each category entry opens ImgListActivity with its own text as the type.
        ViewGroup ll_type = findViewById(R.id.ll_type);
        for (int i = 0; i < ll_type.getChildCount(); i++) {
            // The cast requires every child of ll_type to be a TextView.
            TextView tv_type = (TextView) ll_type.getChildAt(i);
            tv_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MainActivity.this, ImgListActivity.class);
                    // The extra carries the visible label itself, so changing a label's text
                    // changes what ImgListActivity receives.
                    intent.putExtra("type", tv_type.getText().toString());
                    startActivity(intent);
                }
            });
        }
    }
}
