/*
 * Loads one QualityDetailEntity from ProjectService for the ids and Circle string passed in the
 * launching Intent, then fills two sections of the layout, cuotai and zhiliang, from its data.
 * onCreate builds the loading dialog, reads the extras, binds the views and creates the handler
 * before it starts the worker thread, because that thread uses the service, the ids and the
 * handler. The worker stores its result in qualityDetailEntity and posts message 1 when it is
 * non-null or 0 when it is null. The handler, on the main thread, dismisses the dialog and then
 * calls setView or shows a failure toast.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.QualityDetailEntity;
import com.solrirex.ztzb.ztzb_tbm_os.service.ProjectService;

public class Monitor8_find extends Activity {
	/**
	 * Written by the worker thread and read by setView on the main thread; message 1 is only sent
	 * after a non-null value is stored here, so setView never sees null.
	 */
	private QualityDetailEntity qualityDetailEntity;

	/**
	 * Query keys for the service call; beforeStart overwrites all of them from the Intent extras,
	 * so these initial values do not survive onCreate.
	 */
	private int _projectId = 0;
	private int _areaId = 0;
	private int shd_id = 1;
	private int Line_No = 1;
	private String Circle;
	private ProjectService service;
	/**
	 * Each instance has its own handler, which receives only that instance's results.
	 */
	private Handler handler;
	private Dialog dialog; // 加载对话框
	TextView cuotai_info, cuotai_positi, cuotai_man, cuotai_dataTime,
			zhiliang_info, zhiliang_position, zhiliang_man, zhiliang_dateTime;
	ImageView cuotai_repair_front, cuotai_repair_behind, zhiliang_repair_front,
			zhiliang_repair_behind;
	Button cuotai_report, zhiliang_report;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_monitor8_find);

		// The dialog must exist before startLoadDataThread calls show on it, and the views and
		// handler must exist before the worker can post a result that setView reads.
		setProgressDialog();
		beforeStart();
		findView();
		createHandler();
		startLoadDataThread();
	}

	public void beforeStart() {
		service = new ProjectService(this);
		Intent intent = getIntent();
		_projectId = intent.getIntExtra("_projectId", 0);
		_areaId = intent.getIntExtra("_areaId", 0);
		// A missing extra yields 0 here, not the field's initial 1.
		shd_id = intent.getIntExtra("shd_id", 0);
		Line_No = intent.getIntExtra("Line_No", 0);
		// Stays null if the extra is absent and is passed to the service as it is.
		Circle = intent.getStringExtra("Circle");

	}

	public void findView() {
		cuotai_report = (Button) findViewById(R.id.cuotai_report);
		zhiliang_report = (Button) findViewById(R.id.zhiliang_report);
		cuotai_info = (TextView) findViewById(R.id.cuotai_info);
		cuotai_positi = (TextView) findViewById(R.id.cuotai_positi);
		cuotai_man = (TextView) findViewById(R.id.cuotai_man);
		cuotai_dataTime = (TextView) findViewById(R.id.cuotai_dataTime);
		zhiliang_info = (TextView) findViewById(R.id.zhiliang_info);
		zhiliang_position = (TextView) findViewById(R.id.zhiliang_position);
		zhiliang_man = (TextView) findViewById(R.id.zhiliang_man);
		zhiliang_dateTime = (TextView) findViewById(R.id.zhiliang_dateTime);
		cuotai_repair_front = (ImageView) findViewById(R.id.cuotai_repair_front);
		cuotai_repair_behind = (ImageView) findViewById(R.id.cuotai_repair_behind);
		zhiliang_repair_front = (ImageView) findViewById(R.id.zhiliang_repair_front);
		zhiliang_repair_behind = (ImageView) findViewById(R.id.zhiliang_repair_behind);
	}

	private void createHandler() {
		// The no-argument Handler binds to the looper of the creating thread; createHandler runs
		// from onCreate, so handleMessage runs on the main thread and may touch views.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				// Dismissed before branching so both the failure and the success path close the
				// loading dialog.
				dialog.dismiss();
				Log.d("msg--------->", msg.what + "");
				switch (msg.what) {
				case 0:
					showToast("数据请求失败！");
					break;
				case 1:

					setView();
					break;

				}
			}
		};
	}

	private void startLoadDataThread() {
		Log.d("进入------->", "startLoadDataThread");
		dialog.show();
		new Thread(new Runnable() {
			public void run() {
				try {
					qualityDetailEntity = service.GetQualityDetailEntity(
							_projectId, _areaId, shd_id, Line_No, Circle);
					// A null result means the request failed, which the handler reports as a toast
					// rather than calling setView.
					if (qualityDetailEntity == null) {
						handler.sendEmptyMessage(0);
					} else {
						handler.sendEmptyMessage(1);
						dialog.dismiss();
					}
				} catch (Exception e) {
					// An exception is only printed; no message is posted, so neither the toast nor
					// setView runs.
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void setView() {
		// Maps the cuotai grade to a label and colour: 0 gives 标准, 1 gives 高, 2 gives 中, and any
		// other value, such as 3 or -1, falls to 低.
		if (qualityDetailEntity.getData().getIsCuotai() == 0) {
			cuotai_report.setText("标准");
			cuotai_report.setBackgroundColor(Color.rgb(195, 253, 146));
		} else if (qualityDetailEntity.getData().getIsCuotai() == 1) {
			cuotai_report.setText("高");
			cuotai_report.setBackgroundColor(Color.rgb(252, 126, 105));
		} else if (qualityDetailEntity.getData().getIsCuotai() == 2) {
			cuotai_report.setText("中");
			cuotai_report.setBackgroundColor(Color.rgb(255, 211, 155));
		} else {
			cuotai_report.setText("低");
			cuotai_report.setBackgroundColor(Color.rgb(0, 229, 238));
		}

		// Only 0 counts as 正常; any other value, such as 1 or -1, shows 异常.
		if (qualityDetailEntity.getData().getIsQuality() == 0) {
			zhiliang_report.setText("正常");
			zhiliang_report.setBackgroundColor(Color.rgb(195, 253, 146));
			Log.d("zhiliang_report === ", zhiliang_report.getText().toString());
		} else {
			zhiliang_report.setText("异常");
			zhiliang_report.setBackgroundColor(Color.rgb(252, 126, 105));
		}

		// The remaining text fields are copied straight from the data object with no formatting.
		cuotai_info.setText(qualityDetailEntity.getData().getCuotaiContent());
		cuotai_positi
				.setText(qualityDetailEntity.getData().getCuotaiPosition());
		cuotai_man.setText(qualityDetailEntity.getData().getCuotaiRepairMan());
		cuotai_dataTime.setText(qualityDetailEntity.getData()
				.getCuotaiRepairDate());
		zhiliang_info
				.setText(qualityDetailEntity.getData().getQualityContent());
		zhiliang_position.setText(qualityDetailEntity.getData()
				.getQualityPosition());
		zhiliang_man.setText(qualityDetailEntity.getData()
				.getQualityRepairMan());
		zhiliang_dateTime.setText(qualityDetailEntity.getData()
				.getQualityRepairDate());

	}

	private void setProgressDialog() {
		dialog = new Dialog(this, R.style.progress_dialog);
		dialog.setContentView(R.layout.dialog);
		// Lets the back key close the dialog while the load is still running.
		dialog.setCancelable(true);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
		msg.setText("加载中，请稍后...");
		dialog.show();
	}

	private void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
