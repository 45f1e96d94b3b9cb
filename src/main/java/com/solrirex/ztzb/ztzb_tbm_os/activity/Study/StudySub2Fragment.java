/*
 * Hosts three news-list pages, each a list fragment given its own tag, in a pager with swiping
 * turned off so that only the three menu labels change pages. initLayout finds the views, sizes
 * the scroll view and the pager from the screen height, and builds the page list. onCreateView
 * then gives the pager an adapter over that list and a page listener. Tapping a label colours it
 * and moves the pager, and the page listener re-highlights the label for the selected page and
 * records that page in currentIndex.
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
 * 学习园地二级菜单
 *
 */
public class StudySub2Fragment extends Fragment implements OnClickListener {
	private View view;
	private TextView tv_menu1;
	private TextView tv_menu2;
	private TextView tv_menu3;
	private LinearLayout category_layout;
	private ScrollView MySearchScroll;
	private List<Fragment> mFragments = new ArrayList<Fragment>();
	private FragmentPagerAdapter mAdapter;
	private NoScrollViewPager mPaper;
	/**
	 * Height of a bottom menu outside this fragment, subtracted from both layout heights;
	 * initLayout reads it while building the layout, so it must be set before onCreateView to
	 * count there.
	 */
	public int bottom_menu_height = 0;
	public int currentIndex = 0;
	/**
	 * Each flag lets its pre-draw listener act only on the first draw pass after initLayout resets
	 * it.
	 */
	private boolean hasMeasured = false;
	private boolean hasMeasured2 = false;

	/**
	 * Measured height of category_layout; keeps 80 until the first pre-draw pass measures it.
	 */
	private int top_height = 80;
	private int screen_height = 80;

	/**
	 * fragment生命周期：创建第一步
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_study_sub2, container, false);
		// 初始化布局并设置点击事件
		initLayout();
		// 初始化适配器
		mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public int getCount() {
				// Page count and order come straight from mFragments, so the index passed to
				// getItem must stay below its size.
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

			/**
			 * 页卡选择
			 */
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
				default:
					// Any position beyond the three labels falls back to highlighting the first
					// one.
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
		// The scroll view is sized from the screen height alone: a 1920-pixel screen with no
		// bottom menu gives 1920 - 0 + 10 = 1930.
		parm_scroll.height = screen_height - bottom_menu_height + 10;
		MySearchScroll.setLayoutParams(parm_scroll);

		tv_menu1 = (TextView) view.findViewById(R.id.tv_menu1);
		tv_menu2 = (TextView) view.findViewById(R.id.tv_menu2);
		tv_menu3 = (TextView) view.findViewById(R.id.tv_menu3);
		mPaper = (NoScrollViewPager) view.findViewById(R.id.view_pager);
		final ViewTreeObserver vto2 = mPaper.getViewTreeObserver();
		vto2.addOnPreDrawListener(new OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				if (!hasMeasured2) {
					RelativeLayout.LayoutParams parm = (RelativeLayout.LayoutParams) mPaper
							.getLayoutParams();
					Log.d("缩减长度", "" + (top_height + bottom_menu_height));
					// The pager gets what is left below the category bar: screen 1920, top 100 and
					// bottom menu 0 give 1920 - 140 = 1780. If this pass runs before
					// category_layout is measured, the default top of 80 is used.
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
		// Tag names are set before the pager creates these pages, so each child's first fetch uses
		// its own tag.
		f1 = new StudySub1Sub1Fragment();
		f1.newsTagName = "工会";
		f2 = new StudySub1Sub2Fragment();
		f2.newsTagName = "团委";
		f3 = new StudySub1Sub3Fragment();
		f3.newsTagName = "统战工作";
		// Cleared first so that building the view again does not add a second set of pages.
		mFragments.clear();
		mFragments.add(f1);
		mFragments.add(f2);
		mFragments.add(f3);
		// 禁止左右滑动
		mPaper.setNoScroll(true);
	}

	StudySub1Sub1Fragment f1;
	StudySub1Sub2Fragment f2;
	StudySub1Sub3Fragment f3;

	/**
	 * 重置所有文本的选中状态
	 */
	public void resetColor() {
		tv_menu1.setTextColor(Color.rgb(56, 56, 56));
		tv_menu2.setTextColor(Color.rgb(56, 56, 56));
		tv_menu3.setTextColor(Color.rgb(56, 56, 56));
	}

	/*
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_menu1:
			resetColor();
			// Paints the tapped label green; when the pager reports the page change to the
			// listener set in onCreateView, that listener resets the labels and paints this one
			// red instead.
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
		}
	}

}
