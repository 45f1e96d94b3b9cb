/*
 * Lists FengXianDianData progress entries for one shd entry of the project area, with the current
 * ring number above the list. The user can switch between up to two shd entries taken from the
 * SHDListEntity in the launching Intent. beforeStart reads the ids and that list, and findView
 * picks the first entry as the initial shd_id and Line_No and labels the two radio buttons. Each
 * button click reloads with its own entry. startLoadListThread fetches on a worker thread into
 * data and posts 1 or 0, and the handler dismisses the dialog and either rebuilds the adapter or
 * shows a "no data" toast.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.FengXianDianAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.entity.FengXianDianData;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SHDListEntity;
import com.solrirex.ztzb.ztzb_tbm_os.service.ProjectService;

public class Monitor_FengXianDian extends Activity {

	private TextView txt_now_circle;

	private ListView list_fengxiandian;
	private RadioButton tbm1, tbm2;
	private ProjectService service;
	private Dialog dialog;
	private Handler handler;

	public int _projectId = 0;
	public int _areaId = 0;
	public int shd_id = 1;
	/**
	 * Replaced by findView from the first list entry and by each button click; these initial
	 * values remain only when the list is empty.
	 */
	public int Line_No = 0;
	public SHDListEntity _shd_lst;
	private FengXianDianData data;// 返回的数据
	private FengXianDianAdapter adapter;// 危险点列表适配器
	private RadioGroup ll_tbm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_monitor_fengxiandian);

		beforeStart();

		findView();

		setProgressDialog();

		setListener();

		createHandler();

		startLoadListThread();

	}

	/**
	 * 初始化前的设置
	 */
	private void beforeStart() {
		service = new ProjectService(this);

		Intent intent = getIntent();
		_projectId = intent.getIntExtra("_projectId", 0);
		_areaId = intent.getIntExtra("_areaId", 0);

		// Must be non-null: findView calls getData on it without a check.
		_shd_lst = (SHDListEntity) intent.getSerializableExtra("_shd_lst");

	}

	/**
	 * 找到控件
	 */
	private void findView() {
		ll_tbm = (RadioGroup) findViewById(R.id.ll_tbm);
		tbm1 = (RadioButton) findViewById(R.id.tbm1);
		tbm2 = (RadioButton) findViewById(R.id.tbm2);
		// With an empty list, shd_id stays 1, Line_No stays 0, and no tag is set, so clicking tbm1
		// is ignored.
		if (_shd_lst.getData().size() > 0) {

			shd_id = _shd_lst.getData().get(0).getShdId();
			Line_No = _shd_lst.getData().get(0).getLine_No();
			// The tag holds the shd id, which the click listener reads back through toString and
			// Integer.valueOf, e.g. id 5 becomes "5" and then 5.
			tbm1.setTag(_shd_lst.getData().get(0).getShdId());
			tbm1.setText(Html.fromHtml("<u>"
					+ _shd_lst.getData().get(0).getShdName() + "</u>"));
			if (_shd_lst.getData().size() > 1) {
				tbm2.setTag(_shd_lst.getData().get(1).getShdId());
				tbm2.setText(Html.fromHtml("<u>"
						+ _shd_lst.getData().get(1).getShdName() + "</u>"));
			} else {
				// With a single entry the second button is hidden and has no tag, so its listener,
				// which reads index 1, never reaches that lookup.
				tbm2.setVisibility(View.GONE);
			}

		}
		txt_now_circle = (TextView) findViewById(R.id.txt_circle);
		list_fengxiandian = (ListView) findViewById(R.id.list_fengxiandian);

	}

	private void setListener() {
		tbm1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getTag() == null) {
					return;
				}
				dialog.show();
				shd_id = Integer.valueOf(((TextView) v).getTag().toString());
				// Line_No comes from entry 0, the same entry that supplied this button's tag, so
				// the pair stays consistent.
				Line_No = _shd_lst.getData().get(0).getLine_No();
				startLoadListThread();

			}
		});
		tbm2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getTag() == null) {
					return;
				}
				dialog.show();
				shd_id = Integer.valueOf(((TextView) v).getTag().toString());
				// Index 1 exists here because tbm2 only gets a tag when the list has at least two
				// entries.
				Line_No = _shd_lst.getData().get(1).getLine_No();
				startLoadListThread();
			}
		});
	}

	/**
	 * 初始化加载对话框
	 */
	private void setProgressDialog() {
		dialog = new Dialog(this, R.style.progress_dialog);
		dialog.setContentView(R.layout.dialog);
		dialog.setCancelable(true);
		// Touching outside the dialog also cancels it.
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
		msg.setText("加载中，请稍后...");
	}

	/**
	 * 创建handle用于界面更新工作
	 */
	private void createHandler() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Dismissed first so both outcomes close the loading dialog.
				dialog.dismiss();
				switch (msg.what) {
				case 0:
					Toast.makeText(Monitor_FengXianDian.this, "暂无数据",
							Toast.LENGTH_SHORT).show();
					break;
				case 1:
					setView();
					break;
				}
			}
		};
	}

	private void setView() {
		// For example, a current ring of 120 shows as "当前120环".
		txt_now_circle.setText("当前" + data.getData().getCurrentHuan() + "环");
		// A new adapter is built for every load, replacing the previous list contents with the
		// selected entry's progress.
		adapter = new FengXianDianAdapter(Monitor_FengXianDian.this, data
				.getData().getProgress());
		list_fengxiandian.setAdapter(adapter);
	}

	public void startLoadListThread() {
		dialog.show();
		new Thread(new Runnable() {
			public void run() {
				try {
					// The service takes Line_No before shd_id, the reverse of the field order.
					data = service.getFengXianDianData(_projectId, _areaId,
							Line_No, shd_id);

					if (data != null) {
						handler.sendEmptyMessage(1);
					} else {
						handler.sendEmptyMessage(0);
					}
				} catch (Exception e) {
					// An exception is only printed; no message is posted, so neither the toast nor
					// setView runs.
					e.printStackTrace();
				}
			}
		}).start();
	}

}
