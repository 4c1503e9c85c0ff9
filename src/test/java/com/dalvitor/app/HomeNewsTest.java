/*
 * Covers the home page at pager index 0: its two tabs, the scores list, the paged news list with
 * its article link, a server answering 500, and refresh with no network. Child fragments are
 * looked up by class through tab.
 */
package com.dalvitor.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitor.app.activity.ZiXunDetailActivity3;
import com.dalvitor.app.fragment.BfFragment;
import com.dalvitor.app.fragment.SjbFragment;
import com.dalvitor.server.ApiServer;
import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * The home page (HomeListFragment) with its scores and qualifier news tabs.
 */
public class HomeNewsTest extends ScreenTestBase {

    @Test
    public void tabsShowScoresAndPagedNews() {
        Fragment home = page(0);
        TabLayout tabs = home.getView().findViewById(R.id.tablayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("赛事比分", tabs.getTabAt(0).getText().toString());
        assertEquals("世预赛", tabs.getTabAt(1).getText().toString());

        RecyclerView scores = tab(home, BfFragment.class).getView().findViewById(R.id.mRecyclerView);
        waitUntil(() -> count(scores) == 4);
        assertEquals("中国 2:1 巴林", ((TextView) row(scores, 0, R.id.tv_title)).getText().toString());

        Fragment news = tab(home, SjbFragment.class);
        RecyclerView list = news.getView().findViewById(R.id.mRecyclerView);
        // News pages: 20 come first, a pull-up adds 5 to reach 25, and a further pull-up adds
        // nothing, which is checked after settle since there is no count to wait for.
        waitUntil(() -> count(list) == 20);
        assertEquals("2026-03-26", ((TextView) row(list, 0, R.id.tv_content)).getText().toString());
        ViewGroup refresh = news.getView().findViewById(R.id.mRefreshLayout);
        pullUp(refresh);
        waitUntil(() -> count(list) == 25);
        pullUp(refresh);
        settle();
        assertEquals(25, count(list));

        row(list, 0, R.id.ll_item).performClick();
        ZiXunDetailActivity3 article = next(news.getActivity(), ZiXunDetailActivity3.class);
        // The article opens in a WebView on the same host and port as the API, with t_id=1 for the
        // first row.
        assertEquals("http://127.0.0.1:8901/zq/article?t_id=1", shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void serverErrorShowsNoNews() throws IOException {
        ApiServer.stop();
        // Binds a server on ApiServer.PORT that answers every path with status 500 and no body
        // (length -1), so the app receives an HTTP error rather than a refused connection.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", ApiServer.PORT), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            Fragment news = tab(page(0), SjbFragment.class);
            settle();
            // An error response leaves the news list empty.
            assertEquals(0, count(news.getView().findViewById(R.id.mRecyclerView)));
        } finally {
            // Stops at once and brings the regular server back for the tests that follow.
            failing.stop(0);
            ApiServer.start();
        }
    }

    @Test
    public void offlineRefreshSaysNetworkError() {
        Fragment news = tab(page(0), SjbFragment.class);
        assertOfflineRefresh(news.getActivity(), news.getView().findViewById(R.id.mRefreshLayout));
    }
}
