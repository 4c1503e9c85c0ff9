// Stand-in for the SmartRefreshLayout library, which no registry serves: calls onRefresh when its list
// is pulled down at the top and onLoadMore when pulled up at the end. No visuals.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean refreshing, loading, dragging;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && getChildCount() > 0) {
            float dy = ev.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            View child = getChildAt(0);
            // Here refresh and load-more fire as soon as a move passes the touch slop at an end of
            // the list, with no header or footer, while the library fires them only on release
            // after a pull past the header or footer height.
            if (dy > slop && !child.canScrollVertically(-1) && !refreshing && mRefreshListener != null) {
                refreshing = dragging = true;
                mRefreshListener.onRefresh(this);
            } else if (dy < -slop && !child.canScrollVertically(1) && !loading && mLoadMoreListener != null) {
                loading = dragging = true;
                mLoadMoreListener.onLoadMore(this);
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return dragging;
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
    }

    @Override
    public void finishLoadMore() {
        loading = false;
    }

    @Override
    public void finishLoadMore(boolean success) {
        loading = false;
    }
}
