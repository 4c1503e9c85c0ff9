/*
 * Shows a paged, pull-to-refresh list fetched over HTTP with Retrofit, where each row shows a
 * subject, an image and an update date, and a tap opens ZiXunDetailActivity3 for that item.
 * initView finds the views and loads page 1. setListener wires refresh, which resets to page 1
 * after a delay and a connectivity check, and load-more, which advances the page. Every load goes
 * through initRv, which closes both refresh indicators and starts two asynchronous requests; only
 * the list response changes the screen. The page field and the adapter's data list carry state
 * between loads: page 1 replaces the rows and later pages append to them.
 */
package com.dalvitor.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.dalvitor.app.R;
import com.dalvitor.app.activity.ZiXunDetailActivity3;
import com.dalvitor.app.adapter.SjbAdapter;
import com.dalvitor.app.data.DingChang;
import com.dalvitor.app.lly.net.APi;
import com.dalvitor.app.lly.net.Constant;
import com.dalvitor.app.view.ShiYuSaiInfo;
import com.dalvitor.app.view.ZqTop;
import com.dalvitor.common.base.BaseFragment;
import com.dalvitor.common.base.BaseRecyclerHolder;
import com.dalvitor.common.view.RoundCornerImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yidian.newssdk.exportui.NewsEmbedFragment;
import com.youth.banner.Banner;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SjbFragment extends BaseFragment {

    private View rootView;
    private RecyclerView mRecyclerView;
    private SjbAdapter mZiXunAdapter;
    private TextView mTextView;
    Banner mBanner;
    private TextView tv_everyday_exercise;
    private TextView tv_everyday_exam;
    private NewsEmbedFragment fragment;
    private FragmentManager mFM;
    private ArrayList<DingChang> mList;
    /**
     * 1-based page number sent with the list request; refresh sets it back to 1 and load-more
     * increments it.
     */
    private int page = 1;
    private SmartRefreshLayout mRefreshLayout;
    private String type;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the attach flag has no effect, so the inflated layout itself is
        // returned and kept for the findViewById calls in initView.
        rootView = inflater.inflate(R.layout.fragment_zixun, null, true);
        return rootView;
    }

    @Override
    public void setListener() {
        // Uses mRefreshLayout, so initView must have assigned it before this listener is set.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The reload runs 500 ms after the pull, on a Handler bound to the calling thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may have been detached during the delay, and isOnline
                        // dereferences getActivity(), so this check has to come first.
                        if (getActivity() == null) return;
                        if (!isOnline()) {
                            AppToastMgr.shortToast(getActivity(), "网络错误");
                            mRefreshLayout.finishRefresh();
                            return;
                        }
                        page = 1;
                        initRv(page);
                    }
                }, 500);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request is sent, whatever its outcome.
                page++;
                initRv(page);
                // The load-more indicator is closed at once rather than when the response arrives.
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void initView() {
        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout);
        mRecyclerView = rootView.findViewById(org.devio.hi.ui.R.id.mRecyclerView);
        mRefreshLayout.finishLoadMore(true);
        initRv(page);
    }

    /**
     * Closing both indicators first means neither spinner waits on the network. The two requests
     * then run concurrently, and only the list request receives the page number.
     */
    private void initRv(int p) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        getTopinfo();
        getBsListInfo(p);
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zixun;
    }

    /**
     * 将时间戳转为字符串
     */
    public static String getDateToString(long cc_time,String formatType) {
        Date d = new Date(cc_time);
        SimpleDateFormat sf = new SimpleDateFormat(formatType);
        return sf.format(d);
    }


    /**
     * Each call builds a fresh adapter and layout manager instead of notifying the existing
     * adapter. Rows bind by position from the captured data list, which is the same list handed to
     * updateData.
     */
    private void setAdapter(List<ShiYuSaiInfo.DataBean> data) {
        mZiXunAdapter = new SjbAdapter(getActivity()) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, int position) {
                ShiYuSaiInfo.DataBean infoItem = data.get(position);
                LinearLayout ll_item = holder.getView(R.id.ll_item);
                TextView title = holder.getView(R.id.tv_title);
                TextView updateTime = holder.getView(R.id.tv_content);
                RoundCornerImageView pic = holder.getView(R.id.picUrl);
                title.setText(infoItem.getSubject());
                String img_source_path = infoItem.getImg_source_path();
                Glide.with(getActivity()).load( img_source_path).
                        centerCrop().
                        placeholder(R.mipmap.logo).into(pic);

                // The update time goes through getDateToString, so it is read as epoch
                // milliseconds and shown as a date only.
                updateTime.setText(getDateToString(infoItem.getUpdate_time(),"yyyy-MM-dd"));

                ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The id is turned into a string by concatenation and passed under the
                        // "t_id" extra.
                        startActivity(new Intent(getActivity(), ZiXunDetailActivity3.class)
                                .putExtra("t_id", "" + infoItem.getId()));
                    }
                });
            }
        };
        mZiXunAdapter.updateData(data);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mZiXunAdapter);
        mZiXunAdapter.notifyDataSetChanged();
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


    /**
     * 获取比赛列表数据
     */
    private void getBsListInfo(int page) {
        // A new Retrofit instance is built for each call with no converter, so the body comes back
        // raw and is parsed by hand with Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.zu_qiu)
                .build();
        APi request = retrofit.create(APi.class);
        // Sends the page as a string with a page size of "20", next to fixed filter values.
        Call<ResponseBody> call = request.getZqbsList("", "39", "", page + "", "20");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    try {
                        // The body stream can be read only once, so the JSON is kept in a local
                        // string for both logging and parsing.
                        String json = response.body().string();
                        Log.e("jsonlly", json);
                        ShiYuSaiInfo info = new Gson().fromJson(json, ShiYuSaiInfo.class);
                        // A null result or an empty page returns without touching the list, so the
                        // last page ends loading silently.
                        if (info == null || info.getData().size() == 0) {
                            return;
                        }
                        // After page 1, new items are appended in place to the adapter's own list,
                        // which is then rebound; for example, 20 shown plus 20 fetched gives 40
                        // rows. Page 1, or the first load before any adapter exists, replaces the
                        // list.
                        if (mZiXunAdapter != null && page != 1) {
                            List<ShiYuSaiInfo.DataBean> beans = mZiXunAdapter.getDatas();
                            List<ShiYuSaiInfo.DataBean> beans1 = info.getData();
                            for (int i = 0; i < beans1.size(); i++) {
                                beans.add(beans1.get(i));
                            }
                            setAdapter(beans);
                        } else {
                            setAdapter(info.getData());
                        }
                    } catch (IOException e) {
                        // A failed body read is only logged, and the list stays as it was.
                        Log.e("jsonlly_IOException", e.toString());
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures are logged only, with no message on screen.
                Log.e("jsonlly_onFailure", t.toString());
            }
        });
    }

    /**
     * 获取比赛详情数据
     */
    private void getTopinfo() {
        // Runs alongside getBsListInfo on every load and uses the same raw-body Retrofit setup and
        // the same logging on errors.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.zu_qiu)
                .build();
        APi request = retrofit.create(APi.class);
        Call<ResponseBody> call = request.getZqbsDetail();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    try {
                        String json = response.body().string();
                        Log.e("jsonllytop", json);
                        ZqTop top = new Gson().fromJson(json, ZqTop.class);
                    } catch (IOException e) {
                        Log.e("jsonlly_IOException", e.toString());
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("jsonlly_onFailure", t.toString());
            }
        });
    }
}
