/*
 * Fetches the match list from the football API's detail endpoint when the view is built, and shows
 * one row per match. The request is enqueued in initView. A successful body is parsed with Gson
 * into ZqTop, and setAdapter wraps the parsed list in an anonymous SjbAdapter. Failures and read
 * errors are only logged, which leaves the list empty.
 */
package com.dalvitor.app.fragment;

import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dalvitor.app.R;
import com.dalvitor.app.adapter.SjbAdapter;
import com.dalvitor.app.lly.net.APi;
import com.dalvitor.app.lly.net.Constant;
import com.dalvitor.app.view.ZqTop;
import com.dalvitor.common.base.BaseFragment;
import com.dalvitor.common.base.BaseRecyclerHolder;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The match scores: home team, score and away team, with the match time.
 */
public class BfFragment extends BaseFragment {
    private RecyclerView mRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bf;
    }

    @Override
    public void initView() {
        // getView is set here because BaseFragment calls initView from onViewCreated.
        mRecyclerView = getView().findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        getTopinfo();
    }

    private void getTopinfo() {
        // No converter factory is added, so the call returns a raw ResponseBody, which is parsed
        // by hand below.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.zu_qiu)
                .build();
        APi request = retrofit.create(APi.class);
        request.getZqbsDetail().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx response is dropped without logging.
                if (!response.isSuccessful()) return;
                try {
                    // string reads and consumes the whole body; Retrofit runs this callback on the
                    // Android main thread.
                    ZqTop top = new Gson().fromJson(response.body().string(), ZqTop.class);
                    if (top != null && top.getData() != null) {
                        setAdapter(top.getData());
                    }
                } catch (IOException e) {
                    Log.e("jsonlly_IOException", e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("jsonlly_onFailure", t.toString());
            }
        });
    }

    private void setAdapter(List<ZqTop.DataBean> data) {
        SjbAdapter adapter = new SjbAdapter(getActivity()) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, int position) {
                // Reads from the captured list, the same object handed to updateData, so positions
                // match getItemCount.
                ZqTop.DataBean match = data.get(position);
                TextView title = holder.getView(R.id.tv_title);
                TextView time = holder.getView(R.id.tv_content);
                // Example: home A, score 2-1 and away B give the text A 2-1 B.
                title.setText(match.getHome() + " " + match.getScore() + " " + match.getAway());
                time.setText(match.getTime());
            }
        };
        adapter.updateData(data);
        mRecyclerView.setAdapter(adapter);
    }
}
