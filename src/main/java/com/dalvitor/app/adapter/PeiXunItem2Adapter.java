/*
 * Inflates each row from item_peixun_module; it is abstract, so a subclass must supply onBindView.
 */
package com.dalvitor.app.adapter;

import android.content.Context;

import com.dalvitor.app.R;
import com.dalvitor.common.base.BaseRecyclerAdapter;

public abstract class PeiXunItem2Adapter extends BaseRecyclerAdapter {

    public PeiXunItem2Adapter(Context context) {
        super(context, R.layout.item_peixun_module);
    }
}
