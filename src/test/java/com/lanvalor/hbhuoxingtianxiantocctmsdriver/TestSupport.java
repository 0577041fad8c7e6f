/*
 * Helpers for Robolectric tests that share one backend stub and drive the paused main looper by
 * hand. Network callbacks are posted to the main looper, so tests call idle, click or waitFor to
 * let those callbacks run.
 */
package com.lanvalor.hbhuoxingtianxiantocctmsdriver;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.BindException;
import java.util.function.BooleanSupplier;

import backend.BackendStub;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class TestSupport {

    // 后台替身在本 JVM 里只启动一次; 各测试用自己的数据, 不依赖其他测试的顺序
    public static void startBackend() throws IOException {
        try {
            // The port comes from the stub.port system property.
            BackendStub.start(Integer.getInteger("stub.port"));
        } catch (BindException alreadyRunning) {
            // 前一个测试类已经启动了
        }
    }

    public static void idle() {
        // Runs every task queued on the main looper, such as the callbacks posted by
        // MyStringCallback.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ButterKnife 的防抖要等主线程跑完才重新打开, 所以点击后 idle
    public static void click(View view) {
        view.performClick();
        idle();
    }

    // 先按下 (触发 OnTouchListener), 再点击
    public static void touchAndClick(View view) {
        // A down event at the origin with no matching up event, enough to fire a touch listener
        // before the click.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        click(view);
    }

    // 等网络回调在主线程执行完
    public static void waitFor(String what, BooleanSupplier condition) {
        // Polls every 10 ms for up to five seconds, idling first so that each check sees the
        // latest callbacks.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // Adds the latest toast to the failure message to show what the app last reported.
                fail("timed out waiting for " + what + ", latest toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void waitForToast(final String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
