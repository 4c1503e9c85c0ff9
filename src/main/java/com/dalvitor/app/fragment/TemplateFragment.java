/*
 * Two-pane screen with a fixed vertical list of category entries on the left and a two-column
 * staggered product grid on the right, plus pull-to-refresh, load-more and a search button.
 * Selecting a left entry makes it the only selected one and requests page 1 for that entry's
 * title; initRV does this once for the first entry. getLeftList stores the requested title in
 * mType, so refresh and load-more reuse it together with the page field. A response either
 * replaces the grid (page 1) or appends to the adapter's list. Requests go through HttpFactory
 * with shared schedulers and are disposed with the activity's lifecycle.
 */
package com.dalvitor.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.dalvitor.app.R;
import com.dalvitor.app.activity.SearchActivity;
import com.dalvitor.app.activity.ZhuanQuDetailActivity;
import com.dalvitor.app.adapter.PptLeftAdapter;
import com.dalvitor.app.adapter.PptRightAdapter;
import com.dalvitor.common.base.BaseFragment;
import com.dalvitor.common.base.BaseRecyclerHolder;
import com.dalvitor.common.bean.JieZhiInfo;
import com.dalvitor.common.bean.LeftListBean;
import com.dalvitor.common.net.http.HttpFactory;
import com.dalvitor.common.net.http.HttpObserver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class TemplateFragment extends BaseFragment {

    private View rootView;
    private RecyclerView mRecyclerView_left;
    private RecyclerView mRecyclerView_right;
    /**
     * Left-pane entries, each with a selected flag; after a click, only the clicked entry is
     * flagged.
     */
    private ArrayList<LeftListBean> mList_left = new ArrayList<>();
    private ArrayList mList_right = new ArrayList<>();
    PptLeftAdapter mPptLeftAdapter;
    PptRightAdapter mPptRightAdapter;
    /**
     * Category last passed to getLeftList; refresh and load-more request with it.
     */
    String mType = "";
    /**
     * Page number for refresh and load-more: refresh sets it to 1 and load-more increments it.
     */
    private int page = 1;
    private SmartRefreshLayout mRefreshLayout;
    private String search = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frgment_template, null, true);
        return rootView;
    }

    @Override
    public void initView() {
        // The title bar is made visible on this screen.
        CommonTitleBar commonTitleBar = rootView.findViewById(org.devio.hi.ui.R.id.titleBar);
        commonTitleBar.setVisibility(View.VISIBLE);
        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout);
        mRecyclerView_left = rootView.findViewById(R.id.mRecyclerView_left);
        mRecyclerView_right = rootView.findViewById(R.id.mRecyclerView_right);
        initRV();

        View ll_sousuo = rootView.findViewById(R.id.ll_sousuo);
        ll_sousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Fills the left pane with fixed entries, flagging the first as selected, then binds the
     * adapter and loads page 1 for that first entry. The entry's second string argument is not
     * used anywhere in this class.
     */
    private void initRV() {
        mList_left.add(new LeftListBean("阿迪达斯", "1", true));
        mList_left.add(new LeftListBean("耐克", "4", false));
        mList_left.add(new LeftListBean("彪马", "6", false));
        mList_left.add(new LeftListBean("李宁", "8", false));
        mList_left.add(new LeftListBean("迪卡侬", "11", false));
        mList_left.add(new LeftListBean("ANTA/安踏", "13", false));
        mList_left.add(new LeftListBean("Kansoon/凯速", "5", false));
        mList_left.add(new LeftListBean("CALLIVEN", "7", false));
        mList_left.add(new LeftListBean("361°", "9", false));
        mList_left.add(new LeftListBean("XTEP/特步", "12", false));
        mList_left.add(new LeftListBean("乔丹", "14", false));

        mPptLeftAdapter = new PptLeftAdapter(getActivity()) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, final int position) {
                TextView title = holder.getView(R.id.tvTitle);
                final LeftListBean item = mList_left.get(position);
                title.setText(item.getTitle());
                // The background colour follows the selected flag, so rebinding after a click
                // moves the highlight.
                if (item.getSelected()) {
                    title.setBackground(getResources().getDrawable(R.color.wheat));
                } else {
                    title.setBackground(getResources().getDrawable(R.color.white));
                }
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears every flag and then sets the clicked one; for example, clicking
                        // the third entry leaves the flags as false, false, true, false and so on.
                        for (int i = 0; i < mList_left.size(); i++) {
                            mList_left.get(i).setSelected(false);
                        }
                        mList_left.get(position).setSelected(true);
                        mPptLeftAdapter.notifyDataSetChanged();
                        // The entry's title, not its second field, is sent as the category, always
                        // for page 1.
                        getLeftList(mList_left.get(position).getTitle(), 1);
                    }
                });
            }
        };

        mPptLeftAdapter.updateData(mList_left);
        mRecyclerView_left.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView_left.setAdapter(mPptLeftAdapter);
        mPptLeftAdapter.notifyDataSetChanged();

        getLeftList(mList_left.get(0).getTitle(), 1);
    }

    @Override
    public void setListener() {
        // Uses mRefreshLayout, so initView must have assigned it first.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed task can run after detachment, and isOnline needs the
                        // activity.
                        if (getActivity() == null) return;
                        if (!isOnline()) {
                            AppToastMgr.shortToast(getActivity(), "网络错误");
                            mRefreshLayout.finishRefresh();
                            return;
                        }
                        // Refresh reloads page 1 of whichever category mType last held.
                        page = 1;
                        getLeftList(mType, page);
                    }
                }, 500);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page and reuses mType; getLeftList closes the load-more indicator
                // immediately.
                page++;
                getLeftList(mType, page);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.frgment_template;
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

    /**
     * Sets mType before anything else so later refreshes target this category. Both indicators
     * close before the request, and the page parameter shadows the field. The sort key and the
     * other flags are fixed.
     */
    private void getLeftList(String type_id, int page) {
        mType = type_id;
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        HttpFactory.getInstance(getActivity())
                .getJieZhiInfo(mType, page,
                        "tk_total_sales_des", "0", "1", "0", "0")
                .compose(HttpObserver.schedulers(getActivity()))
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(getActivity())
                ))
                .subscribe(new HttpObserver<JieZhiInfo>(info -> {
                    // A null result or a missing result_list leaves the grid unchanged; errors go
                    // to an empty handler and are not shown.
                    if (info != null) {
                        if (info.getResult_list() != null) {
                            List<JieZhiInfo.ResultListBean.MapDataBean> map_data = info.getResult_list().getMap_data();
                            // page 1 replaces the list, later pages are appended
                            if (mPptRightAdapter != null && page != 1) {
                                List<JieZhiInfo.ResultListBean.MapDataBean> beans = mPptRightAdapter.getDatas();
                                for (int i = 0; i < map_data.size(); i++) {
                                    beans.add(map_data.get(i));
                                }
                                setAdapter(beans);
                            } else {
                                setAdapter(map_data);
                            }
                        }
                    }
                }, e -> {
                }));

    }

    /**
     * Each call builds a new adapter over the given list and a two-column vertical staggered grid,
     * replacing whatever the right pane held.
     */
    private void setAdapter(final List<JieZhiInfo.ResultListBean.MapDataBean> list) {
        mPptRightAdapter = new PptRightAdapter(getActivity()) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, int position) {
                final JieZhiInfo.ResultListBean.MapDataBean item = list.get(position);
                TextView content = holder.getView(R.id.tvTitle);
                ImageView pic = holder.getView(R.id.picUrl);
                TextView clicknum = holder.getView(R.id.clicknum);
                TextView tv_reserve_price = holder.getView(R.id.tv_reserve_price);

                tv_reserve_price.setText("惠选价：￥" + item.getZk_final_price());

                Glide.with(getActivity()).load(item.getPict_url()).into(pic);
                // Passes the item id, sales volume and final price under the "ID", "sellCount" and
                // "price" extras.
                holder.getView(R.id.clItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), ZhuanQuDetailActivity.class);
                        intent.putExtra("ID", item.getItem_id());
                        intent.putExtra("sellCount", item.getVolume());
                        intent.putExtra("price", item.getZk_final_price());
                        getActivity().startActivity(intent);
                    }
                });
                clicknum.setText("销量：" + item.getVolume());
                content.setText(item.getTitle());
            }
        };
        mPptRightAdapter.updateData(list);
        mRecyclerView_right.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView_right.setAdapter(mPptRightAdapter);
        mPptRightAdapter.notifyDataSetChanged();
    }

    /**
     * Needs an attached activity. Returns true only when an active network exists and reports
     * itself connected.
     */
    private boolean isOnline() {
        ConnectivityManager conMan = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMan.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

}
