/*
 * Shows the signed-in user's messages one page at a time for a date range, which defaults to the
 * last month up to now. onCreateView sets up the range, views, progress dialog and handler, then
 * starts the first load. startLoadDataThread calls ProjectService on a background thread and sends
 * a result code to the main-thread handler. The handler shows the rows and updates the page label,
 * or rolls the page counter back. Pull-up asks for the next page, pull-down for the previous one,
 * and the date button reloads from page 1 with the picked range.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.classic.ClassicRefreshView;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.CanAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.entity.MessageEntity;
import com.solrirex.ztzb.ztzb_tbm_os.myPackage.CanHolderHelper;
import com.solrirex.ztzb.ztzb_tbm_os.myPackage.CanOnItemListener;
import com.solrirex.ztzb.ztzb_tbm_os.service.ProjectService;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.SimpleFooter;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.SimpleHeader;
import com.solrirex.ztzb.ztzb_tbm_os.util.CommFunctions;
import com.solrirex.ztzb.ztzb_tbm_os.utils.DateDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MyNewsFragment extends Fragment implements View.OnClickListener,
		CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

	private ListView listView;

	private Dialog dialog;
	private ProjectService service;
	private MessageEntity messageEntity;
	private String username;
	/**
	 * Page number sent to the service, starting at 1. It moves before each load, and the handler
	 * moves it back when a load fails or comes back empty.
	 */
	private int page_number = 1;
	/**
	 * Page whose rows are in the list now; the handler restores page_number to it when a request
	 * fails.
	 */
	private int shown_page = 1;
	private int page_size;
	private TextView news_page;
	private View view;
	private Button date_submit;
	private TextView news_from;
	private TextView news_to;
	/**
	 * Bounds sent to the service: the text of the range fields with ":00" added, passed through
	 * CommFunctions.ChangeTimeToLong.
	 */
	private String date_from;
	private String date_to;
	private String startTime;
	private String endTime;
	private boolean lock = false;

	CanRefreshLayout refresh;
	ClassicRefreshView refersh_header;
	ClassicRefreshView refersh_footer;
	CanAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The order matters: beforeStart must run before findView, which puts startTime and
		// endTime into the text views. setProgressDialog and createHandler must run before
		// startLoadDataThread, which shows the dialog and posts to handler, and handler is null
		// until createHandler runs.
		view = inflater.inflate(R.layout.activity_my_news, container,
				false);
		beforeStart();
		findView();
		setProgressDialog();
		createHandler();
		setListner();
		startLoadDataThread();
		return view;
	}

	private void beforeStart() {
		username = getActivity().getSharedPreferences("UserConfig", getActivity().MODE_PRIVATE)
				.getString("username", "");
		service = new ProjectService(getActivity());
		// The format stops at minutes, so ":00" is added before conversion; for example "… 14:05"
		// becomes "… 14:05:00".
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",
				Locale.CHINA);
		endTime = sdf.format(new Date());
		// 日历类
		Calendar ca = Calendar.getInstance();
		ca.setTime(new Date());// 设置时间为当前时间
		ca.add(Calendar.MONTH, -1);// 月份减1
		startTime = sdf.format(ca.getTime());// 结果
		date_from = CommFunctions
				.ChangeTimeToLong(startTime + ":00");
		date_to = CommFunctions
				.ChangeTimeToLong(endTime + ":00");
	}

	private void findView() {
		// 初始化header
		SimpleHeader header = new SimpleHeader(getActivity());
		header.setTextColor(0xff0066aa);
		header.setCircleColor(0xff33bbee);

		// 初始化日期选择
		date_submit = (Button) view.findViewById(R.id.date_submit);

		SimpleFooter footer = new SimpleFooter(getActivity());
		footer.setCircleColor(0xff33bbee);
		news_from = (TextView) view.findViewById(R.id.news_from);
		news_to = (TextView) view.findViewById(R.id.news_to);
		news_from.setText(startTime);
		news_to.setText(endTime);
		news_page = (TextView) view.findViewById(R.id.news_page);
		news_page.setText("第" + page_number + "页");
		listView = (ListView) view.findViewById(R.id.can_content_view);
		refresh = (CanRefreshLayout) view.findViewById(R.id.efficiency_refresh);
		refersh_header = (ClassicRefreshView) view
				.findViewById(R.id.can_refresh_header);
		refersh_header.setRefreshingStr("松开刷新");
		refersh_header.setReleaseStr("松开刷新");
		refersh_header.setCompleteStr("松开刷新");
		refersh_header.setPullStr("松开刷新");
		refersh_footer = (ClassicRefreshView) view
				.findViewById(R.id.can_refresh_footer);
		refersh_footer.setReleaseStr("松开刷新");
		refersh_footer.setRefreshingStr("松开刷新");
		refersh_footer.setPullStr("松开刷新");
		refersh_header.setCompleteStr("松开刷新");
		refresh.setOnRefreshListener(this);
		refresh.setOnLoadMoreListener(this);
		// The rows bound here are the Data items of one page; setView replaces the list after each
		// successful load.
		adapter = new CanAdapter<MessageEntity.Data>(getActivity(),
				R.layout.news_list) {

			@Override
			protected void setView(CanHolderHelper helper, int position,
									MessageEntity.Data data) {

				final String str;
				// A message longer than 50 characters shows its first 50 plus "...", so an
				// 80-character message shows as 53 characters; one of 50 or fewer shows whole.
				if (data.getMessage().length()>50){
					str = data.getMessage().substring(0,50)+"...";

				} else {
					str = data.getMessage();
				}
				helper.setText(R.id.Message,
						str);
				helper.setText(R.id.Subtitle, data.getSubtitle());
				helper.setText(R.id.ProjectName, data.getProjectName());
				helper.setText(R.id.AreaName, data.getAreaName());
				helper.setText(R.id.Timestamp, data.getTimestamp());
			}

			@Override
			protected void setItemListener(CanHolderHelper helper) {
				// Only the layout_day child reports clicks, and they go to the listener set in
				// setView.
				helper.setItemChildClickListener(R.id.layout_day);
			}
		};
	}

	private void setProgressDialog() {
		// Shown at the start of each load; the handler dismisses it whatever code arrives.
		dialog = new Dialog(getActivity(), R.style.progress_dialog);
		dialog.setContentView(R.layout.dialog);
		dialog.setCancelable(true);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
		msg.setText(getResources().getString(R.string.loading));

	}

	private void createHandler() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				dialog.dismiss();
				lock = false;
				// The codes come from startLoadDataThread: 1 means rows were returned, 2 means an
				// empty page, 0 means the data list was null, and -1 means the request failed.
				switch (msg.what) {
				case -1:
					// After a failed request the counter goes back to the page on screen, so the
					// label and the next paging step match the rows that are shown.
					page_number = shown_page;
					showToast("数据请求失败！");
					refresh.refreshComplete();
					news_page.setText(String.format(getResources()
									.getString(R.string.page),
							page_number));
					break;
				case 0:
					showToast("数据请求失败！");
					break;
				case 1:
					showToast("数据请求成功！");
					if (messageEntity != null) {
						setView(messageEntity);
						// shown_page moves only after the new rows are in the list.
						shown_page = page_number;
						news_page.setText(String.format(getResources()
										.getString(R.string.page),
								page_number));
					}
					refresh.refreshComplete();
					break;
				case 2:
					// An empty page steps the counter back to the last page that had rows. For
					// example, showing page 3, a load-more asks for page 4 and gets nothing, so
					// the counter returns to 3. The list keeps page 3's rows because setView is
					// not called.
					if (page_number > 1) {
						page_number--;
					}
					showToast("无更多数据！");
					refresh.refreshComplete();
					news_page.setText(String.format(getResources()
									.getString(R.string.page),
							page_number));
					break;
				default:
					break;
				}
			}
		};
	}

	private void setListner() {
		date_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				date_submit
						.setBackgroundResource(R.drawable.shape_button_blue);
				date_submit.setEnabled(true);
				// Clears the old rows before reloading. Both counters reset so the new range
				// starts on page 1.
				listView.setAdapter(null);
				// Reads the range back from the text views, which the date dialogs may have
				// changed.
				date_from = CommFunctions
						.ChangeTimeToLong(news_from.getText().toString()
								+ ":00");
				date_to = CommFunctions
						.ChangeTimeToLong(news_to.getText().toString()
								+ ":00");
				page_number = 1;
				shown_page = 1;
				startLoadDataThread();
			}
		});
		news_from.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DateDialog dialog = new DateDialog(getActivity(), "选择日期",
						1,
						new DateDialog.InterfaceDateDialog() {
							@Override
							public void getTime(String time) {
								// A picked time only changes the shown text; the range is applied
								// when the submit button is pressed.
								TextView news_from = (TextView) view
										.findViewById(R.id.news_from);
								news_from.setText(time);
							}
						});
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

				dialog.show();
			}
		});
		news_to.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DateDialog dialog = new DateDialog(getActivity(), "选择日期",
						1,
						new DateDialog.InterfaceDateDialog() {
							@Override
							public void getTime(String time) {
								TextView news_to = (TextView) view
										.findViewById(R.id.news_to);
								news_to.setText(time);
							}
						});
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

				dialog.show();
			}
		});
	}

	private void startLoadDataThread() {
		dialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The page size is fixed at 15, and the page asked for is page_number as it
					// stands when the thread runs. A null result throws at getData and lands in
					// the catch below.
					messageEntity = service.getMessageEntity(username,
							date_from, date_to, page_number, 15);
					if (messageEntity.getData() != null) {
						if (messageEntity.getData().size() > 0) {
							handler.sendEmptyMessage(1);
						} else if (messageEntity.getData().size() <= 0) {
							handler.sendEmptyMessage(2);
						}
						else {
							dialog.dismiss();
						}
					} else {
						handler.sendEmptyMessage(0);
					}
					Thread.sleep(200);
				} catch (Exception e) {
					lock = false;
					dialog.dismiss();
					handler.sendEmptyMessage(-1);
					e.printStackTrace();
				}
			}
		}).start();
	}

	private void setView(final MessageEntity messageEntity) {
		try {
			// setList replaces the rows, so the list holds one page at a time rather than adding
			// pages together.
			adapter.setList(messageEntity.getData());
			listView.setAdapter(adapter);
			adapter.setOnItemListener(new CanOnItemListener() {
				@Override
				public void onItemChildClick(View view, int position) {
					Intent intent = new Intent();
					intent.putExtra("Timestamp", messageEntity.getData()
							.get(position).getTimestamp());
					intent.putExtra("Title", messageEntity.getData()
							.get(position).getTitle());
					intent.putExtra("Subtitle", messageEntity.getData()
							.get(position).getSubtitle());
					intent.putExtra("ProjectName", messageEntity.getData()
							.get(position).getProjectName());
					intent.putExtra("AreaName", messageEntity.getData()
							.get(position).getAreaName());
					intent.putExtra("Message", messageEntity.getData()
							.get(position).getMessage());
					// The row's fields go as string extras to MessageActivity.
					intent.setClass(getActivity(), MessageActivity.class);
					startActivity(intent);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
	}

	// 定义handler
	private Handler handler = null;

	// 弹出提示
	private void showToast(String str) {
		Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onLoadMore() {
		if (!lock) {
			// Moves ahead one page; the handler undoes this if the page is empty or the request
			// fails.
			page_number++;
			startLoadDataThread();
		}
	}

	@Override
	public void onRefresh() {
		if (!lock) {
			// Pull-down goes back one page: on page 3 it asks for page 2. On page 1 there is
			// nothing earlier, so it only ends the refresh animation.
			if (page_number == 1) {
				refresh.refreshComplete();
			} else {
				page_number--;
				startLoadDataThread();
			}
		}
	}
}
