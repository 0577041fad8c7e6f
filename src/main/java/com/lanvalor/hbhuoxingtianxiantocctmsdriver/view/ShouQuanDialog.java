/*
 * Shows an authorization request dialog at screen width less 80dp, with an optional title and an
 * optional content row. The title replaces the layout's text only when it is non-empty. The
 * content row is hidden when count is empty. The left button only dismisses. The right button runs
 * the caller's listener.
 */
package com.lanvalor.hbhuoxingtianxiantocctmsdriver.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalor.hbhuoxingtianxiantocctmsdriver.R;
import com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils.AppUtils;

//授权申请
public class ShouQuanDialog extends Dialog {
    Context context;
    String title, count;
    View.OnClickListener okClickListener;
    private TextView ok_tv2, ok_tv3, txt_title, txt_count;
    private LinearLayout lay_count;

    public ShouQuanDialog(@NonNull Context context, int themeResId, String title, String count, View.OnClickListener okClickListener) {
        super(context, themeResId);
        this.okClickListener = okClickListener;
        this.count = count;
        this.title = title;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shouquan);

        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = dm.widthPixels - AppUtils.dip2px(80);
        getWindow().setAttributes(lp);

        ok_tv2 = findViewById(R.id.ok_tv2);
        ok_tv3 = findViewById(R.id.ok_tv3);
        txt_title = findViewById(R.id.txt_title);
        txt_count = findViewById(R.id.txt_count);
        lay_count = findViewById(R.id.lay_count);

        // A null or empty title keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            txt_title.setText(title);
        }
        // When count is null or empty, GONE removes the whole row so it takes no space in the
        // dialog.
        if (!TextUtils.isEmpty(count)) {
            lay_count.setVisibility(View.VISIBLE);
            txt_count.setText(count);
        } else {
            lay_count.setVisibility(View.GONE);
        }

        ok_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The caller's listener is attached unchanged, so the dialog stays open after this click
        // unless that listener dismisses it.
        ok_tv3.setOnClickListener(okClickListener);
    }
}
