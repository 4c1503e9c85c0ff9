/*
 * Checks the course pages at pager positions 3 to 6: each lists three rows with a fixed first
 * title and page label, and a row opens VideoDetailsActivity3 with that course's sid and title.
 */
package com.dalvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitor.app.activity.VideoDetailsActivity3;

import org.junit.Test;

/**
 * The four course pages (CourseFragment_02) and the course details.
 */
public class CourseTest extends ScreenTestBase {

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position, id)).getText().toString();
    }

    @Test
    public void eachTypeListsItsAssetWithItsLabel() {
        String[] first = {"正手高远球", "握拍方法", "单打战术", "脚内侧传球"};
        for (int type = 1; type <= 4; type++) {
            // Type t sits at pager index 2 + t: type 1 is page 3, type 4 is page 6.
            RecyclerView list = page(2 + type).getView().findViewById(R.id.mRecyclerView_right);
            assertEquals(3, count(list));
            assertEquals(first[type - 1], text(list, 0, R.id.tv_title));
            // Row 2 of every type shows page 2 of 3; types 1 to 3 share one label and type 4 has
            // its own.
            assertEquals((type == 4 ? "足球课程" : "羽毛球课程") + "（2/3）", text(list, 2, R.id.tv_page));
        }
    }

    @Test
    public void rowOpensItsCourseDetails() {
        Fragment course = page(6);
        RecyclerView list = course.getView().findViewById(R.id.mRecyclerView_right);
        row(list, 1, R.id.ll_item).performClick();
        VideoDetailsActivity3 details = next(course.getActivity(), VideoDetailsActivity3.class);
        // The second row of type 4 carries sid 402 and its title into the details screen.
        assertEquals("402", details.getIntent().getStringExtra("sid"));
        assertEquals("脚背正面射门", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        ImageView cover = details.findViewById(R.id.iv_cover);
        // The cover loads after the screen starts, so the test waits for a drawable.
        waitUntil(() -> cover.getDrawable() != null);
        assertNotNull(cover.getDrawable());
    }

    @Test
    public void offlineRefreshSaysNetworkError() {
        Fragment course = page(3);
        assertOfflineRefresh(course.getActivity(), course.getView().findViewById(R.id.mRefreshLayout));
    }
}
