// Stand-in for the SmartRefreshLayout library's RefreshLayout interface, which no registry serves.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh();

    void finishLoadMore();

    void finishLoadMore(boolean success);
}
