/*
 * Shows a short toast through the application context, so callers need no Activity reference.
 */
package com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils;

import android.widget.Toast;

import com.lanvalor.hbhuoxingtianxiantocctmsdriver.MyApplication;

public class ToolAlert {

    public static void toastShort(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
