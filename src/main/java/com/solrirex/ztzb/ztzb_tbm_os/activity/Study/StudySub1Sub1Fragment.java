/*
 * Lists news titles for one tag in a pull-to-refresh list, fetched page by page through
 * NewsService. onCreateView reads the screen width and company id, then findView builds the list
 * with its header and footer. It hooks pull-to-refresh to refresh and load-more to loadMore. Both
 * post their work through handler with a 2000 ms delay: refresh restarts at page 1, and loadMore
 * fetches the next page and appends it to news_list. After each load Item_click binds the click
 * handler again, so a tapped row opens NewsDetailActivity with that entry's id.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity.Study;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.activity.NewsDetailActivity;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.NewsAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.entity.NewsTitleEntity;
import com.solrirex.ztzb.ztzb_tbm_os.service.NewsService;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.SimpleFooter;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.SimpleHeader;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.ZrcListView;

import java.util.ArrayList;
import java.util.List;

public class StudySub1Sub1Fragment extends Fragment{
    //页面共用变量声明
    private View view;	
	private Dialog dialog;		
	/**
	 * PageNo is 0 until refresh sets it to 1. companyId is read from preferences and is 0 when the
	 * key is absent.
	 */
	private int PageNo=0,companyId;
	/**
	 * The handler of this fragment; each call to findView replaces it.
	 */
	private Handler handler;		
    
    private ZrcListView zrcList;
    private List<NewsTitleEntity> news_list = null;
	private NewsService service;
	private NewsAdapter adpter;
	private int news_img_width=0;
	//筛选功能
	public String newsTagName="盾构资料";
	public boolean _loadData=false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		view=inflater.inflate(R.layout.activity_study_sub1_sub1, container,false);	
		
		beforeStart();      //初始化设置		
		findView();      //加载页面控件
		setListner();
		createHandler();
		setProgressDialog();
		startLoadDataThread();
		
		return view;
	}
	
	private void beforeStart() {
		service=new NewsService(getActivity());
		
		//取得屏幕宽度
		WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);  
		// Each row's image gets a third of the screen width, for example 360 px on a 1080 px
		// screen.
		news_img_width=wm.getDefaultDisplay().getWidth()/3;
		//取得用户公司ID
		companyId=getActivity().getSharedPreferences("UserConfig", Context.MODE_PRIVATE).getInt("companyId", 0);
	}
	
	private void findView() {
		zrcList = (ZrcListView) view.findViewById(R.id.informations);	
		// This handler is created on the main thread, so the runnables posted by refresh and
		// loadMore run there, service calls included.
		handler = new Handler();
		
		final SimpleHeader header = new SimpleHeader(getActivity());
		header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        zrcList.setHeadable(header);
        
        //设置Footer的颜色  
        final SimpleFooter footer = new SimpleFooter(getActivity());
        footer.setCircleColor(0xff33bbee);  
        zrcList.setFootable(footer);  
        //设置第一个1次拉出的item的进入动画  
        zrcList.setItemAnimForTopIn(R.anim.topitem_in); 
        zrcList.setItemAnimForBottomIn(R.anim.bottomitem_in); 
        
        //下拉刷新开始的回调
        zrcList.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                refresh();
            }
        });
        
        //加载更多开始的回调
        zrcList.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				loadMore();
			}
		});
		
		// news_list is still null at this point; the adapter receives rows later through addList.
		adpter = new NewsAdapter(getActivity(),news_list,news_img_width);
		zrcList.setAdapter(adpter);
		zrcList.refresh();
	}

	
	/**
     * 刷新()
     */
    private void refresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
        		// Pull-to-refresh always restarts from the first page.
        		PageNo=1;
				try {
					news_list = service
							.getNewsListByTagName(companyId,newsTagName,PageNo);
					// There are three outcomes. Null marks a failed fetch. An empty list shows a
					// no-news message. Any rows report success and start load-more.
					if (news_list != null) {
						adpter.addList(news_list);
						adpter.notifyDataSetChanged();
						Item_click(news_list);
						if(news_list.size()>0)
						{
							zrcList.setRefreshSuccess("加载成功");
							zrcList.startLoadMore();
						}else
						{
							zrcList.setRefreshSuccess("当前分类无资讯！");
						}
					} else {
						zrcList.setRefreshFail("刷新失败");
					}
				} catch (Exception e) {
					zrcList.setRefreshFail("刷新失败");
					e.printStackTrace();
				}        
            }
        }, 2000);
        
    }
    
    
    /**
     * 加载更多()
     */
    private void loadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
        		Log.e("当前页码",PageNo+"");
				// The page number is raised before the fetch, so the first loadMore after a
				// refresh asks for page 2.
				PageNo=PageNo+1;
				Log.e("新页码",PageNo+"");
				List<NewsTitleEntity> moreList = new ArrayList<NewsTitleEntity>();
				try {					
					moreList=service.getNewsListByTagName(companyId,newsTagName,PageNo);
					// If news_list is still null, addAll throws and the catch block stops
					// load-more.
					news_list.addAll(moreList);					
					adpter.addList(news_list);
					adpter.notifyDataSetChanged();
					
					zrcList.setLoadMoreSuccess(); 
					Item_click(news_list);
					// The check assumes 7 rows per page, so a total below PageNo*7 means the last
					// page came back short. For example, after page 2 with 7 + 5 = 12 rows, 12 <
					// 14 stops further loading.
					if(news_list.size()<PageNo*7)
					{
						zrcList.stopLoadMore();
					}					
					
				} catch (Exception e) {
					zrcList.stopLoadMore();
					e.printStackTrace();
				}
            }
        }, 2000);
    }

	private void setListner() {
		
	}
	
	private void setProgressDialog() {
		// 实例化Dialog
		dialog = new Dialog(getActivity(), R.style.progress_dialog);
		dialog.setContentView(R.layout.dialog);
		dialog.setCancelable(true);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
		msg.setText("加载中，请稍后...");
	}
	
	private void createHandler() {
		
	}
	
	private void startLoadDataThread() {
		
	}
    
    /**
     * Called after every load with news_list. It replaces the previous listener, so a row position
     * indexes the list from the latest load.
     */
    private void Item_click(final List<NewsTitleEntity> item_list)
    {
    	//Item点击事件
        zrcList.setOnItemClickListener(new ZrcListView.OnItemClickListener(){
        	@Override
        	public void onItemClick(ZrcListView parent, View view, int position, long id) {
            	
            	Intent intent=new Intent();
            	intent.setClass(getActivity(), NewsDetailActivity.class);
            	// Sends the tapped entry's id under the key infoid and starts the detail screen
            	// with request code 0.
            	intent.putExtra("infoid", item_list.get(position).getId());
            	startActivityForResult(intent,0);
        	}
        });
    }
}
