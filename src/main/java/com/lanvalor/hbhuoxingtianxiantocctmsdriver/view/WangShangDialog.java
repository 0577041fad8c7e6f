/*
 * Shows a dialog that asks for a verification code. Tapping old_yanzheng sends a PUT to
 * HttpPath.MybankWithdrawWithdrawApply with count as the "code" parameter. On success, a 60-second
 * countdown is shown on that same view. The isRun flag is shared by the tap handler, the network
 * callbacks and the timer, and it blocks new requests until the request fails or the countdown
 * ends. On touch down, the confirm button stores the typed code in its tag before okClickListener
 * runs; the cancel button only dismisses.
 */
package com.lanvalor.hbhuoxingtianxiantocctmsdriver.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvalor.hbhuoxingtianxiantocctmsdriver.R;
import com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils.AppUtils;
import com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils.ErrorBean;
import com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils.HttpPath;
import com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils.MyStringCallback;
import com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils.OkgoUtils;
import com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils.ToolAlert;

import java.util.HashMap;

//网商
public class WangShangDialog extends Dialog {
    Context context;
    String title, count;
    View.OnClickListener okClickListener;
    /**
     * isRun is true from the moment a request is sent until either the error callback or the end
     * of the countdown.
     */
    boolean isRun = false;
    private TextView ok_tv2, ok_tv3, txt_title, txt_count, old_yanzheng;
    private EditText edit_code;
    CodeCountdownTimer countdownTimer;

    public WangShangDialog(@NonNull Context context, int themeResId, String title, String count, View.OnClickListener okClickListener) {
        super(context, themeResId);
        this.okClickListener = okClickListener;
        this.count = count;
        this.title = title;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wangshang);

        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = dm.widthPixels - AppUtils.dip2px(80);
        getWindow().setAttributes(lp);

        ok_tv2 = findViewById(R.id.ok_tv2);
        ok_tv3 = findViewById(R.id.ok_tv3);
        txt_title = findViewById(R.id.txt_title);
        txt_count = findViewById(R.id.txt_count);
        edit_code = findViewById(R.id.edit_code);
        old_yanzheng = findViewById(R.id.old_yanzheng);

        // An empty title keeps the layout's text; count is never displayed here and is only sent
        // with the request.
        if (!TextUtils.isEmpty(title)) {
            txt_title.setText(title);
        }

        ok_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        old_yanzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while a request is in flight or the countdown is running.
                if (!isRun) {
                    requestCode();
                }
            }
        });
        ok_tv3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The tag holds the typed text as a String, possibly empty, and is set before
                    // the click fires on ACTION_UP.
                    v.setTag(edit_code.getText().toString());
                }
                // Returning false keeps the event unconsumed, so okClickListener still receives
                // the click.
                return false;
            }
        });
        ok_tv3.setOnClickListener(okClickListener);
    }

    private void requestCode() {
        // Set before the network call, so a second tap during the request does not send it twice.
        isRun = true;
        HashMap<String, String> params = new HashMap<>();
        // The count passed to the constructor goes out as the "code" value.
        params.put("code", count);
        OkgoUtils.put(HttpPath.MybankWithdrawWithdrawApply, params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String content) {
                ToolAlert.toastShort("验证码已发送");
                // 60 * 1000 ms total with 1000 ms steps means one tick roughly each second,
                // showing the remaining seconds.
                countdownTimer = new CodeCountdownTimer(60 * 1000, 1000);
                countdownTimer.start();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                ToolAlert.toastShort(errorBean.msg);
                // Cleared only on error so the user can retry; on success it stays true until
                // onFinish.
                isRun = false;
            }
        });
    }

    /**
     * Updates the enclosing dialog's old_yanzheng text and clears its isRun flag, so it is tied to
     * that dialog instance.
     */
    class CodeCountdownTimer extends CountDownTimer {

        //millisInFuture总计时长,countDownInterval表示时间间隔(毫秒)
        public CodeCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        //计时过程
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction; for example, 59600 ms left shows "59S".
            old_yanzheng.setText(millisUntilFinished / 1000 + "S");
        }

        //计时完毕的方法
        @Override
        public void onFinish() {
            //重新给Button设置文字
            old_yanzheng.setText("验证码");
            //设置可点击
            isRun = false;
        }
    }
}
