/*
 * Drives the contract list against the backend stub, covering the initial load, keyword search
 * through the search field and button, and pull-to-refresh. Each check waits for the adapter's
 * count, then lets the list lay out its rows before reading row views.
 */
package com.lanvalor.hbhuoxingtianxiantocctmsdriver.activity.user;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanvalor.hbhuoxingtianxiantocctmsdriver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.lanvalor.hbhuoxingtianxiantocctmsdriver.TestSupport.click;
import static com.lanvalor.hbhuoxingtianxiantocctmsdriver.TestSupport.startBackend;
import static com.lanvalor.hbhuoxingtianxiantocctmsdriver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContractActivityTest {
    private ContractActivity activity;

    @Before
    public void setUp() throws Exception {
        startBackend();
        activity = Robolectric.buildActivity(ContractActivity.class).setup().get();
    }

    private void waitForRows(final int count) {
        waitFor(count + " rows", () -> activity.recyclerView.getAdapter().getItemCount() == count);
        // 让 RecyclerView 在下一帧布局出各行
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private String rowText(int position, int id) {
        // A child index equals the adapter position only while every row fits on screen and the
        // list is not scrolled.
        return ((TextView) activity.recyclerView.getChildAt(position).findViewById(id)).getText().toString();
    }

    private void pullDown() {
        long now = System.currentTimeMillis();
        // A drag from y 10 down to 400 at x 50, released at the last move's point: a 390 px pull
        // on the refresh layout.
        float[] ys = {10, 200, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            activity.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], 50, ys[i], 0));
        }
    }

    @Test
    public void opensWithEveryContract() {
        // Expects the stub's three contracts, the first contract's number, name and date on
        // screen, and the empty view hidden.
        waitForRows(3);
        assertEquals("HT20260101", rowText(0, R.id.txt_no));
        assertEquals("石家庄钢材运输合同", rowText(0, R.id.txt_name));
        assertEquals("2026-01-05", rowText(0, R.id.txt_time));
        assertEquals(View.GONE, activity.layNoData.getVisibility());
    }

    @Test
    public void searchNarrowsTheListAndNoMatchShowsNoData() {
        waitForRows(3);
        // The surrounding spaces check that the keyword still matches exactly one contract.
        activity.searchCount.setText(" 唐山 ");
        click(activity.imageSearch);
        waitForRows(1);
        assertEquals("HT20260102", rowText(0, R.id.txt_no));

        activity.searchCount.setText("上海");
        click(activity.imageSearch);
        // A search with no match must empty the list and show the no-data view.
        waitFor("no data", () -> activity.layNoData.getVisibility() == View.VISIBLE);
        assertEquals(0, activity.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void pullingDownReloadsAndEachRefreshEnds() {
        waitForRows(3);
        activity.searchCount.setText("唐山");
        pullDown();
        waitForRows(1);
        activity.searchCount.setText("上海");
        pullDown();
        waitFor("the second refresh", () -> activity.layNoData.getVisibility() == View.VISIBLE);
    }
}
