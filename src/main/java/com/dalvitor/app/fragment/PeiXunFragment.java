/*
 * Shows a list of items fetched through HttpFactory's getPxInfo call, each row with nested lists
 * built from that item's module_data and label_data. initView finds the views and calls initRv.
 * initRv ends any running refresh or load-more animation, requests the data with RxJava scheduling
 * and AutoDispose tied to the activity lifecycle, and passes the item list to setAdapter.
 * setAdapter builds a PeiXunAdapter whose row binding creates two child adapters per row and sets
 * click handlers that open PeiXunDetailActivity. Pull-to-refresh checks connectivity after a 500
 * ms delay; load-more goes straight to initRv. A separate static helper turns a string's bytes
 * into spaced hex pairs.
 */
package com.dalvitor.app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.dalvitor.app.R;
import com.dalvitor.app.activity.PeiXunDetailActivity;
import com.dalvitor.app.adapter.PeiXunAdapter;
import com.dalvitor.app.adapter.PeiXunItem2Adapter;
import com.dalvitor.app.adapter.PeiXunItemAdapter;
import com.dalvitor.app.data.DingChang;
import com.dalvitor.common.base.BaseFragment;
import com.dalvitor.common.base.BaseRecyclerHolder;
import com.dalvitor.common.bean.PxInfo;
import com.dalvitor.common.net.http.HttpFactory;
import com.dalvitor.common.net.http.HttpObserver;
import com.dalvitor.common.view.RoundCornerImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.yidian.newssdk.exportui.NewsEmbedFragment;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class PeiXunFragment extends BaseFragment {
    private View rootView;
    private RecyclerView mRecyclerView;
    private ArrayList<DingChang> mList;
    private SmartRefreshLayout mRefreshLayout;
    private int page = 1;
    private PeiXunAdapter mPeiXunAdapter;
    private NewsEmbedFragment fragment;
    private FragmentManager mFM;
    private TextView mTextView, tv_everyday_exercise, tv_everyday_exam;
    private String type;
    Banner mBanner;

    @Override
    public void initView() {
        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout);
        // The RecyclerView id comes from the org.devio.hi.ui R class rather than the app's own, so
        // fragment_peixun must use that id.
        mRecyclerView = rootView.findViewById(org.devio.hi.ui.R.id.mRecyclerView);
        mRefreshLayout.finishLoadMore(true);
        // The first load asks for page 1, so setAdapter runs on the first non-empty response.
        initRv(1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_peixun;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_peixun, null, true);
        return rootView;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The network check is deferred 500 ms on this thread's Handler; if the fragment
                // has lost its activity by then, the callback returns without touching views.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) return;
                        // Only the offline path stops the spinner here; the online path relies on
                        // initRv, which ends it before sending the request.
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
                // Load more has no connectivity check; page is bumped and passed on, but initRv
                // rebuilds the list only when page is 1 or no adapter exists yet.
                page++;
                initRv(page);
            }
        });
    }


    private void initRv(int page) {
        // Both animations end before the request is made, so the spinner does not wait for a
        // response or an error.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // The request carries no page number. Inside the callback, page is this method's
        // parameter, which shadows the field and only decides whether the response replaces the
        // list.
        HttpFactory.getInstancePX(getActivity()).getPxInfo()
                .compose(HttpObserver.schedulers(getActivity()))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getActivity())))
                .subscribe(new HttpObserver<PxInfo>(pxInfo -> {
                    // A null body or an empty jigou_data list returns without touching the
                    // adapter, so earlier rows stay on screen.
                    if (pxInfo == null) return;
                    List<PxInfo.DataBean.JigouDataBean> jigou_data = pxInfo.getData().getJigou_data();
                    if (jigou_data.size() == 0) return;
                    if (mPeiXunAdapter == null || page == 1) {
                        setAdapter(jigou_data);
                    }
                }, throwable -> {
                }));
    }


    private void setAdapter(List<PxInfo.DataBean.JigouDataBean> data) {
        // Each call creates a new adapter whose row binding reads from the list captured here.
        mPeiXunAdapter = new PeiXunAdapter(getActivity()) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, int position) {
                PxInfo.DataBean.JigouDataBean bean = data.get(position);
                RelativeLayout ll_item = holder.getView(R.id.ll_item);
                TextView jg_short = holder.getView(R.id.jg_short);
                TextView user_role_type = holder.getView(R.id.user_role_type);
                RoundCornerImageView picUrl = holder.getView(R.id.picUrl);
                jg_short.setText(bean.getJg_short());
                user_role_type.setText(bean.getUser_role_type());
                String touxiang = bean.getTouxiang();

                // Each outer row owns two nested RecyclerViews, and their adapters are rebuilt
                // every time the row is bound.
                RecyclerView mRecyclerView2 = holder.getView(R.id.mRecyclerView2);
                RecyclerView mRecyclerView3 = holder.getView(R.id.mRecyclerView3);
                //module_data

                List<PxInfo.DataBean.JigouDataBean.ModuleDataBean> module_data = bean.getModule_data();
                // The module list is shown only when present and non-empty; otherwise its
                // RecyclerView is hidden, so a reused row does not keep a previous item's modules
                // visible.
                if (module_data != null && module_data.size() != 0) {
                    mRecyclerView3.setVisibility(View.VISIBLE);
                    mRecyclerView3.setLayoutManager(new LinearLayoutManager(getActivity()));
                    PeiXunItem2Adapter mPeiXunItem2Adapter = new PeiXunItem2Adapter(getActivity()) {
                        @Override
                        public void onBindView(BaseRecyclerHolder holder, int position) {
                            // Child rows look up their module by position in the captured bean's
                            // module_data list.
                            List<PxInfo.DataBean.JigouDataBean.ModuleDataBean> module_datas = bean.getModule_data();
                            TextView title = holder.getView(R.id.title);
                            TextView time = holder.getView(R.id.time);
                            TextView money = holder.getView(R.id.money);
                            TextView label_name = holder.getView(R.id.label_name);
                            label_name.setText(module_datas.get(position).getLabel_name());

                            money.setText(module_datas.get(position).getMoney());

                            title.setText(module_datas.get(position).getTitle());
                            time.setText(module_datas.get(position).getTime());

                            RoundCornerImageView picUrl = holder.getView(R.id.picUrl);
                            String label_pic = module_datas.get(position).getLabel_pic();
                            // Glide crops the picture to fill the view and shows the logo mipmap
                            // until the image loads.
                            Glide.with(getActivity()).load(label_pic)
                                    .centerCrop()
                                    .placeholder(R.mipmap.logo)
                                    .into(picUrl);

                            RelativeLayout ll_item = holder.getView(R.id.ll_item);
                            String label_name1 = module_datas.get(position).getLabel_name();
                            // The tap opens PeiXunDetailActivity with a url extra made of the
                            // outer item's uid followed by a fixed query string.
                            ll_item.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (label_name1.equals("考级")) {
                                        Intent intent = new Intent(getActivity(), PeiXunDetailActivity.class);
                                        intent.putExtra("url", bean.getUid() + "&medo_source=1&v=1.4.3&release=10&language=cn");
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(getActivity(), PeiXunDetailActivity.class);
                                        intent.putExtra("url", bean.getUid() + "&medo_source=1&v=1.4.3&release=10&language=cn");
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    };
                    mPeiXunItem2Adapter.updateData(bean.getModule_data());
                    mPeiXunItem2Adapter.notifyDataSetChanged();
                    mRecyclerView3.setAdapter(mPeiXunItem2Adapter);
                } else {
                    mRecyclerView3.setVisibility(View.GONE);
                }


                // Labels are laid out four per grid row.
                mRecyclerView2.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                TextView poiname = holder.getView(R.id.poiname);
                poiname.setText(bean.getPoiname());

                PeiXunItemAdapter mPeiXunItemAdapter = new PeiXunItemAdapter(getActivity()) {
                    @Override
                    public void onBindView(BaseRecyclerHolder holder, int position) {
                        // Each label cell reads its name by position from the captured bean's
                        // label_data.
                        List<PxInfo.DataBean.JigouDataBean.LabelDataBean> label_data = bean.getLabel_data();
                        TextView mTextView = holder.getView(R.id.mTextView);
                        mTextView.setText(label_data.get(position).getLabel_name());
                    }
                };
                mPeiXunItemAdapter.updateData(bean.getLabel_data());
                mRecyclerView2.setAdapter(mPeiXunItemAdapter);
                mPeiXunItemAdapter.notifyDataSetChanged();
                // The row's own picture is loaded with the same crop and placeholder as the module
                // pictures.
                Glide.with(getActivity()).load(touxiang)
                        .centerCrop()
                        .placeholder(R.mipmap.logo)
                        .into(picUrl);

                // Tapping the outer row opens the same detail screen with the url extra built from
                // uid.
                ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), PeiXunDetailActivity.class);
                        intent.putExtra("url", bean.getUid() + "&medo_source=1&v=1.4.3&release=10&language=cn");
                        startActivity(intent);
                    }
                });
            }
        };

        // The list is fed to the adapter, a vertical LinearLayoutManager is set, and the adapter
        // is attached, replacing any earlier one.
        mPeiXunAdapter.updateData(data);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mPeiXunAdapter);
        mPeiXunAdapter.notifyDataSetChanged();
    }

    /**
     * 判断当前网络情况
     * return true为网络正常连接，false为无网络连接
     */

    private boolean isOnline() {

        // Needs an attached activity; the refresh callback checks getActivity() before calling
        // this.
        @SuppressLint("WrongConstant") ConnectivityManager cManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cManager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Converts each byte of the string, encoded with the platform default charset, into two
     * uppercase hex digits and joins the pairs with spaces. For example, "Hi" gives bytes 0x48 and
     * 0x69 and returns "48 69".
     */
    public static String str2HexStr(String str) {

        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        byte[] bs = str.getBytes();
        int bit;

        for (int i = 0; i < bs.length; i++) {
            // Masking with 0xf0 before shifting keeps the high nibble in 0..15 even for negative
            // bytes, which sign-extend when promoted to int. For example, byte 0xC3 is -61, and
            // (-61 & 0xf0) >> 4 is 12, which gives C.
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(chars[bit]);
            bit = bs[i] & 0x0f;
            sb.append(chars[bit]);
            sb.append(' ');
        }
        // trim drops the space after the last pair; an empty input string yields an empty result.
        return sb.toString().trim();
    }

}
