/*
 * Checks adding a driver. A successful add closes the screen, and the stub then refuses the same
 * phone number. Mismatched passwords and an empty name are each refused with their own message.
 */
package com.lanvalor.hbhuoxingtianxiantocctmsdriver.activity.user;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lanvalor.hbhuoxingtianxiantocctmsdriver.TestSupport.click;
import static com.lanvalor.hbhuoxingtianxiantocctmsdriver.TestSupport.startBackend;
import static com.lanvalor.hbhuoxingtianxiantocctmsdriver.TestSupport.waitForToast;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DriverAddActivityTest {

    @Before
    public void setUp() throws Exception {
        startBackend();
    }

    /**
     * Builds a fresh activity for each attempt, with a fixed ID card number and the given name,
     * phone and passwords.
     */
    private DriverAddActivity fill(String name, String phone, String password, String surePassword) {
        DriverAddActivity activity = Robolectric.buildActivity(DriverAddActivity.class).setup().get();
        activity.sijiName.setText(name);
        activity.sijiIdcard.setText("130102199202021234");
        activity.sijiTel.setText(phone);
        activity.etPwd.setText(password);
        activity.surePwd.setText(surePassword);
        return activity;
    }

    @Test
    public void addingSucceedsOnceAndTheSamePhoneIsThenRefused() {
        DriverAddActivity activity = fill("赵师傅", "13711112222", "abc123", "abc123");
        click(activity.btnSubmit);
        waitForToast("添加成功");
        assertTrue(activity.isFinishing());

        // Reuses the phone just added, so the server must refuse it and the activity must stay
        // open.
        DriverAddActivity again = fill("钱师傅", "13711112222", "abc123", "abc123");
        click(again.btnSubmit);
        waitForToast("该手机号已注册");
        assertFalse(again.isFinishing());
    }

    @Test
    public void mismatchedPasswordsAndEmptyNameAreRefusedBeforeAnyRequest() {
        DriverAddActivity activity = fill("孙师傅", "13733334444", "abc123", "abc124");
        click(activity.btnSubmit);
        waitForToast("两次输入的密码不一致");
        // A new activity, so the empty name is the only problem on this form.
        activity = fill("", "13733334444", "abc123", "abc123");
        click(activity.btnSubmit);
        waitForToast("请填写姓名、身份证号和手机号");
    }
}
