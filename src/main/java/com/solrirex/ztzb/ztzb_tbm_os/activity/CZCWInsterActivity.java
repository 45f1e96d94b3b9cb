/*
 * Lets the user enter up to ten rows, each holding a huan value and a liang value, and sends them
 * through ProjectService. On creation it reads the user name and request keys, binds the twenty
 * inputs and their markers, and loads existing values on a worker thread; when the load succeeds,
 * the handler fills the huan fields. Focus-lost listeners set a "!" marker on a field when its
 * value is not numeric, or when it is empty while its partner is filled. The OK button re-runs
 * those checks and joins the filled fields into two comma-separated strings. After the user
 * confirms, it uploads them on another thread and reports back to the UI thread as message 0 or 1;
 * the type extra picks between the "chutu" and "zhujiang" service methods.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.CZCWEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.CZCWResultEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.ChuTu10AndZuJiangEntity;
import com.solrirex.ztzb.ztzb_tbm_os.service.ProjectService;

import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CZCWInsterActivity extends Activity {
	private Button btn_CZCWNo, btn_CZCWOk;
	/**
	 * Inputs for rows 1 to 10; row n appears at index n-1 in edit_huan_array and edit_liang_array.
	 */
	private EditText edit_huan1, edit_huan2, edit_huan3, edit_huan4,
			edit_huan5, edit_huan6, edit_huan7, edit_huan8, edit_huan9,
			edit_huan10, edit_liang1, edit_liang2, edit_liang3, edit_liang4,
			edit_liang5, edit_liang6, edit_liang7, edit_liang8, edit_liang9,
			edit_liang10;
	private TextView text_CZCWProName;
	/**
	 * Per-field markers: text "!" means the field failed its check, empty text means it passed.
	 * isOk() decides validity by reading these texts, so they must be current before it runs.
	 */
	private TextView isOk_huan1, isOk_huan2, isOk_huan3, isOk_huan4,
			isOk_huan5, isOk_huan6, isOk_huan7, isOk_huan8, isOk_huan9,
			isOk_huan10, isOk_liang1, isOk_liang2, isOk_liang3, isOk_liang4,
			isOk_liang5, isOk_liang6, isOk_liang7, isOk_liang8, isOk_liang9,
			isOk_liang10;
	private AlertDialog ald;
	private Dialog dialog;
	/**
	 * Filled in beforeStart from preferences and the starting Intent. type selects the service
	 * methods, and a type other than "chutu" or "zhujiang" leads to no service call at all.
	 */
	private String LineName, ProjectId, AreaId, SHD_ID, Line_No, usename, type;
	private Handler handler;
	private ProjectService service;
	/**
	 * Comma-joined huan values (Circles) and liang values (fangs). getData writes them on the UI
	 * thread; the upload thread reads them after the user confirms.
	 */
	private StringBuffer Circles, fangs;
	/**
	 * Result of the most recent upload; its getData().getSuccess() value decides between message 0
	 * and message 1.
	 */
	private CZCWResultEntity model;

	private EditText edit_huan_array[] = new EditText[10];
	private EditText edit_liang_array[] = new EditText[10];
	/**
	 * Values loaded at start; setCircle copies its list into the huan fields.
	 */
	private ChuTu10AndZuJiangEntity Circle_model;
	private TextView isOk_huan_array[] = new TextView[10];
	private TextView isOk_liang_array[] = new TextView[10];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_czcwinster);
		// The order matters: beforeStart sets LineName, type and service, which findView and the
		// threads read. findView must run before setListner so the fields are non-null. The
		// progress dialog and the handler must exist before startLoadDataThread shows one and
		// posts to the other.
		beforeStart();
		findView();
		setListner();
		prompt();
		this.setProgressDialog();
		this.createHandler();
		this.startLoadDataThread();
	}

	public void beforeStart() {
		// usename falls back to "" when no user name is stored. Intent extras that are absent come
		// back as null.
		SharedPreferences userSettings = getSharedPreferences("UserConfig", 0);
		usename = userSettings.getString("username", "");
		Intent in = getIntent();
		ProjectId = in.getStringExtra("_projectId");
		LineName = in.getStringExtra("LineName");
		AreaId = in.getStringExtra("_areaId");
		SHD_ID = in.getStringExtra("shd_id");
		Line_No = in.getStringExtra("Line_No");
		type = in.getStringExtra("type");
		Circles = new StringBuffer("");
		fangs = new StringBuffer("");
		// A single service instance is shared by the load thread and the upload thread.
		service = new ProjectService(this);
	}

	public void findView() {
		text_CZCWProName = (TextView) findViewById(R.id.text_CZCWProName);
		// LineName is the name shown at the top of the screen.
		text_CZCWProName.setText(LineName);
		btn_CZCWNo = (Button) findViewById(R.id.btn_CZCWNo);
		btn_CZCWOk = (Button) findViewById(R.id.btn_CZCWOk);
		edit_huan1 = (EditText) findViewById(R.id.edit_huan1);
		edit_huan2 = (EditText) findViewById(R.id.edit_huan2);
		edit_huan3 = (EditText) findViewById(R.id.edit_huan3);
		edit_huan4 = (EditText) findViewById(R.id.edit_huan4);
		edit_huan5 = (EditText) findViewById(R.id.edit_huan5);
		edit_huan6 = (EditText) findViewById(R.id.edit_huan6);
		edit_huan7 = (EditText) findViewById(R.id.edit_huan7);
		edit_huan8 = (EditText) findViewById(R.id.edit_huan8);
		edit_huan9 = (EditText) findViewById(R.id.edit_huan9);
		edit_huan10 = (EditText) findViewById(R.id.edit_huan10);
		edit_liang1 = (EditText) findViewById(R.id.edit_liang1);
		edit_liang2 = (EditText) findViewById(R.id.edit_liang2);
		edit_liang3 = (EditText) findViewById(R.id.edit_liang3);
		edit_liang4 = (EditText) findViewById(R.id.edit_liang4);
		edit_liang5 = (EditText) findViewById(R.id.edit_liang5);
		edit_liang6 = (EditText) findViewById(R.id.edit_liang6);
		edit_liang7 = (EditText) findViewById(R.id.edit_liang7);
		edit_liang8 = (EditText) findViewById(R.id.edit_liang8);
		edit_liang9 = (EditText) findViewById(R.id.edit_liang9);
		edit_liang10 = (EditText) findViewById(R.id.edit_liang10);
		isOk_huan1 = (TextView) findViewById(R.id.isOk_huan1);
		isOk_huan2 = (TextView) findViewById(R.id.isOk_huan2);
		isOk_huan3 = (TextView) findViewById(R.id.isOk_huan3);
		isOk_huan4 = (TextView) findViewById(R.id.isOk_huan4);
		isOk_huan5 = (TextView) findViewById(R.id.isOk_huan5);
		isOk_huan6 = (TextView) findViewById(R.id.isOk_huan6);
		isOk_huan7 = (TextView) findViewById(R.id.isOk_huan7);
		isOk_huan8 = (TextView) findViewById(R.id.isOk_huan8);
		isOk_huan9 = (TextView) findViewById(R.id.isOk_huan9);
		isOk_huan10 = (TextView) findViewById(R.id.isOk_huan10);
		isOk_liang1 = (TextView) findViewById(R.id.isOk_liang1);
		isOk_liang2 = (TextView) findViewById(R.id.isOk_liang2);
		isOk_liang3 = (TextView) findViewById(R.id.isOk_liang3);
		isOk_liang4 = (TextView) findViewById(R.id.isOk_liang4);
		isOk_liang5 = (TextView) findViewById(R.id.isOk_liang5);
		isOk_liang6 = (TextView) findViewById(R.id.isOk_liang6);
		isOk_liang7 = (TextView) findViewById(R.id.isOk_liang7);
		isOk_liang8 = (TextView) findViewById(R.id.isOk_liang8);
		isOk_liang9 = (TextView) findViewById(R.id.isOk_liang9);
		isOk_liang10 = (TextView) findViewById(R.id.isOk_liang10);

		// The arrays let validation, collection and filling loop over rows by index instead of
		// naming all twenty fields.
		edit_huan_array[0] = edit_huan1;
		edit_huan_array[1] = edit_huan2;
		edit_huan_array[2] = edit_huan3;
		edit_huan_array[3] = edit_huan4;
		edit_huan_array[4] = edit_huan5;
		edit_huan_array[5] = edit_huan6;
		edit_huan_array[6] = edit_huan7;
		edit_huan_array[7] = edit_huan8;
		edit_huan_array[8] = edit_huan9;
		edit_huan_array[9] = edit_huan10;

		edit_liang_array[0] = edit_liang1;
		edit_liang_array[1] = edit_liang2;
		edit_liang_array[2] = edit_liang3;
		edit_liang_array[3] = edit_liang4;
		edit_liang_array[4] = edit_liang5;
		edit_liang_array[5] = edit_liang6;
		edit_liang_array[6] = edit_liang7;
		edit_liang_array[7] = edit_liang8;
		edit_liang_array[8] = edit_liang9;
		edit_liang_array[9] = edit_liang10;

		isOk_huan_array[0] = isOk_huan1;
		isOk_huan_array[1] = isOk_huan2;
		isOk_huan_array[2] = isOk_huan3;
		isOk_huan_array[3] = isOk_huan4;
		isOk_huan_array[4] = isOk_huan5;
		isOk_huan_array[5] = isOk_huan6;
		isOk_huan_array[6] = isOk_huan7;
		isOk_huan_array[7] = isOk_huan8;
		isOk_huan_array[8] = isOk_huan9;
		isOk_huan_array[9] = isOk_huan10;

		isOk_liang_array[0] = isOk_liang1;
		isOk_liang_array[1] = isOk_liang2;
		isOk_liang_array[2] = isOk_liang3;
		isOk_liang_array[3] = isOk_liang4;
		isOk_liang_array[4] = isOk_liang5;
		isOk_liang_array[5] = isOk_liang6;
		isOk_liang_array[6] = isOk_liang7;
		isOk_liang_array[7] = isOk_liang8;
		isOk_liang_array[8] = isOk_liang9;
		isOk_liang_array[9] = isOk_liang10;

	}

	public void setListner() {
		btn_CZCWOk.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Clearing focus fires the focus-lost check of the field being edited, so its "!"
				// marker is refreshed before isOk() reads the markers.
				loseFocus();
				if (isOk()) {
					// The buffers are emptied first so that repeated taps do not append the same
					// values again.
					Circles.delete(0, Circles.length());
					fangs.delete(0, fangs.length());
					getData();
					// isOk() also accepts a form where every row is empty, which leaves both
					// buffers empty; this branch turns that case into the "enter data" toast.
					// Because isOk() requires each row to be filled on both sides or neither, the
					// two buffers are either both empty or both non-empty here.
					if (Circles.length() > 0 && fangs.length() > 0) {
						// Opens the confirmation dialog built in prompt(); the upload starts only
						// from its positive button.
						ald.show();
					} else {
						showToast("请输入数据！");
					}
				} else {
					showToast("数据不对，请确认！");
				}
			}
		});
		btn_CZCWNo.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Closes the screen without uploading anything.
				finish();
			}
		});

		// Checks a row when its huan field loses focus. The huan marker gets "!" if huan is not
		// numeric, or if huan is empty while liang is filled. The liang marker gets "!" if huan is
		// filled while liang is empty, or if liang is not numeric. Example: huan "3" with liang ""
		// clears the huan marker and marks liang; huan "3" with liang "2.5" clears both.
		edit_huan1.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (!isNumber(edit_huan1.getText().toString())
							|| (!isNull(edit_liang1.getText().toString()) && isNull(edit_huan1
									.getText().toString()))) {
						isOk_huan1.setText("!");
					} else {
						isOk_huan1.setText("");
					}
					if ((!isNull(edit_huan1.getText().toString()) && isNull(edit_liang1
							.getText().toString()))
							|| !isNumber(edit_liang1.getText().toString())) {
						isOk_liang1.setText("!");
					} else {
						isOk_liang1.setText("");
					}
				}
			}
		});

		edit_huan1.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (!isNumber(edit_huan1.getText().toString())
							|| (!isNull(edit_liang1.getText().toString()) && isNull(edit_huan1
									.getText().toString()))) {
						isOk_huan1.setText("!");
					} else {
						isOk_huan1.setText("");
					}
					if ((!isNull(edit_huan1.getText().toString()) && isNull(edit_liang1
							.getText().toString()))
							|| !isNumber(edit_liang1.getText().toString())) {
						isOk_liang1.setText("!");
					} else {
						isOk_liang1.setText("");
					}
				}
			}
		});

		// The same two-marker check for row 2. Each following huan listener repeats it for its own
		// row.
		edit_huan2.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (!isNumber(edit_huan2.getText().toString())
							|| (!isNull(edit_liang2.getText().toString()) && isNull(edit_huan2
									.getText().toString()))) {
						isOk_huan2.setText("!");
					} else {
						isOk_huan2.setText("");
					}
					if ((!isNull(edit_huan2.getText().toString()) && isNull(edit_liang2
							.getText().toString()))
							|| !isNumber(edit_liang2.getText().toString())) {
						isOk_liang2.setText("!");
					} else {
						isOk_liang2.setText("");
					}
				}
			}
		});

		edit_huan3.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (!isNumber(edit_huan3.getText().toString())
							|| (!isNull(edit_liang3.getText().toString()) && isNull(edit_huan3
									.getText().toString()))) {
						isOk_huan3.setText("!");
					} else {
						isOk_huan3.setText("");
					}
					if ((!isNull(edit_huan3.getText().toString()) && isNull(edit_liang3
							.getText().toString()))
							|| !isNumber(edit_liang3.getText().toString())) {
						isOk_liang3.setText("!");
					} else {
						isOk_liang3.setText("");
					}
				}
			}
		});

		edit_huan4.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (!isNumber(edit_huan4.getText().toString())
							|| (!isNull(edit_liang4.getText().toString()) && isNull(edit_huan4
									.getText().toString()))) {
						isOk_huan4.setText("!");
					} else {
						isOk_huan4.setText("");
					}
					if ((!isNull(edit_huan4.getText().toString()) && isNull(edit_liang4
							.getText().toString()))
							|| !isNumber(edit_liang4.getText().toString())) {
						isOk_liang4.setText("!");
					} else {
						isOk_liang4.setText("");
					}
				}
			}
		});

		edit_huan5.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (!isNumber(edit_huan5.getText().toString())
							|| (!isNull(edit_liang5.getText().toString()) && isNull(edit_huan5
									.getText().toString()))) {
						isOk_huan5.setText("!");
					} else {
						isOk_huan5.setText("");
					}
					if ((!isNull(edit_huan5.getText().toString()) && isNull(edit_liang5
							.getText().toString()))
							|| !isNumber(edit_liang5.getText().toString())) {
						isOk_liang5.setText("!");
					} else {
						isOk_liang5.setText("");
					}
				}
			}
		});

		edit_huan6.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (!isNumber(edit_huan6.getText().toString())
							|| (!isNull(edit_liang6.getText().toString()) && isNull(edit_huan6
									.getText().toString()))) {
						isOk_huan6.setText("!");
					} else {
						isOk_huan6.setText("");
					}
					if ((!isNull(edit_huan6.getText().toString()) && isNull(edit_liang6
							.getText().toString()))
							|| !isNumber(edit_liang6.getText().toString())) {
						isOk_liang6.setText("!");
					} else {
						isOk_liang6.setText("");
					}
				}
			}
		});

		edit_huan7.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (!isNumber(edit_huan7.getText().toString())
							|| (!isNull(edit_liang7.getText().toString()) && isNull(edit_huan7
									.getText().toString()))) {
						isOk_huan7.setText("!");
					} else {
						isOk_huan7.setText("");
					}
					if ((!isNull(edit_huan7.getText().toString()) && isNull(edit_liang7
							.getText().toString()))
							|| !isNumber(edit_liang7.getText().toString())) {
						isOk_liang7.setText("!");
					} else {
						isOk_liang7.setText("");
					}
				}
			}
		});

		edit_huan8.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (!isNumber(edit_huan8.getText().toString())
							|| (!isNull(edit_liang8.getText().toString()) && isNull(edit_huan8
									.getText().toString()))) {
						isOk_huan8.setText("!");
					} else {
						isOk_huan8.setText("");
					}
					if ((!isNull(edit_huan8.getText().toString()) && isNull(edit_liang8
							.getText().toString()))
							|| !isNumber(edit_liang8.getText().toString())) {
						isOk_liang8.setText("!");
					} else {
						isOk_liang8.setText("");
					}
				}
			}
		});

		edit_huan9.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (!isNumber(edit_huan9.getText().toString())
							|| (!isNull(edit_liang9.getText().toString()) && isNull(edit_huan9
									.getText().toString()))) {
						isOk_huan9.setText("!");
					} else {
						isOk_huan9.setText("");
					}
					if ((!isNull(edit_huan9.getText().toString()) && isNull(edit_liang9
							.getText().toString()))
							|| !isNumber(edit_liang9.getText().toString())) {
						isOk_liang9.setText("!");
					} else {
						isOk_liang9.setText("");
					}
				}
			}
		});

		edit_huan10.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (!isNumber(edit_huan10.getText().toString())
							|| (!isNull(edit_liang10.getText().toString()) && isNull(edit_huan10
									.getText().toString()))) {
						isOk_huan10.setText("!");
					} else {
						isOk_huan10.setText("");
					}
					if ((!isNull(edit_huan10.getText().toString()) && isNull(edit_liang10
							.getText().toString()))
							|| !isNumber(edit_liang10.getText().toString())) {
						isOk_liang10.setText("!");
					} else {
						isOk_liang10.setText("");
					}
				}
			}
		});

		// The mirror of the huan check, run when a liang field loses focus. The liang marker gets
		// "!" if liang is not numeric or is empty beside a filled huan. The huan marker gets "!"
		// if huan is empty beside a filled liang or is not numeric. Example: liang "7" with huan
		// "" marks huan and clears liang.
		edit_liang1.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (!isNumber(edit_liang1.getText().toString())
							|| (!isNull(edit_huan1.getText().toString()) && isNull(edit_liang1
									.getText().toString()))) {
						isOk_liang1.setText("!");
					} else {
						isOk_liang1.setText("");
					}
					if ((!isNull(edit_liang1.getText().toString()) && isNull(edit_huan1
							.getText().toString()))
							|| !isNumber(edit_huan1.getText().toString())) {
						isOk_huan1.setText("!");
					} else {
						isOk_huan1.setText("");
					}
				}
			}
		});

		// The same mirrored check for row 2. Each following liang listener repeats it for its own
		// row.
		edit_liang2.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (!isNumber(edit_liang2.getText().toString())
							|| (!isNull(edit_huan2.getText().toString()) && isNull(edit_liang2
									.getText().toString()))) {
						isOk_liang2.setText("!");
					} else {
						isOk_liang2.setText("");
					}
					if ((!isNull(edit_liang2.getText().toString()) && isNull(edit_huan2
							.getText().toString()))
							|| !isNumber(edit_huan2.getText().toString())) {
						isOk_huan2.setText("!");
					} else {
						isOk_huan2.setText("");
					}
				}
			}
		});

		edit_liang3.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (!isNumber(edit_liang3.getText().toString())
							|| (!isNull(edit_huan3.getText().toString()) && isNull(edit_liang3
									.getText().toString()))) {
						isOk_liang3.setText("!");
					} else {
						isOk_liang3.setText("");
					}
					if ((!isNull(edit_liang3.getText().toString()) && isNull(edit_huan3
							.getText().toString()))
							|| !isNumber(edit_huan3.getText().toString())) {
						isOk_huan3.setText("!");
					} else {
						isOk_huan3.setText("");
					}
				}
			}
		});

		edit_liang4.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (!isNumber(edit_liang4.getText().toString())
							|| (!isNull(edit_huan4.getText().toString()) && isNull(edit_liang4
									.getText().toString()))) {
						isOk_liang4.setText("!");
					} else {
						isOk_liang4.setText("");
					}
					if ((!isNull(edit_liang4.getText().toString()) && isNull(edit_huan4
							.getText().toString()))
							|| !isNumber(edit_huan4.getText().toString())) {
						isOk_huan4.setText("!");
					} else {
						isOk_huan4.setText("");
					}
				}
			}
		});

		edit_liang5.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (!isNumber(edit_liang5.getText().toString())
							|| (!isNull(edit_huan5.getText().toString()) && isNull(edit_liang5
									.getText().toString()))) {
						isOk_liang5.setText("!");
					} else {
						isOk_liang5.setText("");
					}
					if ((!isNull(edit_liang5.getText().toString()) && isNull(edit_huan5
							.getText().toString()))
							|| !isNumber(edit_huan5.getText().toString())) {
						isOk_huan5.setText("!");
					} else {
						isOk_huan5.setText("");
					}
				}
			}
		});

		edit_liang6.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (!isNumber(edit_liang6.getText().toString())
							|| (!isNull(edit_huan6.getText().toString()) && isNull(edit_liang6
									.getText().toString()))) {
						isOk_liang6.setText("!");
					} else {
						isOk_liang6.setText("");
					}
					if ((!isNull(edit_liang6.getText().toString()) && isNull(edit_huan6
							.getText().toString()))
							|| !isNumber(edit_huan6.getText().toString())) {
						isOk_huan6.setText("!");
					} else {
						isOk_huan6.setText("");
					}
				}
			}
		});

		edit_liang7.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (!isNumber(edit_liang7.getText().toString())
							|| (!isNull(edit_huan7.getText().toString()) && isNull(edit_liang7
									.getText().toString()))) {
						isOk_liang7.setText("!");
					} else {
						isOk_liang7.setText("");
					}
					if ((!isNull(edit_liang7.getText().toString()) && isNull(edit_huan7
							.getText().toString()))
							|| !isNumber(edit_huan7.getText().toString())) {
						isOk_huan7.setText("!");
					} else {
						isOk_huan7.setText("");
					}
				}
			}
		});

		edit_liang8.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (!isNumber(edit_liang8.getText().toString())
							|| (!isNull(edit_huan8.getText().toString()) && isNull(edit_liang8
									.getText().toString()))) {
						isOk_liang8.setText("!");
					} else {
						isOk_liang8.setText("");
					}
					if ((!isNull(edit_liang8.getText().toString()) && isNull(edit_huan8
							.getText().toString()))
							|| !isNumber(edit_huan8.getText().toString())) {
						isOk_huan8.setText("!");
					} else {
						isOk_huan8.setText("");
					}
				}
			}
		});

		edit_liang9.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (!isNumber(edit_liang9.getText().toString())
							|| (!isNull(edit_huan9.getText().toString()) && isNull(edit_liang9
									.getText().toString()))) {
						isOk_liang9.setText("!");
					} else {
						isOk_liang9.setText("");
					}
					if ((!isNull(edit_liang9.getText().toString()) && isNull(edit_huan9
							.getText().toString()))
							|| !isNumber(edit_huan9.getText().toString())) {
						isOk_huan9.setText("!");
					} else {
						isOk_huan9.setText("");
					}
				}
			}
		});

		edit_liang10.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (!isNumber(edit_liang10.getText().toString())
							|| (!isNull(edit_huan10.getText().toString()) && isNull(edit_liang10
									.getText().toString()))) {
						isOk_liang10.setText("!");
					} else {
						isOk_liang10.setText("");
					}
					if ((!isNull(edit_liang10.getText().toString()) && isNull(edit_huan10
							.getText().toString()))
							|| !isNumber(edit_huan10.getText().toString())) {
						isOk_huan10.setText("!");
					} else {
						isOk_huan10.setText("");
					}
				}
			}
		});

	}

	/**
	 * Returns true at the first entry whose two values are both numeric or both empty, and false
	 * if no entry qualifies, which includes an empty list. Because isNumber("") is true, an entry
	 * with both values empty already satisfies the first clause.
	 */
	public boolean isOk(LinkedList<CZCWEntity> data) {
		for (int i = 0; i < data.size(); i++) {
			if ((isNumber(data.get(i).getHuan()) && isNumber(data.get(i)
					.getLiang())) || (isNull(data.get(i).getHuan()) && isNull(data
					.get(i).getLiang()))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A string counts as numeric if it is all digits or matches the decimal pattern. "[0-9]*" also
	 * matches "", so an empty field passes, and so does "012". The second pattern needs the whole
	 * string to be either a digit 1-9, more digits, a dot and optional digits ("12.", "12.5"), or
	 * "0." followed by digits containing a nonzero one ("0.05"). So "0.0", "0.", "-1" and ".5" all
	 * fail.
	 */
	public boolean isNumber(String str) {
		Pattern p1 = Pattern.compile("[0-9]*");
		Matcher m1 = p1.matcher(str);
		Pattern p2 = Pattern.compile("^[1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*");
		Matcher m2 = p2.matcher(str);
		return m1.matches() || m2.matches();
	}

	/**
	 * Emptiness means length zero only, so "  " counts as filled. A null argument throws
	 * NullPointerException.
	 */
	public boolean isNull(String str) {
		return str.length() == 0;
	}

	/**
	 * Builds the confirmation dialog once; the OK button shows it later, possibly many times.
	 */
	public void prompt() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View textEntryView = inflater.inflate(R.layout.activity_prompt, null);

		ald = new AlertDialog.Builder(this)
				.setView(textEntryView)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// Starts the upload with the Circles and fangs that getData built
								// just before the dialog was shown.
								startUpDataThread();
								dialog.cancel();
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.cancel();
							}
						}).create();

	}

	/**
	 * The progress dialog is shown on the UI thread, while the service call runs on a background
	 * thread. The result is handed back through the handler, because only the UI thread may touch
	 * views.
	 */
	public void startUpDataThread() {
		dialog.show();
		new Thread(new Runnable() {
			public void run() {
				try {
					// type.equals throws if the type extra was missing; the catch below absorbs
					// that.
					if (type.equals("chutu")) {
						model = service.UpdateChuTu10(ProjectId, AreaId,
								SHD_ID, Line_No, Circles.toString(),
								fangs.toString(), usename);
					} else if (type.equals("zhujiang")) {
						model = service
								.UpdateZuJiang10(ProjectId, AreaId, SHD_ID,
										Line_No, Circles.toString(),
										fangs.toString(), usename);
					}

					// A success value of 0 becomes message 0, which the handler treats as success;
					// any other value becomes message 1.
					if (model.getData().getSuccess() == 0) {
						handler.sendEmptyMessage(0);
					} else {
						handler.sendEmptyMessage(1);
					}
					Thread.sleep(200);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	/**
	 * Builds the shared loading dialog that both the load thread and the upload thread show, and
	 * that handleMessage dismisses.
	 */
	private void setProgressDialog() {
		dialog = new Dialog(this, R.style.progress_dialog);
		dialog.setContentView(R.layout.dialog);
		dialog.setCancelable(true);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
		msg.setText(this.getResources().getString(R.string.loading));
	}

	private void createHandler() {
		// A Handler built without a Looper argument binds to the looper of the thread that creates
		// it, here the UI thread in onCreate. That is why handleMessage may change views and show
		// toasts.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// The dialog is dismissed for every message, including 3 from a failed load, even
				// though no case below handles 3.
				dialog.dismiss();
				switch (msg.what) {
				case 0:// insert 成功
					showToast("成功");
					// On success the screen closes. On failure (case 1) it stays open with the
					// entered data so the user can try again.
					finish();
					break;
				case 1:// insert 失败
					showToast("失败");
					break;
				case 2:
					Log.e("getChuTu", "-->2");
					setCircle();
					break;
				}
			}
		};
	}

	private void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Appends each non-empty field followed by a comma, in row order, and skips empty rows. Row
	 * positions are therefore not kept: huan rows 1 and 3 holding "12" and "5" produce "12,5," and
	 * then "12,5".
	 */
	public void getData() {
		for (int i = 0; i < 10; i++) {
			if (edit_huan_array[i].getText().length() > 0) {
				Circles.append(edit_huan_array[i].getText() + ",");
			}
			if (edit_liang_array[i].getText().length() > 0) {
				fangs.append(edit_liang_array[i].getText() + ",");
			}
		}
		// Any non-empty buffer holds at least one value and a comma, so its length is at least 2.
		// This check therefore removes the trailing comma whenever there is data and leaves an
		// empty buffer untouched.
		if (Circles.length() > 1) {
			Circles.deleteCharAt(Circles.length() - 1);
		}
		if (fangs.length() > 1) {
			fangs.deleteCharAt(fangs.length() - 1);
		}
	}

	/**
	 * Valid only when no row carries a "!" marker and no row has exactly one of its two fields
	 * filled. The markers rely on the focus validators having run, which loseFocus() forces.
	 */
	public boolean isOk() {
		// Example: row 3 with huan "5" and liang "" fails on the emptiness comparison even if
		// neither of its markers shows "!".
		for (int i = 0; i < 10; i++) {
			if ("!".equals(isOk_huan_array[i].getText().toString())
					|| "!".equals(isOk_liang_array[i].getText().toString())
					|| isNull(edit_huan_array[i].getText().toString()) != isNull(edit_liang_array[i]
							.getText().toString())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Called before isOk() so that pending focus-lost validation runs for whichever field
	 * currently holds focus.
	 */
	public void loseFocus() {
		for (int i = 0; i < 10; i++) {
			edit_huan_array[i].clearFocus();
			edit_liang_array[i].clearFocus();
		}
	}

	/**
	 * Runs at startup to fetch existing values for this project, area and line. It follows the
	 * same thread-and-handler pattern as the upload: message 2 on success, 3 otherwise.
	 */
	private void startLoadDataThread() {
		dialog.show();
		new Thread(new Runnable() {
			public void run() {
				try {
					if (type.equals("chutu")) {

						Circle_model = service.getChuTu10(ProjectId, AreaId,
								SHD_ID, Line_No);
					} else if (type.equals("zhujiang")) {
						Circle_model = service.getZuJiang10(ProjectId, AreaId,
								SHD_ID, Line_No);
					}
					// When Circle_model is still null, for example because type matched neither
					// branch, this throws and the catch below absorbs it, leaving the progress
					// dialog shown.
					if (Circle_model.isStatus() == true) {
						handler.sendEmptyMessage(2);
					} else {
						handler.sendEmptyMessage(3);
					}
					Thread.sleep(200);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Copies the loaded values into the huan fields from row 1 onward; the liang fields are left
	 * untouched. A list longer than ten entries would throw ArrayIndexOutOfBoundsException at
	 * index 10. Setting text does not fire the focus listeners, so the markers are not refreshed
	 * here.
	 */
	private void setCircle() {
		for (int i = 0; i < Circle_model.getData().size(); i++) {
			edit_huan_array[i].setText(""
					+ String.valueOf(Circle_model.getData().get(i)));
		}
		// Puts the cursor at the end of the first field's text.
		edit_huan1.setSelection(edit_huan1.getText().length());
	}

}
