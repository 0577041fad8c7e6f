/*
 * Cargo detail screen for accepting an order. onCreate reads the cargo id from the intent and
 * fetches HttpPath.GoodsDetail. showDetail fills 22 labels from the JSON, stores the object for
 * the map link, and draws loading and unloading QR codes, which a tap opens in a larger dialog.
 * accept requires the agreement box and a quantity, then posts the id, quantity, plate, price and
 * time to HttpPath.GoodsAccept and closes on success.
 */
package com.lanvalor.hbhuoxingtianxiantocctmsdriver.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanvalor.hbhuoxingtianxiantocctmsdriver.R;
import com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils.AppUtils;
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

// 货源详情, 接单. 启动时带货源 id (EXTRA_ID)
public class HuoYuanDetailActivity extends Activity {
    /**
     * Extra key the caller must put the cargo id under. It is read once in onCreate and sent as
     * the id parameter for both requests.
     */
    public static final String EXTRA_ID = "id";

    TextView danhao, zhuang, xie, nick, tel, huowu, xuqiu, weijie, zhong, dun, dunshu, yunfei, tvYunfei;
    LinearLayout layyunfei;
    TextView juli, xinxi, zhuangTime, xieTime, fayun, luhao, yunshu, tvBian;
    LinearLayout llNum, llChe, llPrice, llTime;
    EditText etNum, etChe, etPrice;
    TextView tvTime, chengyun;
    LinearLayout quanLl;
    TextView tvHuowu, huowuPrice;
    LinearLayout tvToubao;
    TextView toubaoPrice;
    LinearLayout layGoMap, sure;
    TextView txtGoodsuoshu;
    LinearLayout layGoodsuoshu;
    ImageView loadingQrImage, unloadingQrImage;
    LinearLayout layQr;
    View viewQr;
    LinearLayout layGoLoadinggood, layLoadinggood, layGoUnloadinggood, layUnloadinggood;
    ImageView imgGoLoadinggood, imgGoUnloadinggood;
    CheckBox checkXieyi;

    private Unbinder unbinder;
    /**
     * getStringExtra gives null when the extra is missing, and that null is what then gets put
     * into the request maps.
     */
    private String id;
    /**
     * Starts as an empty object, so tapping the map row before the detail arrives searches for an
     * empty address.
     */
    private JSONObject detail = new JSONObject();
    /**
     * Kept so showBig can redisplay the codes. Either one stays null when its code text is empty
     * or cannot be encoded.
     */
    private Bitmap loadingQr, unloadingQr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huoyuan_detail);
        unbinder = ButterKnife.bind(this);
        id = getIntent().getStringExtra(EXTRA_ID);
        getData();
    }

    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        OkgoUtils.get(HttpPath.GoodsDetail, params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String content) {
                try {
                    // A body that is not a JSON object throws before showDetail runs, so the
                    // labels and QR images keep their previous state.
                    showDetail(new JSONObject(content));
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

    private void showDetail(JSONObject data) {
        detail = data;
        // The two arrays are parallel, and both hold 22 entries. Index 0 puts orderNo into danhao,
        // and index 21 puts insurancePremium into toubaoPrice. Adding a label needs a key at the
        // same index, because the loop is bounded by views.length.
        TextView[] views = {danhao, zhuang, xie, nick, tel, huowu, xuqiu, weijie, zhong, dun, dunshu, yunfei,
                juli, xinxi, zhuangTime, xieTime, fayun, luhao, yunshu, txtGoodsuoshu, huowuPrice, toubaoPrice};
        String[] keys = {"orderNo", "loadingAddress", "unloadingAddress", "shipperName", "shipperPhone",
                "goodsName", "vehicleRequire", "remainQuantity", "totalQuantity", "unit", "tonnage", "freightPrice",
                "distance", "remark", "loadingTime", "unloadingTime", "consignor", "route", "transportType",
                "goodsOwner", "goodsValue", "insurancePremium"};
        for (int i = 0; i < views.length; i++) {
            views[i].setText(data.optString(keys[i]));
        }
        // 120dp converted to pixels. For example, at 3 pixels per dp this gives 360, which is both
        // the width and height of each code.
        int size = AppUtils.dip2px(120);
        // A missing or empty code yields null, and setImageBitmap(null) then leaves that image
        // blank.
        loadingQr = qrCode(data.optString("loadingCode"), size);
        unloadingQr = qrCode(data.optString("unloadingCode"), size);
        loadingQrImage.setImageBitmap(loadingQr);
        unloadingQrImage.setImageBitmap(unloadingQr);
    }

    // 把文字生成二维码图片
    private Bitmap qrCode(String text, int size) {
        // This covers both null and "", so an absent code never reaches the encoder.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // The requested size makes the encoder fill a square of size by size. Only that square
            // is read below.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            // One ARGB color per pixel, stored row by row.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row-major index: with size 360, the module at x 5, y 2 lands at 2 × 360 + 5
                    // = 725. A set module becomes black and an empty one white.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }

    /**
     * Each case is matched by view id. An unknown id does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_time:
                // The chosen date is written into tvTime, and accept later sends that text as
                // time.
                FormRows.pickDate(this, tvTime);
                break;
            case R.id.lay_go_map:
                // Opens a geo URI with the loading address URL-encoded as the query, taken from
                // the last detail loaded.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("geo:0,0?q=" + Uri.encode(detail.optString("loadingAddress")))));
                break;
            case R.id.lay_go_loadinggood:
                toggle(layLoadinggood, imgGoLoadinggood);
                break;
            case R.id.lay_go_unloadinggood:
                toggle(layUnloadinggood, imgGoUnloadinggood);
                break;
            case R.id.loadingQr_image:
                showBig(loadingQr);
                break;
            case R.id.unloadingQr_image:
                showBig(unloadingQr);
                break;
            case R.id.xieyi:
                FormRows.openAgreement(this);
                break;
            case R.id.sure:
                accept();
                break;
        }
    }

    // 展开或收起一段, 箭头跟着转
    private void toggle(View section, ImageView arrow) {
        // GONE and INVISIBLE both count as hidden, so a tap shows the section and turns the arrow
        // 180 degrees. The next tap hides it and sets the rotation back to 0.
        boolean show = section.getVisibility() != View.VISIBLE;
        section.setVisibility(show ? View.VISIBLE : View.GONE);
        arrow.setRotation(show ? 180 : 0);
    }

    // 大图显示二维码
    private void showBig(Bitmap qr) {
        // The tap is ignored when there is no code to show.
        if (qr == null) {
            return;
        }
        Dialog dialog = new Dialog(this);
        ImageView image = new ImageView(this);
        image.setImageBitmap(qr);
        // A fresh dialog is built on every tap, with the image shown at a fixed 300dp square.
        dialog.setContentView(image, new LinearLayout.LayoutParams(AppUtils.dip2px(300), AppUtils.dip2px(300)));
        dialog.show();
    }

    /**
     * The agreement box is checked first, then the quantity. Only the quantity is required after
     * trim.
     */
    private void accept() {
        if (!checkXieyi.isChecked()) {
            ToolAlert.toastShort("请先同意协议");
            return;
        }
        String num = etNum.getText().toString().trim();
        if (num.isEmpty()) {
            ToolAlert.toastShort("请输入数量");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("num", num);
        // Plate and price are trimmed but may be empty strings. Time is sent exactly as tvTime
        // displays it.
        params.put("plate", etChe.getText().toString().trim());
        params.put("price", etPrice.getText().toString().trim());
        params.put("time", tvTime.getText().toString());
        // On success the server content is shown and the screen closes. On error it stays open
        // with the entries kept.
        OkgoUtils.post(HttpPath.GoodsAccept, params, new MyStringCallback() {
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
    protected void onDestroy() {
        // Unbinds before super.onDestroy.
        unbinder.unbind();
        super.onDestroy();
    }
}
