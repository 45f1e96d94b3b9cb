/*
 * Hosts five news-list pages, each a list fragment bound to its own tag, in a pager with swiping
 * disabled, so pages change only when one of the five menu labels is tapped. initLayout reads the
 * screen height, sizes the scroll view and the pager, hooks the labels to onClick and fills
 * mFragments in label order. onCreateView then attaches an adapter that serves mFragments and a
 * page listener that recolours the labels and stores the page in currentIndex. The label order,
 * the page order and the switch cases all use the same indexes, 0 to 4.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity.Study;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.ui.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习园地三级菜单
 */
public class StudySub3Fragment extends Fragment implements OnClickListener {
	private View view;
	private TextView tv_menu1;
	private TextView tv_menu2;
	private TextView tv_menu3;
	private TextView tv_menu4;
	private TextView tv_menu5;
	private LinearLayout category_layout;
	private ScrollView MySearchScroll;
	private List<Fragment> mFragments = new ArrayList<Fragment>();
	private FragmentPagerAdapter mAdapter;
	private NoScrollViewPager mPaper;
	/**
	 * Height of a bottom menu owned elsewhere; it is subtracted from both computed heights and
	 * read as initLayout runs, so it must be set before onCreateView for the scroll view size to
	 * include it.
	 */
	public int bottom_menu_height = 0;
	/**
	 * Updated only by the page listener, so it follows the page the pager reports, not the label
	 * last tapped.
	 */
	public int currentIndex = 0; // 第三层

	/**
	 * Flags that make each pre-draw listener do its work once; initLayout clears them whenever the
	 * view is built again.
	 */
	private boolean hasMeasured = false;
	private boolean hasMeasured2 = false;
	/**
	 * Measured height of category_layout; the default 80 stays until the first pre-draw pass.
	 */
	private int top_height = 80;
	private int screen_height = 80;

	/**
	 * fragment生命周期：创建第一步
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_study_sub3, container, false);
		// 初始化布局并设置点击事件
		initLayout();
		// 初始化适配器
		mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public int getCount() {
				// The adapter reads mFragments directly, so the pager shows five pages in the
				// order they were added.
				return mFragments.size();
			}

			@Override
			public Fragment getItem(int arg0) {
				return mFragments.get(arg0);
			}
		};
		// 设置adapter
		mPaper.setAdapter(mAdapter);
		// 设置一个页面切换事件的监听
		mPaper.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			public void onPageSelected(int position) {
				resetColor();

				switch (position) {
				case 0:
					tv_menu1.setTextColor(Color.rgb(204, 51, 0));
					break;
				case 1:
					tv_menu2.setTextColor(Color.rgb(204, 51, 0));
					break;
				case 2:
					tv_menu3.setTextColor(Color.rgb(204, 51, 0));
					break;
				case 3:
					tv_menu4.setTextColor(Color.rgb(204, 51, 0));
					break;
				case 4:
					tv_menu5.setTextColor(Color.rgb(204, 51, 0));
					break;
				// Any position beyond the five labels falls back to highlighting the first one.
				default:
					tv_menu1.setTextColor(Color.rgb(204, 51, 0));
					break;
				}
				currentIndex = position;
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		return view;
	}

	public void initLayout() {
		WindowManager wm = (WindowManager) getActivity().getSystemService(
				Context.WINDOW_SERVICE);
		screen_height = wm.getDefaultDisplay().getHeight();
		hasMeasured = false;
		hasMeasured2 = false;
		category_layout = (LinearLayout) view
				.findViewById(R.id.category_layout);
		final ViewTreeObserver vto = category_layout.getViewTreeObserver();
		vto.addOnPreDrawListener(new OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				if (!hasMeasured) {
					top_height = category_layout.getMeasuredHeight();
					Log.d("顶部高度", "" + top_height);
					hasMeasured = true;
				}
				return true;
			}
		});

		MySearchScroll = (ScrollView) view
				.findViewById(R.id.MySearchScroll);
		LinearLayout.LayoutParams parm_scroll = (LinearLayout.LayoutParams) MySearchScroll
				.getLayoutParams();
		// Scroll view height from the screen alone: 1280 pixels with bottom menu 0 gives 1280 - 0
		// + 10 = 1290.
		parm_scroll.height = screen_height - bottom_menu_height + 10;
		MySearchScroll.setLayoutParams(parm_scroll);

		tv_menu1 = (TextView) view.findViewById(R.id.tv_menu1);
		tv_menu2 = (TextView) view.findViewById(R.id.tv_menu2);
		tv_menu3 = (TextView) view.findViewById(R.id.tv_menu3);
		tv_menu4 = (TextView) view.findViewById(R.id.tv_menu4);
		tv_menu5 = (TextView) view.findViewById(R.id.tv_menu5);
		mPaper = (NoScrollViewPager) view.findViewById(R.id.view_pager);
		final ViewTreeObserver vto2 = mPaper.getViewTreeObserver();
		vto2.addOnPreDrawListener(new OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				if (!hasMeasured2) {
					RelativeLayout.LayoutParams parm = (RelativeLayout.LayoutParams) mPaper
							.getLayoutParams();
					Log.d("缩减长度", "" + (top_height + bottom_menu_height));
					// The pager height leaves room for the category bar, the bottom menu and 40
					// pixels: screen 1280, top 120 and bottom 0 give 1280 - 160 = 1120. If
					// category_layout has not been measured yet, top stays 80.
					parm.height = screen_height
							- (top_height + bottom_menu_height + 40);
					mPaper.setLayoutParams(parm);
					hasMeasured2 = true;
				}
				return true;
			}
		});
		tv_menu1.setOnClickListener(this);
		tv_menu2.setOnClickListener(this);
		tv_menu3.setOnClickListener(this);
		tv_menu4.setOnClickListener(this);
		tv_menu5.setOnClickListener(this);
		// Each child gets its tag before the pager creates its view, so its first fetch already
		// uses that tag; the fifth page is StudySub1Sub5Fragment.
		f1 = new StudySub1Sub1Fragment();
		f1.newsTagName = "双学一做";
		f2 = new StudySub1Sub2Fragment();
		f2.newsTagName = "蜂巢式党建";
		f3 = new StudySub1Sub3Fragment();
		f3.newsTagName = "党风廉政";
		f4 = new StudySub1Sub4Fragment();
		f4.newsTagName = "方针政策";
		f5 = new StudySub1Sub5Fragment();
		f5.newsTagName = "道德讲堂";
		// Cleared before adding so that building the view again does not duplicate the five pages.
		mFragments.clear();
		mFragments.add(f1);
		mFragments.add(f2);
		mFragments.add(f3);
		mFragments.add(f4);
		mFragments.add(f5);
		// 禁止左右滑动
		mPaper.setNoScroll(true);
	}

	StudySub1Sub1Fragment f1;
	StudySub1Sub2Fragment f2;
	StudySub1Sub3Fragment f3;
	StudySub1Sub4Fragment f4;
	StudySub1Sub5Fragment f5;

	/**
	 * 重置所有文本的选中状态
	 */
	public void resetColor() {
		tv_menu1.setTextColor(Color.rgb(56, 56, 56));
		tv_menu2.setTextColor(Color.rgb(56, 56, 56));
		tv_menu3.setTextColor(Color.rgb(56, 56, 56));
		tv_menu4.setTextColor(Color.rgb(56, 56, 56));
		tv_menu5.setTextColor(Color.rgb(56, 56, 56));
	}

	/*
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_menu1:
			resetColor();
			// Green marks the tap; when the pager reports the page change, the listener resets the
			// labels and paints the selected one red.
			tv_menu1.setTextColor(Color.rgb(87, 153, 8));
			mPaper.setCurrentItem(0);
			break;
		case R.id.tv_menu2:
			resetColor();
			tv_menu2.setTextColor(Color.rgb(87, 153, 8));
			mPaper.setCurrentItem(1);
			break;
		case R.id.tv_menu3:
			resetColor();
			tv_menu3.setTextColor(Color.rgb(87, 153, 8));
			mPaper.setCurrentItem(2);
			break;
		case R.id.tv_menu4:
			resetColor();
			tv_menu4.setTextColor(Color.rgb(87, 153, 8));
			mPaper.setCurrentItem(3);
			break;
		case R.id.tv_menu5:
			resetColor();
			tv_menu5.setTextColor(Color.rgb(87, 153, 8));
			mPaper.setCurrentItem(4);
			break;
		}
	}

}
