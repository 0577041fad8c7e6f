/*
 * Driver and vehicle verification form. onCreate registers the screen's inputs with one FormRows
 * object, then requests the saved record from HttpPath.DriverInfo, and rows.fill writes that
 * record into the form. Clicks and activity results reach rows before this class handles them. The
 * remaining click ids cover back, the agreement, the two sample toggles and submit. Submit checks
 * three required inputs and the agreement box, then posts rows.params() to HttpPath.DriverSave. A
 * separate listener on the trailer checkbox shows or hides the trailer section.
 */
package com.lanvalor.hbhuoxingtianxiantocctmsdriver.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalor.hbhuoxingtianxiantocctmsdriver.R;
import com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils.ErrorBean;
import com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils.FormRows;
import com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils.HttpPath;
import com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils.MyStringCallback;
import com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils.OkgoUtils;
import com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils.ToolAlert;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import butterknife.ButterKnife;
import butterknife.Unbinder;

// 司机车辆认证. 有 <key>_logo 的行按 key 提交, 其他输入按字段名提交
public class DriverActivity extends Activity {
    LinearLayout zhankai;
    TextView tvDaolu, tvCongye, tvSyatus;
    EditText nick, idcardNum, chepaiNum;
    TextView tvStyle;
    EditText tvZaizhong, daolu, congye, jiashi, tvZizhong;
    TextView tvJiaTime, tvXing, tvXingShi, tvZheng, tvFan, tvShou, tvYunShu, tvYing, tvDriver;
    /**
     * Container of the trailer-related rows. Its visibility follows checkGuache through the
     * listener set in onCreate.
     */
    LinearLayout llYincang;
    EditText etChepai;
    TextView tvGuache, tvYingyun;
    CheckBox checkGuache;
    TextView tvChepaiColor;
    EditText tvAllZhong;
    TextView tvEnergyYpe;
    LinearLayout llEnergyYpe, llZaizhong, llDaolu, llCongye, llZizhong, llJiatime, llXingtime,
            guachePhoto, yingyunPhoto, llXingshi, llZheng, llFan, llShou, llYunshu, llYing, llDriver,
            llYingcang;
    Button but;
    EditText txtDaoluJingji, txtCarLength, txtCarWidth, txtCarHeight;
    ImageView back;
    LinearLayout llChepaiColor, llStyle, llAllZhong;
    TextView logoZhunjia, txtZhunjia;
    LinearLayout layZhunjia;
    TextView logoJiashizhengFazhengjiguan;
    EditText txtJiashizhengFazhengjiguan;
    LinearLayout layJiashizhengFazhengjiguan;
    TextView logoJiaStartTime, tvJiaStartTime;
    LinearLayout llJiaStartTime;
    TextView logoJiaTime;
    EditText txtSuoyouren;
    LinearLayout laySuoyouren;
    TextView logoShiyongxingzhi;
    EditText txtShiyongxingzhi;
    LinearLayout layShiyongxingzhi;
    TextView logoCarVin;
    EditText txtCarVin;
    LinearLayout layCarVin;
    TextView logoFazhengjiguan;
    EditText txtFazhengjiguan;
    LinearLayout layFazhengjiguan;
    TextView logoZhuceTime, tvZhuceTime;
    LinearLayout layZhuceTime;
    TextView logoFazhengTime, tvFazhengTime;
    LinearLayout layFazhengTime, layBig;
    TextView tvCarImage, tvNewGua;
    LinearLayout layNewGua, llCarImage;
    EditText xingshiCode;
    TextView tvChakan45;
    /**
     * Sample images that toggleSample shows and hides. The TextView next to each one carries the
     * toggle label.
     */
    ImageView imgChakan45;
    LinearLayout llChakan45;
    TextView tvChakan;
    ImageView imgChakan;
    LinearLayout llChakan;
    EditText etGuacgeDaoluCode;
    TextView tvJingyingImage;
    LinearLayout llJingyingImage;
    TextView tvAnquanzerenxian;
    LinearLayout llAnquanzerenxian, llDaoLuJingJi;
    TextView vehicleLicenseDeputyPageImgLogo, tvVehicleLicenseDeputyPageImg;
    LinearLayout llVehicleLicenseDeputyPageImg;
    TextView trailerTotalWeightLogo;
    EditText etTrailerTotalWeight;
    TextView trailerLoadWeightLogo;
    EditText etTrailerLoadWeight;
    TextView trailerVehicleLicenseDeputyPageImgLogo, tvTrailerVehicleLicenseDeputyPageImg;
    LinearLayout layTrailerVehicleLicenseDeputyPageImg;
    TextView txtDriverphone;
    View virwJingyingImage;
    TextView txtTishiDaoluJingji;
    View viewTishiDaoluJingji;
    TextView address;
    LinearLayout llXuanze;
    EditText etAddress, etGongzuodanwei;
    TextView xieyi;
    /**
     * checkXieyi must be checked before submit will post anything. onCreate pairs it with
     * checkXieyiNo.
     */
    CheckBox checkXieyi, checkXieyiNo;
    LinearLayout layXieyi;
    View viewChezhushengming;
    TextView tvChezhushengming;
    LinearLayout layChezhushengming;
    CheckBox checkGuakaoYes, checkGuakaoNo;
    EditText edtRealOwner, edtRealOwnerPhone;
    LinearLayout layIsTax;
    TextView tvGuakao;
    LinearLayout llGuakao;
    View viewGuakaoImage;
    LinearLayout layCarBrand;
    View viewCarBrand;
    TextView depenDealImgLogo, carBrandLogo;
    EditText txtCarBrand;
    TextView nameLogo, identificationNumberLogo, countyCodeLogo, homeAddressLogo, workCompanyLogo,
            workLicenseLogo, licenseNumberLogo, vehicleLicenseColorLogo, classificationCodeLogo,
            roadTransportCertificateNumberLogo, totalWeightLogo, loadWeightLogo,
            roadPermitNumberLogo, vehicleEnergyTypeLogo, logoSuoyouren, driverLicenseLogo,
            vehicleLicenseLogo, vehicleLicenseDueDateLogo, trailerNumLogo, trailerRoadTransportLogo,
            logoChakGuakao;
    LinearLayout layChakGuakao;
    TextView logoRealOwner, logoRealOwnerPhone;
    LinearLayout layRealOwner, layRealOwnerPhone;
    TextView lengthWidthHeightLogo;
    LinearLayout layCarLength;
    TextView workLicenseDueDateLogo, roadTransportCertificateDateLogo, selfRespectLogo,
            identificationImgLogo, identificationBackImgLogo, driverImgLogo, driverLicenseImgLogo,
            workLicenseImgLogo, roadPermitNumberImgLogo, vehicleLicenseImgLogo, vehicleImgLogo,
            roadTransportCertificateImgLogo, stateImgLogo, safeDutyInsureImgLogo,
            trailerVehicleLicenseImgLogo, trailerVehicleImgLogo,
            trailerRoadTransportCertificateImgLogo, idCardDueDateLogo, txtIdCardDueDate,
            txtIdCardDueDateTishi;
    CheckBox checkIdcardTime, checkJishiTime;
    EditText gcCarLength, gcCarWidth, gcCarHeight;
    TextView txtTotalWeightName, txtLoadWeightName, logoXingbie;
    View viewXingbie;
    CheckBox checkXingbie, checkXingbieNo;
    LinearLayout llXingbie;
    TextView logoChezhou;
    EditText tvChezhou;
    LinearLayout llChezhou;
    View viewChezhou;

    /**
     * Set by ButterKnife.bind and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Shared by the whole screen: onCreate registers rows into it, getData fills it, submit reads
     * params from it, and onClick and onActivityResult forward to it. It is created right after
     * binding, before any registration.
     */
    private FormRows rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver);
        unbinder = ButterKnife.bind(this);
        // rows must exist before the registrations below and before getData, whose callback calls
        // rows.fill.
        rows = new FormRows(this);
        // Plain inputs, each registered as a key followed by its widget. Some keys repeat the
        // widget name, for example txtDriverphone, and they are used exactly as written.
        rows.field("name", nick);
        rows.field("identificationNumber", idcardNum);
        rows.field("txtDriverphone", txtDriverphone);
        rows.field("homeAddress", etAddress);
        rows.field("workCompany", etGongzuodanwei);
        rows.field("driverLicense", jiashi);
        rows.field("txtJiashizhengFazhengjiguan", txtJiashizhengFazhengjiguan);
        rows.field("workLicense", congye);
        rows.field("licenseNumber", chepaiNum);
        rows.field("txtCarLength", txtCarLength);
        rows.field("txtCarWidth", txtCarWidth);
        rows.field("txtCarHeight", txtCarHeight);
        rows.field("tvChezhou", tvChezhou);
        rows.field("car_brand", txtCarBrand);
        rows.field("vehicleLicense", xingshiCode);
        rows.field("txtSuoyouren", txtSuoyouren);
        rows.field("txtShiyongxingzhi", txtShiyongxingzhi);
        rows.field("txtCarVin", txtCarVin);
        rows.field("txtFazhengjiguan", txtFazhengjiguan);
        rows.field("roadTransportCertificateNumber", daolu);
        rows.field("roadPermitNumber", txtDaoluJingji);
        rows.field("edtRealOwner", edtRealOwner);
        rows.field("edtRealOwnerPhone", edtRealOwnerPhone);
        rows.field("trailerNum", etChepai);
        rows.field("trailerRoadTransport", etGuacgeDaoluCode);
        rows.field("trailerTotalWeight", etTrailerTotalWeight);
        rows.field("trailerLoadWeight", etTrailerLoadWeight);
        rows.field("gcCarLength", gcCarLength);
        rows.field("gcCarWidth", gcCarWidth);
        rows.field("gcCarHeight", gcCarHeight);
        // These three inputs are also registered with the id of their row container. A tap on, for
        // example, R.id.ll_zaizhong is offered to rows.onClick along with tvZaizhong and the
        // loadWeight key.
        rows.focus(R.id.ll_zaizhong, tvZaizhong, "loadWeight");
        rows.focus(R.id.ll_zizhong, tvZizhong, "selfRespect");
        rows.focus(R.id.ll_all_zhong, tvAllZhong, "totalWeight");
        // Date rows pass the clickable id, the TextView that shows the chosen value, and the key.
        // idCardDueDate and tvJiaTime are later linked to the long-term checkboxes.
        rows.date(R.id.txt_idCardDueDate, txtIdCardDueDate, "idCardDueDate");
        rows.date(R.id.ll_jia_start_time, tvJiaStartTime, "tvJiaStartTime");
        rows.date(R.id.ll_jiatime, tvJiaTime, "tvJiaTime");
        rows.date(R.id.lay_zhuce_time, tvZhuceTime, "tvZhuceTime");
        rows.date(R.id.lay_fazheng_time, tvFazhengTime, "tvFazhengTime");
        rows.date(R.id.ll_xingtime, tvXing, "vehicleLicenseDueDate");
        // Option rows also pass a string-array resource, for example R.array.region for countyCode
        // on the ll_xuanze row.
        rows.option(R.id.ll_xuanze, R.array.region, address, "countyCode");
        rows.option(R.id.lay_zhunjia, R.array.driving_class, txtZhunjia, "txtZhunjia");
        rows.option(R.id.ll_chepai_color, R.array.plate_color, tvChepaiColor, "vehicleLicenseColor");
        rows.option(R.id.ll_style, R.array.car_style, tvStyle, "classificationCode");
        rows.option(R.id.ll_energy_ype, R.array.energy_type, tvEnergyYpe, "vehicleEnergyType");
        // Photo rows pass the id of the tappable container and the TextView beside it. Those taps
        // go through rows.onClick, and every activity result is handed back to rows in
        // onActivityResult below.
        rows.photo(R.id.ll_zheng, tvZheng, "identificationImg");
        rows.photo(R.id.ll_fan, tvFan, "identificationBackImg");
        rows.photo(R.id.ll_shou, tvShou, "driverImg");
        rows.photo(R.id.ll_driver, tvDriver, "driverLicenseImg");
        rows.photo(R.id.ll_congye, tvCongye, "workLicenseImg");
        rows.photo(R.id.ll_xingshi, tvXingShi, "vehicleLicenseImg");
        rows.photo(R.id.ll_vehicleLicenseDeputyPageImg, tvVehicleLicenseDeputyPageImg, "vehicleLicenseDeputyPageImg");
        rows.photo(R.id.ll_car_image, tvCarImage, "vehicleImg");
        rows.photo(R.id.ll_daolu, tvDaolu, "roadTransportCertificateImg");
        rows.photo(R.id.ll_yunshu, tvYunShu, "roadPermitNumberImg");
        rows.photo(R.id.ll_ying, tvYing, "llYing");
        rows.photo(R.id.ll_jingying_image, tvJingyingImage, "llJingyingImage");
        rows.photo(R.id.ll_anquanzerenxian, tvAnquanzerenxian, "safeDutyInsureImg");
        rows.photo(R.id.lay_chezhushengming, tvChezhushengming, "stateImg");
        rows.photo(R.id.ll_guakao, tvGuakao, "depenDealImg");
        rows.photo(R.id.guache_photo, tvGuache, "trailerVehicleLicenseImg");
        rows.photo(R.id.lay_trailerVehicleLicenseDeputyPageImg, tvTrailerVehicleLicenseDeputyPageImg, "trailerVehicleLicenseDeputyPageImg");
        rows.photo(R.id.lay_new_gua, tvNewGua, "trailerVehicleImg");
        rows.photo(R.id.yingyun_photo, tvYingyun, "trailerRoadTransportCertificateImg");
        // Both boxes of each yes/no pair are registered under their own key, so each box's state
        // is keyed separately.
        rows.check("checkXingbie", checkXingbie);
        rows.check("checkXingbieNo", checkXingbieNo);
        rows.check("checkIdcardTime", checkIdcardTime);
        rows.check("checkJishiTime", checkJishiTime);
        rows.check("checkGuakaoYes", checkGuakaoYes);
        rows.check("checkGuakaoNo", checkGuakaoNo);
        rows.check("checkGuache", checkGuache);
        // These links come after the rows.date calls that register the same keys, idCardDueDate
        // and tvJiaTime.
        rows.longTerm(checkIdcardTime, "idCardDueDate");
        rows.longTerm(checkJishiTime, "tvJiaTime");
        // Static helper applied to three box pairs. checkXieyi is part of a pair here but is not
        // registered with rows.check. submit reads it directly instead.
        FormRows.exclusive(checkXingbie, checkXingbieNo);
        FormRows.exclusive(checkGuakaoYes, checkGuakaoNo);
        FormRows.exclusive(checkXieyi, checkXieyiNo);
        // 有挂车时才显示挂车的各行
        checkGuache.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener reacts only to changes, so until the box toggles the trailer
                // section keeps the visibility from the layout.
                llYincang.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        // Runs after every registration, because the success callback fills the rows registered
        // above.
        getData();
    }

    // 加载已保存的认证信息
    private void getData() {
        // An empty parameter map is sent. The response body must parse as a single JSON object.
        OkgoUtils.get(HttpPath.DriverInfo, new HashMap<String, String>(), new MyStringCallback() {
            @Override
            public void onTransformSuccess(String content) {
                try {
                    JSONObject data = new JSONObject(content);
                    // If the body is not valid JSON, the constructor throws before fill runs, so
                    // the form stays unchanged and only a toast appears.
                    rows.fill(data);
                    // optString returns an empty string when status is missing, which blanks the
                    // status label.
                    tvSyatus.setText(data.optString("status"));
                } catch (JSONException e) {
                    ToolAlert.toastShort("数据解析失败");
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                ToolAlert.toastShort(errorBean.msg);
            }
        });
    }

    /**
     * rows gets the click first, and the switch runs only when it returns false. If one of these
     * ids were also registered with rows, its case here would never run.
     */
    public void onClick(View view) {
        if (rows.onClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.xieyi:
                FormRows.openAgreement(this);
                break;
            case R.id.ll_chakan45:
                toggleSample(imgChakan45, tvChakan45);
                break;
            case R.id.ll_chakan:
                toggleSample(imgChakan, tvChakan);
                break;
            case R.id.but:
                submit();
                break;
        }
    }

    // 显示或收起示例图片
    private void toggleSample(ImageView sample, TextView text) {
        // Any state other than VISIBLE, that is GONE or INVISIBLE, counts as hidden. The first tap
        // therefore shows the sample and switches the label to the collapse text.
        boolean show = sample.getVisibility() != View.VISIBLE;
        sample.setVisibility(show ? View.VISIBLE : View.GONE);
        text.setText(show ? "收起示例" : "查看示例");
    }

    /**
     * Checks run in order: first the three required inputs, where text of only spaces counts as
     * empty after trim, then the agreement box. rows.params() is posted only when both checks
     * pass.
     */
    private void submit() {
        if (nick.getText().toString().trim().isEmpty() || idcardNum.getText().toString().trim().isEmpty()
                || chepaiNum.getText().toString().trim().isEmpty()) {
            ToolAlert.toastShort("请填写姓名、身份证号和车牌号");
            return;
        }
        if (!checkXieyi.isChecked()) {
            ToolAlert.toastShort("请先同意认证协议");
            return;
        }
        // On success the server's content is shown as a toast and the screen stays open, so the
        // form can still be edited and sent again.
        OkgoUtils.post(HttpPath.DriverSave, rows.params(), new MyStringCallback() {
            @Override
            public void onTransformSuccess(String content) {
                ToolAlert.toastShort(content);
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                ToolAlert.toastShort(errorBean.msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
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
