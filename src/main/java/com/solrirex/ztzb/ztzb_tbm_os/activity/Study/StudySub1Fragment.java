/*
 * Shows the first study tab: a strip of three text labels above a pager whose three child
 * fragments each list news for one fixed tag. initLayout builds the views and the child fragments.
 * onCreateView then attaches a FragmentPagerAdapter over mFragments and a page listener that
 * recolours the labels and keeps currentIndex in step. Tapping a label moves the pager to that
 * page. Two pre-draw listeners, each limited to one run by a flag, size the pager from the screen
 * height once the header has been measured.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity.Study;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.ui.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class StudySub1Fragment extends Fragment implements View.OnClickListener{
	private TextView tv_menu1,tv_menu2,tv_menu3;
	private NoScrollViewPager mPaper;
	/**
	 * Filled by initLayout. The adapter reads it on every call, so it must hold the three children
	 * before the pager asks for pages.
	 */
	private List<Fragment> mFragments=new ArrayList<Fragment>();
	private FragmentPagerAdapter mAdapter;
	
	/**
	 * bottom_menu_height stays 0 unless other code assigns it before the view is created.
	 * currentIndex follows onPageSelected.
	 */
	public int bottom_menu_height=0,currentIndex=0;
	private View view;	
	//筛选功能
	private ScrollView MySearchScroll;	
	private LinearLayout category_layout;
	private boolean hasMeasured = false,hasMeasured2 = false;
	/**
	 * 80 is only a starting value. The pre-draw listener replaces top_height with the measured
	 * header height, and initLayout replaces screen_height with the real display height.
	 */
	private int top_height=80,screen_height=80;
	
	//声明3个下属FragMent
	StudySub1Sub1Fragment f1;
	StudySub1Sub2Fragment f2;
	StudySub1Sub3Fragment f3;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
		view=inflater.inflate(R.layout.activity_study_sub1, container,false);
		initLayout();
		
		// Uses the child fragment manager because the pages are fragments nested inside this one.
		mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

			@Override
			public int getCount() {
				return mFragments.size();
			}

			@Override
			public Fragment getItem(int arg0) {
				return mFragments.get(arg0);
			}

		};
		mPaper.setAdapter(mAdapter);

		mPaper.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int arg0) {
				resetColor();
				switch (arg0) {
				case 0:
					tv_menu1.setTextColor(Color.rgb(204, 51, 0));
					break;

				case 1:
					tv_menu2.setTextColor(Color.rgb(204, 51, 0));
					break;
				
				case 2:
					tv_menu3.setTextColor(Color.rgb(204, 51, 0));
					break;
					
				// Any other index falls back to highlighting the first label.
				default:
					tv_menu1.setTextColor(Color.rgb(204, 51, 0));
					break;
				}
				currentIndex = arg0;
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		return view;
	}
	
	public void initLayout(){
		//取得屏幕高度
				WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);  
				screen_height=wm.getDefaultDisplay().getHeight();
				// The flags are reset so that a rebuilt view is measured again.
				hasMeasured = false;
				hasMeasured2 = false;
				
				category_layout = (LinearLayout)view.findViewById(R.id.category_layout);				
				ViewTreeObserver vto = category_layout.getViewTreeObserver(); 
				vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
					public boolean onPreDraw() {
						// Pre-draw listeners fire before every frame, and the flag limits the work
						// to the first one. Returning true lets drawing go on.
						if(!hasMeasured){
							top_height = category_layout.getMeasuredHeight();
							Log.d("顶部高度", top_height+"");
							hasMeasured = true;
						}
						return true;
					}
					
				});
				
				MySearchScroll = (ScrollView) view.findViewById(R.id.MySearchScroll);
				android.widget.LinearLayout.LayoutParams parm_scroll = (android.widget.LinearLayout.LayoutParams) MySearchScroll.getLayoutParams();
				// For example, a screen height of 1280 with bottom_menu_height 0 gives 1290 px.
				parm_scroll.height=screen_height-bottom_menu_height+10;
				MySearchScroll.setLayoutParams(parm_scroll);		  
		
		tv_menu1=(TextView)view.findViewById(R.id.tv_menu1);
		tv_menu2=(TextView)view.findViewById(R.id.tv_menu2);
		tv_menu3=(TextView)view.findViewById(R.id.tv_menu3);
		mPaper = (NoScrollViewPager) view.findViewById(R.id.view_pager);
		
		//设置滚动动画部分的高度
		ViewTreeObserver vto2 = mPaper.getViewTreeObserver(); 
		vto2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			public boolean onPreDraw() {
				if(!hasMeasured2){
					RelativeLayout.LayoutParams parm = (RelativeLayout.LayoutParams) mPaper.getLayoutParams();
					Log.d("缩减长度", top_height+bottom_menu_height+"");
					// For example, a screen of 1280, a header of 80 and a bottom height of 0 give
					// 1280 - (80 + 0 + 40) = 1160 px. If the header listener has not run yet,
					// top_height is still the default 80.
					parm.height =screen_height-(top_height+bottom_menu_height+40);
					mPaper.setLayoutParams(parm);
					hasMeasured2 = true;
				}
				return true;
			}
			
		});
		
		
		tv_menu1.setOnClickListener(this);
		tv_menu2.setOnClickListener(this);
		tv_menu3.setOnClickListener(this);

		f1 = new StudySub1Sub1Fragment();
		// Each child receives its tag before it is attached, so its first load uses this tag.
		f1.newsTagName="盾构资料";
		
		f2 = new StudySub1Sub2Fragment();
		f2.newsTagName="机电相关";
		
		f3 = new StudySub1Sub3Fragment();
		f3.newsTagName="前沿技术";
		
		// Cleared first because mFragments outlives the view; without this, a second onCreateView
		// would leave the adapter with six pages.
		mFragments.clear();
		mFragments.add(f1);
		mFragments.add(f2);
		mFragments.add(f3);
		mPaper.setNoScroll(true);
	}
	
	public void resetColor() {
		tv_menu1.setTextColor(Color.rgb(56, 56, 56));
		tv_menu2.setTextColor(Color.rgb(56, 56, 56));
		tv_menu3.setTextColor(Color.rgb(56, 56, 56));
		
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.tv_menu1:
			resetColor();
			// Moving the pager to a different page fires onPageSelected, which resets this label
			// and repaints it. This colour only remains when the page does not change.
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
