/*
 * Shows a paged news list for one company and news tag, both taken from the launching intent,
 * under a title from the NewsType extra. The list view calls refresh on pull-down and loadMore at
 * the bottom. Each of these posts a 2-second delayed runnable to a plain handler. That runnable
 * calls the news service, feeds the shared news_list into the adapter, and reports success,
 * failure or end of data back to the list view. findView ends by starting a refresh itself, so the
 * first page loads without a pull.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.NewsAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.entity.NewsTitleEntity;
import com.solrirex.ztzb.ztzb_tbm_os.service.NewsService;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.SimpleFooter;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.SimpleHeader;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.ZrcListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表
 */
public class InformationActivity extends Activity {

	private NewsService service;
	private int companyId;
	private String title;
	private int newsTagId;
	/**
	 * Stays 0 until the first refresh sets it to 1; loadMore increments it before each request.
	 */
	private int PageNo = 0;
	/**
	 * The expected page length, used only to judge whether more pages may exist; it is not sent to
	 * the service.
	 */
	private int PageSize = 15;
	private List<NewsTitleEntity> news_list = null;
	private Handler handler;
	private ZrcListView zrcList;
	private TextView newsType;
	private NewsAdapter adpter;
	private Dialog dialog;
	private int news_img_width = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information);
		beforeStart();
		findView();
		setListner();
		// The handler that refresh and loadMore post to is created in findView, which runs before
		// this.
		createHandler();
		setProgressDialog();
		startLoadDataThread();
	}

	private void beforeStart() {
		service = new NewsService(this);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		news_img_width = wm.getDefaultDisplay().getWidth() / 3;// 设置每个图片占屏幕的宽度
		Intent intent = getIntent();
		try {
			// Missing extras fall back to company 1 and tag 1; a missing NewsType leaves title
			// null.
			companyId = intent.getIntExtra("CompanyId", 1);
			newsTagId = intent.getIntExtra("NewsTagId", 1);
			title = intent.getStringExtra("NewsType");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void findView() {
		newsType = (TextView) findViewById(R.id.newsType);
		newsType.setText(title);
		zrcList = (ZrcListView) findViewById(R.id.informations);
		handler = new Handler();
		float density = getResources().getDisplayMetrics().density;
		// Offsets the first item by 50 dp converted to pixels, e.g. 100 px at density 2.0.
		zrcList.setFirstTopOffset((int) (50 * density));

		SimpleHeader header = new SimpleHeader(this);
		header.setTextColor(0xff0066aa);
		header.setCircleColor(0xff33bbee);
		zrcList.setHeadable(header);

		SimpleFooter footer = new SimpleFooter(this);
		footer.setCircleColor(0xff33bbee);
		zrcList.setFootable(footer);

		// 设置列表项出现动画
		zrcList.setItemAnimForTopIn(R.anim.topitem_in);
		zrcList.setItemAnimForBottomIn(R.anim.bottomitem_in);

		zrcList.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				refresh();
			}
		});

		zrcList.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				loadMore();
			}
		});
		// The adapter is created once, while news_list is still null; later data reaches it
		// through addList instead of through a new adapter.
		adpter = new NewsAdapter(this,news_list,news_img_width);
		zrcList.setAdapter(adpter);
		// 开始加载
		zrcList.refresh();
	}

	private void refresh() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// A refresh always restarts at page 1, so the next loadMore asks for page 2.
				PageNo = 1;
				try {
					news_list = service.getNewsList(companyId, newsTagId, PageNo);
					if (news_list != null) {
						adpter.addList(news_list);
						adpter.notifyDataSetChanged();
						Item_click(news_list);
						// 设置刷新成功状态
						if(news_list.size()>0){
							zrcList.setRefreshSuccess("加载成功");
							// A full first page (15 items while PageNo is 1) suggests more data
							// exists, so loading the next page starts automatically. A shorter
							// page leaves paging off.
							if(news_list.size()==(PageSize*PageNo)){
								// 开启自动加载功能（非必须）
								zrcList.startLoadMore();
							}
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
		}, 2000); // 2秒后执行
	}

	private void loadMore() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Log.e("-lookpageNO-----", PageNo + "");
				// Advances to the next page before the request, e.g. from 1 to 2 right after a
				// refresh.
				PageNo = PageNo+1;
				List<NewsTitleEntity> news = new ArrayList<NewsTitleEntity>();
				try {
					news = service.getNewsList(companyId, newsTagId, PageNo);
					// New items are appended to the shared list, and the whole accumulated list is
					// handed to the adapter again.
					news_list.addAll(news);
					adpter.addList(news_list);
					adpter.notifyDataSetChanged();
					// 控制是否需要加载
					zrcList.setLoadMoreSuccess();
					Item_click(news_list);
					// Paging stops once the total falls short of full pages: after page 2 with
					// PageSize 15, fewer than 30 items stops it, while exactly 30 keeps it going.
					if(news_list.size() < (PageSize*PageNo)){
						zrcList.stopLoadMore();
					}
				} catch (Exception e) {
					// Any exception in the fetch or append ends load-more for this list.
					zrcList.stopLoadMore();
					e.printStackTrace();
				}
			}
		}, 2000); // 2秒后执行
	}

	private void setListner() {

	}

	private void setProgressDialog() {
		dialog = new Dialog(this, R.style.progress_dialog);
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

	/**
	 * Each call replaces the list view's click listener with one bound to the given list. Since
	 * refresh and loadMore both pass the accumulated news_list, position n opens item n across all
	 * loaded pages.
	 */
	private void Item_click(final List<NewsTitleEntity> item_list) {
		zrcList.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
			@Override
			public void onItemClick(ZrcListView parent, View view, int position, long id) {
			Intent intent = new Intent();
			intent.setClass(InformationActivity.this, NewsDetailActivity.class);
			intent.putExtra("infoid",item_list.get(position).getId());
			startActivityForResult(intent, 0);
			}
		});
	}
}
