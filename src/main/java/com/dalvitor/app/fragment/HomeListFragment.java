/*
 * Hosts a tabbed pager of two pages, BfFragment and SjbFragment, and wires the host activity's
 * search icon to open SearchActivity. initView builds the titles and fragments lists in matching
 * order, hands them to MyPagerAdapter on the child fragment manager, and binds the TabLayout to
 * the ViewPager. inTopList then sets the indicator height and a listener that moves the pager to
 * the picked tab.
 */
package com.dalvitor.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dalvitor.app.R;
import com.dalvitor.app.activity.SearchActivity;
import com.dalvitor.app.adapter.MyPagerAdapter;
import com.dalvitor.common.base.BaseFragment;
import com.dalvitor.common.bean.LeftListBean;

import java.util.ArrayList;
import java.util.List;

public class HomeListFragment extends BaseFragment {
    private View rootView;
    private ArrayList<LeftListBean> TopList = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    TabLayout tablayout;
    ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();

    private List<String> titles = new ArrayList<>();
    private XiaoHongCpFragment mXiaoHongCpFragment;
    private SjbFragment mSjbFragment;
    private BfFragment mBfFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent returns the layout root without container layout params;
        // initView searches inside it.
        rootView = inflater.inflate(R.layout.fragment_home, null, true);
        return rootView;
    }

    @Override
    public void initView() {
        tablayout = rootView.findViewById(R.id.tablayout);
        viewPager = rootView.findViewById(R.id.viewPager);
        mBfFragment = new BfFragment();
        mSjbFragment = new SjbFragment();
        mXiaoHongCpFragment = new XiaoHongCpFragment();

        // Titles and fragments are added in step, so tab i labels fragment i; adding to one list
        // without the other breaks that match.
        titles.add("赛事比分");
        titles.add("世预赛");
        fragments.add(mBfFragment);
        fragments.add(mSjbFragment);
        for (String title : titles) {
            tablayout.addTab(tablayout.newTab().setText(title));
        }
        mAdapter = new MyPagerAdapter(getChildFragmentManager(), titles, fragments);
        // A limit of 3 is above the page count of 2, so neither page is torn down when it goes off
        // screen.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(mAdapter);
        tablayout.setupWithViewPager(viewPager);
        inTopList();
        // The search icon lives in the activity's layout, not this fragment's, so that layout must
        // contain iv_sousuo by the time initView runs.
        getActivity().findViewById(R.id.iv_sousuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });
    }

    private void inTopList() {
        // Runs after setupWithViewPager. The listener it sets switches the pager to the selected
        // tab's position, and reselecting or leaving a tab does nothing.
        tablayout.setSelectedTabIndicatorHeight(1);
        tablayout.setOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }
}
