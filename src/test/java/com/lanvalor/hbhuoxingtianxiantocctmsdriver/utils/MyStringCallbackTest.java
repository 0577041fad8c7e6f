/*
 * Checks that each kind of failure reaches onTransformError on the main thread with its own
 * message: a refused connection, a non-JSON body, and an error reply from the stub.
 */
package com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static com.lanvalor.hbhuoxingtianxiantocctmsdriver.TestSupport.startBackend;
import static com.lanvalor.hbhuoxingtianxiantocctmsdriver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyStringCallbackTest {
    /**
     * A one-element array lets the anonymous callback store its result. A success is stored too,
     * with a prefix, so an unexpected success fails the assertion instead of matching.
     */
    private final String[] error = new String[1];

    private final MyStringCallback callback = new MyStringCallback() {
        @Override
        public void onTransformSuccess(String content) {
            error[0] = "success: " + content;
        }

        @Override
        public void onTransformError(ErrorBean errorBean) {
            error[0] = errorBean.msg;
        }
    };

    private String errorFrom(String url) {
        // Cleared first so that waitFor sees only this request's callback.
        error[0] = null;
        OkgoUtils.get(url, new HashMap<String, String>(), callback);
        waitFor("the callback", () -> error[0] != null);
        return error[0];
    }

    @Test
    public void failedConnectionAndUnreadableReplyAreErrors() throws Exception {
        startBackend();
        // Nothing listens on port 1, so this gives a connection failure.
        assertEquals("网络连接失败", errorFrom("http://localhost:1/"));
        // The agreement page is not JSON, so it gives the parse error.
        assertEquals("数据解析失败", errorFrom(HttpPath.Agreement));
        // The stub's own msg for an unknown path must pass through unchanged.
        assertEquals("接口不存在: /nope", errorFrom(HttpPath.HOST + "nope"));
    }
}
