/*
 * Binds goods search results to item_goods rows. The constructor's list becomes the adapter data,
 * and each bind fills in the title, image, price and sales for its position.
 */
package com.dalvitor.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalvitor.app.R;
import com.dalvitor.app.activity.ZhuanQuDetailActivity;
import com.dalvitor.common.base.BaseRecyclerAdapter;
import com.dalvitor.common.base.BaseRecyclerHolder;
import com.dalvitor.common.bean.JieZhiInfo;

import java.util.List;

/**
 * The rows of a goods search. A row opens ZhuanQuDetailActivity with the goods' id, price and sales.
 */
public class TouZiAdapter extends BaseRecyclerAdapter {

    public TouZiAdapter(Context context, List<JieZhiInfo.ResultListBean.MapDataBean> list) {
        super(context, R.layout.item_goods);
        updateData(list);
    }

    @Override
    public void onBindView(BaseRecyclerHolder holder, int position) {
        // getDatas returns a raw List, so the element is cast back to the type the constructor
        // accepted.
        final JieZhiInfo.ResultListBean.MapDataBean item = (JieZhiInfo.ResultListBean.MapDataBean) getDatas().get(position);
        TextView title = holder.getView(R.id.tvTitle);
        ImageView pic = holder.getView(R.id.picUrl);
        TextView price = holder.getView(R.id.tv_reserve_price);
        TextView sales = holder.getView(R.id.clicknum);
        title.setText(item.getTitle());
        Glide.with(mContext).load(item.getPict_url()).into(pic);
        // A zk_final_price of "9.9" shows as 惠选价：￥9.9; a null price shows as the text null.
        price.setText("惠选价：￥" + item.getZk_final_price());
        sales.setText("销量：" + item.getVolume());
        // The handler is replaced on every bind, so a recycled row always opens the item now at
        // its position, which the final item captures.
        holder.getView(R.id.clItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ZhuanQuDetailActivity.class);
                // All three extras are Strings, which is what ZhuanQuDetailActivity reads back
                // with getStringExtra.
                intent.putExtra("ID", item.getItem_id());
                intent.putExtra("sellCount", item.getVolume());
                intent.putExtra("price", item.getZk_final_price());
                mContext.startActivity(intent);
            }
        });
    }
}
