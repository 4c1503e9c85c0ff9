/*
 * Drives the brand page at pager index 1: waits for the goods list, checks which brand row is
 * highlighted, taps a brand, pulls up for more pages, opens a goods tile and the search bar, and
 * checks refresh without network. The helpers read the adapter's data directly, so assertions
 * compare the shown rows with what was loaded.
 */
package com.dalvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitor.app.activity.SearchActivity;
import com.dalvitor.app.activity.ZhuanQuDetailActivity;
import com.dalvitor.common.base.BaseRecyclerAdapter;
import com.dalvitor.common.bean.JieZhiInfo;

import org.junit.Test;

import java.util.List;

/**
 * The brand shop page (TemplateFragment).
 */
public class BrandShopTest extends ScreenTestBase {

    /**
     * The adapter is raw, so its data list is cast unchecked to the goods bean type.
     */
    @SuppressWarnings("unchecked")
    private static List<JieZhiInfo.ResultListBean.MapDataBean> goods(RecyclerView list) {
        return ((BaseRecyclerAdapter) list.getAdapter()).getDatas();
    }

    private static void assertSelected(RecyclerView brands, int position, boolean selected) {
        TextView title = row(brands, position, R.id.tvTitle);
        // A selected brand row has a wheat background and the others white; the background must be
        // a ColorDrawable for the cast to work.
        int colour = title.getResources().getColor(selected ? R.color.wheat : R.color.white);
        assertEquals(colour, ((ColorDrawable) title.getBackground()).getColor());
    }

    private static void assertAllOf(RecyclerView list, String brand) {
        for (JieZhiInfo.ResultListBean.MapDataBean item : goods(list)) {
            // The brand name followed by a space must start every title; a failing item reports
            // its own title as the message.
            assertTrue(item.getTitle(), item.getTitle().startsWith(brand + " "));
        }
    }

    @Test
    public void brandSelectionLoadsItsGoodsAndPullUpAppendsPages() {
        Fragment shop = page(1);
        RecyclerView brands = shop.getView().findViewById(R.id.mRecyclerView_left);
        RecyclerView list = shop.getView().findViewById(R.id.mRecyclerView_right);
        // The first page holds 10 goods, and brand 0 starts selected.
        waitUntil(() -> count(list) == 10);
        assertSelected(brands, 0, true);
        assertAllOf(list, "阿迪达斯");

        row(brands, 1, R.id.tvTitle).performClick();
        // Waiting on the first title shows that the list was replaced by the second brand's goods,
        // not appended to.
        waitUntil(() -> goods(list).get(0).getTitle().startsWith("耐克"));
        assertSelected(brands, 0, false);
        assertSelected(brands, 1, true);
        assertAllOf(list, "耐克");

        ViewGroup refresh = shop.getView().findViewById(R.id.mRefreshLayout);
        pullUp(refresh);
        // Each pull-up appends a page: 10 grow to 20, then 4 more give 24.
        waitUntil(() -> count(list) == 20);
        pullUp(refresh);
        waitUntil(() -> count(list) == 24);
        assertAllOf(list, "耐克");
    }

    @Test
    public void tileOpensDetailAndSearchBarOpensSearch() {
        Fragment shop = page(1);
        RecyclerView list = shop.getView().findViewById(R.id.mRecyclerView_right);
        waitUntil(() -> count(list) > 0);
        JieZhiInfo.ResultListBean.MapDataBean first = goods(list).get(0);
        // Price and sales texts put fixed prefixes before the bean's values; the click then passes
        // item_id, volume and zk_final_price as the ID, sellCount and price extras.
        assertEquals("惠选价：￥" + first.getZk_final_price(), ((TextView) row(list, 0, R.id.tv_reserve_price)).getText().toString());
        assertEquals("销量：" + first.getVolume(), ((TextView) row(list, 0, R.id.clicknum)).getText().toString());
        row(list, 0, R.id.clItem).performClick();
        Intent intent = shadowOf(shop.getActivity()).getNextStartedActivity();
        assertEquals(ZhuanQuDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(first.getItem_id(), intent.getStringExtra("ID"));
        assertEquals(first.getVolume(), intent.getStringExtra("sellCount"));
        assertEquals(first.getZk_final_price(), intent.getStringExtra("price"));

        shop.getView().findViewById(R.id.ll_sousuo).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(shop.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineRefreshSaysNetworkError() {
        Fragment shop = page(1);
        assertOfflineRefresh(shop.getActivity(), shop.getView().findViewById(R.id.mRefreshLayout));
    }
}
