/*
 * Inflates each row from item_course; it is abstract, so a subclass must supply onBindView.
 */
package com.dalvitor.app.adapter;

import android.content.Context;

import com.dalvitor.app.R;
import com.dalvitor.common.base.BaseRecyclerAdapter;

public abstract class ZqListAdapter extends BaseRecyclerAdapter {

    public ZqListAdapter(Context context) {
        super(context, R.layout.item_course);
    }
}
