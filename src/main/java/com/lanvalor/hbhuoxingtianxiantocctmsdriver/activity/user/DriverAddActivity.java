/*
 * Form for adding a driver. onCreate registers its inputs, date, option and photo rows, checkboxes
 * and long-term links with one FormRows object. It loads nothing, so the form starts empty. Clicks
 * go to rows first, and only the submit button is handled here. Submit requires name, ID number
 * and phone, requires the two password inputs to match exactly, then posts rows.params() to
 * HttpPath.DriverAdd and closes on success. Activity results are forwarded to rows.
 */
package com.lanvalor.hbhuoxingtianxiantocctmsdriver.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalor.hbhuoxingtianxiantocctmsdriver.R;
import com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils.ErrorBean;
import com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils.FormRows;
import com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils.HttpPath;
import com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils.MyStringCallback;
import com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils.OkgoUtils;
import com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils.ToolAlert;

import butterknife.ButterKnife;
import butterknife.Unbinder;

// 添加司机. 有 <key>_logo 的行按 key 提交, 其他输入按字段名提交
public class DriverAddActivity extends Activity {
    EditText sijiName, sijiIdcard, sijiTel, zige;
    TextView zigeTime;
    /**
     * surePwd is used only by the equality check in submit.
     */
    EditText jiashiStyle, jiashiNum, etPwd, surePwd;
    TextView jiashiTime, tvJiashi, tvZheng, tvFan, tvSiji, tvCongye, logoZhunjia, txtZhunjia;
    LinearLayout layZhunjia;
    TextView logoJiashizhengFazhengjiguan;
    EditText txtJiashizhengFazhengjiguan;
    LinearLayout layJiashizhengFazhengjiguan;
    TextView logoJiaStartTime, tvJiaStartTime;
    LinearLayout llJiaStartTime, llJiashi, llZheng, llFan, llZhengzhao;
    TextView txtXingshizhengImg;
    LinearLayout layXingshizhengImg, llSiji, llCongye, llYingcang;
    Button btnSubmit;
    TextView tvAnquanzerenxian;
    LinearLayout llAnquanzerenxian;
    TextView address;
    LinearLayout llXuanze;
    EditText etAddress, etGongzuodanwei;
    TextView nameLogo, identificationNumberLogo, countyCodeLogo, homeAddressLogo, workCompanyLogo,
            workLicenseLogo, driverLicenseLogo, passwordLogo, passwordsureLogo,
            driverLicenseDueDateLogo, phoneLogo, workLicenseDueDateLogo, identificationImgLogo,
            identificationBackImgLogo, driverImgLogo, driverLicenseImgLogo, workLicenseImgLogo,
            safeDutyInsureImgLogo, idCardDueDateLogo, txtIdCardDueDate, txtIdCardDueDateTishi;
    CheckBox checkIdcardTime, checkJishiTime;
    TextView logoXingbie;
    CheckBox checkXingbie, checkXingbieNo;
    LinearLayout llXingbie;
    View viewXingbie;

    /**
     * Set by ButterKnife.bind and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Receives every registration in onCreate. onClick, submit and onActivityResult all use it.
     */
    private FormRows rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_add);
        unbinder = ButterKnife.bind(this);
        rows = new FormRows(this);
        rows.field("name", sijiName);
        rows.field("identificationNumber", sijiIdcard);
        rows.field("phone", sijiTel);
        rows.field("homeAddress", etAddress);
        rows.field("workCompany", etGongzuodanwei);
        rows.field("workLicense", zige);
        rows.field("jiashiStyle", jiashiStyle);
        rows.field("driverLicense", jiashiNum);
        rows.field("txtJiashizhengFazhengjiguan", txtJiashizhengFazhengjiguan);
        // jiashiTime is registered as a plain input under driverLicenseDueDate, the same key that
        // checkJishiTime is linked to below.
        rows.field("driverLicenseDueDate", jiashiTime);
        // Only etPwd is registered. surePwd is not.
        rows.field("password", etPwd);
        // Date rows pass the clickable id, the TextView that shows the value, and the key.
        rows.date(R.id.txt_idCardDueDate, txtIdCardDueDate, "idCardDueDate");
        rows.date(R.id.ll_zige, zigeTime, "workLicenseDueDate");
        rows.date(R.id.ll_jia_start_time, tvJiaStartTime, "tvJiaStartTime");
        rows.option(R.id.ll_xuanze, R.array.region, address, "countyCode");
        rows.option(R.id.lay_zhunjia, R.array.driving_class, txtZhunjia, "txtZhunjia");
        rows.photo(R.id.ll_zheng, tvZheng, "identificationImg");
        rows.photo(R.id.ll_fan, tvFan, "identificationBackImg");
        rows.photo(R.id.ll_jiashi, tvJiashi, "driverLicenseImg");
        // The ll_zhengzhao container is registered with txtXingshizhengImg under the key
        // llZhengzhao, written exactly as it stands.
        rows.photo(R.id.ll_zhengzhao, txtXingshizhengImg, "llZhengzhao");
        rows.photo(R.id.ll_siji, tvSiji, "driverImg");
        rows.photo(R.id.ll_congye, tvCongye, "workLicenseImg");
        rows.photo(R.id.ll_anquanzerenxian, tvAnquanzerenxian, "safeDutyInsureImg");
        rows.check("checkXingbie", checkXingbie);
        rows.check("checkXingbieNo", checkXingbieNo);
        rows.check("checkIdcardTime", checkIdcardTime);
        rows.check("checkJishiTime", checkJishiTime);
        // Both links come after the registrations that use the same keys, idCardDueDate and
        // driverLicenseDueDate.
        rows.longTerm(checkIdcardTime, "idCardDueDate");
        rows.longTerm(checkJishiTime, "driverLicenseDueDate");
        FormRows.exclusive(checkXingbie, checkXingbieNo);
    }

    public void onClick(View view) {
        // The && operator short-circuits after rows.onClick, so rows always sees the click first.
        // submit runs only when rows did not handle it and the id is btn_submit.
        if (!rows.onClick(view) && view.getId() == R.id.btn_submit) {
            submit();
        }
    }

    /**
     * Name, ID number and phone are checked after trim, so input of only spaces is rejected. The
     * password match happens only after those three pass.
     */
    private void submit() {
        if (sijiName.getText().toString().trim().isEmpty() || sijiIdcard.getText().toString().trim().isEmpty()
                || sijiTel.getText().toString().trim().isEmpty()) {
            ToolAlert.toastShort("请填写姓名、身份证号和手机号");
            return;
        }
        // The comparison uses the raw, untrimmed text. "abc " and "abc" do not match, while two
        // empty inputs do match and pass.
        if (!etPwd.getText().toString().equals(surePwd.getText().toString())) {
            ToolAlert.toastShort("两次输入的密码不一致");
            return;
        }
        // On success the server content is shown and the activity finishes. On error the form
        // stays open as filled.
        OkgoUtils.post(HttpPath.DriverAdd, rows.params(), new MyStringCallback() {
            @Override
            public void onTransformSuccess(String content) {
                ToolAlert.toastShort(content);
                finish();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                ToolAlert.toastShort(errorBean.msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result is forwarded to rows after the superclass call.
        super.onActivityResult(requestCode, resultCode, data);
        rows.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Unbinds before super.onDestroy.
        unbinder.unbind();
        super.onDestroy();
    }
}
