/*
 * Opens the cargo detail screen for an id passed as an intent extra. It checks the loaded fields,
 * the map link, an unknown id, accepting an order, local and server refusals, a folding section
 * and the QR preview. The stub keeps state between tests, so the accept test reads the remaining
 * amount before acting instead of assuming a fixed number.
 */
package com.lanvalor.hbhuoxingtianxiantocctmsdriver.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static com.lanvalor.hbhuoxingtianxiantocctmsdriver.TestSupport.click;
import static com.lanvalor.hbhuoxingtianxiantocctmsdriver.TestSupport.startBackend;
import static com.lanvalor.hbhuoxingtianxiantocctmsdriver.TestSupport.waitFor;
import static com.lanvalor.hbhuoxingtianxiantocctmsdriver.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HuoYuanDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        startBackend();
    }

    /**
     * Starts the activity without waiting, for cases where no detail ever loads.
     */
    private HuoYuanDetailActivity start(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HuoYuanDetailActivity.class)
                .putExtra(HuoYuanDetailActivity.EXTRA_ID, id);
        return Robolectric.buildActivity(HuoYuanDetailActivity.class, intent).setup().get();
    }

    private HuoYuanDetailActivity open(String id) {
        final HuoYuanDetailActivity activity = start(id);
        // A non-empty order number marks the detail as loaded.
        waitFor("the detail", () -> activity.danhao.getText().length() > 0);
        return activity;
    }

    @Test
    public void detailFillsFromTheServerAndMapsTheLoadingAddress() {
        HuoYuanDetailActivity activity = open("2");
        assertEquals("HY20260002", activity.danhao.getText().toString());
        assertEquals("北京市朝阳区东三环中路9号", activity.xie.getText().toString());
        assertEquals("煤炭", activity.huowu.getText().toString());
        // The unloading QR code must have been rendered into a bitmap.
        assertNotNull(((BitmapDrawable) activity.unloadingQrImage.getDrawable()).getBitmap());

        click(activity.layGoMap);
        Intent map = shadowOf(activity).getNextStartedActivity();
        // The map intent must be a geo URI that queries the encoded loading address.
        assertEquals(Uri.parse("geo:0,0?q=" + Uri.encode("河北省唐山市路北区建设路6号")), map.getData());
    }

    @Test
    public void unknownCargoIsToasted() {
        start("99");
        waitForToast("货源不存在");
    }

    @Test
    public void acceptingPostsAndTheServerKeepsWhatIsLeft() {
        HuoYuanDetailActivity activity = open("1");
        // BigDecimal keeps the comparison exact for decimal amounts. The value is read live
        // because earlier accepts may already have reduced it.
        BigDecimal before = new BigDecimal(activity.weijie.getText().toString());
        activity.checkXieyi.setChecked(true);
        activity.etNum.setText("2");
        activity.etChe.setText("冀A12345");
        click(activity.sure);
        waitForToast("接单成功");
        assertTrue(activity.isFinishing());

        HuoYuanDetailActivity again = open("1");
        // Reopening must show exactly two less, which shows the server stored the acceptance.
        assertEquals(before.subtract(new BigDecimal(2)), new BigDecimal(again.weijie.getText().toString()));
    }

    @Test
    public void acceptingIsRefusedWithoutAgreementQuantityOrEnoughLeft() {
        HuoYuanDetailActivity activity = open("1");
        activity.etNum.setText("1");
        click(activity.sure);
        waitForToast("请先同意协议");
        activity.checkXieyi.setChecked(true);
        activity.etNum.setText("");
        click(activity.sure);
        waitForToast("请输入数量");
        activity.etNum.setText("100000");
        click(activity.sure);
        // String.valueOf covers the case where no toast has appeared yet. Only the message prefix
        // is checked.
        waitFor("the server's refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast())
                .startsWith("超出剩余数量"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void sectionTogglesWithItsArrow() {
        HuoYuanDetailActivity activity = open("1");
        click(activity.layGoLoadinggood);
        assertEquals(View.VISIBLE, activity.layLoadinggood.getVisibility());
        assertEquals(180f, activity.imgGoLoadinggood.getRotation(), 0);
        click(activity.layGoLoadinggood);
        assertEquals(View.GONE, activity.layLoadinggood.getVisibility());
        assertEquals(0f, activity.imgGoLoadinggood.getRotation(), 0);
    }

    @Test
    public void tappingAQrCodeShowsItLarge() {
        HuoYuanDetailActivity activity = open("1");
        click(activity.loadingQrImage);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's content view holds the enlarged image as its first child. assertSame
        // requires the very same Bitmap instance.
        ImageView large = (ImageView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(((BitmapDrawable) activity.loadingQrImage.getDrawable()).getBitmap(),
                ((BitmapDrawable) large.getDrawable()).getBitmap());
    }
}
