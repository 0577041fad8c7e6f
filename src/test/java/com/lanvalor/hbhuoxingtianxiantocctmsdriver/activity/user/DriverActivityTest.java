/*
 * Exercises the driver verification form against the backend stub: saving and reloading, local
 * refusals, and the date, option, paired-box and trailer rows. Each test opens a fresh
 * DriverActivity and waits for the saved info to load before touching it, so that filling the form
 * in does not race with the load overwriting it.
 */
package com.lanvalor.hbhuoxingtianxiantocctmsdriver.activity.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils.FormRows;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static com.lanvalor.hbhuoxingtianxiantocctmsdriver.TestSupport.click;
import static com.lanvalor.hbhuoxingtianxiantocctmsdriver.TestSupport.startBackend;
import static com.lanvalor.hbhuoxingtianxiantocctmsdriver.TestSupport.waitFor;
import static com.lanvalor.hbhuoxingtianxiantocctmsdriver.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DriverActivityTest {

    @Before
    public void setUp() throws Exception {
        startBackend();
    }

    private DriverActivity open() {
        final DriverActivity activity = Robolectric.buildActivity(DriverActivity.class).setup().get();
        // The status text is set once the info request returns, so a non-empty value marks the
        // load as done.
        waitFor("the saved info", () -> activity.tvSyatus.getText().length() > 0);
        return activity;
    }

    @Test
    public void savedFormWithAPhotoComesBackOnReopening() throws Exception {
        DriverActivity activity = open();
        activity.nick.setText("王师傅");
        activity.idcardNum.setText("130102199001011234");
        activity.chepaiNum.setText("冀A12345");
        activity.tvZaizhong.setText("31000");
        // Checks the ID-card long-term box, so the ID-card due date must come back as LONG_TERM.
        activity.checkIdcardTime.setChecked(true);
        activity.checkXieyi.setChecked(true);

        // Clicking the row must start a get-content picker for a result. The test answers it with
        // a three-byte temp file instead of a real image.
        click(activity.llZheng);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File image = File.createTempFile("zheng", ".jpg");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // Waits for the upload reply, because the status changes only in the success callback.
        waitFor("the upload", () -> FormRows.UPLOADED.equals(activity.tvZheng.getText().toString()));

        click(activity.but);
        waitForToast("提交成功, 等待审核");

        // A second activity reads back what the first one saved through the stub. It checks the
        // text, the long-term date, the check box, the photo status and the review state.
        DriverActivity again = open();
        waitFor("the saved name", () -> "王师傅".equals(again.nick.getText().toString()));
        assertEquals("冀A12345", again.chepaiNum.getText().toString());
        assertEquals("31000", again.tvZaizhong.getText().toString());
        assertEquals(FormRows.LONG_TERM, again.txtIdCardDueDate.getText().toString());
        assertTrue(again.checkIdcardTime.isChecked());
        assertEquals(FormRows.UPLOADED, again.tvZheng.getText().toString());
        assertEquals("审核中", again.tvSyatus.getText().toString());
    }

    @Test
    public void submitIsRefusedWithoutRequiredFieldsOrAgreement() {
        DriverActivity activity = open();
        activity.nick.setText("王师傅");
        activity.idcardNum.setText("130102199001011234");
        activity.chepaiNum.setText("");
        click(activity.but);
        waitForToast("请填写姓名、身份证号和车牌号");
        activity.chepaiNum.setText("冀A12345");
        activity.checkXieyi.setChecked(false);
        click(activity.but);
        waitForToast("请先同意认证协议");
    }

    @Test
    public void dateRowWritesThePickedDate() {
        DriverActivity activity = open();
        click(activity.llXingtime);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month index 2 is the third month, so the row must show -03-09 with zero padding.
        dialog.updateDate(2027, 2, 9);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2027-03-09", activity.tvXing.getText().toString());
    }

    @Test
    public void optionRowWritesTheChoice() {
        DriverActivity activity = open();
        click(activity.llStyle);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Picks the second entry of the row's array.
        shadowOf(dialog).clickOnItem(1);
        assertEquals("重型厢式货车", activity.tvStyle.getText().toString());
    }

    @Test
    public void pairedBoxesExcludeEachOtherAndTrailerBoxShowsTrailerRows() {
        DriverActivity activity = open();
        activity.checkXingbie.setChecked(true);
        activity.checkXingbieNo.setChecked(true);
        assertFalse(activity.checkXingbie.isChecked());
        activity.checkGuakaoNo.setChecked(true);
        activity.checkGuakaoYes.setChecked(true);
        assertFalse(activity.checkGuakaoNo.isChecked());
        activity.checkXieyi.setChecked(true);
        activity.checkXieyiNo.setChecked(true);
        assertFalse(activity.checkXieyi.isChecked());

        activity.checkGuache.setChecked(true);
        assertEquals(View.VISIBLE, activity.llYincang.getVisibility());
        activity.checkGuache.setChecked(false);
        assertEquals(View.GONE, activity.llYincang.getVisibility());
    }
}
