/*
 * Shows the projects of one subsidiary company in a pull-style list with a summary header, and
 * lets the user switch between two status filters. onCreate reads the stored user settings and
 * binds the list and buttons. It then builds a loading dialog and a main-thread handler, and
 * starts a worker thread with status 2. The worker fills the pro_list and AreaIdList fields and
 * posts message 1 or 0. The handler dismisses the dialog and, on 1, binds the adapter and the
 * header texts from those same fields. Each filter button repeats the full setup before loading
 * status 2 or 3, and tapping a row opens ProIndexActivity for that project.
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
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.ListCompanySonAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.entity.ProjectDetailsEntity;
import com.solrirex.ztzb.ztzb_tbm_os.service.ProjectService;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.SimpleFooter;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.SimpleHeader;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.ZrcListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProjectsDetailsActivity extends Activity {
	HashMap map;
	private int areaid;
	private int biaoduanID;
	private int companyId;
	private String username;
	private ProjectService service;
	private Dialog dialog;
	private Handler handler;
	private ZrcListView zrcList;//自定义listview 美化样式等
	private ListCompanySonAdapter mAdapter;
	/**
	 * Written by the load thread and read on the main thread by the handler after message 1. It
	 * holds the most recent response.
	 */
	private ProjectDetailsEntity pro_list;
	private Button btn_Areabuild;
	private Button btn_Areafinsh;
	/**
	 * Filled by the same worker right after pro_list and handed to the adapter in setView.
	 */
	private ArrayList<Integer> AreaIdList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_projectsdetails_tree);
		beforeStart();// 初始化
		findView();
		setProgressDialog();// 设置对话框
		createHandler();// 创建消息处理器
		setListner();
		// Order matters here. startLoadDataThread shows the dialog and its worker posts to the
		// handler, so setProgressDialog and createHandler must run before it. findView must also
		// have bound zrcList before setView uses it.
		startLoadDataThread(2);// 第二个加载在建状态
	}

	private void beforeStart() {
		// Mode 0 is Context.MODE_PRIVATE. Missing keys fall back to an empty username and
		// companyId 0, and those values are passed on to the service.
		SharedPreferences sharedPre = getSharedPreferences("UserConfig", 0);
		username = sharedPre.getString("username", "");
		companyId = sharedPre.getInt("companyId", 0);
		service = new ProjectService(this);// 项目业务层
	}

	/** 绑定控件，设置列表的头、尾和动画 */
	private void findView() {
		zrcList = (ZrcListView) findViewById(R.id.project_list_details);
		SimpleHeader header = new SimpleHeader(this);// 设置头
		header.setTextColor(0xff0066aa);
		header.setCircleColor(0xff33bbee);
		zrcList.setHeadable(header);
		zrcList.setHeadable(header);
		btn_Areabuild = (Button) findViewById(R.id.btn_Areabuild);
		btn_Areafinsh = (Button) findViewById(R.id.btn_Areafinsh);
		// 设置尾
		SimpleFooter footer = new SimpleFooter(this);
		footer.setCircleColor(0xff33bbee);
		zrcList.setFootable(footer);
		// 设置列表项出现动画
		zrcList.setItemAnimForTopIn(R.anim.topitem_in);
		zrcList.setItemAnimForBottomIn(R.anim.bottomitem_in);
	}

	/* 设置动画等待对话框 */
	private void setProgressDialog() {
		Context context = ProjectsDetailsActivity.this;
		dialog = new Dialog(context, R.style.progress_dialog);
		dialog.setContentView(R.layout.dialog);
		dialog.setCancelable(true);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
		msg.setText(getResources().getString(R.string.loading));
	}

	/** 监控消息——————UI主进程 */
	private void createHandler() {
		// The handler is replaced on every call. A load thread that finishes after a later
		// createHandler call posts to the newest handler and dialog, not the ones it started with.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {// 信息的处理处
				super.handleMessage(msg);
				// Dismissed before the switch, so the dialog closes for both the failure and the
				// success message.
				dialog.dismiss();// 加载完后就不会显示了
				switch (msg.what) {
				case 0:
					Toast.makeText(ProjectsDetailsActivity.this, "数据请求失败！", Toast.LENGTH_SHORT).show();
					;
					break;
				case 1:
					// Guards setView and setTextView, which both dereference pro_list without
					// their own null check.
					if (pro_list != null) {
						setView(pro_list);
						setTextView();
					}
					break;
				default:
					break;
				}
			}
		};
	}

	/** 设置监听事件 **/
	private void setListner() {
		// 在建
		btn_Areabuild.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The pressed button turns blue and is disabled, so the active filter cannot be
				// reloaded by tapping it again. The other button is re-enabled.
				btn_Areabuild.setBackgroundResource(R.drawable.shape_button_blue);
				btn_Areafinsh.setBackgroundResource(R.drawable.shape_button_gray);
				btn_Areabuild.setEnabled(false);
				btn_Areafinsh.setEnabled(true);
				// Reruns the whole onCreate setup before loading status 2: it re-reads
				// preferences, creates a new service, dialog and handler, and re-attaches both
				// button listeners.
				ProjectsDetailsActivity.this.beforeStart();
				ProjectsDetailsActivity.this.findView();
				ProjectsDetailsActivity.this.setProgressDialog();// 设置对话框
				ProjectsDetailsActivity.this.createHandler();
				ProjectsDetailsActivity.this.setListner();
				ProjectsDetailsActivity.this.startLoadDataThread(2);
			}
		});

		// 完工
		btn_Areafinsh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btn_Areabuild.setBackgroundResource(R.drawable.shape_button_gray);
				btn_Areafinsh.setBackgroundResource(R.drawable.shape_button_blue);
				btn_Areafinsh.setEnabled(false);
				btn_Areabuild.setEnabled(true);
				// Same sequence as the other button, but the final call requests status 3.
				ProjectsDetailsActivity.this.beforeStart();
				ProjectsDetailsActivity.this.findView();
				ProjectsDetailsActivity.this.setProgressDialog();// 设置对话框
				ProjectsDetailsActivity.this.createHandler();
				ProjectsDetailsActivity.this.setListner();
				ProjectsDetailsActivity.this.startLoadDataThread(3);

			}
		});
	}

	/** 加载数据线程 */
	private void startLoadDataThread(final int build) {
		// Shown on the calling main thread. Only the handler dismisses it, once a result message
		// arrives.
		dialog.show();
		new Thread(new Runnable() {
			public void run() {
				try {
					Intent i = getIntent();
					Bundle bundle = i.getExtras();
					// Runs on the worker thread. Throws if the launching intent has no
					// "SonCompanyId" extra or it is not an integer string; the catch below then
					// reports it as a failure, which dismisses the loading dialog.
					pro_list = service.getProjecSontList(Integer.valueOf(bundle.getString("SonCompanyId")),build,username);
					// Area IDs are queried with the stored companyId and -1, not with the
					// SonCompanyId extra used for the project list.
					AreaIdList=service.getProjecSonAreaIDArrayList(companyId,-1,username);
					// Throws if getProjecSontList returns null. That is caught the same way and
					// reported as a failure.
					if (pro_list.getData().getList() != null) {
						handler.sendEmptyMessage(1);
					} else {
						handler.sendEmptyMessage(0);
					}
					// The 200 ms pause comes after the message is posted, so it only delays the
					// end of the worker thread, not the UI update.
					Thread.sleep(200);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(0);
				}
			}
		}).start();// 线程开启
	}

	/** 设置加载界面 **/
	private void setView(ProjectDetailsEntity list) {
		try {
			// The adapter gets the row list, the username, the area-ID list and false. Any
			// exception here is only printed, and the list keeps its previous adapter.
			mAdapter = new ListCompanySonAdapter(this,pro_list.getData().getList(),username,AreaIdList,false);
			zrcList.setAdapter(mAdapter);
			Item_click(pro_list.getData().getList());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/** 设置List中Item的监听事件 **/
	private void Item_click(final List<ProjectDetailsEntity.Lists> item_list) {
		zrcList.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
			@Override
			public void onItemClick(ZrcListView parent, View view, int position, long id) {
				Intent intent = new Intent();
				// position indexes the list captured when setView last ran, which is the same list
				// given to the adapter.
				intent.putExtra("projectId", item_list.get(position).getProjecId());
				intent.putExtra("areaId", item_list.get(position).getAreaId());// 传送区域ID
				intent.putExtra("projectName", item_list.get(position).getProjectName());
				// 改变此intent指向activity，活动与活动之间只能通过intent对象进行传值
				intent.setClass(ProjectsDetailsActivity.this, ProIndexActivity.class);
				// Opens the project screen with request code 0, carrying the project ID, area ID
				// and project name extras.
				ProjectsDetailsActivity.this.startActivityForResult(intent, 0);
			}
		});
	}

	/* 在ListView头部绑定数据 */
	private void setTextView() {
		// 设置公司名称
		TextView txt_CompanyName = (TextView) findViewById(R.id.txt_CompanyName_son);
		// String.valueOf turns a null company name into the text "null" instead of throwing.
		txt_CompanyName.setText(String.valueOf(pro_list.getData().getCompanyName()));
		// 设置标段个数
		TextView txt_StationCount = (TextView) findViewById(R.id.txt_StationCount_son);
		txt_StationCount.setText(String.valueOf(pro_list.getData().getStationCount()));

		// 设置区域个数
		TextView txt_AreaCount = (TextView) findViewById(R.id.txt_AreaCount_son);
		txt_AreaCount.setText(String.valueOf(pro_list.getData().getAreaCount()));
		// 设置TBM总数
		TextView txt_SHDCount = (TextView) findViewById(R.id.txt_SHDCount_son);
		txt_SHDCount.setText(String.valueOf(pro_list.getData().getSHDCount()));
		// 在建的按钮
		TextView btn_Areabuild = (TextView) findViewById(R.id.btn_Areabuild);
		// The button labels embed the count; for example, an Areabuild count of 5 shows 在建(5).
		btn_Areabuild.setText("在建("+String.valueOf(pro_list.getData().getAreabuild())+")");
		// 完工的按钮
		TextView btn_Areafinsh = (TextView) findViewById(R.id.btn_Areafinsh);
		btn_Areafinsh.setText("完工("+String.valueOf(pro_list.getData().getAreafinsh())+")");
		// 掘进
		TextView txt_SHDCount_Move = (TextView) findViewById(R.id.txt_SHDCount_Move);
		// Each status line is the label, four spaces, then the count; for example, 3 gives "掘进
		// 3".
		txt_SHDCount_Move.setText("掘进    "+pro_list.getData().getSHDCount_Move());
		// 拼管
		TextView txt_SHDCount_Piece = (TextView) findViewById(R.id.txt_SHDCount_Piece);
		txt_SHDCount_Piece.setText("拼管    "+pro_list.getData().getSHDCount_Piece());
		// 停机
		TextView txt_SHDCount_Stop = (TextView) findViewById(R.id.txt_SHDCount_Stop);
		txt_SHDCount_Stop.setText("停机    "+pro_list.getData().getSHDCount_Stop());
		// 维保
		TextView txt_SHDCount_Maintence = (TextView) findViewById(R.id.txt_SHDCount_Maintence);
		txt_SHDCount_Maintence.setText("维保    "+pro_list.getData().getSHDCount_Maintence());
		
		// 累计施工里程
		TextView txt_CompletedMiles_son = (TextView) findViewById(R.id.txt_CompletedMiles_son);
		// Appends the kilometre unit; for example, a value of 12.5 shows 12.5公里.
		txt_CompletedMiles_son.setText(pro_list.getData().getCompletedMiles()+"公里");

	}
}
