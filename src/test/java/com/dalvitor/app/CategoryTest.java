/*
 * Checks the category grid opened with a "type" extra: how many tiles each type gets, its
 * two-column layout, and that a tile opens the goods search with its own label as the key.
 */
package com.dalvitor.app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitor.app.activity.ImgListActivity;
import com.dalvitor.app.activity.ListActivity;
import com.dalvitor.app.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The category grid (ImgListActivity) from the home screen's category entries.
 */
public class CategoryTest extends ScreenTestBase {

    private static RecyclerView grid(String type) {
        return start(ImgListActivity.class, new Intent().putExtra("type", type)).findViewById(R.id.mRecyclerView);
    }

    @Test
    public void runningEntryShowsEightTilesThatSearchTheirName() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.ll_type)).getChildAt(3).performClick();
        ImgListActivity activity = next(main, ImgListActivity.class);
        RecyclerView grid = activity.findViewById(R.id.mRecyclerView);
        assertEquals(8, count(grid));
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Tile 4 of the eight carries the label that is later sent as the search key.
        assertEquals("跑步鞋男", ((TextView) row(grid, 4, R.id.mTextView)).getText().toString());

        row(grid, 4, R.id.rl_item).performClick();
        ListActivity search = next(activity, ListActivity.class);
        assertEquals("跑步鞋男", search.getIntent().getStringExtra("key"));
    }

    @Test
    public void eachTypeHasItsTilesAndAnUnknownOneNone() {
        assertEquals(6, count(grid("球类")));
        assertEquals(5, count(grid("健身")));
        assertEquals(5, count(grid("游泳")));
        // A type the grid does not know yields an empty grid; count also gives 0 when no adapter
        // is set.
        assertEquals(0, count(grid("其他")));
    }
}
