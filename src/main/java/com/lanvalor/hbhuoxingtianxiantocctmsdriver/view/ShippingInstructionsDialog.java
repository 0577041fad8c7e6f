/*
 * Shows a confirmation dialog with an agreement checkbox and an agreement text, and passes both
 * clicks on to listeners supplied by the caller. Before a confirm click reaches okClickListener, a
 * touch listener stores the checkbox state in the button's tag: 0 when it is checked and 1 when it
 * is not. The click handler can then read v.getTag() to decide whether to go on.
 */
package com.lanvalor.hbhuoxingtianxiantocctmsdriver.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanvalor.hbhuoxingtianxiantocctmsdriver.R;
import com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils.AppUtils;

// 运费提示
public class ShippingInstructionsDialog extends Dialog {
    Context context;
    View.OnClickListener okClickListener;
    View.OnClickListener xieyiClickListener;
    private TextView okTrue, txtXieyi;
    private CheckBox checkXieyi;

    public ShippingInstructionsDialog(@NonNull Context context, int themeResId, View.OnClickListener okClickListener, View.OnClickListener xieyiClickListener) {
        super(context, themeResId);
        this.okClickListener = okClickListener;
        this.xieyiClickListener = xieyiClickListener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shipping_instructions);

        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The dialog is the screen width less 80dp, converted to pixels by AppUtils.dip2px; if
        // that returns 240 on a 1080 px screen, the dialog is 840 px wide.
        lp.width = dm.widthPixels - AppUtils.dip2px(80);
        getWindow().setAttributes(lp);

        okTrue = findViewById(R.id.ok_true);
        txtXieyi = findViewById(R.id.xieyi);
        checkXieyi = findViewById(R.id.check_xieyi);
        // ACTION_DOWN arrives before the click fires on ACTION_UP, so the tag already holds the
        // checkbox state when okClickListener runs.
        okTrue.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (checkXieyi.isChecked()) {
                        v.setTag(0);
                    } else {
                        v.setTag(1);
                    }
                }
                // Returning false leaves the event unconsumed, so the button's normal click
                // handling still runs and calls okClickListener.
                return false;
            }
        });
        okTrue.setOnClickListener(okClickListener);
        txtXieyi.setOnClickListener(xieyiClickListener);
    }
}
