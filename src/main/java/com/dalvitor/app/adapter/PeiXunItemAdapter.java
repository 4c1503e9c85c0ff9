/*
 * Inflates each row from item_peixun_label; it is abstract, so a subclass must supply onBindView.
 */
package com.dalvitor.app.adapter;

import android.content.Context;

import com.dalvitor.app.R;
import com.dalvitor.common.base.BaseRecyclerAdapter;

public abstract class PeiXunItemAdapter extends BaseRecyclerAdapter {

    public PeiXunItemAdapter(Context context) {
        super(context, R.layout.item_peixun_label);
    }
}
