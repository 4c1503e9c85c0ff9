package com.dalvitor.app;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalvitor.app.activity.MainActivity;
import com.dalvitor.server.ApiServer;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Test
    public void showsPagesAndCategories() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_main);
        assertEquals(7, tabs.getTabCount());
        assertEquals("品牌", tabs.getTabAt(1).getText().toString());
        ViewGroup types = activity.findViewById(R.id.ll_type);
        assertEquals("跑步", ((TextView) types.getChildAt(3)).getText().toString());
        assertEquals(7, ((ViewPager) activity.findViewById(R.id.vp_main)).getAdapter().getCount());
    }
}
