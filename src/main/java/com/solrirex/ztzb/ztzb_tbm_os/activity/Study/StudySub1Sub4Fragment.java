/*
 * Lists news titles for the tag "前沿技术" in a ZrcListView with pull-to-refresh and load-more, and
 * opens NewsDetailActivity for a tapped item. Setup in onCreateView runs in this order:
 * screen-derived image width and stored company id, then list decoration and listeners, then a
 * first refresh. Refresh and load-more post delayed tasks through the shared handler. These tasks
 * read and update PageNo and news_list, call NewsService for one page, push the accumulated list
 * to the adapter, and decide from the item count whether more pages remain.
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
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.ZrcListView.OnItemClickListener;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.ZrcListView.OnStartListener;

import java.util.ArrayList;
import java.util.List;

public class StudySub1Sub4Fragment extends Fragment{

	private Handler handler;
	private View view;
    private ZrcListView zrcList;
    private NewsAdapter adpter;
    /**
     * Tracks which page was fetched last, so load-more can request the next one.
     */
    private int PageNo = 0;
    private NewsService service;
    private Dialog dialog;
    /**
     * Accumulates the results of the refresh and of each later load-more.
     */
    private  List<NewsTitleEntity> news_list =null;
    /**
     * Image width for the adapter, set to one third of the screen width in beforeStart.
     */
    private int news_img_width = 0;
    private int companyId;
    /**
     * Tag that selects which news category the service returns.
     */
    public String newsTagName ="前沿技术";
	public boolean _loadData = false;
	@Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  view = inflater.inflate(R.layout.activity_study_sub1_sub1, container,false);
	  // Order matters here, because findView needs the image width and its refresh needs the
	  // service and company id.
	  beforeStart();
	  findView();
	  setListner();
	  createHandler();
	  setProgressDialog();
	  startLoadDataThread();
	  return view;
	 }
	
	/**
	 * 启动前初始化
	 */
	private void beforeStart()
	{
		service = new NewsService(getActivity());
		WindowManager wm = (WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
		news_img_width = wm.getDefaultDisplay().getWidth() /3;
		// Default of 0 when the preference is absent.
		companyId = getActivity().getSharedPreferences("UserConfig", 
                Context.MODE_PRIVATE).getInt("companyId", 0);
	}
	/*
	 * 绑定基本控件，获取需要的控件
	 */
	private void findView()
	{	
		zrcList = (ZrcListView) view.findViewById(R.id.informations);
    	// The handler exists before zrcList.refresh() below, since both loading paths post to it.
    	handler = new Handler();
    	
    	final SimpleHeader header =new SimpleHeader(getActivity());
    	header.setTextColor(0xff0066aa);
    	header.setCircleColor(0xff33bbee);
    	zrcList.setHeadable(header);   	

    	SimpleFooter footer = new SimpleFooter(getActivity());
    	footer.setCircleColor(0xff33bbee);
    	zrcList.setFootable(footer);
    	
        zrcList.setItemAnimForTopIn(R.anim.topitem_in);
        zrcList.setItemAnimForBottomIn(R.anim.bottomitem_in);

        zrcList.setOnRefreshStartListener(new OnStartListener()
        {
			@Override
			public void onStart() {
				refresh();
			}        	
        });
        zrcList.setOnLoadMoreStartListener(new OnStartListener()
        {

			@Override
			public void onStart() {
				loadMore();
			}
        	
        });
        
        //默认填充信息
    	adpter = new NewsAdapter(getActivity(), news_list,news_img_width);
    	zrcList.setAdapter(adpter);
    	
    	zrcList.refresh(); // 主动刷新
    	
	}
	/**
	 * 下拉刷新
	 */
	private void refresh()	{
		// The fetch runs after a 2000 ms delay, posted to the handler.
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run() {
				
				// Resets paging so that a refresh always shows the first page again.
				PageNo = 1;
				try {
					
					news_list = service.getNewsListByTagName(companyId,newsTagName,PageNo);
					if (news_list != null) {
						adpter.addList(news_list);
						adpter.notifyDataSetChanged();
						Item_click(news_list);
						// Load-more is turned on only for a non-empty first page. An empty page
						// reports success with a "no news" note.
						if (news_list.size() > 0)
						{
							zrcList.setRefreshSuccess("加载成功"); // 通知加载成功
							zrcList.startLoadMore(); // 开启LoadingMore功能
						}else
						{
							zrcList.setRefreshSuccess("当前分类无资讯！");
						}
							
					}else{
						// A null list and a thrown exception both end the refresh as failed.
						zrcList.setRefreshFail("刷新失败");
					}
				}catch (Exception e) 
				{
					zrcList.setRefreshFail("刷新失败");
					e.printStackTrace();
				}
			}	
		},2000);
		
	}
	/**
	 * 上拉加载更多
	 */
	private void loadMore()	{
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run() {
				Log.e("当前页码",""+PageNo);
				// Moves from the last loaded page to the next one before requesting it.
				PageNo = PageNo + 1;
				Log.e("新页码",""+PageNo);

				List<NewsTitleEntity> news_list_new = new ArrayList<NewsTitleEntity>();
				try {
					news_list_new = service.getNewsListByTagName(companyId,newsTagName,PageNo);
					// The new items join the items already shown, so the adapter always receives
					// the full list.
					news_list.addAll(news_list_new);
					adpter.addList(news_list); // 为adapter添加数据
		            adpter.notifyDataSetChanged(); // 通知Adapter刷新数据
		            zrcList.setLoadMoreSuccess();   // 通知加载成功
		            Item_click(news_list);
		            
		            // 每页7条，不足说明已无更多数据
		            if(news_list.size() <PageNo*7)
		            {
		            	 zrcList.stopLoadMore(); // 此方法用来终止LoadMore功能
		            }
				} catch (Exception e) {
					// On any exception, load-more is stopped.
					zrcList.stopLoadMore(); // 此方法用来终止LoadMore功能
					e.printStackTrace();
				}	
			}		
		},2000);
		
		
	}
	private void setListner()
	{
		
	}
	
	/*
	 * 加载提示框
	 */
	private void setProgressDialog()
	{
		dialog = new Dialog(getActivity(), R.style.progress_dialog);
		dialog.setContentView(R.layout.dialog);
		dialog.setCancelable(true);
		dialog.getWindow().setBackgroundDrawableResource(
			     android.R.color.transparent);
		TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
		msg.setText("加载中，请稍后...");
	}
	private void createHandler()
	{}
	private void startLoadDataThread()
	{}

	/*
	 * 列表点击
	 */
	private void Item_click(final List<NewsTitleEntity> item_list)
	{
		// Set again after every load so that clicks map to the current list.
		zrcList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(ZrcListView parent, View view,
					int position, long id) {
				Intent intet = new Intent();
				   intet.setClass(getActivity(), NewsDetailActivity.class);
				   // Uses the clicked row's position to pass that item's id as "infoid", with
				   // request code 0.
				   intet.putExtra("infoid", item_list.get(position).getId());
				   startActivityForResult(intet, 0);
			}
		});
	}
}
