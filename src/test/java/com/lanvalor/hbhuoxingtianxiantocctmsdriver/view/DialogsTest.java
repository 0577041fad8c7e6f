package com.lanvalor.hbhuoxingtianxiantocctmsdriver.view;

import android.app.Activity;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvalor.hbhuoxingtianxiantocctmsdriver.R;
import com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.lanvalor.hbhuoxingtianxiantocctmsdriver.TestSupport.click;
import static com.lanvalor.hbhuoxingtianxiantocctmsdriver.TestSupport.startBackend;
import static com.lanvalor.hbhuoxingtianxiantocctmsdriver.TestSupport.touchAndClick;
import static com.lanvalor.hbhuoxingtianxiantocctmsdriver.TestSupport.waitFor;
import static com.lanvalor.hbhuoxingtianxiantocctmsdriver.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private static final int THEME = android.R.style.Theme_Material_Light_Dialog_NoActionBar;
    private Activity activity;
    private final Object[] tag = new Object[1];
    private final View.OnClickListener readTag = v -> tag[0] = v.getTag();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void shippingInstructionsOkTagTellsWhetherAgreed() {
        ShippingInstructionsDialog dialog = new ShippingInstructionsDialog(activity, THEME, readTag, null);
        dialog.show();
        View ok = dialog.findViewById(R.id.ok_true);
        touchAndClick(ok);
        assertEquals(1, tag[0]);
        ((CheckBox) dialog.findViewById(R.id.check_xieyi)).setChecked(true);
        touchAndClick(ok);
        assertEquals(0, tag[0]);
    }

    @Test
    public void shouQuanShowsCountRowOnlyWithCountAndCancelDismisses() {
        ShouQuanDialog empty = new ShouQuanDialog(activity, THEME, "授权", "", null);
        empty.show();
        assertEquals(View.GONE, empty.findViewById(R.id.lay_count).getVisibility());

        ShouQuanDialog dialog = new ShouQuanDialog(activity, THEME, "", "剩余 3 次", null);
        dialog.show();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.lay_count).getVisibility());
        assertEquals("剩余 3 次", ((TextView) dialog.findViewById(R.id.txt_count)).getText().toString());
        assertEquals("授权申请", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        click(dialog.findViewById(R.id.ok_tv2));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void startAgreementRoutesFourListenersAndCapsScrollingText() {
        final List<Integer> clicked = new ArrayList<>();
        View.OnClickListener record = v -> clicked.add(v.getId());
        StartAgreementDialog dialog = new StartAgreementDialog(activity, THEME, record, record, record, record);
        dialog.show();
        int[] ids = {R.id.txt_user_agreement, R.id.txt_privacy_agreement, R.id.ok_tv2, R.id.ok_tv3};
        for (int id : ids) {
            click(dialog.findViewById(id));
        }
        assertEquals(Arrays.asList(ids[0], ids[1], ids[2], ids[3]), clicked);
        TextView text = dialog.findViewById(R.id.txt_count);
        assertEquals(AppUtils.dip2px(300), text.getMaxHeight());
        assertTrue(text.getMovementMethod() instanceof ScrollingMovementMethod);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void wangShangCodeRequestCountsDownAndBlocksRepeats() throws Exception {
        startBackend();
        WangShangDialog dialog = new WangShangDialog(activity, THEME, null, "100", readTag);
        dialog.show();
        TextView link = dialog.findViewById(R.id.old_yanzheng);
        click(link);
        waitForToast("验证码已发送");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59S", link.getText().toString());
        int toasts = ShadowToast.shownToastCount();
        click(link);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals("验证码", link.getText().toString());

        ((EditText) dialog.findViewById(R.id.edit_code)).setText("123456");
        touchAndClick(dialog.findViewById(R.id.ok_tv3));
        assertEquals("123456", tag[0]);
    }

    @Test
    public void wangShangEmptyCodeIsRefusedAndCanBeRequestedAgain() throws Exception {
        startBackend();
        WangShangDialog dialog = new WangShangDialog(activity, THEME, null, "", null);
        dialog.show();
        TextView link = dialog.findViewById(R.id.old_yanzheng);
        click(link);
        waitForToast("参数code不能为空");
        final int toasts = ShadowToast.shownToastCount();
        click(link);
        waitFor("a second refusal", () -> ShadowToast.shownToastCount() == toasts + 1);
    }

    @Test
    public void squareLayoutTakesItsHeightFromItsWidth() {
        SquareLayout square = new SquareLayout(activity);
        square.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        assertEquals(200, square.getMeasuredWidth());
        assertEquals(200, square.getMeasuredHeight());

        // At most 200 wide (wrap_content in its parent), with a smaller child: still 200 square.
        square.addView(new View(activity), new RelativeLayout.LayoutParams(50, 80));
        square.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(200, square.getMeasuredWidth());
        assertEquals(200, square.getMeasuredHeight());
    }
}
