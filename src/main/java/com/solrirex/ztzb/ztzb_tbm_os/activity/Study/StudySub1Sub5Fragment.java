/*
 * Shows a pull-to-refresh list of news titles for one tag and company, filled page by page from
 * NewsService. onCreateView reads the company id and image width, then findView hooks the list's
 * pull-down and load-more events to refresh() and loadMore() and starts the first refresh itself.
 * Both post their fetch through handler with a 2-second delay, and both use PageNo and news_list:
 * refresh goes back to page 1, and loadMore moves on a page and appends. Each successful fetch
 * re-binds item taps to the current list.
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

/**
 * 学习园地子菜单1
 *
 */
public class StudySub1Sub5Fragment extends Fragment {
	private View view;
	private ZrcListView zrcList;
	private NewsAdapter adpter;
	private Handler handler;
	/**
	 * Last page fetched: 0 until the first refresh sets it to 1, then each loadMore adds one.
	 */
	private int PageNo = 0;
	private Dialog dialog;
	/**
	 * Accumulated items; stays null until a refresh returns a non-null list.
	 */
	private List<NewsTitleEntity> news_list = null;
	private NewsService service;
	/**
	 * Image width given to the adapter, a third of the display width: a display 1080 pixels wide
	 * gives 360.
	 */
	private int news_img_width = 0;
	/**
	 * Tag sent with every fetch; the menu fragments that host this one overwrite it right after
	 * constructing it.
	 */
	public String newsTagName = "前沿技术";
	public boolean _loadData = false;
	private int companyId;

	/**
	 * fragment生命周期：创建第一步
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = inflater.inflate(R.layout.activity_study_sub1_sub1, container,
				false);
		beforeStart();
		findView();
		setListner();
		createHandler();
		// 创建进度dialog
		setProgressDialog();
		startLoadDataThread();
		return view;
	}

	private void beforeStart() {
		service = new NewsService(getActivity());
		WindowManager wm = (WindowManager) getActivity().getSystemService(
				Context.WINDOW_SERVICE);
		news_img_width = wm.getDefaultDisplay().getWidth() / 3;
		companyId=getActivity().getSharedPreferences("UserConfig",Context.MODE_PRIVATE).getInt("companyId", 0);
	}

	private void findView() {
		// 实例化列表控件
		zrcList = (ZrcListView) view.findViewById(R.id.informations);
		// Assigned in findView before zrcList.refresh(), because refresh() posts through this
		// handler.
		handler = new Handler();
		final SimpleHeader header = new SimpleHeader(getActivity());
		header.setTextColor(0xff0066aa);
		header.setCircleColor(0xff33bbee);
		zrcList.setHeadable(header);
		final SimpleFooter footer = new SimpleFooter(getActivity());
		footer.setCircleColor(0xff33bbee);
		zrcList.setFootable(footer);
		zrcList.setItemAnimForTopIn(R.anim.topitem_in);
		zrcList.setItemAnimForBottomIn(R.anim.bottomitem_in);
		zrcList.setOnRefreshStartListener(new OnStartListener() {
			@Override
			public void onStart() {
				refresh();
			}
		});
		zrcList.setOnLoadMoreStartListener(new OnStartListener() {
			@Override
			public void onStart() {
				loadMore();
			}
		});
		// news_list is still null at this point; rows reach the adapter through addList in refresh
		// and loadMore.
		adpter = new NewsAdapter(getActivity(), news_list, news_img_width);
		zrcList.setAdapter(adpter);
		zrcList.refresh();
	}

	/** 下拉刷新 */
	private void refresh() {
		// The runnable runs 2000 ms later on the thread that created handler, so the fetch and the
		// list updates both happen on that thread.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				PageNo = 1;
				// 远程获取信息列表并填充
				try {
					news_list = service.getNewsListByTagName(companyId,newsTagName,PageNo);
					// A null result marks the refresh as failed, an empty list succeeds with a
					// no-news message and leaves load-more off, and any other list starts
					// load-more.
					if (news_list != null) {
						adpter.addList(news_list);
						adpter.notifyDataSetChanged();
						Item_click(news_list);
						if(news_list.size()>0)
						{
							zrcList.setRefreshSuccess("加载成功");
							zrcList.startLoadMore();
						}else{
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
		}, 2000); // 刷新2秒结束
	}

	/** 上拉加载 */
	private void loadMore() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Log.e("当前页码",PageNo+"");
				// Incremented before the fetch, so the first load-more after a refresh asks for
				// page 2.
				PageNo=PageNo+1;
				Log.e("新页码",PageNo+"");
				List<NewsTitleEntity> newslist = new ArrayList<NewsTitleEntity>();
				try {
					newslist = service.getNewsListByTagName(companyId,newsTagName,
							PageNo);
					// If news_list is still null, addAll throws and the catch stops load-more.
					news_list.addAll(newslist);
					adpter.addList(news_list);
					adpter.notifyDataSetChanged();
					zrcList.setLoadMoreSuccess();
					// Assumes 7 items per page: with PageNo 2 and 12 items in total, 12 < 14 so
					// load-more stops, while 14 items keeps it on.
					Item_click(news_list);
					// 总条数不足每页7条时，不再加载更多
					if(news_list.size()<PageNo*7)
					{
						zrcList.stopLoadMore();
					}
				} catch (Exception e) {
					// 加载出错时停止加载更多
					zrcList.stopLoadMore();
					e.printStackTrace();
				}

			}
		}, 2000); // more refresh

	}

	private void setListner() {
	}

	/** 创建加载框和加载框内容 */
	private void setProgressDialog() {
		dialog = new Dialog(getActivity(), R.style.progress_dialog);
		dialog.setContentView(R.layout.dialog);
		dialog.setCancelable(true);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
		msg.setText("加载中，请稍后...");
	}

	private void createHandler() {
	}

	private void startLoadDataThread() {
	}

	// 设置列表项点击，打开资讯详情
	private void Item_click(List<NewsTitleEntity> item_list) {
		// Each call replaces the previous listener, so taps index into the list from the latest
		// fetch.
		zrcList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(ZrcListView parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), NewsDetailActivity.class);
				// Passes the tapped item's id under "infoid"; request code 0 sends any result back
				// to this fragment's onActivityResult.
				intent.putExtra("infoid", item_list.get(position).getId());
				startActivityForResult(intent, 0);
			}
		});
	}
}
