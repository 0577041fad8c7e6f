/*
 * Keeps a registry of form rows, keyed both by their view id and by their submission key, so that
 * one Activity can send clicks, image picks and saving through a single object. The Activity
 * registers its rows once, then forwards every click to onClick and every activity result to
 * onActivityResult. onClick opens a date picker or a choice list, moves focus to an input, or
 * starts an image picker. A picked image is uploaded, and the address that comes back is kept
 * under the row's key. params() gathers text, check boxes, long-term overrides and image addresses
 * for submission, and fill() writes a server record back into the same views.
 */
package com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

// 认证表单的各类行, DriverActivity 和 DriverAddActivity 共用: 日期行, 选项行, 图片行,
// 点一下就聚焦输入框的行; 表单按 key 收集提交, 也按 key 回填.
public class FormRows {
    /**
     * Request code for the image picker. The owning Activity must pass its results to
     * onActivityResult, which ignores any other code.
     */
    public static final int REQUEST_IMAGE = 1001;
    /**
     * Value sent in place of a date while that date's long-term box is checked.
     */
    public static final String LONG_TERM = "长期";
    /**
     * Status text shown on a photo row once the row has an address, whether that address came from
     * an upload or from fill().
     */
    public static final String UPLOADED = "已上传";

    private final Activity activity;
    /**
     * The maps below are keyed by the clicked row's view id. A photo row's id appears in both
     * photoStatus and photoKeys, because photo() fills the two together.
     */
    private final HashMap<Integer, TextView> dates = new HashMap<>();
    private final HashMap<Integer, TextView> options = new HashMap<>();
    /**
     * Array resource id to list in the choice dialog of each option row.
     */
    private final HashMap<Integer, Integer> optionArrays = new HashMap<>();
    private final HashMap<Integer, EditText> focuses = new HashMap<>();
    private final HashMap<Integer, TextView> photoStatus = new HashMap<>();
    private final HashMap<Integer, String> photoKeys = new HashMap<>();
    // 提交的输入: key -> 视图
    private final LinkedHashMap<String, TextView> fields = new LinkedHashMap<>();
    /**
     * Check boxes submitted as 1 or 0 under their key.
     */
    private final LinkedHashMap<String, CheckBox> checks = new LinkedHashMap<>();
    // 勾选 "长期" 时, 这个 key 的日期按长期提交
    private final HashMap<CheckBox, String> longTerms = new HashMap<>();
    // 图片行上传后得到的地址: key -> 地址
    private final HashMap<String, String> photos = new HashMap<>();
    /**
     * Row id of the photo row whose picker is open. Only one pick can be pending, so a second
     * photo click replaces the first before its result arrives.
     */
    private int pendingPhoto;

    public FormRows(Activity activity) {
        this.activity = activity;
    }

    public void field(String key, TextView view) {
        fields.put(key, view);
    }

    public void check(String key, CheckBox box) {
        checks.put(key, box);
    }

    /**
     * The same view is both the picker's target and the value submitted and filled under key.
     */
    public void date(int rowId, TextView view, String key) {
        dates.put(rowId, view);
        field(key, view);
    }

    public void option(int rowId, int arrayId, TextView view, String key) {
        options.put(rowId, view);
        optionArrays.put(rowId, arrayId);
        field(key, view);
    }

    /**
     * A click anywhere on the row moves focus to edit, and the edit's text is submitted under key.
     */
    public void focus(int rowId, EditText edit, String key) {
        focuses.put(rowId, edit);
        field(key, edit);
    }

    /**
     * Photo rows are not added to fields, so their value is the uploaded address, not the status
     * text.
     */
    public void photo(int rowId, TextView status, String key) {
        photoStatus.put(rowId, status);
        photoKeys.put(rowId, key);
    }

    /**
     * Only marks dateKey for override in params(). The box itself is submitted only if it is also
     * registered with check().
     */
    public void longTerm(CheckBox box, String dateKey) {
        longTerms.put(box, dateKey);
    }

    // 处理属于这些行的点击, 返回是否处理了
    public boolean onClick(View view) {
        int id = view.getId();
        // The kinds are checked in this order, so a row id registered as two kinds is handled as
        // the first one.
        if (dates.containsKey(id)) {
            pickDate(activity, dates.get(id));
        } else if (options.containsKey(id)) {
            final TextView target = options.get(id);
            final String[] items = activity.getResources().getStringArray(optionArrays.get(id));
            new AlertDialog.Builder(activity).setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Writes the chosen item's text, not its index.
                    target.setText(items[which]);
                }
            }).show();
        } else if (focuses.containsKey(id)) {
            focuses.get(id).requestFocus();
        } else if (photoKeys.containsKey(id)) {
            // Remembered here because the picker result does not carry the row id.
            pendingPhoto = id;
            activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE);
        } else {
            // Lets the Activity handle clicks on views that are not form rows.
            return false;
        }
        return true;
    }

    // 选好的图片上传, 成功后记下地址, 状态文字显示已上传
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_IMAGE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        final TextView status = photoStatus.get(pendingPhoto);
        final String key = photoKeys.get(pendingPhoto);
        byte[] bytes;
        try {
            // Reads the whole image into memory before uploading it.
            bytes = read(data.getData());
        } catch (IOException e) {
            ToolAlert.toastShort("图片读取失败");
            return;
        }
        // MyStringCallback runs these callbacks on the main thread, so they can set the status
        // view directly. On failure the row keeps its old status and address.
        OkgoUtils.upload(HttpPath.FileUpload, key + ".jpg", bytes, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String content) {
                // The upload's data text is the address. It is stored under the row key so that
                // params() submits it.
                photos.put(key, content);
                status.setText(UPLOADED);
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                ToolAlert.toastShort(errorBean.msg);
            }
        });
    }

    private byte[] read(Uri uri) throws IOException {
        InputStream in = activity.getContentResolver().openInputStream(uri);
        // openInputStream may return null. That case is treated like a read failure and ends in
        // the read-failed toast.
        if (in == null) {
            throw new IOException(uri.toString());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    // 提交的参数: 输入的文字, 勾选框 1/0, 图片地址
    public HashMap<String, String> params() {
        HashMap<String, String> params = new HashMap<>();
        for (Map.Entry<String, TextView> entry : fields.entrySet()) {
            params.put(entry.getKey(), entry.getValue().getText().toString().trim());
        }
        for (Map.Entry<String, CheckBox> entry : checks.entrySet()) {
            params.put(entry.getKey(), entry.getValue().isChecked() ? "1" : "0");
        }
        for (Map.Entry<CheckBox, String> entry : longTerms.entrySet()) {
            // Whatever date was picked, the key is sent as LONG_TERM while this box is checked.
            if (entry.getKey().isChecked()) {
                params.put(entry.getValue(), LONG_TERM);
            }
        }
        params.putAll(photos);
        return params;
    }

    // 用服务器保存的信息回填表单
    public void fill(JSONObject data) {
        for (Map.Entry<String, TextView> entry : fields.entrySet()) {
            // optString gives an empty string for a missing key, which clears the view.
            entry.getValue().setText(data.optString(entry.getKey()));
        }
        for (Map.Entry<String, CheckBox> entry : checks.entrySet()) {
            // Only the exact string 1 checks a box.
            entry.getValue().setChecked("1".equals(data.optString(entry.getKey())));
        }
        for (Map.Entry<Integer, String> entry : photoKeys.entrySet()) {
            String address = data.optString(entry.getValue());
            // A photo row with no saved address keeps its current status, along with any address
            // already uploaded in this session.
            if (!address.isEmpty()) {
                photos.put(entry.getValue(), address);
                photoStatus.get(entry.getKey()).setText(UPLOADED);
            }
        }
    }

    /**
     * Opens on today's date. DatePicker months are zero-based, so month index 2 with day 9 is
     * written as -03-09, padded to two digits.
     */
    public static void pickDate(Context context, final TextView target) {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                target.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    // 两个勾选框互斥: 勾上一个, 另一个取消
    public static void exclusive(final CheckBox first, final CheckBox second) {
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reacts only to checking. Unchecking the other box fires this listener again with
                // false, which stops here, so both boxes may also be left unchecked.
                if (isChecked) {
                    (buttonView == first ? second : first).setChecked(false);
                }
            }
        };
        // Replaces any earlier change listener on either box.
        first.setOnCheckedChangeListener(listener);
        second.setOnCheckedChangeListener(listener);
    }

    /**
     * Hands the agreement page's address to whichever app handles a view intent for it.
     */
    public static void openAgreement(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HttpPath.Agreement)));
    }
}
