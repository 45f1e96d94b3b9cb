/*
 * Shows a pull-to-refresh, load-more news list for one fixed tag. Pages come from NewsService for
 * the company id kept in the UserConfig preferences. onCreateView reads those settings first, then
 * findView wires the ZrcListView header, footer, listeners and adapter and starts an automatic
 * refresh. refresh and loadMore post their work on the fragment's Handler with a two-second delay.
 * refresh restarts at page 1, loadMore moves PageNo forward and appends to news_list, and both
 * rebind the item click listener so a tap opens NewsDetailActivity for the tapped entry.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity.Study;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class StudySub4Fragment extends Fragment {

    private View view;
    /**
     * Read once in beforeStart and sent with every page request.
     */
    private int companyId;//企业id
    private ZrcListView zrcList;
    private Handler handler;
    /**
     * Last page requested. It is 0 until the first refresh sets it to 1, and loadMore raises it
     * before each fetch.
     */
    private int PageNo = 0;
    /**
     * Null until the first refresh succeeds; refresh replaces it with page 1 and loadMore appends
     * later pages to it.
     */
    private java.util.List<NewsTitleEntity> news_list = null;
    private NewsService service;
    /**
     * One third of the screen width, handed to the adapter when it is built.
     */
    private int news_img_width = 0;// 图片的宽度
    /**
     * Tag sent with every request; it is public, so it can be changed before the delayed loads
     * run.
     */
    public String newsTagName = "心灵驿站";
    private NewsAdapter adpter;
    private Dialog dialog;
    public boolean _loadData = false;;
    public StudySub4Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = inflater.inflate(R.layout.activity_study_sub1_sub1, container, false);
        // beforeStart must run before findView, because findView builds the adapter with
        // news_img_width and starts the auto refresh whose task reads service and companyId.
        beforeStart();
        findView();
        setListner();
        createHandler();
        setProgressDialog();
        startLoadDataThread();
        return view;
    }

    private void beforeStart() {
        service = new NewsService(getActivity());
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // For example, a 1080 px wide display gives 360.
        news_img_width = wm.getDefaultDisplay().getWidth() / 3;
        SharedPreferences user_info = getActivity().getSharedPreferences("UserConfig", Context.MODE_PRIVATE);
        // When the key is absent this yields 0, and 0 is then sent as the company id.
        companyId = user_info.getInt("companyId", 0);
    }

    private void findView() {
        zrcList = (ZrcListView) view.findViewById(R.id.informations);
        // Each instance of this fragment has its own handler.
        handler = new Handler();
        //设置下拉刷新的样式(可选)，但如果没有Header则无法下拉刷新
        SimpleHeader header = new SimpleHeader(getActivity());
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        zrcList.setHeadable(header);
        //设置加载更多的样式(可选)
        SimpleFooter footer = new SimpleFooter(getActivity());
        footer.setCircleColor(0xff33bbee);
        zrcList.setFootable(footer);
        //设置列表项出现动画(可选)
        zrcList.setItemAnimForTopIn(R.anim.topitem_in);
        zrcList.setItemAnimForBottomIn(R.anim.bottomitem_in);
        //下拉刷新事件回调(可选)
        zrcList.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                refresh();
            }
        });
        //加载更多事件回调
        zrcList.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                loadMore();
            }
        });
        // news_list is still null here; the adapter only gets rows when refresh completes.
        adpter = new NewsAdapter(getActivity(), news_list, this.news_img_width);
        zrcList.setAdapter(adpter);
        //自动刷新(可选)
        zrcList.refresh();// 开始自动刷新
    }

    //刷新
    private void refresh() {

        // The Handler was created in findView on the main thread, where onCreateView runs, so
        // run() and its service call execute on that thread after the delay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PageNo = 1;//页面重置
                try {
                    // Replaces the list instead of merging, so a refresh discards any pages loaded
                    // before.
                    news_list = service.getNewsListByTagName(companyId, newsTagName, PageNo);
                    if (news_list != null) {
                        adpter.addList(news_list);
                        adpter.notifyDataSetChanged();
                        // Rebinds the click listener to the new list; otherwise taps would index
                        // the list captured earlier.
                        Item_click(news_list);
                        if (news_list.size() > 0) {
                            zrcList.setRefreshSuccess("加载成功");
                            // The load-more footer is started only when the first page is
                            // non-empty.
                            zrcList.startLoadMore();//显示加载更多
                        } else {
                            zrcList.setRefreshSuccess("当前分类无资讯！");// 通知加载成功
                        }
                    } else {
                        // A null result counts as failure; an exception is reported as a failure
                        // too.
                        zrcList.setRefreshFail("刷新失败");// 通知加载失败
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    zrcList.setRefreshFail("刷新失败");// 通知加载失败
                }
            }
            // 2秒后执行Runnable中的run方法
        }, 2000);
    }

    //加载更多
    private void loadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                /** 这里将加载更多后的List返回，并且要将该List与刷新前获取的List合并 */
                Log.e("当前页码",PageNo+"");
                // The increment comes before the fetch, so after a refresh (PageNo 1) the first
                // load-more asks for page 2; the increment stays even if the request throws.
                PageNo++;
                Log.e("新页码",PageNo+"");
                java.util.List<NewsTitleEntity> temp = new ArrayList<NewsTitleEntity>();
                try {
                    temp = service.getNewsListByTagName(companyId, newsTagName, PageNo);
                    // The new page is appended to the accumulated list, and the whole list is
                    // handed to the adapter again.
                    news_list.addAll(temp);
                    adpter.addList(news_list);
                    adpter.notifyDataSetChanged();
                    zrcList.setLoadMoreSuccess();
                    Item_click(news_list);
                    // 1.获取的列表数据已经全部加载完毕
                    if (news_list.size() < PageNo * 7) {
                        zrcList.stopLoadMore();
                    }
                } catch (Exception e) {
                    // Any exception from the fetch or the merge ends load-more rather than
                    // retrying.
                    zrcList.stopLoadMore();
                    e.printStackTrace();
                }
            }// 2秒后执行Runnable中的run方法
        }, 2000);
    }

    private void setListner() {

    }

    private void setProgressDialog() {
        // 进度条
        dialog = new Dialog(getActivity(), R.style.progress_dialog); // 配置style
        dialog.setContentView(R.layout.dialog); // 配置进度条样式
        dialog.setCancelable(true); // 可取消
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); // 背景透明
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中，请稍后...");
    }

    private void createHandler() {
    }

    private void startLoadDataThread() {
    }

    /**
     * Replaces any earlier listener. The new one captures item_list, so a tapped position indexes
     * the list from the latest call, and the entry's id goes out as the "infoid" extra with
     * request code 0.
     */
    private void Item_click(final java.util.List<NewsTitleEntity> item_list) {
        this.zrcList.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
            @Override
            public void onItemClick(ZrcListView parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), NewsDetailActivity.class);
                intent.putExtra("infoid", item_list.get(position).getId());
                startActivityForResult(intent, 0);
            }
        });
    }
}
