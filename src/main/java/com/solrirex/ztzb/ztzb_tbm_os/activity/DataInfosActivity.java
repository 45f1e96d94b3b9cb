/*
 * Builds a stop-reason form from the DayAgingEntity passed in the Intent, pre-checks the reasons
 * of an existing report, and sends the checked reasons to the server. Master items of type "001"
 * fill the left panel and type "002" fill the right one. Each group becomes a header TextView,
 * then one CheckBox per item, plus an EditText after any item labelled "其他". The tbm1 and tbm2
 * radio buttons switch which panel is visible. On submit, the click handler walks parallel lists
 * (group sizes, boxes, edit fields, group entities) in build order and posts {id, reason,
 * username} on a worker thread; the Handler shows the reply's outcome.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.DayAgingEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SHDListEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.StopReportEntity;
import com.solrirex.ztzb.ztzb_tbm_os.service.ProjectService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataInfosActivity extends Activity {
    /**
     * Received from the Intent and passed on unchanged to Monitor4 after a successful report.
     */
    public SHDListEntity _shd_lst;
    /**
     * One box per left item in build order, all groups flattened; index k matches list_code_left
     * index k, and int_left splits the list back into groups.
     */
    private List<CheckBox> check_boxleft;
    private List<CheckBox> check_boxright;
    private LinearLayout layout_mianleft, layout_mianright;
    private LinearLayout.LayoutParams params, paramsone, paramstwo;
    private Button btn_shangbao;
    /**
     * One EditText per "其他" item, in build order, each tagged with its item code; the right list
     * is only read at index 0.
     */
    private List<EditText> edt_list_left, edt_list_right;
    /**
     * Item count of each group, in the order the groups were added, used as offsets into the flat
     * box lists.
     */
    private List<Integer> int_left, int_right;
    /**
     * Scratch object reused for every reason entry and then for the request body, so it must not
     * be held across submits.
     */
    private JSONObject obj;
    private List<JSONObject> item_data;
    private RadioGroup ll_tbm;
    private RadioButton tbm1, tbm2;
    private Dialog dialog;
    private Handler handler;
    private ProjectService service;
    /**
     * value holds the raw server reply; the worker thread writes it before sending message 1, and
     * the handler reads it then.
     */
    private String value, username;
    private DayAgingEntity data_list;
    /**
     * Reasons of an already filed report; non-null means the form edits that report instead of
     * creating one.
     */
    private StopReportEntity.DataBean.ReasonListBean data_queren;
    /**
     * Group entities kept in the same order as int_left/int_right, so item a of group i is the
     * entity behind box a plus that group's offset.
     */
    private List<DayAgingEntity.DataBean.MastaItemBean> data_list_left, data_list_right;
    private List<String> list_code_left, list_code_right;
    /**
     * ProjectId and AreaId start at 1 and are replaced by Intent extras that also default to 1;
     * both are forwarded to Monitor4.
     */
    private int ProjectId = 1, AreaId = 1, SHD_ID = 1, Line_No = 1;
    /**
     * Intent extra "ID" as a string, for example 42 becomes "42" and a missing extra becomes "0";
     * it is sent as the report id.
     */
    private String ID;
    /**
     * One-shot flags so that each panel copies the saved reasons into its boxes at most once,
     * keeping later user edits intact.
     */
    private boolean left_data = true, right_data = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datainfos);
        // Must run before setlayoutleft, which reads data_list and the Intent-derived fields set
        // here.
        beforeStart();
        // The panel layouts must be found before setlayoutleft adds views to them.
        findView();
        setlayoutleft();
        // Only the left panel is pre-filled here. The right panel is filled on its first tbm2
        // click. left_data is cleared here, so a later tbm1 click does not fill it again.
        setlayoutDataLeft();
        left_data = false;
        setProgressDialog();
        setListener();
        // The handler is created after the listeners are attached. This is enough because no click
        // can be dispatched until onCreate returns.
        createHandler();
    }

    /**
     * For every saved reason, checks each left box whose code equals the reason code. It copies
     * the saved text into the edit field tagged with that code, and relabels the button to show a
     * modification.
     */
    private void setlayoutDataLeft() {
        if (data_queren != null) {
            btn_shangbao.setText("上报（修改）");
            if (data_queren.getJsonReason() != null && !data_queren.getJsonReason().toString().equals("")) {
                for (int number = 0; number < data_queren.getJsonReason().size(); number++) {
                    for (int a = 0; a < list_code_left.size(); a++) {
                        if (data_queren.getJsonReason().get(number).getCode().toString().equals(list_code_left.get(a).toString())) {
                            check_boxleft.get(a).setChecked(true);
                            Log.d("test111", "code:    " + check_boxleft.get(a).getTag().toString());
                            // Only "其他" items have edit fields, so saved text for any other code
                            // finds no matching tag and is dropped.
                            for (int num_edt = 0; num_edt < edt_list_left.size(); num_edt++) {
                                if (data_queren.getJsonReason().get(number).getCode().toString().equals(edt_list_left.get(num_edt).getTag().toString())) {
                                    if (data_queren.getJsonReason().get(number).getText() != null) {
                                        edt_list_left.get(num_edt).setText(data_queren.getJsonReason().get(number).getText().toString());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same code matching as the left panel. Saved text is only used when the matched box is
     * labelled "其他", and it always goes into the first right edit field.
     */
    private void setlayoutDataright() {
        if (data_queren != null) {
            if (data_queren.getJsonReason() != null && !data_queren.getJsonReason().toString().equals("")) {
                for (int number = 0; number < data_queren.getJsonReason().size(); number++) {
                    for (int a = 0; a < list_code_right.size(); a++) {
                        if (data_queren.getJsonReason().get(number).getCode().toString().equals(list_code_right.get(a).toString())) {
                            check_boxright.get(a).setChecked(true);
                            Log.d("test111", "" + list_code_right.get(a));
                            if (check_boxright.get(a).getText().toString().equals("其他")) {
                                if (data_queren.getJsonReason().get(number).getText() != null) {
                                    edt_list_right.get(0).setText(data_queren.getJsonReason().get(number).getText().toString());
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the stored username (empty if absent) and the Intent extras. If the "data" extra is
     * missing, data_list ends up null and no boxes are built.
     */
    private void beforeStart() {
        SharedPreferences sharedPreferences = getSharedPreferences("UserConfig", Context.MODE_PRIVATE);
        username = sharedPreferences.getString("username", "");
        service = new ProjectService(this);
        item_data = new ArrayList<>();
        edt_list_left = new ArrayList<>();
        edt_list_right = new ArrayList<>();
        int_left = new ArrayList<>();
        int_right = new ArrayList<>();
        data_list = new DayAgingEntity();
        data_list_left = new ArrayList<>();
        data_list_right = new ArrayList<>();
        list_code_left = new ArrayList<>();
        list_code_right = new ArrayList<>();
        // Replaces the empty entity created above with the one from the Intent.
        data_list = (DayAgingEntity) getIntent().getSerializableExtra("data");
        data_queren = (StopReportEntity.DataBean.ReasonListBean) getIntent().getSerializableExtra("data_queren");
        ID = getIntent().getIntExtra("ID", 0) + "";
        _shd_lst = (SHDListEntity) getIntent().getSerializableExtra("_shd_lst");
        ProjectId = getIntent().getIntExtra("projectid", 1);
        AreaId = getIntent().getIntExtra("areaid", 1);
    }

    private void findView() {
        ll_tbm = (RadioGroup) findViewById(R.id.ll_tbm);
        tbm1 = (RadioButton) findViewById(R.id.tbm1);
        tbm2 = (RadioButton) findViewById(R.id.tbm2);
        layout_mianleft = (LinearLayout) findViewById(R.id.layout_dataleft);
        layout_mianright = (LinearLayout) findViewById(R.id.layout_dataright);
        btn_shangbao = (Button) findViewById(R.id.btn_shangbao);
    }

    /**
     * Runs on the UI thread that created it. Message 0 means sendReport returned null, and message
     * 1 means a reply is in value. The progress dialog is closed in both cases.
     */
    private void createHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                dialog.dismiss();
                switch (msg.what) {
                    case 0:
                        Toast.makeText(DataInfosActivity.this, "服务器问题！！！", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        Log.d("test111",  "" + value);
                        Gson gson = new Gson();
                        // The reply is parsed into PersonData, and only its status flag decides
                        // between success and failure.
                        PersonData person = gson.fromJson(value, PersonData.class);
                        if (person.isStatus()) {
                            Toast.makeText(DataInfosActivity.this, "上报成功！！！", Toast.LENGTH_SHORT).show();
                            // On success, returns to Monitor4 with project, area and SHD list,
                            // then finishes so that Back does not reopen the submitted form.
                            Intent intent = new Intent(DataInfosActivity.this, Monitor4.class);
                            intent.putExtra("_projectId", ProjectId);
                            intent.putExtra("_areaId", AreaId);
                            intent.putExtra("_shd_lst", _shd_lst);
                            Log.d("test111", (_shd_lst.getData().get(0) == null ? "yes" : "no"));
                            Log.d("test111", "项目：" + ProjectId + "   区间：" + AreaId + "xianlu  " + _shd_lst.getData().get(0).getShdId());
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(DataInfosActivity.this, "上报失败！！！", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        };
    }

    private void setListener() {
        tbm1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows only the left panel, then pre-fills it if that has not yet happened.
                layout_mianleft.setVisibility(View.VISIBLE);
                layout_mianright.setVisibility(View.GONE);
                if (left_data) {
                    setlayoutDataLeft();
                    left_data = false;
                }
            }
        });
        tbm2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows only the right panel. The first visit also copies saved right-side reasons
                // into it.
                layout_mianright.setVisibility(View.VISIBLE);
                layout_mianleft.setVisibility(View.GONE);
                if (right_data) {
                    setlayoutDataright();
                    right_data = false;
                }
            }
        });
        btn_shangbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    item_data.clear();
                    for (int edt_num = 0; edt_num < edt_list_left.size(); edt_num++) {
                        if (edt_list_left.get(edt_num).getText().toString() != null && !edt_list_left.get(edt_num).getText().toString().equals("")) {
                            edt_list_left.get(edt_num).getTag();
                            for (int num_check = 0; num_check < check_boxleft.size(); num_check++) {
                                if (check_boxleft.get(num_check).getTag().toString() == edt_list_left.get(edt_num).getTag().toString()) {
                                    check_boxleft.get(num_check).setChecked(true);
                                }
                            }
                        }
                    }
                    // num is the offset of group i within the flat check box list
                    int num = 0;
                    // Example: with int_left [2,3], group 0 reads boxes 0 and 1, num becomes 2,
                    // then group 1 reads boxes 2, 3 and 4. Box 4 maps to
                    // data_list_left.get(1).getItem().get(2).
                    for (int i = 0; i < int_left.size(); i++) {
                        for (int a = 0; a < int_left.get(i); a++) {
                            if (check_boxleft.get(a + num).isChecked()) {
                                obj = new JSONObject();
                                try {
                                    // A checked "其他" box is only sent when its text is non-empty;
                                    // otherwise it is unchecked so the form matches what was sent.
                                    if (check_boxleft.get(a + num).getText().toString().equals("其他")) {
                                        // The edit field is picked by counting the "其他" boxes
                                        // before this box, which matches the build order.
                                        if (!edt_list_left.get(otherIndexLeft(a + num)).getText().toString().equals("")) {
                                            obj.put("code", data_list_left.get(i).getItem().get(a).getCode());
                                            obj.put("item", "其他");
                                            obj.put("text", edt_list_left.get(otherIndexLeft(a + num)).getText());
                                            item_data.add(obj);
                                        } else {
                                            check_boxleft.get(a + num).setChecked(false);
                                        }
                                    } else {
                                        // Ordinary items send their code with empty item and text
                                        // fields.
                                        obj.put("code", data_list_left.get(i).getItem().get(a).getCode());
                                        obj.put("item",  "");
                                        obj.put("text", "");
                                        item_data.add(obj);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Advances the offset past this group's boxes.
                        num = num + int_left.get(i);
                    }
                    Log.d("test111", "填写的数据  左：" + String.valueOf(item_data));

                    // The first right "其他" edit field, if any, auto-checks the box with its tag.
                    if (!edt_list_right.isEmpty() && edt_list_right.get(0).getText() != null && !edt_list_right.get(0).getText().toString().equals("")) {
                        for (int num_check = 0; num_check < check_boxright.size(); num_check++) {
                            if (check_boxright.get(num_check).getTag().toString() == edt_list_right.get(0).getTag().toString()) {

                                check_boxright.get(num_check).setChecked(true);
                            }
                        }
                    }
                    // Offset into check_boxright, advanced per group exactly as num is on the
                    // left.
                    int num1 = 0;
                    for (int i = 0; i < int_right.size(); i++) {
                        for (int a = 0; a < int_right.get(i); a++) {
                            if (check_boxright.get(a + num1).isChecked()) {
                                obj = new JSONObject();
                                try {
                                    if (check_boxright.get(a + num1).getText().toString().equals("其他")) {
                                        // Every right "其他" box reads the first right edit field,
                                        // whichever group it belongs to.
                                        if (!edt_list_right.get(0).getText().toString().equals("")) {
                                            obj.put("code", data_list_right.get(i).getItem().get(a).getCode());
                                            obj.put("item", "其他");
                                            obj.put("text", edt_list_right.get(0).getText());
                                            item_data.add(obj);
                                        } else {
                                            check_boxright.get(a +num1).setChecked(false);
                                        }
                                    } else {
                                        obj.put("code", data_list_right.get(i).getItem().get(a).getCode());
                                        obj.put("item",  "");
                                        obj.put("text", "");
                                        item_data.add(obj);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Advances the right offset past this group's boxes.
                        num1 = num1 + int_right.get(i);
                    }
                    Log.d("test111", "填写的数据  右：" + String.valueOf(item_data));
                    // item_data is cleared at the start of each submit, so reasons are collected
                    // afresh every time.
                    if (item_data != null && item_data.size() != 0) {
                        // The request body has the form {"id": ID, "reason": [{code, item, text},
                        // ...], "username": username}.
                        obj = new JSONObject();
                        try {
                            obj.put("id", ID);
                            obj.put("reason", new JSONArray(item_data));
                            obj.put("username", username);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.d("test111", "上传123：" + String.valueOf(obj));
                        Log.d("test111", "上传qwe：" + String.valueOf(item_data));
                        // Sending runs on a worker thread; the result comes back through the
                        // handler.
                        startLoadListThread(obj);
                    } else {
                        // Reached when nothing is checked, or only "其他" boxes with empty text, so
                        // no request is made.
                        Toast.makeText(DataInfosActivity.this, "请填写上报内容", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.d("test111", "报错：" + e);
                    Toast.makeText(DataInfosActivity.this, "系统异常！", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Counts the boxes labelled "其他" before pos. Example: labels [A, 其他, B, 其他] and pos 3 give 1,
     * so the second left edit field is used. This works because each such box got exactly one
     * EditText, added in the same order.
     */
    private int otherIndexLeft(int pos) {
        int index = 0;
        for (int k = 0; k < pos; k++) {
            if (check_boxleft.get(k).getText().toString().equals("其他")) {
                index++;
            }
        }
        return index;
    }

    /**
     * The dialog can be cancelled by the user; the handler's later dismiss still runs when the
     * reply arrives.
     */
    private void setProgressDialog() {
        dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中，请稍后...");
    }

    /**
     * Builds both panels. It makes two passes so that all "001" groups come first on the left and
     * all "002" groups on the right, each in master-item order. Other types are ignored.
     */
    private void setlayoutleft() {
        check_boxleft = new ArrayList<>();
        check_boxright = new ArrayList<>();
        edt_list_right = new ArrayList<>();
        edt_list_left = new ArrayList<>();
        int_left = new ArrayList<>();
        int_right = new ArrayList<>();
        list_code_left = new ArrayList<>();
        list_code_right = new ArrayList<>();

        // When data_list is null, every list stays empty, both panels stay blank and a submit only
        // shows the "请填写上报内容" toast.
        if (data_list != null) {
            for (int i = 0; i < data_list.getData().getMastaItem().size(); i++) {
                if (data_list.getData().getMastaItem().get(i).getType().toString().equals("001")) {
                    data_list_left.add(data_list.getData().getMastaItem().get(i));
                    // The group size is stored before its boxes are added, so int_left and
                    // check_boxleft stay aligned.
                    int_left.add(data_list.getData().getMastaItem().get(i).getItem().size());
                    TextView textView = new TextView(this);
                    textView.setPadding(10, 10, 10, 10);
                    textView.setText("" + data_list.getData().getMastaItem().get(i).getMasta());
                    textView.setBackgroundResource(R.drawable.groupsharp);
                    textView.setGravity(Gravity.LEFT);
                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(30, 10, 30, 0);
                    layout_mianleft.addView(textView, params);

                    for (int a = 0; a < data_list.getData().getMastaItem().get(i).getItem().size(); a++) {
                        CheckBox box = new CheckBox(this);
                        box.setText(data_list.getData().getMastaItem().get(i).getItem().get(a).getItem());
                        // The code tag links the box to its edit field and to saved reasons.
                        box.setTag(data_list.getData().getMastaItem().get(i).getItem().get(a).getCode());
                        list_code_left.add(data_list.getData().getMastaItem().get(i).getItem().get(a).getCode());
                        paramsone = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        paramsone.setMargins(50, 10, 30, 0);
                        layout_mianleft.addView(box, paramsone);
                        // A "其他" item gets its EditText directly below its box, 210 px tall and
                        // full width.
                        if (data_list.getData().getMastaItem().get(i).getItem().get(a).getItem().toString().equals("其他")) {
                            EditText editText = new EditText(this);
                            editText.setBackgroundResource(R.drawable.textview_derbor);
                            editText.setGravity(Gravity.TOP);
                            editText.setTag(data_list.getData().getMastaItem().get(i).getItem().get(a).getCode());
                            paramstwo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 210);
                            paramstwo.setMargins(20, 10, 20, 20);
                            layout_mianleft.addView(editText, paramstwo);
                            edt_list_left.add(editText);
                        }
                        // The box is appended to the list only after its edit field is created,
                        // but the view order is still box then field.
                        check_boxleft.add(box);
                    }
                }
            }
            for (int i = 0; i < data_list.getData().getMastaItem().size(); i++) {
                if (data_list.getData().getMastaItem().get(i).getType().toString().equals("002")) {

                    // Right-side entities, sizes and codes follow the same alignment rules as the
                    // left.
                    data_list_right.add(data_list.getData().getMastaItem().get(i));
                    int_right.add(data_list.getData().getMastaItem().get(i).getItem().size());
                    TextView textView = new TextView(this);
                    textView.setPadding(10, 10, 10, 10);
                    textView.setText("" + data_list.getData().getMastaItem().get(i).getMasta());
                    textView.setBackgroundResource(R.drawable.groupsharp);
                    textView.setGravity(Gravity.LEFT);
                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(30, 10, 30, 0);
                    layout_mianright.addView(textView, params);

                    for (int a = 0; a < data_list.getData().getMastaItem().get(i).getItem().size(); a++) {
                        CheckBox box = new CheckBox(this);
                        box.setText(data_list.getData().getMastaItem().get(i).getItem().get(a).getItem());
                        box.setTag(data_list.getData().getMastaItem().get(i).getItem().get(a).getCode().toString());
                        list_code_right.add(data_list.getData().getMastaItem().get(i).getItem().get(a).getCode());
                        paramsone = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        paramsone.setMargins(50, 10, 30, 0);
                        layout_mianright.addView(box, paramsone);
                        // Right "其他" fields are appended to edt_list_right in build order, but
                        // submit and pre-fill use only the first.
                        if (data_list.getData().getMastaItem().get(i).getItem().get(a).getItem().toString().equals("其他")) {
                            EditText editText = new EditText(this);
                            editText.setBackgroundResource(R.drawable.textview_derbor);
                            editText.setGravity(Gravity.TOP);
                            editText.setTag(data_list.getData().getMastaItem().get(i).getItem().get(a).getCode().toString());
                            paramstwo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 210);
                            paramstwo.setMargins(20, 10, 20, 20);
                            layout_mianright.addView(editText, paramstwo);
                            edt_list_right.add(editText);
                        }
                        check_boxright.add(box);
                    }
                }
            }
        }

    }

    /**
     * Shows the progress dialog, then calls sendReport off the UI thread so the network call
     * cannot block it. value is set before the message is sent, so the handler reads the finished
     * reply.
     */
    public void startLoadListThread(final JSONObject obj) {
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    value = service.sendReport(obj);
                    if (value == null) {
                        handler.sendEmptyMessage(0);
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                } catch (Exception e) {
                    // An exception here is printed, and no message is sent to the handler.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Gson target for the reply. The fields match the JSON keys "data" and "status", and a missing
     * key leaves its flag false.
     */
    public class PersonData {

        private boolean data;
        private boolean status;

        public boolean getData() {
            return data;
        }

        public boolean isData() {
            return data;
        }

        public void setData(boolean data) {
            this.data = data;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
