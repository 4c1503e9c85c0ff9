/*
 * Checks the training page, the fragment at index 2, against the local test server on port 8901.
 * The first test waits for three institution rows and checks the first row's nested label and
 * module lists. It then checks that both a module click and a click on the institution row itself
 * lead to the first institution's detail URL, with the app's query parameters appended. The second
 * test checks the offline refresh, and the third checks the static str2HexStr helper.
 */
package com.dalvitor.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitor.app.activity.PeiXunDetailActivity;
import com.dalvitor.app.fragment.PeiXunFragment;

import org.junit.Test;

/**
 * The training page (PeiXunFragment) and its hex helper.
 */
public class TrainingTest extends ScreenTestBase {

    @Test
    public void institutionsShowLabelsAndModulesAndOpenTheirPage() {
        Fragment training = page(2);
        RecyclerView list = training.getView().findViewById(R.id.mRecyclerView);
        // The rows arrive from a network request after the page opens, so the assertions below
        // wait for the third row before reading any.
        waitUntil(() -> count(list) == 3);
        assertEquals("飞翔篮球培训", ((TextView) row(list, 0, R.id.jg_short)).getText().toString());
        RecyclerView labels = row(list, 0, R.id.mRecyclerView2);
        RecyclerView modules = row(list, 0, R.id.mRecyclerView3);
        assertEquals(View.VISIBLE, modules.getVisibility());
        assertEquals(2, count(labels));
        assertEquals(2, count(modules));
        // The third institution (index 2) hides its module list, while the first shows it, so the
        // visibility depends on the row's data.
        assertEquals(View.GONE, ((View) row(list, 2, R.id.mRecyclerView3)).getVisibility());

        String url = "http://127.0.0.1:8901/px/detail?id=1&medo_source=1&v=1.4.3&release=10&language=cn";
        row(modules, 1, R.id.ll_item).performClick();
        PeiXunDetailActivity detail = next(training.getActivity(), PeiXunDetailActivity.class);
        // Robolectric's shadow only records the URL the WebView was asked to load and fetches
        // nothing, so the page body is not checked.
        assertEquals(url, shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());
        row(list, 0, R.id.ll_item).performClick();
        // Clicking the institution row itself passes the same detail URL as an intent extra rather
        // than opening the page.
        assertEquals(url, shadowOf(training.getActivity()).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void offlineRefreshSaysNetworkError() {
        Fragment training = page(2);
        assertOfflineRefresh(training.getActivity(), training.getView().findViewById(R.id.mRefreshLayout));
    }

    @Test
    public void str2HexStrSpacesUppercasePairs() {
        // Each character becomes two uppercase hex digits, with a single space between pairs and
        // none at the end: 'A' is 0x41 and 'B' is 0x42.
        assertEquals("41 42", PeiXunFragment.str2HexStr("AB"));
        assertEquals("", PeiXunFragment.str2HexStr(""));
    }
}
