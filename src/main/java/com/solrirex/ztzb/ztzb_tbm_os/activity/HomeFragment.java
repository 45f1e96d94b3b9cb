/*
 * Builds the home tab: a carousel of flash-news images on top and a pull-to-refresh news list
 * below, both filled from the main service for the company id stored in the "UserConfig"
 * preferences. onCreateView reads preferences and views first, then creates the handler before
 * starting the loader thread. That thread fetches the carousel data and then the first news page,
 * and posts codes back to the handler (0 failure, 1 carousel ready, 2 list ready). Results pass
 * through the news_flash and news_list fields, which the thread writes before sending each message
 * and the handler reads.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.NewsAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.entity.NewsFlashEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.NewsTitleEntity;
import com.solrirex.ztzb.ztzb_tbm_os.service.MainService;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ImageCycleView;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.SimpleFooter;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.SimpleHeader;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.ZrcListView;
import com.solrirex.ztzb.ztzb_tbm_os.util.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面
 */
public class HomeFragment extends Fragment implements ZrcListView.OnItemClickListener {

	private View view;
	private DisplayMetrics dm;
	private Matrix matrix;
	private Dialog dialog;
	/**
	 * Each fragment has its own handler, which receives the messages of its own loads.
	 */
	private Handler handler;
	private ZrcListView zrcList;
	private ImageCycleView imageCycleView;
	private NewsAdapter adpter;
	private List<NewsTitleEntity> news_list;
	/**
	 * Read by both the initial load and refresh, and nothing in this class changes it, so both
	 * always fetch page 1.
	 */
	private int pageNo = 1;
	/**
	 * One third of the default display width in pixels, handed to NewsAdapter; e.g. a
	 * 1080-pixel-wide screen gives 360.
	 */
	private int news_img_width = 0;

	private String username;
	private int companyId;
	private String companyName;

	private NewsFlashEntity news_flash;
	private MainService service;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_home_fragment, container,false);
		beforeStart();
		findView();
		setProgressDialog();
		createHandler();
		setListner();
		startLoadDataThread();
		return view;
	}

	private void beforeStart() {
		SharedPreferences sharedPre=getActivity().getSharedPreferences("UserConfig", getActivity().MODE_PRIVATE);
		username = sharedPre.getString("username", "");
		// With no stored company this is 0, and that 0 is what gets sent to the service.
		companyId = sharedPre.getInt("companyId", 0);
		companyName = sharedPre.getString("companyName", "中铁");
		service = new MainService(getActivity());
		WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		news_img_width = wm.getDefaultDisplay().getWidth() / 3;// 设置每个图片占的宽度
	}

	@SuppressLint("NewApi")
	private void findView() {
		imageCycleView = (ImageCycleView) view.findViewById(R.id.cycleView);
		zrcList = (ZrcListView) view.findViewById(R.id.news_list);
		SimpleHeader header = new SimpleHeader(getActivity());
		header.setTextColor(0xff0066aa);
		header.setCircleColor(0xff33bbee);
		zrcList.setHeadable(header);

		SimpleFooter footer = new SimpleFooter(getActivity());
		footer.setCircleColor(0xff33bbee);
		zrcList.setFootable(footer);

		// 设置列表项出现动画
		zrcList.setItemAnimForTopIn(R.anim.topitem_in);
		zrcList.setItemAnimForBottomIn(R.anim.bottomitem_in);
		// A pull-down goes through refresh(), which reloads the list from page 1.
		zrcList.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				refresh();
			}
		});
	}

	private void refresh() {
		// The fetch is posted to the handler, so it runs on the handler's thread after 2000 ms.
		// The refresh header's success or failure state is set inside that runnable, and message 2
		// then rebuilds the adapter.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					news_list = service.getMainNewsList(companyId, pageNo);
					// A null list counts as failure and sends message 0, which shows the failure
					// toast.
					if (news_list != null) {
						// 向windows句柄发送消息经更新界面
						handler.sendEmptyMessage(2);
						// 设置刷新成功状态
						zrcList.setRefreshSuccess("加载成功");
					} else {
						handler.sendEmptyMessage(0);
						zrcList.setRefreshFail("刷新失败");
					}
				} catch (Exception e) {
					handler.sendEmptyMessage(0);
					zrcList.setRefreshFail("刷新失败");
					e.printStackTrace();
				}
			}
		}, 2000); // 2秒后执行
	}
	private void setProgressDialog() {
		dialog = new Dialog(getActivity(), R.style.progress_dialog);
		dialog.setContentView(R.layout.dialog);
		dialog.setCancelable(true);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
		msg.setText(getResources().getString(R.string.loading));
	}

	@SuppressLint("HandlerLeak")
	private void createHandler() {
		// Created in onCreateView on the UI thread, so handleMessage runs there; every message,
		// failures included, dismisses the progress dialog before acting.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				dialog.dismiss();
				switch (msg.what) {
					case 0:
						Toast.makeText(getActivity(), "数据请求失败！",Toast.LENGTH_SHORT).show();
						break;
					case 1:
						if(news_flash!=null){
							// The three lists are read by position: a click on carousel image n
							// uses entry n of the id list.
							initCarsuelView(news_flash.getImageDescList(),news_flash.getUrlList(),news_flash.getId());
						}
						break;
					case 2:
						try {
							// A new adapter is built for every list message, so a refresh replaces
							// the shown items rather than appending. The click listener is rebound
							// to the same list so positions match what is displayed.
							adpter = new NewsAdapter(getActivity(), news_list,news_img_width);
							zrcList.setAdapter(adpter);
							Item_click(news_list);
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					default:
						break;
				}
			}
		};
	}

	private void setListner() {

	}

	private void startLoadDataThread() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 请求顶层轮播图片
					news_flash = service.getNewsFlashEntity(companyId);
					if(news_flash!=null){
						// 向windows句柄发送消息经更新界面
						handler.sendEmptyMessage(1);
					}else{
						handler.sendEmptyMessage(0);
					}
					// The two requests report separately: a carousel failure sends 0 and the list
					// request still runs. An exception in either request is only logged and sends
					// no message.
					Thread.sleep(200);
					// 请求新闻列表信息
					
							news_list = service.getMainNewsList(companyId, pageNo);
							if (news_list != null) {
								// 向windows句柄发送消息经更新界面
								handler.sendEmptyMessage(2);
							} else {
								handler.sendEmptyMessage(0);
							}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 加载轮播图片
	 */
	public void initCarsuelView(ArrayList<String> ad,final ArrayList<String> url,final ArrayList<String> id) {
		LinearLayout.LayoutParams cParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, getScreenHeight(getActivity()) * 3/ 10);
		imageCycleView.setLayoutParams(cParams);
		ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
			@Override
			public void onImageClick(int position, View imageView) {
				 Intent intent = new Intent();
				 intent.setClass(getActivity(), NewsDetailActivity.class);
				 // Ids arrive as strings and are parsed to int for the "infoid" extra; a
				 // non-numeric id throws NumberFormatException inside the click.
				 intent.putExtra("infoid", Integer.parseInt(id.get(position)));
				 startActivityForResult(intent, 0);// 请求代码可以自己设置
			}
			@Override
			public void displayImage(String imageURL, ImageView imageView) {
				// Null or empty URLs are skipped, leaving that ImageView as it was.
				if(imageURL!=null&&!imageURL.isEmpty()){
					ImageLoaderHelper.getInstance().loadImage(imageURL, imageView);
				}
			}
		};
		//设置参数
		imageCycleView.setImageResources(ad, url, id, mAdCycleViewListener);
		//开始轮播
		imageCycleView.startImageCycle();
	}

	@SuppressWarnings("static-access")
	public static int getScreenHeight(Context context) {
		// A null context yields 0, which makes the carousel zero pixels tall.
		if (context == null)
			return 0;
		DisplayMetrics displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
		int height = displayMetrics.heightPixels;
		return height;
	}

	/**
	 * Opens the detail screen without an "infoid" extra, unlike the listener installed by
	 * Item_click.
	 */
	@Override
	public void onItemClick(ZrcListView parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), NewsDetailActivity.class);
		startActivityForResult(intent, 0);// 请求代码可以自己设置
	}
	/**
	 * Binds clicks to the given list by position, so it has to be called again whenever the
	 * adapter's list is replaced.
	 */
	private void Item_click(final List<NewsTitleEntity> item_list) {
		zrcList.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
			@Override
			public void onItemClick(ZrcListView parent, View view, int position, long id) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), NewsDetailActivity.class);
			intent.putExtra("infoid",item_list.get(position).getId());
			startActivityForResult(intent, 0);
			}
		});
	}
}
