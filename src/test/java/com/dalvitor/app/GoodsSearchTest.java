/*
 * Exercises the goods search against the local ApiServer, both as ListActivity started with a
 * "key" extra and as the list inside SearchActivity. The tests cover results whose titles hold the
 * keyword, the empty placeholder with its toast, the clear and search buttons, opening a detail, a
 * failed request, and refresh with no network. One test stops the server and restarts it in
 * finally, so later tests still reach it.
 */
package com.dalvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvitor.app.activity.ListActivity;
import com.dalvitor.app.activity.ListFragment;
import com.dalvitor.app.activity.MainActivity;
import com.dalvitor.app.activity.SearchActivity;
import com.dalvitor.app.activity.ZhuanQuDetailActivity;
import com.dalvitor.common.bean.JieZhiInfo;
import com.dalvitor.server.ApiServer;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The goods search, as ListActivity and as ListFragment in SearchActivity.
 */
public class GoodsSearchTest extends ScreenTestBase {

    private static ListActivity search(String key) {
        // Starting the activity with the key extra is enough for the results to load.
        return start(ListActivity.class, new Intent().putExtra("key", key));
    }

    @SuppressWarnings("unchecked")
    private static void assertTitlesHold(RecyclerView list, String keyword) {
        // Waits for both data and visibility, since the list is hidden while the empty placeholder
        // shows.
        waitUntil(() -> count(list) > 0 && list.getVisibility() == View.VISIBLE);
        List<JieZhiInfo.ResultListBean.MapDataBean> goods = ((com.dalvitor.common.base.BaseRecyclerAdapter) list.getAdapter()).getDatas();
        for (JieZhiInfo.ResultListBean.MapDataBean item : goods) {
            assertTrue(item.getTitle(), item.getTitle().contains(keyword));
        }
        // Row 0's title text must equal the first bean's title, tying the shown row to the data.
        assertEquals(goods.get(0).getTitle(), ((TextView) row(list, 0, R.id.tvTitle)).getText().toString());
    }

    @Test
    public void keyFindsGoodsThatHoldIt() {
        ListActivity activity = search("篮球");
        assertTitlesHold(activity.findViewById(R.id.mRecyclerView), "篮球");
        assertEquals(View.GONE, activity.findViewById(R.id.ll_zwsj).getVisibility());
    }

    @Test
    public void noGoodsShowsPlaceholderThenTypedSearchShowsList() {
        ListActivity activity = search("帐篷");
        View placeholder = activity.findViewById(R.id.ll_zwsj);
        waitUntil(() -> placeholder.getVisibility() == View.VISIBLE);
        // A keyword with no goods hides the list, shows ll_zwsj and raises this toast.
        assertEquals("抱歉,没有搜索到商品！", ShadowToast.getTextOfLatestToast());
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertEquals(View.GONE, list.getVisibility());

        EditText field = activity.findViewById(R.id.et_sousuo);
        field.setText("帐篷");
        activity.findViewById(R.id.iv_delete).performClick();
        // The delete icon empties the search field.
        assertEquals("", field.getText().toString());
        // Surrounding spaces still give matching goods and hide the placeholder again.
        field.setText(" 哑铃 ");
        activity.findViewById(R.id.tv_sousuo).performClick();
        assertTitlesHold(list, "哑铃");
        assertEquals(View.GONE, placeholder.getVisibility());
    }

    @Test
    public void rowOpensDetailWithPriceAndSales() {
        ListActivity activity = search("网球");
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        waitUntil(() -> count(list) > 0);
        JieZhiInfo.ResultListBean.MapDataBean first = (JieZhiInfo.ResultListBean.MapDataBean)
                ((com.dalvitor.common.base.BaseRecyclerAdapter) list.getAdapter()).getDatas().get(0);
        // The detail screen shows the tapped bean's price and sales with the same prefixes the
        // list uses, and its title bar's back button finishes it.
        row(list, 0, R.id.clItem).performClick();
        ZhuanQuDetailActivity detail = next(activity, ZhuanQuDetailActivity.class);
        assertEquals("惠选价：￥" + first.getZk_final_price(), ((TextView) detail.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("销量：" + first.getVolume(), ((TextView) detail.findViewById(R.id.tv_sell)).getText().toString());
        ((CommonTitleBar) detail.findViewById(R.id.titleBar)).getLeftImageButton().performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void failedSearchLeavesTheList() {
        ListActivity activity = search("足球");
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        waitUntil(() -> count(list) > 0);
        RecyclerView.Adapter shown = list.getAdapter();
        // With the server down the search request fails; settle gives it half a second to end.
        ApiServer.stop();
        try {
            ((EditText) activity.findViewById(R.id.et_sousuo)).setText("排球");
            activity.findViewById(R.id.tv_sousuo).performClick();
            settle();
        } finally {
            ApiServer.start();
        }
        // A failed search keeps the same adapter and leaves the list visible, unlike an empty
        // result, which hides it.
        assertEquals(shown, list.getAdapter());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void offlineRefreshSaysNetworkError() {
        ListActivity activity = search("篮球");
        assertOfflineRefresh(activity, activity.findViewById(R.id.mRefreshLayout));
    }

    @Test
    public void fragmentLaunchOpensTheSearch() {
        MainActivity main = start(MainActivity.class, new Intent());
        // Launching ListFragment with "1" opens SearchActivity, whose list fills without any
        // typing.
        ListFragment.launch(main, "1");
        SearchActivity activity = next(main, SearchActivity.class);
        waitUntil(() -> count(activity.findViewById(R.id.mRecyclerView)) > 0);
    }

    @Test
    public void homeSearchIconOpensTheSearchFragment() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // idle lets the home screen's posted work run before the icon is clicked.
        idle();
        main.findViewById(R.id.iv_sousuo).performClick();
        SearchActivity activity = next(main, SearchActivity.class);
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        waitUntil(() -> count(list) > 0);
        RecyclerView.Adapter all = list.getAdapter();
        ((EditText) activity.findViewById(R.id.et_sousuo)).setText("乒乓球");
        activity.findViewById(R.id.tv_sousuo).performClick();
        // A new search installs a fresh adapter, so the wait compares identity with the adapter
        // shown before.
        waitUntil(() -> list.getAdapter() != all);
        assertTitlesHold(list, "乒乓球");
        // next made SearchActivity the last started screen, so the offline check ends this
        // activity.
        assertOfflineRefresh(activity, activity.findViewById(R.id.mRefreshLayout));
    }
}
