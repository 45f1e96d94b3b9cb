/*
 * Shows the first step of a two-step form for entering or editing a shield machine's record, then
 * hands all entered values to DD_ProjectInfo_Step2_Activity. onCreate reads an optional SHD_ID
 * extra and the application's base data. With no ID, it builds the option list for type, diameter
 * and brand at once. With an ID, a worker thread fetches the machine through DDService and posts a
 * message code to the handler, whose success case builds the list and fills the form from the
 * fetched deviceInfos. The adapter holds the chosen type, specification and brand, which
 * validation() and the submit button read.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.BaseApplication;
import com.solrirex.ztzb.ztzb_tbm_os.DD.adapter.DD_UpdataSHDParameterAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.BaseDataEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.DeviceReadEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.SHDParameterSelectEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.service.DDService;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.utils.DateDialog;
import com.solrirex.ztzb.ztzb_tbm_os.utils.DateDialog.InterfaceDateDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DD_UpdateSHD_Step1_Activity extends Activity {
    private Button btn_submit;
    private EditText txt_SHDName;
    private ImageView img_edt;
    private ListView listView; // 属性值列表
    private EditText edt_price, edt_total_mileage, edt_name, edt_phone; // 原值、里程、联系人、电话
    private TextView txt_time; // 日期
    private DDService service; // Service
    private Handler handler; // Handler对象
    private Dialog dialog;
    private BaseDataEntity baseEntity; // 实体类
    private List<SHDParameterSelectEntity> mData; // 属性值列表数据源
    private DD_UpdataSHDParameterAdapter adapter; // 适配器
    private ArrayList<String> typeList; // 类型数据源
    private ArrayList<String> typeContentList; // 类型下的选项数据源
    private ArrayList<String> specificationsList; // 规格数据源
    private ArrayList<String> brandList; // 生成厂家数据源
    private String TypeDC = ""; // 类型下字段
    /**
     * Stays -1 when the intent carries no SHD_ID, which findView() treats as a new entry with
     * nothing to fetch.
     */
    private int SHDID = -1;
    /**
     * Written on the worker thread in startSHDDataThread() and read on the UI thread after the
     * handler receives message 3, in setData(), initdata() and the submit listener.
     */
    private DeviceReadEntity deviceInfos; // 盾构机信息数据实体类
    /**
     * Today's date in year-month-day form, computed once in before().
     */
    private String time; // 获取当前系统时间

    /**
     * The calls run in a fixed order: the dialog must exist before findView(), because findView()
     * may call startSHDDataThread(), which shows it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView, and setFeatureInt only
        // after it, so these three calls cannot be reordered.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_dd_update_shd_step1);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.theme_main);
        before();
        setProgressDialog();
        findView();
        createHandler();
        setListner();
    }

    private void before() {
        service = new DDService(this);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);// 设置日期格式
        time = sdf.format(new Date());
        typeList = new ArrayList<String>();
        typeContentList = new ArrayList<String>();
        specificationsList = new ArrayList<String>();
        brandList = new ArrayList<String>();
        mData = new ArrayList<SHDParameterSelectEntity>();
        getIntent();
        // -1 is the default when the extra is absent. It keeps SHDID at its "no machine" value, so
        // findView() takes the direct setData() path.
        SHDID = getIntent().getIntExtra("SHD_ID", -1);
        BaseApplication application = (BaseApplication) getApplication();
        if (application.getBaseDataEntity() != null) {
            baseEntity = application.getBaseDataEntity();
        }
    }

    // 更新页面数据
    public void initdata() {
        if (deviceInfos != null) {
            adapter.type = deviceInfos.getData().getTypeDC();
            // The diameter becomes text by concatenation, so it is stored in the same string form
            // that setData() compares option titles against.
            adapter.specifications = deviceInfos.getData().getDP_Diameter()
                    + "";
            adapter.brand = deviceInfos.getData().getMeka();

            txt_SHDName.setText(deviceInfos.data.getMachineName());
            edt_price.setText(deviceInfos.data.getOriginalValue() + "");
            txt_time.setText(deviceInfos.data.getStr_FirstWorkDate());
            edt_total_mileage.setText(deviceInfos.data.getCompleteMile() + "");
            edt_name.setText(deviceInfos.data.getContactMan_1());
            edt_phone.setText(deviceInfos.data.getContactMan_1_Phone());
            txt_SHDName.setTextColor(Color.rgb(105, 105, 105));
            txt_SHDName.setCursorVisible(false);
            txt_SHDName.setFocusable(false);
            txt_SHDName.setFocusableInTouchMode(false);
        }
    }

    private void findView() {
        txt_SHDName = (EditText) findViewById(R.id.txt_SHDName);
        img_edt = (ImageView) findViewById(R.id.img_edt);
        listView = (ListView) findViewById(R.id.mlistview);
        edt_price = (EditText) findViewById(R.id.edt_price);
        edt_total_mileage = (EditText) findViewById(R.id.edt_total_mileage);
        edt_name = (EditText) findViewById(R.id.edt_name);
        edt_phone = (EditText) findViewById(R.id.edt_phone);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        txt_time = (TextView) findViewById(R.id.txt_time);

        // Picks between two paths. With an ID, the list is built only after the background fetch
        // succeeds, in handler case 3. Otherwise it is built immediately from base data, with
        // nothing preselected.
        if (SHDID != -1) {
            startSHDDataThread(); // 线程
        } else {
            setData();

            // adapter is only assigned here or in handler case 3. Until then, validation() reports
            // that no type is selected.
            adapter = new DD_UpdataSHDParameterAdapter(this, mData);
            listView.setAdapter(adapter);
            setListViewHeightBasedOnChildren(listView);
        }
    }

    /**
     * The loading dialog can be cancelled by the back key or by a tap outside it, so the user can
     * dismiss it while the fetch is still running.
     */
    private void setProgressDialog() {
        dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中，请稍后...");
    }

    // Handler处理
    private void createHandler() {
        // Created during onCreate on the main thread, so handleMessage runs on the UI thread and
        // may touch views. Every message first dismisses the loading dialog. Code 2 means the
        // machine was not found or the fetch failed. Code 3 means deviceInfos holds valid data.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                dialog.dismiss();
                switch (msg.what) {
                    case 0:
                        Toast.makeText(DD_UpdateSHD_Step1_Activity.this,
                                "基本数据获取失败！", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        showToast("没有找到该盾构机的信息");
                        break;
                    case 3:
                        // setData() runs before the adapter is created so that mData already holds
                        // the rows and the highlight flags computed from deviceInfos. initdata()
                        // runs last because it writes into the new adapter.
                        setData();

                        adapter = new DD_UpdataSHDParameterAdapter(
                                DD_UpdateSHD_Step1_Activity.this, mData);
                        listView.setAdapter(adapter);
                        setListViewHeightBasedOnChildren(listView);
                        initdata();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Shows the dialog, then performs the blocking service call off the main thread. The result
     * comes back only through the handler's message codes.
     */
    private void startSHDDataThread() {
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    deviceInfos = service.getSHDInfo(SHDID);
                    // A response with no data, or with a false status, is reported as "not found".
                    // If the service returns null, the getData() call throws, and the catch block
                    // reports code 2 as well.
                    if (deviceInfos.getData() == null
                            || deviceInfos.isStatus() == false) {
                        handler.sendEmptyMessage(2);
                    } else {
                        // 更新页面数据
                        handler.sendEmptyMessage(3);
                    }

                    // The pause comes after the message is posted, so it does not delay the UI
                    // update.
                    Thread.sleep(200);
                } catch (Exception e) {
                    dialog.dismiss();
                    // Any exception, network or parsing, produces the same "machine not found"
                    // toast as a missing record.
                    handler.sendEmptyMessage(2);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void setListner() {
        btn_submit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Nothing is sent and the activity stays open unless every field passes
                // validation(), which shows its own toast for the first failure.
                if (validation() == true) {
                    Intent intent = new Intent(
                            DD_UpdateSHD_Step1_Activity.this,
                            DD_ProjectInfo_Step2_Activity.class);
                    // The type, specification and brand come from the adapter's fields. initdata()
                    // sets them from the machine, and they otherwise hold whatever the adapter
                    // sets when the user picks an option.
                    intent.putExtra("Type", adapter.type); // 类型
                    intent.putExtra("Spec", adapter.specifications); // 规格
                    intent.putExtra("Brand", adapter.brand); // 厂家
                    intent.putExtra("Price", edt_price.getText().toString()); // 原值
                    intent.putExtra("FirstPut", txt_time.getText().toString()); // 首次投产
                    intent.putExtra("TotalMile", edt_total_mileage.getText()
                            .toString()); // 累计里程
                    intent.putExtra("Writer", edt_name.getText().toString()); // 联系人
                    intent.putExtra("Tele", edt_phone.getText().toString()); // 电话
                    intent.putExtra("SHDName", txt_SHDName.getText()
                            .toString()); // 盾构机名称

                    // The serialized machine is attached only when it was fetched. For a new entry
                    // the intent carries no DeviceInfo2 extra.
                    if (deviceInfos != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("DeviceInfo2", deviceInfos);
                        intent.putExtras(bundle);
                    }
                    startActivity(intent);

                    // Finishing removes this step from the back stack, so pressing back in step 2
                    // does not return here.
                    finish();
                }
            }
        });

        // 选择时间
        txt_time.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback writes the picked date string straight into txt_time, which
                // validation() later requires to be non-empty.
                DateDialog dd = new DateDialog(DD_UpdateSHD_Step1_Activity.this,
                        "选择日期", 2, new InterfaceDateDialog() {
                    @Override
                    public void getTime(String time) {
                        ((TextView) findViewById(R.id.txt_time)).setText(time);
                    }
                });
                // The title feature must be requested before show(), when the dialog's window is
                // first set up.
                dd.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dd.show();
            }
        });

        // 编辑盾构机名称输入框
        img_edt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reverses the lock applied in initdata(), making the machine name editable again.
                txt_SHDName.setTextColor(Color.rgb(0, 0, 0));
                txt_SHDName.setCursorVisible(true);
                txt_SHDName.setFocusable(true);
                txt_SHDName.setFocusableInTouchMode(true);
            }
        });
    }

    /**
     * Short-duration toast helper used by the handler and validation().
     */
    private void showToast(String mes) {
        Toast.makeText(DD_UpdateSHD_Step1_Activity.this, mes, Toast.LENGTH_SHORT)
                .show();
    }

    private void setData() {
        // Builds the list rows for the three option sections: SHDType, Diameter and Brand. Each
        // section gets one flag-1 header row, then flag-2 rows holding up to four options each.
        // Rows are appended to mData and never cleared, so each call adds to what is already
        // there. before() leaves baseEntity null when the application has no base data, and then
        // no rows are added.
        if (baseEntity == null) {
            return;
        }
        // Walks every base data entry. Only the three type codes below produce rows, and they
        // appear in the order the base data lists them.
        for (BaseDataEntity.MData.BaseData item : baseEntity.getData().getBasicData()) {
            if (item.getTypeCode().equals("SHDType")
                    || item.getTypeCode().equals("Diameter")
                    || item.getTypeCode().equals("Brand")) {

                // For the type section, records the title of the option whose code matches the
                // machine's TypeDC.
                if (item.getTypeCode() == "SHDType") {
                    for (int i = 0; i < item.getType().size(); i++) {

                        if (item.getType().get(i).getCode() == deviceInfos.data
                                .getTypeDC()) {
                            TypeDC = item.getType().get(i).getTitle();
                        }
                    }
                }

                SHDParameterSelectEntity model_typeContent = new SHDParameterSelectEntity();
                model_typeContent.setFlag(1);
                model_typeContent.setTypeName(item.getName());
                mData.add(model_typeContent);

                // Options are packed four per row. With 10 options, i takes 0, 4 and 8, giving
                // three rows. The last row fills only strOne and strTwo, and its other slots stay
                // unset.
                int count = item.getType().size();
                for (int i = 0; i < item.getType().size(); i += 4) {
                    SHDParameterSelectEntity model = new SHDParameterSelectEntity();
                    model.setFlag(2);
                    model.setTypeName(item.getName());

                    SHDParameterSelectEntity.MData entity;
                    if (i < item.getType().size()) {
                        // An option with an empty title is skipped, so its slot stays null even
                        // when later options in the same row have titles.
                        if (item.getType().get(i).getTitle().length() > 0) {
                            entity = new SHDParameterSelectEntity.MData();
                            if (item.getTypeCode().equals("Diameter")) {
                                // Diameter titles are shown decorated, so "6280" becomes
                                // "Φ6280mm". The highlight check below still compares the raw
                                // title.
                                entity.setTitle("Φ"
                                        + item.getType().get(i).getTitle()
                                        + "mm");
                            } else {
                                entity.setTitle(item.getType().get(i)
                                        .getTitle());
                            }

                            // The stored code falls back to the option's title when the code is
                            // null or empty. This gives options without codes a usable code value.
                            if (item.getType().get(i).getCode() != null
                                    && item.getType().get(i).getCode().length() > 0) {
                                entity.setCode(item.getType().get(i).getCode());
                            } else {
                                entity.setCode("");
                                entity.setCode(item.getType().get(i).getTitle());
                            }

                            // An option gets isRed 1 when any of three checks matches. Its raw
                            // title equals the machine's diameter, with no check on which section
                            // it is in. In the Brand section, its code equals the machine's Meka.
                            // In the SHDType section, its code equals the machine's TypeDC. With
                            // no fetched machine, nothing is marked.
                            if (deviceInfos != null) {
                                if (item.getType().get(i).getTitle()
                                        .equals(deviceInfos.data.getDP_Diameter()
                                                + "")) {
                                    entity.setIsRed(1);
                                }
                                // getCode() is checked for null here too. The null check just
                                // above only decided what code was stored in the entity.
                                if (item.getType().get(i).getCode() != null
                                        && item.getType().get(i).getCode()
                                        .equals(deviceInfos.data.getMeka())
                                        && "Brand".equals(item.getTypeCode())) {
                                    entity.setIsRed(1);
                                }
                                if (item.getType().get(i).getCode() != null
                                        && item.getType().get(i).getCode()
                                        .equals(deviceInfos.data.getTypeDC())
                                        && "SHDType".equals(item.getTypeCode())) {
                                    entity.setIsRed(1);
                                }
                            }
                            model.setStrOne(entity);
                        }
                    }
                    // Slots two to four repeat slot one's logic for indexes i+1, i+2 and i+3. Each
                    // is guarded by the list size, so short final rows leave the later slots
                    // unset.
                    if (i + 1 < item.getType().size()) {
                        if (item.getType().get(i + 1).getTitle().length() > 0) {
                            entity = new SHDParameterSelectEntity.MData();
                            if (item.getTypeCode().equals("Diameter")) {
                                entity.setTitle("Φ"
                                        + item.getType().get(i+1).getTitle()
                                        + "mm");
                            } else {
                                entity.setTitle(item.getType().get(i + 1)
                                        .getTitle());
                            }
                            entity.setCode(item.getType().get(i + 1).getCode());
                            if (item.getType().get(i + 1).getCode() != null
                                    && item.getType().get(i + 1).getCode()
                                    .length() > 0) {
                                entity.setCode(item.getType().get(i + 1).getCode());
                            } else {
                                entity.setCode("");
                                entity.setCode(item.getType().get(i + 1).getTitle());
                            }
                            if (deviceInfos != null) {
                                if (item.getType().get(i + 1).getTitle()
                                        .equals(deviceInfos.data.getDP_Diameter()
                                                + "")) {
                                    entity.setIsRed(1);
                                }
                                if (item.getType().get(i + 1).getCode() != null
                                        && item.getType().get(i + 1).getCode()
                                        .equals(deviceInfos.data.getMeka())
                                        && "Brand".equals(item.getTypeCode())) {
                                    entity.setIsRed(1);
                                }
                                if (item.getType().get(i + 1).getCode() != null
                                        && item.getType().get(i + 1).getCode()
                                        .equals(deviceInfos.data.getTypeDC())
                                        && "SHDType".equals(item.getTypeCode())) {
                                    entity.setIsRed(1);
                                }
                            }
                            model.setStrTwo(entity);
                        }
                    }
                    if (i + 2 < item.getType().size()) {
                        if (item.getType().get(i + 2).getTitle().length() > 0) {
                            entity = new SHDParameterSelectEntity.MData();
                            if (item.getTypeCode().equals("Diameter")) {
                                entity.setTitle("Φ"
                                        + item.getType().get(i+2).getTitle()
                                        + "mm");
                            } else {
                                entity.setTitle(item.getType().get(i + 2)
                                        .getTitle());
                            }
                            entity.setCode(item.getType().get(i + 2).getCode());
                            if (item.getType().get(i + 2).getCode() != null
                                    && item.getType().get(i + 2).getCode()
                                    .length() > 0) {
                                entity.setCode(item.getType().get(i + 2).getCode());
                            } else {
                                entity.setCode(item.getType().get(i + 2).getTitle());
                            }
                            if (deviceInfos != null) {
                                if (item.getType().get(i + 2).getTitle()
                                        .equals(deviceInfos.data.getDP_Diameter()
                                                + "")) {
                                    entity.setIsRed(1);
                                }
                                if (item.getType().get(i + 2).getCode() != null
                                        && item.getType().get(i + 2).getCode()
                                        .equals(deviceInfos.data.getMeka())
                                        && "Brand".equals(item.getTypeCode())) {
                                    entity.setIsRed(1);
                                }
                                if (item.getType().get(i + 2).getCode() != null
                                        && item.getType().get(i + 2).getCode()
                                        .equals(deviceInfos.data.getTypeDC())
                                        && "SHDType".equals(item.getTypeCode())) {
                                    entity.setIsRed(1);
                                }
                            }
                            model.setStrThree(entity);
                        }
                    }
                    if (i + 3 < item.getType().size()) {
                        if (item.getType().get(i + 3).getTitle().length() > 0) {
                            entity = new SHDParameterSelectEntity.MData();
                            if (item.getTypeCode().equals("Diameter")) {
                                entity.setTitle("Φ"
                                        + item.getType().get(i+3).getTitle()
                                        + "mm");
                            } else {
                                entity.setTitle(item.getType().get(i + 3)
                                        .getTitle());
                            }
                            entity.setCode(item.getType().get(i + 3).getCode());
                            if (item.getType().get(i + 3).getCode() != null
                                    && item.getType().get(i + 3).getCode()
                                    .length() > 0) {
                                entity.setCode(item.getType().get(i + 3).getCode());
                            } else {
                                entity.setCode(item.getType().get(i + 3).getTitle());
                            }
                            if (deviceInfos != null) {
                                if (item.getType().get(i + 3).getTitle()
                                        .equals(deviceInfos.data.getDP_Diameter()
                                                + "")) {
                                    entity.setIsRed(1);
                                }
                                if (item.getType().get(i + 3).getCode() != null
                                        && item.getType().get(i + 3).getCode()
                                        .equals(deviceInfos.data.getMeka())
                                        && "Brand".equals(item.getTypeCode())) {
                                    entity.setIsRed(1);
                                }
                                if (item.getType().get(i + 3).getCode() != null
                                        && item.getType().get(i + 3).getCode()
                                        .equals(deviceInfos.data.getTypeDC())
                                        && "SHDType".equals(item.getTypeCode())) {
                                    entity.setIsRed(1);
                                }
                            }
                            model.setStrFour(entity);
                        }
                    }
                    mData.add(model);
                }

                // When the option count is a multiple of four, including zero, one extra flag-2
                // row with no options is appended. For example, 8 options give two full rows plus
                // this empty row, while 10 options give no extra row.
                if (count % 4 == 0) {
                    SHDParameterSelectEntity model = new SHDParameterSelectEntity();
                    model.setFlag(2);
                    model.setTypeName("规  格");
                    mData.add(model);
                }
            }
        }
    }

    // 合法性验证
    private boolean validation() {
        // The checks run top to bottom and stop at the first failure, showing only that message.
        // The method returns true only when every field and all three adapter selections are
        // non-empty.
        boolean result = false;
        if (txt_SHDName.getText().toString() == ""
                || txt_SHDName.getText().toString().length() <= 0) {
            showToast("盾构机名称未输入");
        } else if (adapter == null) {
            showToast("类型未选中");
        } else if (adapter.type == ""||adapter.type.length()<=0) {
            showToast("类型未选中");
        } else if (adapter.specifications == ""
                || adapter.specifications.length() <= 0) {
            showToast("规格未选中");
        } else if (adapter.brand == "" || adapter.brand.length() <= 0) {
            showToast("生成厂家未选中");
        } else if (edt_price.getText().toString() == ""
                || edt_price.getText().toString().length() <= 0) {
            showToast("原值未输入");
        } else if (txt_time.getText().toString() == ""
                || txt_time.getText().toString().length() <= 0) {
            showToast("首次投产日期未输入");
        } else if (edt_total_mileage.getText().toString() == ""
                || edt_total_mileage.getText().toString().length() <= 0) {
            showToast("累计里程未输入");
        } else if (edt_name.getText().toString() == ""
                || edt_name.getText().toString().length() <= 0) {
            showToast("联系人未输入");
        } else if (edt_phone.getText().toString() == ""
                || edt_phone.getText().toString().length() <= 0) {

            showToast("联系人电话未输入");
        } else {
            result = true;
        }
        return result;
    }

    // 计算listview
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // Both call sites set the ListView's adapter to the adapter field just before calling, so
        // the null check here and the loop below use the same object.
        DD_UpdataSHDParameterAdapter listAdapter = (DD_UpdataSHDParameterAdapter) listView
                .getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int totalHeight1 = 0;

        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            // Measuring with 0 for both specs uses MeasureSpec.UNSPECIFIED, so each row reports
            // its natural height with no parent limit.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
            totalHeight1 = listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The extra row's height comes from totalHeight1, which holds only the last row's height,
        // not a running total.
        params.height = totalHeight + (totalHeight1 * 1);
        listView.setLayoutParams(params);
    }
}
