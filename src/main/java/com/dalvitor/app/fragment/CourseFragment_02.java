/*
 * Shows a scrollable list of course videos read from one of four bundled JSON assets, picked by
 * the int type given to the constructor and kept in the fragment arguments. onCreateView inflates
 * the layout into rootView. initView then reads type back, finds the views and runs initRVList,
 * which parses the asset with Gson into ZuQiuInfo and hands its datalist to setAdapter.
 * setListener wires pull-to-refresh and load-more on the SmartRefreshLayout, and both only manage
 * the refresh animations and the page counter. Tapping a row opens VideoDetailsActivity3 for that
 * item's sid.
 */
package com.dalvitor.app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.dalvitor.app.R;
import com.dalvitor.app.activity.VideoDetailsActivity3;
import com.dalvitor.app.adapter.ZqListAdapter;
import com.dalvitor.app.data.ZuQiuInfo;
import com.dalvitor.app.util.JsonGetUtil;
import com.dalvitor.common.base.BaseFragment;
import com.dalvitor.common.base.BaseRecyclerHolder;
import com.dalvitor.common.bean.LeftListBean;
import com.dalvitor.common.bean.PPT_Rmjc_bean;
import com.dalvitor.common.view.RoundCornerImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CourseFragment_02 extends BaseFragment {
    private View rootView;
    private String search = "";
    private RecyclerView mRecyclerView_left, mRecyclerView_right;
    private ArrayList<LeftListBean> mList_left = new ArrayList<>();
    private ArrayList mList_right = new ArrayList<>();
    private SmartRefreshLayout mRefreshLayout;
    private int page = 1;

    ZqListAdapter mPSListAdapter;

    TabLayout mTabLayout;
    String mType = "";
    ArrayList<PPT_Rmjc_bean.DataBean.SearchListsBean> mData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, attachToRoot is ignored, so the returned view is the layout's own
        // root and no container layout params are applied; initView later looks up every view
        // inside this rootView.
        rootView = inflater.inflate(R.layout.frgment_course_jc, null, true);
        return rootView;
    }

    /**
     * Holds the raw text of the asset loaded by the last initRVList call.
     */
    String json1;
    /**
     * Mirrors the "type" argument; setAdapter also reads it to choose the row label.
     */
    int type;

//    type=1:羽毛球技术
//    type=2:学打羽毛球
//    type=3:实战羽毛球
//    type=4:足球基础

    public CourseFragment_02() {
    }

    public CourseFragment_02(int type) {
        // Only values 1 to 4 select an asset in initRVList, so this must be one of them. The
        // arguments keep it when the system makes the fragment anew.
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    @Override
    public void initView() {
        // The arguments must hold a "type" entry, and only the int constructor puts one there;
        // reading it here restores the choice after the system re-creates the fragment.
        type = getArguments().getInt("type");
        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout);
        mTabLayout = rootView.findViewById(R.id.tablayout);
        mTabLayout.setVisibility(View.GONE);
        mRecyclerView_right = rootView.findViewById(R.id.mRecyclerView_right);
        initRVList();
    }

    private void initRVList() {
        // Each branch maps one type value to its asset file; the checks are independent and at
        // most one of them matches.
        if (type == 1) {
            json1 = JsonGetUtil.get().getJson(getActivity(), "羽毛球技术.json");
        }
        if (type == 2) {
            json1 = JsonGetUtil.get().getJson(getActivity(), "学打羽毛球.json");
        }
        if (type == 3) {
            json1 = JsonGetUtil.get().getJson(getActivity(), "实战羽毛球.json");
        }
        if (type == 4) {
            json1 = JsonGetUtil.get().getJson(getActivity(), "足球基础.json");
        }
        // Gson maps the asset text onto ZuQiuInfo; only data.datalist is used, and it goes to
        // setAdapter as is.
        Gson gson = new Gson();
        ZuQiuInfo zuqiuInfo = gson.fromJson(json1, ZuQiuInfo.class);
        List<ZuQiuInfo.DataBean.DatalistBean> datalist1 = zuqiuInfo.getData().getDatalist();
        setAdapter(datalist1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The network check runs 500 ms later on this thread's Handler. When offline, a
                // toast is shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) return;
                        // The spinner is stopped before the network check, so it ends whether or
                        // not the device is online.
                        mRefreshLayout.finishRefresh();
                        if (!isOnline()) {
                            AppToastMgr.shortToast(getActivity(), "网络错误");
                            return;
                        }
                        page = 1;
                    }
                }, 500);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more only advances the page counter and ends the load-more animation at
                // once; the list itself is not changed.
                page++;
                mRefreshLayout.finishLoadMore();
            }
        });

    }

    private void setAdapter(List<ZuQiuInfo.DataBean.DatalistBean> datalist) {
        // The anonymous adapter reads each row by position from the datalist captured by this
        // closure.
        mPSListAdapter = new ZqListAdapter(getActivity()) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, int _position) {
                ZuQiuInfo.DataBean.DatalistBean data = datalist.get(_position);
                TextView mTextView = holder.getView(R.id.tv_title);
                RoundCornerImageView mImageView = holder.getView(R.id.iv_image);
                TextView mTvPage = holder.getView(R.id.tv_page);
                // The label is the row index over the list size, with a prefix chosen by type: 4
                // takes the first prefix and 1 to 3 the second. For example, the third of 10 rows
                // reads (2/10), since _position counts from 0.
                if (type > 3) {
                    mTvPage.setText("足球课程（" + _position + "/" + datalist.size() + "）");
                } else {
                    mTvPage.setText("羽毛球课程（" + _position + "/" + datalist.size() + "）");
                }
                mTextView.setText(data.getTitle());
                Glide.with(getActivity()).load(data.getCover()).into(mImageView);

                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Concatenating with an empty string turns the sid into the String that
                        // launch takes.
                        VideoDetailsActivity3.launch(getActivity(), data.getSid() + "");
                    }
                });
            }
        };
        // The adapter is filled, attached with a vertical LinearLayoutManager and told to redraw;
        // a later call replaces the whole adapter.
        mPSListAdapter.updateData(datalist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView_right.setLayoutManager(layoutManager);
        mRecyclerView_right.setAdapter(mPSListAdapter);
        mPSListAdapter.notifyDataSetChanged();
    }

    /**
     * 判断当前网络情况
     * return true为网络正常连接，false为无网络连接
     */

    private boolean isOnline() {

        // Needs an attached activity for getSystemService; the refresh callback checks
        // getActivity() before calling this.
        @SuppressLint("WrongConstant") ConnectivityManager cManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cManager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        // Returns the same layout that onCreateView inflates directly.
        return R.layout.frgment_course_jc;
    }
}
