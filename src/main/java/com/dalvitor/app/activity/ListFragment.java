/*
 * Gives the keyword search and result list of ListActivity in fragment form, with the same
 * request, empty-state switch and adapter rebuild. Every view lookup, the intent and the system
 * services go through getActivity(), so they rely on the host activity's window and launching
 * intent. The request is bound to this fragment's lifecycle rather than the activity's. The
 * delayed refresh callback exits early once the fragment has no host.
 */
package com.dalvitor.app.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crush.greendao.UserDataDao;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.dalvitor.app.R;
import com.dalvitor.app.adapter.TouZiAdapter;
import com.dalvitor.common.base.BaseFragment;
import com.dalvitor.common.bean.JieZhiInfo;
import com.dalvitor.common.manager.ThirdLibManager;
import com.dalvitor.common.net.http.HttpFactory;
import com.dalvitor.common.net.http.HttpObserver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;

public class ListFragment extends BaseFragment {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private UserDataDao mDao;
    private TextView tv_sousuo;
    private LinearLayout ll_zwsj;

    /**
     * Opens SearchActivity, not this fragment, storing the given value under the "id" extra.
     */
    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initView() {
        // The first keyword comes from the host activity's intent, not fragment arguments, so the
        // host must be started with a "key" extra for this search to have a keyword.
        Intent intent = getActivity().getIntent();
        String key = intent.getStringExtra("key");
        mDao = ThirdLibManager.INSTANCE.getGreenDaoSession().getUserDataDao();
        // These lookups search the host activity's whole view tree, so they succeed only once the
        // fragment's views are attached to that window.
        mRefreshLayout = getActivity().findViewById(R.id.mRefreshLayout);
        mRecyclerView = getActivity().findViewById(org.devio.hi.ui.R.id.mRecyclerView);
        tv_sousuo = getActivity().findViewById(R.id.tv_sousuo);
        EditText et_sousuo = getActivity().findViewById(R.id.et_sousuo);
        getActivity().findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        getActivity().findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_sousuo.setText("");
            }
        });
        // Reads the box at tap time and trims it, then searches with that text; an empty box sends
        // an empty keyword.
        getActivity().findViewById(R.id.tv_sousuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideInputKeyboard(tv_sousuo);
                String keyword = et_sousuo.getText().toString().trim();
                initRv(keyword);
            }
        });
        ll_zwsj = getActivity().findViewById(R.id.ll_zwsj);
        // Runs after ll_zwsj is assigned because the result callback changes its visibility.
        initRv(key);

    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed runnable can fire after the fragment is detached, when
                        // getActivity() returns null; this guard keeps the toast and isOnline from
                        // using a null context.
                        if (getActivity() == null) return;
                        if (!isOnline()) {
                            AppToastMgr.shortToast(getActivity(), "网络错误");
                            mRefreshLayout.finishRefresh();
                            return;
                        }

                        mRefreshLayout.finishRefresh();
                    }
                }, 500);
            }
        });
    }

    private void initRv(String keyword) {
        // getActivity() must be non-null when this runs; only page 1 is requested, with the
        // remaining arguments fixed as in ListActivity.
        HttpFactory.getInstance(getActivity()).getJieZhiInfo(keyword, 1, "tk_total_sales_des", "0", "1", "0", "0")
                .compose(HttpObserver.schedulers(getActivity()))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ListFragment.this)))
                .subscribe(new HttpObserver<JieZhiInfo>(jieZhiInfo -> {
                    // A null response, a null result list or any error leaves the current view as
                    // it was.
                    if (jieZhiInfo != null && jieZhiInfo.getResult_list() != null) {
                        List<JieZhiInfo.ResultListBean.MapDataBean> result_list = jieZhiInfo.getResult_list().getMap_data();
                        if (result_list.size() == 0) {
                            AppToastMgr.shortToast(getActivity(), "抱歉,没有搜索到商品！");
                            ll_zwsj.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            ll_zwsj.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            // A new adapter and layout manager replace any earlier ones, so each
                            // search shows only its own results.
                            TouZiAdapter adapter = new TouZiAdapter(getActivity(), result_list);
                            adapter.updateData(result_list);
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            mRecyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }

                    }
                }, throwable -> {

                }));
    }

    /**
     * 隐藏键盘
     */
    protected void hideInputKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The system service is taken from the host activity, so this also needs getActivity() to
        // be non-null.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 显示键盘
     */
    protected void showInputKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
