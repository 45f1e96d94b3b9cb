/*
 * Fragment that lists the subsidiary companies of the user's group company, with group totals in a
 * header. onCreateView inflates the layout, reads username and companyId from preferences, and
 * binds the list. It then builds the loading dialog and handler, and starts a worker that calls
 * getProjectList(companyId) into group_list. On the main thread, the handler dismisses the dialog,
 * ignores the message if the fragment is no longer attached, and on success binds the adapter and
 * header. Tapping a row starts ProjectsDetailsActivity with that row's SonCompanyId as a string
 * extra, which that activity parses back into an integer.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.ListCompanyAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.entity.GroupCompany;
import com.solrirex.ztzb.ztzb_tbm_os.service.ProjectService;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.SimpleFooter;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.SimpleHeader;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.ZrcListView;

import java.util.HashMap;
import java.util.List;

public class ProjectsTreeFragment extends Fragment {
	
	  HashMap map;
    private int areaid;
	private int biaoduanID;
	private ProjectService service;
	
	private String username;
	private int companyId;
	private Dialog dialog;
	private Handler handler;
	private View view;
	private ZrcListView zrcList;//自定义listview 美化样式等
	private ListCompanyAdapter mAdapter;
	/**
	 * Shared between the worker thread that assigns it and the handler that reads it after message
	 * 1.
	 */
	private GroupCompany group_list;
	
	private FragmentManager fManager;
	private HomeFragment menu2;
	private ProjectsTreeFragment menu3;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
	view = inflater.inflate(R.layout.activity_projects_tree, container,false);
	beforeStart();                      //初始化
	findView();
	setProgressDialog();                    //设置对话框
	createHandler();                        //创建消息处理器

	setListner();                               
	startLoadDataThread();                   //加载数据
	    // Returns the view immediately; the list and header are filled in later when the worker's
	    // message arrives.
	    return view;
	}

	private void beforeStart() {
		SharedPreferences sharedPre=getActivity().getSharedPreferences("UserConfig",
				getActivity().MODE_PRIVATE);
		username=sharedPre.getString("username","");
		companyId=sharedPre.getInt("companyId", 0);
		service = new ProjectService(getActivity());//项目业务层
	}

	/**绑定控件，设置列表的头、尾和动画*/
	private void findView() {
			zrcList = (ZrcListView) view.findViewById(R.id.project_list);
		SimpleHeader header = new SimpleHeader(getActivity());//设置头
		header.setTextColor(0xff0066aa);
		header.setCircleColor(0xff33bbee);
		zrcList.setHeadable(header);
		fManager = getFragmentManager();
			// 设置尾
			SimpleFooter footer = new SimpleFooter(getActivity());
			footer.setCircleColor(0xff33bbee);
			zrcList.setFootable(footer);
			// 设置列表项出现动画
			zrcList.setItemAnimForTopIn(R.anim.topitem_in);
			zrcList.setItemAnimForBottomIn(R.anim.bottomitem_in);
	}
   /*设置动画等待对话框*/
	private void setProgressDialog() {
		Context context = getActivity();
		dialog = new Dialog(context, R.style.progress_dialog);
		dialog.setContentView(R.layout.dialog);
		dialog.setCancelable(true);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
		msg.setText(getResources().getString(R.string.loading));
	}
	/** 监控消息——————UI主进程   */ 
	private void createHandler() {
	// The handler belongs to this fragment. The most recently created view receives every load
	// result.
	handler = new Handler() {
	@Override
	public void handleMessage(Message msg) {//信息的处理处
	super.handleMessage(msg);                  
	dialog.dismiss();    //加载完后就不会显示了
	// getActivity() returns null once the fragment is detached. Returning here, after the dismiss,
	// keeps the Toasts and the activity-based view lookups from running.
	if (getActivity() == null) {
	return;
	}
	switch (msg.what) {
	case 0:
	Toast.makeText(getActivity(), "数据请求失败！", Toast.LENGTH_SHORT).show();;
	break;
	case 1:
	if (group_list!= null) {
	setView(group_list);
	setTextView();
	}
	// Shown for every success message, even when group_list is null and nothing was bound.
	Toast.makeText(getActivity(), " 数据请求OK！", Toast.LENGTH_SHORT).show();
	break;
	default:
	break;
	}
	}
	};
	}
   
	private void setListner() {
		
	}
	
	/**加载数据线程*/
	private void startLoadDataThread() {
	// Shown on the main thread and closed by the handler when either result message arrives.
	dialog.show();
	new Thread(new Runnable() {
		public void run() {
			try {		
				// Runs off the main thread. If the service returns null, or data is null, the
				// exception is printed and a failure message is sent.
				group_list= service.getProjectList(companyId);
					if (group_list.getData().getSonList()!= null) {
						handler.sendEmptyMessage(1);
					} else {
						handler.sendEmptyMessage(0);
					 }
					// The pause only delays the end of the worker thread; the message has already
					// been posted.
					Thread.sleep(200);
				 }catch (Exception e) {
					 e.printStackTrace();
					 handler.sendEmptyMessage(0);
				  }
			}
		}).start();// 线程开启
	}
/**设置加载界面**/
	private void setView(GroupCompany list) {	
		try {	
				mAdapter = new ListCompanyAdapter(getActivity(),group_list.getData().getSonList());
				zrcList.setAdapter(mAdapter);
				// The click listener captures this same sub-list, so row positions match the
				// adapter's items.
				Item_click(group_list.getData().getSonList());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**设置List中Item的监听事件**/
	private void Item_click(final List<GroupCompany.SonList> item_list) {
		zrcList.setOnItemClickListener(new ZrcListView.OnItemClickListener() {				
					@Override
								public void onItemClick(ZrcListView parent, View view, int position, long id)
									{	
										Intent i = new Intent(getActivity(),ProjectsDetailsActivity.class);	
									
										Bundle bundle = new Bundle();
										// Sent as a string because ProjectsDetailsActivity reads
										// it with getString and Integer.valueOf; for example, ID
										// 17 travels as "17".
										bundle.putString("SonCompanyId",String.valueOf(item_list.get(position).getSonCompanyId()));
										// 传送二级集团
										i.putExtras(bundle);
										startActivity(i); 
									}
					 });
	}
	
	
	
// 在ListView头部绑定数据 
		private void setTextView() {
			// 设置集团名称
			TextView txt_CompanyName = (TextView) getActivity().findViewById(R.id.txt_groupCompanyName);
			// These header views are looked up through the hosting activity rather than the
			// fragment's own view, so the IDs must be found in the activity's current view tree.
			txt_CompanyName.setText(String.valueOf(group_list.getData().getGroupCompanyName()));
			// 设置公司个数
			TextView txt_StationCount = (TextView) getActivity().findViewById(R.id.txt_companyCount);
			txt_StationCount.setText(String.valueOf(group_list.getData().getCompanyCount()));
			// 设置TBM总数
			TextView txt_SHDCount = (TextView) getActivity().findViewById(R.id.txt_SHDCount);
			txt_SHDCount.setText(String.valueOf(group_list.getData().getSHDCount()));

		}
 
}
