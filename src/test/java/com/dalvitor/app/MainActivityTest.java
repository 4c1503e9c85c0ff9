/*
 * Checks the home screen's seven tabs and pager pages and its category row, and that the pager
 * fragments and their data come back after the activity is recreated.
 */
package com.dalvitor.app;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvitor.app.activity.MainActivity;
import com.dalvitor.app.fragment.SjbFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The app starts on its home screen.
 */
public class MainActivityTest extends ScreenTestBase {

    @Test
    public void showsPagesAndCategories() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_main);
        assertEquals(7, tabs.getTabCount());
        // Tab 1 is the brand page and tab 6 the football basics page, matching the pager indices
        // the other tests use.
        assertEquals("品牌", tabs.getTabAt(1).getText().toString());
        assertEquals("足球基础", tabs.getTabAt(6).getText().toString());
        ViewGroup types = activity.findViewById(R.id.ll_type);
        assertEquals("跑步", ((TextView) types.getChildAt(3)).getText().toString());
        assertEquals(7, ((ViewPager) activity.findViewById(R.id.vp_main)).getAdapter().getCount());
    }

    @Test
    public void pagesComeBackWhenRecreated() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // recreate runs the full destroy and create cycle; idle before and after lets pending
        // fragment work finish.
        controller.recreate();
        idle();
        FragmentManager pages = controller.get().getSupportFragmentManager();
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so the
        // restored pages are found by that tag.
        Fragment football = pages.findFragmentByTag("android:switcher:" + R.id.vp_main + ":6");
        RecyclerView courses = football.getView().findViewById(R.id.mRecyclerView_right);
        assertEquals("脚内侧传球", ((TextView) row(courses, 0, R.id.tv_title)).getText().toString());
        Fragment home = pages.findFragmentByTag("android:switcher:" + R.id.vp_main + ":0");
        RecyclerView news = tab(home, SjbFragment.class).getView().findViewById(R.id.mRecyclerView);
        // The home page's news tab loads its 20 items again after recreation.
        waitUntil(() -> count(news) == 20);
    }
}
