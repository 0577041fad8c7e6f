/*
 * Converts dp to pixels with the application's display density. At density 2, 10.3 dp gives
 * (int)(20.6 + 0.5) = 21.
 */
package com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils;

import com.lanvalor.hbhuoxingtianxiantocctmsdriver.MyApplication;

public class AppUtils {

    // dp 转 px, 四舍五入
    public static int dip2px(float dpValue) {
        float scale = MyApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
