/*
 * Hosts six child pages in a NoScrollViewPager under a row of tab headers, and keeps the red
 * header and its underline in step with the current page. onCreateView runs a fixed chain: read
 * CompanyLevel from the "UserConfig" preferences, bind views, build the pages and adapter, measure
 * the header row, then attach click listeners. A header click calls setCurrentItem with a
 * hard-coded index. The resulting onPageSelected greys every header through resetColor and then
 * highlights the one for that index. Page order in mFragments, the switch in onPageSelected and
 * the indices in onClick must therefore agree.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.ui.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class DD_Main_Fragment extends Fragment implements View.OnClickListener {

    private View view;
    private LinearLayout category_layout;

    private NoScrollViewPager mPaper;
    private TextView txt_overview,txt_dispatch,txt_shield_market,txt_shd_market,txt_statistical_analysis,txt_idle_price;
    private TextView txt_overview_line,txt_dispatch_line,txt_shield_market_line,txt_shd_market_line,txt_statistical_analysis_line,txt_idle_price_line;
    private LinearLayout layout_overview,layout_dispatch,layout_shield_market,layout_shd_market,layout_statistical_analysis,layout_idle_price;

    private List<Fragment> mFragments = new ArrayList<>();

    private DD_StatisticalAnalysisFragement statisticalAnalysisFragement;
    private DD_Main_OverView_Fragment overView_fragment;
    private DD_Scheduling_CarFragement dd_scheduling_carFragement;
    private DD_Scheduling_Record_Fragment dd_scheduling_record_fragment;
    private DD_SHD_Market_Fragment shdMap_fragment;
    private DD_Idle_Price_Fragment dd_idle_price_fragment;

    /**
     * Filled by initLayout. top_height is only set after the first pre-draw pass, so it reads 0
     * until the header row has been laid out.
     */
    private int top_height = 0 ,screen_height = 0;
    private boolean hasMeasured = false,hasMeasured2=false;

    public int bottom_menu_height = 0;

    /**
     * Stays 0 when the preference key is missing. findView reads it to decide whether the shield
     * market header is forced visible.
     */
    private int CompanyLevel = 0;

    private FragmentPagerAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dd_main_fragment, container, false);

        // before must run ahead of findView because findView reads CompanyLevel. findView must run
        // ahead of initFragment and initLayout because both use the views it binds.
        before();
        findView();
        initFragment();
        initLayout();
        setListener();

        return view;
    }

    private void before() {
        CompanyLevel = getActivity().getSharedPreferences("UserConfig", Context.MODE_PRIVATE).getInt("CompanyLevel",0);
    }

    private void findView() {
        category_layout = (LinearLayout) view.findViewById(R.id.category_layout);
        mPaper = (NoScrollViewPager) view.findViewById(R.id.view_pager);

        txt_overview = (TextView) view.findViewById(R.id.txt_overview);
        txt_dispatch = (TextView) view.findViewById(R.id.txt_dispatch);
        txt_statistical_analysis = (TextView) view.findViewById(R.id.txt_statistical_analysis);
        txt_shield_market = (TextView) view.findViewById(R.id.txt_shield_market);
        txt_shd_market = (TextView)view.findViewById(R.id.txt_shd_market);

        txt_overview_line = (TextView) view.findViewById(R.id.txt_overview_line);
        txt_dispatch_line = (TextView) view.findViewById(R.id.txt_dispatch_line);
        txt_statistical_analysis_line = (TextView) view.findViewById(R.id.txt_statistical_analysis_line);
        txt_shield_market_line = (TextView) view.findViewById(R.id.txt_shield_market_line);
        txt_shd_market_line = (TextView)view.findViewById(R.id.txt_shd_market_line);

        layout_overview = (LinearLayout) view.findViewById(R.id.layout_overview);
        layout_dispatch = (LinearLayout) view.findViewById(R.id.layout_dispatch);
        layout_statistical_analysis = (LinearLayout) view.findViewById(R.id.layout_statistical_analysis);
        layout_shield_market = (LinearLayout) view.findViewById(R.id.layout_shield_market);
        layout_shd_market = (LinearLayout)view.findViewById(R.id.layout_shd_market);

        // Any level other than 1, including the default 0, makes this header visible. At level 1
        // it keeps whatever visibility the inflated layout gives it.
        if(CompanyLevel!=1){
            layout_shield_market.setVisibility(View.VISIBLE);
        }

        txt_idle_price = (TextView) view.findViewById(R.id.txt_idle_price);
        txt_idle_price_line = (TextView) view.findViewById(R.id.txt_idle_price_line);
        layout_idle_price = (LinearLayout)view.findViewById(R.id.layout_idle_price);
    }

    public void initFragment() {

        mFragments = new ArrayList<Fragment>();
        overView_fragment = new DD_Main_OverView_Fragment();
        dd_scheduling_record_fragment = new DD_Scheduling_Record_Fragment();
        statisticalAnalysisFragement = new DD_StatisticalAnalysisFragement();
        dd_scheduling_carFragement = new DD_Scheduling_CarFragement();
        shdMap_fragment = new DD_SHD_Market_Fragment();
        dd_idle_price_fragment = new DD_Idle_Price_Fragment();

        // ViewPager raises limits below 1 to 1, so the pages next to the current one are still
        // created and kept alive.
        mPaper.setOffscreenPageLimit(0);

        // Add order fixes the page indices: 0 overview, 1 scheduling record, 2 statistical
        // analysis, 3 idle price, 4 scheduling car, 5 SHD market. Reordering here requires
        // matching changes in onPageSelected and onClick.
        mFragments.add(overView_fragment);
        mFragments.add(dd_scheduling_record_fragment);
        mFragments.add(statisticalAnalysisFragement);
        mFragments.add(dd_idle_price_fragment);
        mFragments.add(dd_scheduling_carFragement);
        mFragments.add(shdMap_fragment);

        // The child fragment manager is used because these pages live inside this fragment.
        // getItem hands out the instances built above, and FragmentPagerAdapter asks for each
        // position only once, caching what it gets.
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

            private int currentIndex = 0;

            @Override
            public void onPageSelected(int position) {

                // Clearing all headers first leaves exactly one highlighted. For example, moving
                // from page 1 to page 4 greys the dispatch header and turns the shield market
                // header red.
                resetColor();

                switch (position) {
                    case 0:
                        txt_overview.setTextColor(Color.RED);
                        txt_overview_line.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        txt_dispatch.setTextColor(Color.RED);
                        txt_dispatch_line.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        txt_statistical_analysis.setTextColor(Color.RED);
                        txt_statistical_analysis_line.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        txt_idle_price.setTextColor(Color.RED);
                        txt_idle_price_line.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        txt_shield_market.setTextColor(Color.RED);
                        txt_shield_market_line.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        txt_shd_market.setTextColor(Color.RED);
                        txt_shd_market_line.setVisibility(View.VISIBLE);
                        break;
                    // Any index outside 0 to 5 highlights the overview header.
                    default:
                        txt_overview.setTextColor(Color.RED);
                        txt_overview_line.setVisibility(View.VISIBLE);
                        break;
                }

                currentIndex = position;

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    public void resetColor() {
        // rgb(56,56,56) is the unselected text colour. Each underline is hidden with GONE, so it
        // takes up no space.
        txt_overview.setTextColor(Color.rgb(56,56,56));
        txt_dispatch.setTextColor(Color.rgb(56,56,56));
        txt_shield_market.setTextColor(Color.rgb(56,56,56));
        txt_statistical_analysis.setTextColor(Color.rgb(56,56,56));
        txt_shd_market.setTextColor(Color.rgb(56,56,56));
        txt_idle_price.setTextColor(Color.rgb(56,56,56));

        txt_overview_line.setVisibility(View.GONE);
        txt_dispatch_line.setVisibility(View.GONE);
        txt_shield_market_line.setVisibility(View.GONE);
        txt_statistical_analysis_line.setVisibility(View.GONE);
        txt_shd_market_line.setVisibility(View.GONE);
        txt_idle_price_line.setVisibility(View.GONE);
    }

    public void initLayout() {
        WindowManager wm = (WindowManager) getActivity()
                .getSystemService(Context.WINDOW_SERVICE);
        // Read once each time the view is created, in pixels, from the default display.
        screen_height = wm.getDefaultDisplay().getHeight();

        ViewTreeObserver vto = category_layout.getViewTreeObserver();
        // A pre-draw callback is used because getMeasuredHeight is 0 until layout has run, which
        // has not happened yet inside onCreateView.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                if (!hasMeasured) {
                    top_height = category_layout.getMeasuredHeight();
                    Log.d("顶部高度",top_height+"");
                    hasMeasured = true;

                }
                // Returning true lets the frame draw. The listener stays registered and runs
                // before every draw, but hasMeasured keeps only the first measurement.
                return true;
            }
        });

        // Page changes in this fragment are made through setCurrentItem in onClick.
        mPaper.setNoScroll(true);
    }


    public void setListener() {
        layout_overview.setOnClickListener(this);
        layout_dispatch.setOnClickListener(this);
        layout_statistical_analysis.setOnClickListener(this);
        layout_shield_market.setOnClickListener(this);
        layout_shd_market.setOnClickListener(this);
        layout_idle_price.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // setCurrentItem fires onPageSelected only when the page actually changes. Clicking the
        // current header does nothing, and the highlight shown before any change comes from the
        // layout. Note that the shield market header opens index 4 and idle price opens index 3.
        switch (v.getId()) {

            case R.id.layout_overview:
                mPaper.setCurrentItem(0);
                Log.d("当前", "总览");
                break;

            case R.id.layout_dispatch:
                mPaper.setCurrentItem(1);
                Log.d("当前", "调度记录");
                break;

            case R.id.layout_statistical_analysis:
                mPaper.setCurrentItem(2);
                Log.d("当前", "统计分析");
                break;

            case R.id.layout_shield_market:
                mPaper.setCurrentItem(4);
                Log.d("当前", "调度车");
                break;

            case R.id.layout_shd_market:
               mPaper.setCurrentItem(5);
                Log.d("当前","盾构市场");
                break;

            case R.id.layout_idle_price:
                mPaper.setCurrentItem(3);
                Log.d("当前","租赁价格");
                break;
        }
    }

}
