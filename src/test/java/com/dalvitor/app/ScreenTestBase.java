package com.dalvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvitor.app.activity.MainActivity;
import com.dalvitor.server.ApiServer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the app's screens in Robolectric against the API stand-in, with what a user does to them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    /** The screen that page or start opened last. */
    static ActivityController<?> screen;

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    /** Page {@code index} of the home screen's pager, once the app has started. */
    static Fragment page(int index) {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = (MainActivity) screen.get();
        ViewPager pager = activity.findViewById(R.id.vp_main);
        idle();
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** The page of the home page's own pager that is a {@code type}. */
    static Fragment tab(Fragment home, Class<? extends Fragment> type) {
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError(type + " not shown");
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screen = controller;
        return controller.get();
    }

    /** Starts the activity that {@code from} started last, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private static void pause() {
        idle();
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** Lets the main looper and the stand-in answer until the condition holds. */
    static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            pause();
        }
        idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Gives a request half a second to answer. */
    static void settle() {
        for (int i = 0; i < 10; i++) {
            pause();
        }
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static <T extends View> T row(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Drags a finger down (or up, with {@code down} false) across most of a refresh layout. */
    static void drag(ViewGroup refreshLayout, boolean down) {
        float from = refreshLayout.getHeight() * (down ? 0.1f : 0.9f);
        float to = refreshLayout.getHeight() - from;
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, to, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, to, 0));
    }

    static void pullDown(ViewGroup refreshLayout) {
        drag(refreshLayout, true);
    }

    /** Scrolls the layout's list to its end, then pulls it up. */
    static void pullUp(ViewGroup refreshLayout) {
        RecyclerView list = (RecyclerView) refreshLayout.getChildAt(0);
        list.scrollToPosition(count(list) - 1);
        idle();
        drag(refreshLayout, false);
    }

    /**
     * Pulls down twice with no network: each pull says 网络错误 after its 500 ms wait, so the first
     * has ended before the second. Then the user leaves the screen during a third pull's wait.
     */
    static void assertOfflineRefresh(Context context, ViewGroup refreshLayout) {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        int shown = ShadowToast.shownToastCount();
        for (int pull = 1; pull <= 2; pull++) {
            pullDown(refreshLayout);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            assertEquals(shown + pull, ShadowToast.shownToastCount());
        }
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
        pullDown(refreshLayout);
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
