/*
 * Shows an agreement dialog with a scrollable body and four clickable views: two agreement links
 * and two buttons. Each one is wired directly to a listener passed to the constructor. The dialog
 * handles no click itself, not even dismissal, so all behaviour, including closing, comes from the
 * caller's listeners. The constructor only stores the listeners; onCreate inflates the layout,
 * sizes the window and attaches them.
 */
package com.lanvalor.hbhuoxingtianxiantocctmsdriver.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvalor.hbhuoxingtianxiantocctmsdriver.R;
import com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils.AppUtils;

// 开通协议
public class StartAgreementDialog extends Dialog {
    Context context;
    View.OnClickListener userAgreementClickListener;
    View.OnClickListener privacyAgreementClickListener;
    View.OnClickListener okTv2ClickListener;
    View.OnClickListener okTv3ClickListener;
    private TextView ok_tv2, ok_tv3, txt_count, txt_user_agreement, txt_privacy_agreement;

    /**
     * The listeners are only attached in onCreate, which runs when the dialog is first shown.
     */
    public StartAgreementDialog(@NonNull Context context, int themeResId, View.OnClickListener userAgreementClickListener, View.OnClickListener privacyAgreementClickListener, View.OnClickListener okTv2ClickListener, View.OnClickListener okTv3ClickListener) {
        super(context, themeResId);
        this.userAgreementClickListener = userAgreementClickListener;
        this.privacyAgreementClickListener = privacyAgreementClickListener;
        this.okTv2ClickListener = okTv2ClickListener;
        this.okTv3ClickListener = okTv3ClickListener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_start_the_agreement);

        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = dm.widthPixels - AppUtils.dip2px(80);
        getWindow().setAttributes(lp);

        ok_tv2 = findViewById(R.id.ok_tv2);
        ok_tv3 = findViewById(R.id.ok_tv3);
        txt_count = findViewById(R.id.txt_count);
        txt_user_agreement = findViewById(R.id.txt_user_agreement);
        txt_privacy_agreement = findViewById(R.id.txt_privacy_agreement);

        // Caps the body at 300dp. Together with ScrollingMovementMethod, longer text scrolls
        // inside the TextView instead of stretching the dialog.
        txt_count.setMaxHeight(AppUtils.dip2px(300));
        txt_count.setMovementMethod(ScrollingMovementMethod.getInstance());

        txt_user_agreement.setOnClickListener(userAgreementClickListener);
        txt_privacy_agreement.setOnClickListener(privacyAgreementClickListener);
        // Neither button dismisses the dialog by itself, so the caller's listeners must close it
        // if needed.
        ok_tv2.setOnClickListener(okTv2ClickListener);
        ok_tv3.setOnClickListener(okTv3ClickListener);
    }
}
