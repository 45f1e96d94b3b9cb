/*
 * Shows one tunnelling section: project facts, contact lists, up to two shield panels with bar
 * charts, and a five-row duty roster. onCreateView binds the views, builds the loading dialog and
 * a main-thread Handler, wires the click listeners, and then starts a worker thread. That thread
 * fetches the section details and then the shield list through ChennlSurveyService for _projectId
 * and _areaId. It stores each result in a field and posts code 1 or 2, or 0 when a result is null,
 * and the handler fills the views from those fields. Later taps on the three mode labels redraw
 * the charts from the stored list, and taps on phone labels or images start a call or a zoom
 * screen.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.charts.BarSample;
import com.solrirex.ztzb.ztzb_tbm_os.entity.ChartDataSimple;
import com.solrirex.ztzb.ztzb_tbm_os.entity.ChennlSurveyInfo;
import com.solrirex.ztzb.ztzb_tbm_os.entity.ChennlSurveyList;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SHDListEntity;
import com.solrirex.ztzb.ztzb_tbm_os.service.ChennlSurveyService;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own click listener for every phone label, image and mode label, so onClick
 * tells them apart by view id.
 */
public class ProInfoFragment extends Fragment implements View.OnClickListener {
    /**
     * Read by setData on every redraw and changed only by the three mode labels in onClick, so a
     * redraw keeps whichever mode was last tapped.
     */
    private int huan_chart_flag = 1;// 1是查环数，2是推进环数，3是累计环数
    LinearLayout chart1_content;// 显示图表的布局文件
    LinearLayout chart2_content;
    /**
     * Both charts are replaced by new instances on every setData call; the old chart views are
     * dropped when their containers are cleared.
     */
    private BarSample barChart1;
    private BarSample barChart2;
    /**
     * Must exist before the worker thread starts, because that thread posts its result codes to
     * it.
     */
    private Handler handler;
    private View view;
    private LinearLayout sb1_L, sb2_L, sb3_L, ptfzr_L, xcfzr_L, fx1_L, fx2_L,
            fx3_L, yz1_L, yz2_L, yz3_L, sg1_L, sg2_L, sg3_L, dg1_L, dg2_L,
            dg3_L, wz1_L, wz2_L, wz3_L, zl1_L, zl2_L, zl3_L;
    private LinearLayout linear_duty1, linear_duty2, linear_duty3, linear_duty4,
            linear_duty5;
    /**
     * Shown when loading starts and dismissed on codes 1 and 2. Code 0 leaves it open, and
     * setCancelable(true) lets the user close it with back.
     */
    private Dialog dialog;
    private TextView name_project, xcfzr, xcTel, ptfzr, ptTel, text_dutyName1,
            text_dutyName2, text_dutyName3, text_dutyName4, text_dutyName5,
            text_dutyTel1, text_dutyTel2, text_dutyTel3, text_dutyTel4,
            text_dutyTel5;
    private TextView yz1_name, yz2_name, yz3_name, sg1_name, sg2_name,
            sg3_name, dg1_name, dg2_name, dg3_name, wz1_name, wz2_name,
            wz3_name, zl1_name, zl2_name, zl3_name, sb1_name, sb2_name,
            sb3_name, fx1_name, fx2_name, fx3_name; // 岗位名字数据
    private TextView yz1_Tel, yz2_Tel, yz3_Tel, sg1_Tel, sg2_Tel, sg3_Tel,
            dg1_Tel, dg2_Tel, dg3_Tel, wz1_Tel, wz2_Tel, wz3_Tel, zl1_Tel,
            zl2_Tel, zl3_Tel, sb1_Tel, sb2_Tel, sb3_Tel, fx1_Tel, fx2_Tel,
            fx3_Tel;
    private TextView ShdName, Line, Crile, Progerss, Geology, Worning,
            ShdName2, Line2, Crile2, Progerss2, Geology2, Worning2;
    private RatingBar difficulty;
    private TextView zhuyao_dizhi_tiaojian, xiangmu_guanpian_guige,
            zuixiao_quxian_banjing, kaiwa_zhijing,
            scshuju_xq_projectName, scshuju_xq_jbsj, scshuju_xq_sgpbbh,
            qujian_licheng; // 项目总概
    public ImageView Image1, Image2, Image3;
    public LinearLayout Images;
    private TextView huan_work, huan_day, huan_sum;
    private TextView ProgressOrReality, ProgressOrReality2;
    private LinearLayout L_2;
    private LinearLayout L_1;
    /**
     * Built in beforeStart from the host activity and used only on the worker thread.
     */
    private ChennlSurveyService mChennlSurveyService;
    /**
     * Both ids are read when the worker thread runs at the end of onCreateView, so the host must
     * set them before the view is created; otherwise 0 is sent to the service.
     */
    public int _projectId = 0;
    public int _areaId = 0;
    public SHDListEntity _shd_lst;
    /**
     * Written on the worker thread before the matching message is sent, and read on the main
     * thread only once that message is handled. It stays null until code 1, which is why onClick
     * checks it before opening an image.
     */
    private ChennlSurveyInfo chennlSurveyInfo;
    /**
     * Entries 0 and 1 of this list feed the two shield panels and the two charts.
     */
    private ChennlSurveyList chennlSurveyList;

    /**
     * The call order matters: the service must exist before loading, views must be bound before
     * listeners and the handler use them, and the dialog and handler must exist before the thread
     * shows and posts to them. Each time the view is recreated, a new handler and a new thread are
     * made.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.fragment_pro_info, container, false);
        beforeStart();
        findView();
        setProgressDialog();
        createHandler();
        setListner();
        // Runs last, so the request starts only once everything it shows or posts to exists. The
        // view is returned while data is still loading.
        startLoadDataThread();
        return view;
    }

    /**
     * getActivity() is available here because this runs inside onCreateView, while the fragment is
     * attached.
     */
    private void beforeStart() {
        mChennlSurveyService = new ChennlSurveyService(getActivity());
    }

    /**
     * 查找控件
     */
    private void findView() {
        // 岗位
        yz1_L = (LinearLayout) view.findViewById(R.id.yz1_L);
        // Each role has three rows, and setView3 hides each one separately when its list entry has
        // no name.
        yz2_L = (LinearLayout) view.findViewById(R.id.yz2_L);
        yz3_L = (LinearLayout) view.findViewById(R.id.yz3_L);
        sg1_L = (LinearLayout) view.findViewById(R.id.sg1_L);// 施工员
        sg2_L = (LinearLayout) view.findViewById(R.id.sg2_L);
        sg3_L = (LinearLayout) view.findViewById(R.id.sg3_L);
        dg1_L = (LinearLayout) view.findViewById(R.id.dg1_L);
        dg2_L = (LinearLayout) view.findViewById(R.id.dg2_L);
        dg3_L = (LinearLayout) view.findViewById(R.id.dg3_L);
        wz1_L = (LinearLayout) view.findViewById(R.id.wz1_L);
        wz2_L = (LinearLayout) view.findViewById(R.id.wz2_L);
        wz3_L = (LinearLayout) view.findViewById(R.id.wz3_L);
        zl1_L = (LinearLayout) view.findViewById(R.id.zl1_L);
        zl2_L = (LinearLayout) view.findViewById(R.id.zl2_L);
        zl3_L = (LinearLayout) view.findViewById(R.id.zl3_L);
        sb1_L = (LinearLayout) view.findViewById(R.id.sb1_L);
        sb2_L = (LinearLayout) view.findViewById(R.id.sb2_L);
        sb3_L = (LinearLayout) view.findViewById(R.id.sb3_L);
        // The first risk row is looked up under the layout id fx_L, while its siblings use
        // numbered ids.
        fx1_L = (LinearLayout) view.findViewById(R.id.fx_L);
        fx2_L = (LinearLayout) view.findViewById(R.id.fx2_L);
        fx3_L = (LinearLayout) view.findViewById(R.id.fx3_L);
        xcfzr_L = (LinearLayout) view.findViewById(R.id.xcfzr_L);
        ptfzr_L = (LinearLayout) view.findViewById(R.id.ptfzr_L);

        // setData clears both containers and adds a new chart view to each on every redraw.
        chart1_content = (LinearLayout) view.findViewById(R.id.chart1_content);
        chart2_content = (LinearLayout) view.findViewById(R.id.chart2_content);
        // setView1 hides the whole strip when all three image paths are blank, or hides a single
        // image when only its own path is blank.
        Images = (LinearLayout) view.findViewById(R.id.Images);
        Image1 = (ImageView) view.findViewById(R.id.Image1);
        Image2 = (ImageView) view.findViewById(R.id.Image2);
        Image3 = (ImageView) view.findViewById(R.id.Image3);

        // 总长度和总环数
        scshuju_xq_projectName = (TextView) view.findViewById(R.id.scshuju_xq_projectName);

        // 规划起始时间，规划截止时间
        scshuju_xq_jbsj = (TextView) view.findViewById(R.id.scshuju_xq_jbsj);

        // 施工配备编号
        scshuju_xq_sgpbbh = (TextView) view.findViewById(R.id.scshuju_xq_sgpbbh);

        // 区间里程
        qujian_licheng = (TextView) view.findViewById(R.id.qujian_licheng);

        // 项目信息
        zhuyao_dizhi_tiaojian = (TextView) view.findViewById(R.id.zhuyao_dizhi_tiaojian);
        xiangmu_guanpian_guige = (TextView) view.findViewById(R.id.xiangmu_guanpian_guige);
        zuixiao_quxian_banjing = (TextView) view.findViewById(R.id.zuixiao_quxian_banjing);
        kaiwa_zhijing = (TextView) view.findViewById(R.id.kaiwa_zhijing);

        // 相关负责人
        xcfzr = (TextView) view.findViewById(R.id.xcfzr);
        xcTel = (TextView) view.findViewById(R.id.xcTel);
        ptfzr = (TextView) view.findViewById(R.id.ptfzr);
        ptTel = (TextView) view.findViewById(R.id.ptTel);

        name_project = (TextView) view.findViewById(R.id.name_project);
        // 岗位名字，取到值为空时，Gone掉
        yz1_name = (TextView) view.findViewById(R.id.yzfzr1);
        yz2_name = (TextView) view.findViewById(R.id.yzfzr2);
        yz3_name = (TextView) view.findViewById(R.id.yzfzr3);
        sg1_name = (TextView) view.findViewById(R.id.sgfzr1);
        sg2_name = (TextView) view.findViewById(R.id.sgfzr2);
        sg3_name = (TextView) view.findViewById(R.id.sgfzr3);
        dg1_name = (TextView) view.findViewById(R.id.dgrzr1);
        dg2_name = (TextView) view.findViewById(R.id.dgrzr2);
        dg3_name = (TextView) view.findViewById(R.id.dgrzr3);
        wz1_name = (TextView) view.findViewById(R.id.wzfzr1);
        wz2_name = (TextView) view.findViewById(R.id.wzfzr2);
        wz3_name = (TextView) view.findViewById(R.id.wzfzr3);
        zl1_name = (TextView) view.findViewById(R.id.zlfzr1);
        zl2_name = (TextView) view.findViewById(R.id.zlfzr2);
        zl3_name = (TextView) view.findViewById(R.id.zlfzr3);
        sb1_name = (TextView) view.findViewById(R.id.sbfzr1);
        sb2_name = (TextView) view.findViewById(R.id.sbfzr2);
        sb3_name = (TextView) view.findViewById(R.id.sbfzr3);
        fx1_name = (TextView) view.findViewById(R.id.fxfzr1);
        fx2_name = (TextView) view.findViewById(R.id.fxfzr2);
        fx3_name = (TextView) view.findViewById(R.id.fxfzr3);

        // 岗位电话，取到值为空时，Gone掉
        fx1_Tel = (TextView) view.findViewById(R.id.fx1Tel);
        fx2_Tel = (TextView) view.findViewById(R.id.fx2Tel);
        fx3_Tel = (TextView) view.findViewById(R.id.fx3Tel);
        yz1_Tel = (TextView) view.findViewById(R.id.yz1Tel);
        yz2_Tel = (TextView) view.findViewById(R.id.yz2Tel);
        yz3_Tel = (TextView) view.findViewById(R.id.yz3Tel);
        sg1_Tel = (TextView) view.findViewById(R.id.sg1Tel);
        sg2_Tel = (TextView) view.findViewById(R.id.sg2Tel);
        sg3_Tel = (TextView) view.findViewById(R.id.sg3Tel);
        dg1_Tel = (TextView) view.findViewById(R.id.dg1Tel);
        dg2_Tel = (TextView) view.findViewById(R.id.dg2Tel);
        dg3_Tel = (TextView) view.findViewById(R.id.dg3Tel);
        wz1_Tel = (TextView) view.findViewById(R.id.wz1Tel);
        wz2_Tel = (TextView) view.findViewById(R.id.wz2Tel);
        wz3_Tel = (TextView) view.findViewById(R.id.wz3Tel);
        zl1_Tel = (TextView) view.findViewById(R.id.zl1Tel);
        zl2_Tel = (TextView) view.findViewById(R.id.zl2Tel);
        zl3_Tel = (TextView) view.findViewById(R.id.zl3Tel);
        sb1_Tel = (TextView) view.findViewById(R.id.sb1Tel);
        sb2_Tel = (TextView) view.findViewById(R.id.sb2Tel);
        sb3_Tel = (TextView) view.findViewById(R.id.sb3Tel);

        // 第一台盾构
        ShdName = (TextView) view.findViewById(R.id.ShdName);
        Line = (TextView) view.findViewById(R.id.Line);
        Crile = (TextView) view.findViewById(R.id.Crile);
        Progerss = (TextView) view.findViewById(R.id.Progerss);
        Geology = (TextView) view.findViewById(R.id.Geology);
        Worning = (TextView) view.findViewById(R.id.Worning);

        // 第二台盾构
        ShdName2 = (TextView) view.findViewById(R.id.ShdName2);
        Line2 = (TextView) view.findViewById(R.id.Line2);
        Crile2 = (TextView) view.findViewById(R.id.Crile2);
        Progerss2 = (TextView) view.findViewById(R.id.Progerss2);
        Geology2 = (TextView) view.findViewById(R.id.Geology2);
        Worning2 = (TextView) view.findViewById(R.id.Worning2);


        // The text of these labels depends on the chart mode: getProgressWorkdate in mode 1,
        // getProgressOrReality in modes 2 and 3.
        ProgressOrReality = (TextView) view.findViewById(R.id.ProgressOrReality);
        ProgressOrReality2 = (TextView) view.findViewById(R.id.ProgressOrReality2);
        // The three mode labels. Tapping huan_work, huan_day or huan_sum sets the mode to 1, 2 or
        // 3 and turns the tapped label black.
        huan_work = (TextView) view.findViewById(R.id.huan_work);
        huan_day = (TextView) view.findViewById(R.id.huan_day);
        huan_sum = (TextView) view.findViewById(R.id.huan_sum);

        L_1 = (LinearLayout) view.findViewById(R.id.L_1);
        // L_2 holds the second shield panel, which setView2 hides when the list has only one
        // entry.
        L_2 = (LinearLayout) view.findViewById(R.id.L_2);

        // 项目难度
        difficulty = (RatingBar) view.findViewById(R.id.difficulty);

        // 掘进生产值班表
        linear_duty1 = (LinearLayout) view.findViewById(R.id.linear_duty1);
        // Rows 1 to 5 are filled from entries 0 to 4 of the manager list in setView3.
        linear_duty2 = (LinearLayout) view.findViewById(R.id.linear_duty2);
        linear_duty3 = (LinearLayout) view.findViewById(R.id.linear_duty3);
        linear_duty4 = (LinearLayout) view.findViewById(R.id.linear_duty4);
        linear_duty5 = (LinearLayout) view.findViewById(R.id.linear_duty5);

        text_dutyName1 = (TextView) view.findViewById(R.id.text_dutyName1);
        text_dutyName2 = (TextView) view.findViewById(R.id.text_dutyName2);
        text_dutyName3 = (TextView) view.findViewById(R.id.text_dutyName3);
        text_dutyName4 = (TextView) view.findViewById(R.id.text_dutyName4);
        text_dutyName5 = (TextView) view.findViewById(R.id.text_dutyName5);
        // 岗位电话，取到值为空时，Gone掉
        text_dutyTel1 = (TextView) view.findViewById(R.id.text_dutyTel1);
        text_dutyTel2 = (TextView) view.findViewById(R.id.text_dutyTel2);
        text_dutyTel3 = (TextView) view.findViewById(R.id.text_dutyTel3);
        text_dutyTel4 = (TextView) view.findViewById(R.id.text_dutyTel4);
        text_dutyTel5 = (TextView) view.findViewById(R.id.text_dutyTel5);
    }

    /**
     * The dialog uses a custom layout on a transparent window background, so only that layout is
     * drawn. It must exist before startLoadDataThread calls show.
     */
    private void setProgressDialog() {
        dialog = new Dialog(getActivity(), R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        // getResources needs an attached fragment, which holds while onCreateView runs.
        msg.setText(getResources().getString(R.string.loading));
    }

    /**
     * 处理消息
     */
    private void createHandler() {
        // The handler is a field of this fragment, set each time the view is created, so the
        // loader posts to the handler of this fragment. It is created on the thread that runs
        // onCreateView, so handleMessage runs there and may touch views.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Code 0 means a request returned null, 1 means the section details are stored,
                // and 2 means the shield list is stored. Messages are handled in send order, so
                // when a load sends both, 1 is handled before 2.
                switch (msg.what) {
                    case 0:// 数据为空或者服务器断开
                        // Code 0 can arrive twice in one load, once for each request that returned
                        // null. The toast needs an attached activity.
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), "数据请求失败！",
                                    Toast.LENGTH_SHORT).show();
                        break;
                    case 1: // 项目信息
                        // 当标段信息为空时，什么都不会做
                        if (chennlSurveyInfo != null) {
                            setView1();
                            setView3();
                        }
                        // Dismissed whether or not the views were filled, so after code 1 the
                        // dialog closes while the shield list may still be loading.
                        dialog.dismiss();
                        break;

                    case 2: // 盾构
                        // An empty list leaves the panels and charts untouched. setView2 reads
                        // entry 0 with no size check of its own, so it relies on this guard.
                        if (chennlSurveyList != null && chennlSurveyList.getData().size() > 0) {
                            setView2();
                            setData();// 画图表
                        }
                        // Dismissing an already dismissed dialog has no effect, so closing it
                        // again here after code 1 is harmless.
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 设置View第一部分数据
     */
    private void setView1() {
        // Null dates become empty strings, so the length checks below never see null.
        String s;
        String e;

        if (chennlSurveyInfo.getData().getPlanStartDate() == null) {
            s = "";
        } else {
            s = chennlSurveyInfo.getData().getPlanStartDate();
        }
        if (chennlSurveyInfo.getData().getPlanEndDate() == null) {
            e = "";
        } else {
            e = chennlSurveyInfo.getData().getPlanEndDate();
        }

        // 只取日期部分，过短时原样显示
        String dateStringStart = s.length() >= 10 ? s.substring(0, 10) : s;
        String dateStringEnd = e.length() >= 10 ? e.substring(0, 10) : e;

        // setView1 runs only on code 1, which is sent only when the service returned a non-null
        // info object; getData() is used without a check. The total label below joins getTotalKM
        // and getTotalHuan; for example, 2246 and 1872 give "2246米 1872环左右".
        name_project.setText(chennlSurveyInfo.getData().getProjectName());// 项目名称
        // 项目描述信息
        scshuju_xq_projectName.setText(chennlSurveyInfo.getData()
                .getTotalKM() + "米 " + chennlSurveyInfo.getData().getTotalHuan() + "环左右");
        // A 19-character timestamp is cut to its first 10 characters. With both dates missing, the
        // label reads just "~".
        scshuju_xq_jbsj.setText(dateStringStart + "~" + dateStringEnd);
        // Appending "" turns any value into text, so a null value shows as the word null rather
        // than throwing.
        scshuju_xq_sgpbbh.setText(chennlSurveyInfo.getData().getSts_view() + "");
        // Each kilometre and metre part is printed exactly as the getter returns it, with no
        // padding or rounding.
        qujian_licheng.setText("K" + chennlSurveyInfo.getData().getDK_KM_From()
                + "+" + chennlSurveyInfo.getData().getDK_M_From() + "~K"
                + chennlSurveyInfo.getData().getDK_KM_End() + "+"
                + chennlSurveyInfo.getData().getDK_M_End());//   K13 + 371.8~K15 + 618.3
        // The difficulty value goes to setRating unchanged; the bar's own star count and step
        // decide how it is drawn.
        difficulty.setRating(chennlSurveyInfo.getData().getAreaDifficulty()); //项目难度
        // 项目信息
        zhuyao_dizhi_tiaojian.setText(chennlSurveyInfo.getData()
                .getGeologyContent()
                + "");
        xiangmu_guanpian_guige.setText(chennlSurveyInfo.getData()
                .getSegmentSpec()
                + "");
        zuixiao_quxian_banjing.setText(chennlSurveyInfo.getData()
                .getMinRadius()
                + "");
        kaiwa_zhijing.setText(chennlSurveyInfo.getData().getDugDiameter() + "");

        // 相关负责人
        xcfzr.setText(chennlSurveyInfo.getData().getXCFZR());
        // onClick reads these phone texts back from the labels to place the call, so the number
        // shown is the number dialled.
        xcTel.setText(chennlSurveyInfo.getData().getXcTEL());
        ptfzr.setText(chennlSurveyInfo.getData().getPTFZR());
        ptTel.setText(chennlSurveyInfo.getData().getPtTEL());

        // 图片
        if (chennlSurveyInfo.getData().getImage1().trim().equals("")
                && chennlSurveyInfo.getData().getImage2().trim().equals("")
                && chennlSurveyInfo.getData().getImage3().trim().equals("")) {
            // Reached only when all three trimmed paths are empty. trim is called on each path
            // directly, so none of the image getters may return null.
            Images.setVisibility(View.GONE);
        } else {
            // Without an attached activity no BitmapUtils can be built, so in that case the images
            // are neither loaded nor hidden.
            if (getActivity() != null) {
                // One loader instance serves all three images; display starts loading each path
                // into its ImageView.
                BitmapUtils bitmapUtils = new BitmapUtils(getActivity());
                // img1
                if (!chennlSurveyInfo.getData().getImage1().trim().equals("")) {
                    bitmapUtils.display(Image1, chennlSurveyInfo.getData()
                            .getImage1());
                } else {
                    // Hiding one image leaves the others in place, so the strip shows only the
                    // images that have paths.
                    Image1.setVisibility(View.GONE);
                }
                // img 2
                if (!chennlSurveyInfo.getData().getImage2().trim().equals("")) {
                    bitmapUtils.display(Image2, chennlSurveyInfo.getData()
                            .getImage2());
                } else {
                    Image2.setVisibility(View.GONE);
                }
                // img 3
                if (!chennlSurveyInfo.getData().getImage3().trim().equals("")) {
                    bitmapUtils.display(Image3, chennlSurveyInfo.getData()
                            .getImage3());
                } else {
                    Image3.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 负责人电话的监听事件，打电话
     */
    public void CallPohne(String phone) {
        // The number is the trimmed text of the tapped label, so an empty label gives the URI
        // "tel:". ACTION_CALL dials without a confirmation screen, and the platform allows it only
        // when the app holds the call-phone permission.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        // getActivity() must be non-null here. The only callers are click handlers on this
        // fragment's views.
        getActivity().startActivity(intent);
    }

    /**
     * 设置View第2部分数据
     */
    private void setView2() {
        // Entry 0 must exist, which the handler checks before calling. Name, line and ring text
        // are set even when detached; backgrounds and the remaining texts wait for isAdded because
        // getResources needs an attached fragment.
        ShdName.setText(chennlSurveyList.getData().get(0).getSHDName());
        Line.setText(chennlSurveyList.getData().get(0).getXianLu());

        // For example, getCirle 350 and getBili 42 give "第350环 42%已完成".
        Crile.setText("第" + chennlSurveyList.getData().get(0).getCirle() + "环 "
                + chennlSurveyList.getData().get(0).getBili() + "%已完成");
        if (isAdded()) {  //设置动态背景
            Crile.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnsearch_selector));

            // Progress, geology and warning texts are shown only while attached, so a detached
            // fragment leaves them as they were.
            Progerss.setText(chennlSurveyList.getData().get(0).getProgress());
            Geology.setText(chennlSurveyList.getData().get(0).getGeologyInfo());
            Worning.setText(chennlSurveyList.getData().get(0).getRiskWarning());

            // Only the exact text 停止 turns the label red; any other progress text, including an
            // empty one, gets the green background. getProgress must not return null here.
            if (chennlSurveyList.getData().get(0).getProgress().toString()
                    .equals("停止")) {
                Progerss.setBackgroundResource(R.drawable.btn_red);//停止就变红色
            } else {
                Progerss.setBackgroundResource(R.drawable.shape_btn_green2);//推进就是绿色背景
            }
        }

        // 标段的项目名称和标段补充信息
        if (chennlSurveyList.getData().size() > 1) {
            ShdName2.setText(chennlSurveyList.getData().get(1).getSHDName());
            Line2.setText(chennlSurveyList.getData().get(1).getXianLu());
            Crile2.setText("第" + chennlSurveyList.getData().get(1).getCirle()
                    + "环 " + chennlSurveyList.getData().get(1).getBili()
                    + "%已完成");// 进度

            if (isAdded()) { //设置背景
                // The second panel follows the same steps as the first, with the same isAdded
                // guard, using entry 1.
                Crile2.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnsearch_selector));
                Progerss2.setText(chennlSurveyList.getData().get(1)
                        .getProgress());
                Geology2.setText(chennlSurveyList.getData().get(1)
                        .getGeologyInfo());
                Worning2.setText(chennlSurveyList.getData().get(1)
                        .getRiskWarning());
                if (chennlSurveyList.getData().get(1).getProgress().toString()
                        .equals("停止")) {
                    Progerss2.setBackgroundResource(R.drawable.btn_red);
                } else {
                    Progerss2.setBackgroundResource(R.drawable.shape_btn_green2);
                }
            }
        } else {
            // With a single shield, the second panel is hidden and setData fills only the first
            // chart, because its loop then runs just for index 0.
            L_2.setVisibility(view.GONE);
        }
    }

    /**
     * 设置View第3部分数据
     */
    private void setView3() {
        // 岗位人员和电话，岗位名称和电话为空时就进行Gone实现
        if (chennlSurveyInfo.getData().getYezhulist().get(0).getName() == null
                || chennlSurveyInfo.getData().getYezhulist().get(0).getName()
                .trim().equals("")) {

            // Each role list is read at indices 0, 1 and 2, and the manager list at indices 0 to
            // 4, so the service must return lists at least that long or get throws
            // IndexOutOfBoundsException. A name that is null or only spaces hides the whole row,
            // name and phone alike.
            yz1_L.setVisibility(View.GONE);
        } else {
            // The phone is copied as returned, even when null or blank, as long as the name is
            // present.
            yz1_name.setText(chennlSurveyInfo.getData().getYezhulist().get(0)
                    .getName());
            yz1_Tel.setText(chennlSurveyInfo.getData().getYezhulist().get(0)
                    .getPhoneNo());
        }

        if (chennlSurveyInfo.getData().getYezhulist().get(1).getName() == null
                || chennlSurveyInfo.getData().getYezhulist().get(1).getName()
                .trim().equals("")) {
            yz2_L.setVisibility(View.GONE);
        } else {
            yz2_name.setText(chennlSurveyInfo.getData().getYezhulist().get(1)
                    .getName());
            yz2_Tel.setText(chennlSurveyInfo.getData().getYezhulist().get(1)
                    .getPhoneNo());
        }
        if (chennlSurveyInfo.getData().getYezhulist().get(2).getName() == null
                || chennlSurveyInfo.getData().getYezhulist().get(2).getName()
                .trim().equals("")) {
            yz3_L.setVisibility(View.GONE);
        } else {
            yz3_name.setText(chennlSurveyInfo.getData().getYezhulist().get(2)
                    .getName());
            yz3_Tel.setText(chennlSurveyInfo.getData().getYezhulist().get(2)
                    .getPhoneNo());
        }

        // Rows are handled one by one, so a blank first entry hides only row 1 while entries 2 and
        // 3 may still show.
        if (chennlSurveyInfo.getData().getShigonglist().get(0).getName() == null
                || chennlSurveyInfo.getData().getShigonglist().get(0).getName()
                .trim().equals("")) {
            sg1_L.setVisibility(View.GONE);
        } else {
            sg1_name.setText(chennlSurveyInfo.getData().getShigonglist()
                    .get(0).getName());
            sg1_Tel.setText(chennlSurveyInfo.getData().getShigonglist().get(0)
                    .getPhoneNo());
        }
        if (chennlSurveyInfo.getData().getShigonglist().get(1).getName() == null
                || chennlSurveyInfo.getData().getShigonglist().get(1).getName()
                .trim().equals("")) {
            sg2_L.setVisibility(View.GONE);
        } else {
            sg2_name.setText(chennlSurveyInfo.getData().getShigonglist()
                    .get(1).getName());
            sg2_Tel.setText(chennlSurveyInfo.getData().getShigonglist().get(1)
                    .getPhoneNo());
        }
        if (chennlSurveyInfo.getData().getShigonglist().get(2).getName() == null
                || chennlSurveyInfo.getData().getShigonglist().get(2).getName()
                .trim().equals("")) {
            sg3_L.setVisibility(View.GONE);
        } else {
            sg3_name.setText(chennlSurveyInfo.getData().getShigonglist()
                    .get(2).getName());
            sg3_Tel.setText(chennlSurveyInfo.getData().getShigonglist().get(2)
                    .getPhoneNo());
        }
        // The shield, material, quality and equipment lists below use the same per-row rule, each
        // on its own three rows.
        if (chennlSurveyInfo.getData().getDungoulist().get(0).getName() == null
                || chennlSurveyInfo.getData().getDungoulist().get(0).getName()
                .trim().equals("")) {
            dg1_L.setVisibility(View.GONE);
        } else {
            dg1_name.setText(chennlSurveyInfo.getData().getDungoulist().get(0)
                    .getName());
            dg1_Tel.setText(chennlSurveyInfo.getData().getDungoulist().get(0)
                    .getPhoneNo());
        }
        if (chennlSurveyInfo.getData().getDungoulist().get(1).getName() == null
                || chennlSurveyInfo.getData().getDungoulist().get(1).getName()
                .trim().equals("")) {
            dg2_L.setVisibility(View.GONE);
        } else {
            dg2_name.setText(chennlSurveyInfo.getData().getDungoulist().get(1)
                    .getName());
            dg2_Tel.setText(chennlSurveyInfo.getData().getDungoulist().get(1)
                    .getPhoneNo());
        }

        if (chennlSurveyInfo.getData().getDungoulist().get(2).getName() == null
                || chennlSurveyInfo.getData().getDungoulist().get(2).getName()
                .trim().equals("")) {
            dg3_L.setVisibility(View.GONE);
        } else {
            dg3_name.setText(chennlSurveyInfo.getData().getDungoulist().get(2)
                    .getName());
            dg3_Tel.setText(chennlSurveyInfo.getData().getDungoulist().get(2)
                    .getPhoneNo());
        }

        if (chennlSurveyInfo.getData().getWuzilist().get(0).getName() == null
                || chennlSurveyInfo.getData().getWuzilist().get(0).getName()
                .trim().equals("")) {
            wz1_L.setVisibility(View.GONE);
        } else {
            wz1_name.setText(chennlSurveyInfo.getData().getWuzilist().get(0)
                    .getName());
            wz1_Tel.setText(chennlSurveyInfo.getData().getWuzilist().get(0)
                    .getPhoneNo());
        }

        if (chennlSurveyInfo.getData().getWuzilist().get(1).getName() == null
                || chennlSurveyInfo.getData().getWuzilist().get(1).getName()
                .trim().equals("")) {
            wz2_L.setVisibility(View.GONE);
        } else {
            wz2_name.setText(chennlSurveyInfo.getData().getWuzilist().get(1)
                    .getName());
            wz2_Tel.setText(chennlSurveyInfo.getData().getWuzilist().get(1)
                    .getPhoneNo());
        }
        if (chennlSurveyInfo.getData().getWuzilist().get(2).getName() == null
                || chennlSurveyInfo.getData().getWuzilist().get(2).getName()
                .trim().equals("")) {
            wz3_L.setVisibility(View.GONE);
        } else {
            wz3_name.setText(chennlSurveyInfo.getData().getWuzilist().get(2)
                    .getName());
            wz3_Tel.setText(chennlSurveyInfo.getData().getWuzilist().get(2)
                    .getPhoneNo());
        }

        if (chennlSurveyInfo.getData().getZhilianglist().get(0).getName() == null
                || chennlSurveyInfo.getData().getZhilianglist().get(0)
                .getName().trim().equals("")) {
            zl1_L.setVisibility(View.GONE);
        } else {
            zl1_name.setText(chennlSurveyInfo.getData().getZhilianglist()
                    .get(0).getName());
            zl1_Tel.setText(chennlSurveyInfo.getData().getZhilianglist().get(0)
                    .getPhoneNo());
        }

        if (chennlSurveyInfo.getData().getZhilianglist().get(1).getName() == null
                || chennlSurveyInfo.getData().getZhilianglist().get(1)
                .getName().trim().equals("")) {
            zl2_L.setVisibility(View.GONE);
        } else {
            zl2_name.setText(chennlSurveyInfo.getData().getZhilianglist()
                    .get(1).getName());
            zl2_Tel.setText(chennlSurveyInfo.getData().getZhilianglist().get(1)
                    .getPhoneNo());
        }

        if (chennlSurveyInfo.getData().getZhilianglist().get(2).getName() == null
                || chennlSurveyInfo.getData().getZhilianglist().get(2)
                .getName().trim().equals("")) {
            zl3_L.setVisibility(View.GONE);
        } else {
            zl3_name.setText(chennlSurveyInfo.getData().getZhilianglist()
                    .get(2).getName());
            zl3_Tel.setText(chennlSurveyInfo.getData().getZhilianglist().get(2)
                    .getPhoneNo());
        }
        if (chennlSurveyInfo.getData().getShebeilist().get(0).getName() == null
                || chennlSurveyInfo.getData().getShebeilist().get(0).getName()
                .trim().equals("")) {
            sb1_L.setVisibility(View.GONE);
        } else {
            sb1_name.setText(chennlSurveyInfo.getData().getShebeilist().get(0)
                    .getName());
            sb1_Tel.setText(chennlSurveyInfo.getData().getShebeilist().get(0)
                    .getPhoneNo());
        }
        if (chennlSurveyInfo.getData().getShebeilist().get(1).getName() == null
                || chennlSurveyInfo.getData().getShebeilist().get(1).getName()
                .trim().equals("")) {
            sb2_L.setVisibility(View.GONE);
        } else {
            sb2_name.setText(chennlSurveyInfo.getData().getShebeilist().get(1)
                    .getName());
            sb2_Tel.setText(chennlSurveyInfo.getData().getShebeilist().get(1)
                    .getPhoneNo());
        }

        if (chennlSurveyInfo.getData().getShebeilist().get(2).getName() == null
                || chennlSurveyInfo.getData().getShebeilist().get(2).getName()
                .trim().equals("")) {
            sb3_L.setVisibility(View.GONE);
        } else {
            sb3_name.setText(chennlSurveyInfo.getData().getShebeilist().get(2)
                    .getName());
            sb3_Tel.setText(chennlSurveyInfo.getData().getShebeilist().get(2)
                    .getPhoneNo());
        }

        // 风险管理人员
        if (chennlSurveyInfo.getData().getRiskProcessList().get(0).getName() == null
                || chennlSurveyInfo.getData().getRiskProcessList().get(0)
                .getName().trim().equals("")) {
            // The first risk entry hides the view found under fx_L, which findView stored as
            // fx1_L.
            fx1_L.setVisibility(View.GONE);
        } else {
            fx1_name.setText(chennlSurveyInfo.getData().getRiskProcessList()
                    .get(0).getName());
            fx1_Tel.setText(chennlSurveyInfo.getData().getRiskProcessList()
                    .get(0).getPhoneNo());
        }
        if (chennlSurveyInfo.getData().getRiskProcessList().get(1).getName() == null
                || chennlSurveyInfo.getData().getRiskProcessList().get(1)
                .getName().trim().equals("")) {
            fx2_L.setVisibility(View.GONE);
        } else {
            fx2_name.setText(chennlSurveyInfo.getData().getRiskProcessList()
                    .get(1).getName());
            fx2_Tel.setText(chennlSurveyInfo.getData().getRiskProcessList()
                    .get(1).getPhoneNo());
        }
        if (chennlSurveyInfo.getData().getRiskProcessList().get(2).getName() == null
                || chennlSurveyInfo.getData().getRiskProcessList().get(2)
                .getName().trim().equals("")) {
            fx3_L.setVisibility(View.GONE);
        } else {
            fx3_name.setText(chennlSurveyInfo.getData().getRiskProcessList()
                    .get(2).getName());
            fx3_Tel.setText(chennlSurveyInfo.getData().getRiskProcessList()
                    .get(2).getPhoneNo());
        }

        // 值班表
        if (chennlSurveyInfo.getData().getDoungouManagerlist().get(0)
                .getName() == null
                || chennlSurveyInfo.getData().getDoungouManagerlist().get(0)
                .getName().trim().equals("")) {
            // The roster reads five entries instead of three: entry k fills linear_duty,
            // text_dutyName and text_dutyTel with the number k+1.
            linear_duty1.setVisibility(View.GONE);
        } else {
            text_dutyName1.setText(chennlSurveyInfo.getData()
                    .getDoungouManagerlist().get(0).getName());
            text_dutyTel1.setText(chennlSurveyInfo.getData()
                    .getDoungouManagerlist().get(0).getPhoneNo());
        }
        if (chennlSurveyInfo.getData().getDoungouManagerlist().get(1)
                .getName() == null
                || chennlSurveyInfo.getData().getDoungouManagerlist().get(1)
                .getName().trim().equals("")) {
            linear_duty2.setVisibility(View.GONE);
        } else {
            text_dutyName2.setText(chennlSurveyInfo.getData()
                    .getDoungouManagerlist().get(1).getName());
            text_dutyTel2.setText(chennlSurveyInfo.getData()
                    .getDoungouManagerlist().get(1).getPhoneNo());
        }
        if (chennlSurveyInfo.getData().getDoungouManagerlist().get(2)
                .getName() == null
                || chennlSurveyInfo.getData().getDoungouManagerlist().get(2)
                .getName().trim().equals("")) {
            linear_duty3.setVisibility(View.GONE);
        } else {
            text_dutyName3.setText(chennlSurveyInfo.getData()
                    .getDoungouManagerlist().get(2).getName());
            text_dutyTel3.setText(chennlSurveyInfo.getData()
                    .getDoungouManagerlist().get(2).getPhoneNo());
        }
        if (chennlSurveyInfo.getData().getDoungouManagerlist().get(3)
                .getName() == null
                || chennlSurveyInfo.getData().getDoungouManagerlist().get(3)
                .getName().trim().equals("")) {
            linear_duty4.setVisibility(View.GONE);
        } else {
            text_dutyName4.setText(chennlSurveyInfo.getData()
                    .getDoungouManagerlist().get(3).getName());
            text_dutyTel4.setText(chennlSurveyInfo.getData()
                    .getDoungouManagerlist().get(3).getPhoneNo());
        }
        if (chennlSurveyInfo.getData().getDoungouManagerlist().get(4)
                .getName() == null
                || chennlSurveyInfo.getData().getDoungouManagerlist().get(4)
                .getName().trim().equals("")) {
            linear_duty5.setVisibility(View.GONE);
        } else {
            text_dutyName5.setText(chennlSurveyInfo.getData()
                    .getDoungouManagerlist().get(4).getName());
            text_dutyTel5.setText(chennlSurveyInfo.getData()
                    .getDoungouManagerlist().get(4).getPhoneNo());
        }

    }

    /**
     * Must run after findView. Every phone label, the three mode labels and the three images send
     * taps to onClick; the name labels and the xcfzr_L and ptfzr_L rows get no listener, so only
     * the phone text can be tapped.
     */
    private void setListner() {
        xcTel.setOnClickListener(this);
        ptTel.setOnClickListener(this);
        yz1_Tel.setOnClickListener(this);
        yz2_Tel.setOnClickListener(this);
        yz3_Tel.setOnClickListener(this);
        sg1_Tel.setOnClickListener(this);
        sg2_Tel.setOnClickListener(this);
        sg3_Tel.setOnClickListener(this);
        dg1_Tel.setOnClickListener(this);
        dg2_Tel.setOnClickListener(this);
        dg3_Tel.setOnClickListener(this);
        wz1_Tel.setOnClickListener(this);
        wz2_Tel.setOnClickListener(this);
        wz3_Tel.setOnClickListener(this);
        zl1_Tel.setOnClickListener(this);
        zl2_Tel.setOnClickListener(this);
        zl3_Tel.setOnClickListener(this);
        sb1_Tel.setOnClickListener(this);
        sb2_Tel.setOnClickListener(this);
        sb3_Tel.setOnClickListener(this);
        fx1_Tel.setOnClickListener(this);
        fx2_Tel.setOnClickListener(this);
        fx3_Tel.setOnClickListener(this);
        // The mode labels redraw from the list already stored and never refetch it.
        huan_day.setOnClickListener(this);
        huan_sum.setOnClickListener(this);
        huan_work.setOnClickListener(this);
        Image1.setOnClickListener(this);
        Image2.setOnClickListener(this);
        Image3.setOnClickListener(this);
    }

    /**
     * 开启网络请求数据的线程
     */
    private void startLoadDataThread() {
        // Shown on the main thread before the worker starts; code 1 or 2 dismisses it.
        dialog.show();
        // The two requests run one after the other on this thread, so the shield list is requested
        // only after the details call has returned.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The ids are read when run executes, not when the thread is created. The
                    // field is assigned before the message is sent, so the handler reads the new
                    // value.
                    chennlSurveyInfo = mChennlSurveyService
                            .getChennlSurveyData(_projectId, _areaId);
                    if (chennlSurveyInfo == null) {
                        // A null result sends 0, and the thread still goes on to request the
                        // shield list.
                        handler.sendEmptyMessage(0);
                    } else {
                        handler.sendEmptyMessage(1);
                    }

                    chennlSurveyList = mChennlSurveyService.getChennlSurveyList(
                            _projectId, _areaId);
                    if (chennlSurveyList == null) {
                        handler.sendEmptyMessage(0);
                    } else {
                        handler.sendEmptyMessage(2);
                    }


                } catch (Exception e) {
                    // An exception from either request ends the thread here. It is only printed,
                    // no message is sent for the failing step, and if the first request threw, the
                    // second is never made.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 画图表
     */
    private void setData() {
        // Needs an attached fragment for getResources and getActivity. It runs on code 2 and on
        // each mode tap, so it can run before the list arrives, and in that case it does nothing.
        if (isAdded() && chennlSurveyList != null) {
            DisplayMetrics dm = getResources().getDisplayMetrics();//图表的宽高
            // Both charts get one size: 90% of the screen width and 45% of its height, truncated
            // to int. A 1080×1920 screen gives 972×864 pixels.
            int scrWidth = (int) (dm.widthPixels * 0.9);

            int scrHeight = (int) (dm.heightPixels * 0.45);

            // New chart views are built on every call, so a redraw never reuses a chart from the
            // previous mode.
            barChart1 = new BarSample(getActivity());
            barChart2 = new BarSample(getActivity());

            // One list serves both shields and is cleared at the start of each shield's pass.
            List<ChartDataSimple> chartDatas = new ArrayList<ChartDataSimple>();

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(scrWidth,
                    scrHeight);


            if (chennlSurveyList.getData().size() > 0) {
                // Index 0 fills the first chart and every later index the second, so with more
                // than two entries the last one ends up in the second chart.
                for (int i = 0; i < chennlSurveyList.getData().size(); i++) {//上面一个盾构，同时展示两个
                    chartDatas.clear();

                    // Mode 1 plots the shift records from getWorkProgress with getHuanshu as y;
                    // modes 2 and 3 plot the daily records from getDayHuan.
                    if (huan_chart_flag == 1) {// 查环数
                        if (chennlSurveyList.getData().get(i).getWorkProgress()
                                .size() > 0) {
                            for (int j = 0; j < chennlSurveyList.getData().get(i)
                                    .getWorkProgress().size(); j++) {
                                Log.d("test02", i + "," + j + ":" + chennlSurveyList.getData().get(i).getWorkProgress().get(j).getHuanshu());
                                ChartDataSimple tmp = new ChartDataSimple();
                                // The x label uses characters 6 to 9 of the date, so each date
                                // needs at least 10 characters or substring throws; a date of
                                // exactly 10 characters gives its last four. A shift of 0 adds the
                                // (白班) tag, and any other value adds (夜班).
                                String dateString = chennlSurveyList.getData()
                                        .get(i).getWorkProgress().get(j).getDate()
                                        .substring(6, 10);
                                String XZ = "";
                                if (chennlSurveyList.getData().get(i)
                                        .getWorkProgress().get(j).getShift() == 0) {
                                    XZ = dateString + "(白班)";
                                    tmp.setxValue(XZ);
                                } else {
                                    XZ = dateString + "(夜班)";
                                    tmp.setxValue(XZ);
                                }
                                // The label text is the same on every pass through j. It is set
                                // only when the shield has at least one point, so an empty list
                                // leaves the label's earlier text.
                                switch (i) {
                                    case 0:
                                        ProgressOrReality.setText(chennlSurveyList
                                                .getData().get(0)
                                                .getProgressWorkdate());
                                        break;
                                    case 1:
                                        ProgressOrReality2.setText(chennlSurveyList
                                                .getData().get(1)
                                                .getProgressWorkdate());
                                        break;
                                    default:
                                        break;
                                }
                                tmp.setyValue(chennlSurveyList.getData().get(i)
                                        .getWorkProgress().get(j).getHuanshu());
                                chartDatas.add(tmp);
                            }
                        }
                    } else {// 2是推进环数，3是累计环数
                        // In modes 2 and 3 the whole date string is used as the x label, with no
                        // cutting.
                        if (chennlSurveyList.getData().get(i).getDayHuan()
                                .size() > 0) {
                            for (int j = 0; j < chennlSurveyList.getData().get(i)
                                    .getDayHuan().size(); j++) {
                                ChartDataSimple tmp = new ChartDataSimple();
                                tmp.setxValue(chennlSurveyList.getData().get(i)
                                        .getDayHuan().get(j).getDate());
                                switch (i) {
                                    case 0:
                                        ProgressOrReality.setText(chennlSurveyList
                                                .getData().get(0)
                                                .getProgressOrReality());
                                        break;
                                    case 1:
                                        ProgressOrReality2.setText(chennlSurveyList
                                                .getData().get(1)
                                                .getProgressOrReality());
                                        break;
                                    default:
                                        break;
                                }
                                // Mode 2 plots getDayPushHuan and mode 3 plots getHuanshu of the
                                // same daily records, so switching between them changes only the y
                                // values.
                                if (huan_chart_flag == 2) {
                                    tmp.setyValue(chennlSurveyList.getData()
                                            .get(i).getDayHuan().get(j)
                                            .getDayPushHuan());
                                } else {
                                    tmp.setyValue(chennlSurveyList.getData()
                                            .get(i).getDayHuan().get(j).getHuanshu());
                                }
                                chartDatas.add(tmp);
                            }
                        }
                    }

                    // removeAllViews before addView keeps one chart per container; without it,
                    // every mode tap would stack another chart under the old one.
                    if (i == 0) {
                        chart1_content.removeAllViews();
                        chart1_content.addView(barChart1, layoutParams);

                        if (chartDatas.size() != 0) {
                            // The axis step is set only when there is real data; the placeholder
                            // branch leaves the chart's default.
                            barChart1.getchart().getDataAxis()
                                    .setAxisSteps(9.99999999E08);
                            barChart1.Update(chartDatas);
                        } else {
                            // An empty series is replaced by one point with an empty label and
                            // value 0.0, so Update always gets at least one point and the chart
                            // shows as empty rather than missing.
                            ChartDataSimple tmp = new ChartDataSimple();
                            tmp.setxValue("");
                            tmp.setyValue(0.0);
                            chartDatas.add(tmp);
                            barChart1.Update(chartDatas);

                        }

                    } else {
                        // The second container goes through the same clear, add and update steps
                        // as the first.
                        chart2_content.removeAllViews();
                        chart2_content.addView(barChart2, layoutParams);

                        if (chartDatas.size() != 0) {
                            barChart2.getchart().getDataAxis()
                                    .setAxisSteps(9.99999999E08);
                            barChart2.Update(chartDatas);
                        } else {
                            ChartDataSimple tmp = new ChartDataSimple();
                            tmp.setxValue("");
                            tmp.setyValue(0.0);
                            chartDatas.add(tmp);
                            barChart2.Update(chartDatas);

                        }
                    }

                }
            }

        }
    }

    /**
     * Image taps need the section details, phone taps read the number back from the tapped label's
     * text, and mode taps set the flag, recolour the labels and redraw.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Image1: {
                // Before code 1 the details are null, and the break leaves the switch without
                // opening anything.
                if (chennlSurveyInfo == null) break;
                String path1 = chennlSurveyInfo.getData().getImage1();
                setphotos(path1, Image1);
            }
            break;

            case R.id.Image2: {
                if (chennlSurveyInfo == null) break;
                String path2 = chennlSurveyInfo.getData().getImage2();
                setphotos(path2, Image2);

            }
            break;

            case R.id.Image3: {
                if (chennlSurveyInfo == null) break;
                String path3 = chennlSurveyInfo.getData().getImage3();
                setphotos(path3, Image3);
            }
            break;

            // Each phone case dials the trimmed text of its own label. A label that setView3 never
            // filled keeps whatever text the layout gave it, and that text is what gets dialled.
            case R.id.dg1Tel:
                CallPohne(dg1_Tel.getText().toString().trim());
                break;

            case R.id.dg2Tel:
                CallPohne(dg2_Tel.getText().toString().trim());
                break;

            case R.id.dg3Tel:
                CallPohne(dg3_Tel.getText().toString().trim());
                break;
            case R.id.sb3Tel:
                CallPohne(sb3_Tel.getText().toString().trim());
                break;
            case R.id.fx1Tel:
                CallPohne(fx1_Tel.getText().toString().trim());
                break;

            case R.id.fx2Tel:
                CallPohne(fx2_Tel.getText().toString().trim());
                break;

            case R.id.fx3Tel:
                CallPohne(fx3_Tel.getText().toString().trim());
                break;
            case R.id.huan_day:
                // Mode 2 is plotted by setData from getDayPushHuan of each daily record.
                huan_chart_flag = 2;
                huan_work.setTextColor(getResources().getColor(R.color.darkgray));
                huan_day.setTextColor(Color.BLACK);
                huan_sum.setTextColor(getResources().getColor(R.color.darkgray));
                // setData reads the shield list, so pressing a mode button before message 2 has
                // arrived only changes the flag and the colors.
                setData();
                break;
            case R.id.huan_sum:
                // Mode 3 is plotted from getHuanshu of the same daily records.
                huan_chart_flag = 3;
                huan_work.setTextColor(getResources().getColor(R.color.darkgray));
                huan_day.setTextColor(getResources().getColor(R.color.darkgray));
                huan_sum.setTextColor(Color.BLACK);
                setData();
                break;
            case R.id.huan_work:
                // Mode 1 is the starting mode and plots the per-shift records.
                huan_chart_flag = 1;
                huan_work.setTextColor(Color.BLACK);
                huan_day.setTextColor(getResources().getColor(R.color.darkgray));
                huan_sum.setTextColor(getResources().getColor(R.color.darkgray));
                setData();
                break;

            case R.id.ptTel:
                // The two project contact labels were filled in setView1 and dial the same way as
                // the role labels.
                CallPohne(ptTel.getText().toString().trim());
                break;
            case R.id.sb1Tel:
                CallPohne(sb1_Tel.getText().toString().trim());
                break;

            case R.id.sb2Tel:
                CallPohne(sb2_Tel.getText().toString().trim());
                break;

            case R.id.sg1Tel:
                CallPohne(sg1_Tel.getText().toString().trim());
                break;

            case R.id.sg2Tel:
                CallPohne(sg2_Tel.getText().toString().trim());
                break;
            case R.id.sg3Tel:
                CallPohne(sg3_Tel.getText().toString().trim());
                break;
            case R.id.wz1Tel:
                CallPohne(wz1_Tel.getText().toString().trim());
                break;
            case R.id.wz2Tel:
                CallPohne(wz2_Tel.getText().toString().trim());
                break;

            case R.id.wz3Tel:
                CallPohne(wz3_Tel.getText().toString().trim());
                break;
            case R.id.xcTel:
                CallPohne(xcTel.getText().toString().trim());
                break;
            case R.id.yz1Tel:
                CallPohne(yz1_Tel.getText().toString().trim());
                break;
            case R.id.yz2Tel:
                CallPohne(yz2_Tel.getText().toString().trim());
                break;
            case R.id.yz3Tel:
                CallPohne(yz3_Tel.getText().toString().trim());
                break;
            case R.id.zl1Tel:
                CallPohne(zl1_Tel.getText().toString().trim());
                break;
            case R.id.zl2Tel:
                CallPohne(zl2_Tel.getText().toString().trim());
                break;
            case R.id.zl3Tel:
                CallPohne(zl3_Tel.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    /**
     * Opens ZoomImageActivity with the image path, the thumbnail's position in the window and its
     * current size, passed as the extras imagepath, locationX, locationY, width and height.
     */
    public void setphotos(String path, ImageView name) {
        Intent intent = new Intent(getActivity(),
                ZoomImageActivity.class);
        intent.putExtra("imagepath", path);
        int[] location = new int[2];
        // getLocationInWindow fills the array with x at index 0 and y at index 1, both relative to
        // the window.
        name.getLocationInWindow(location);
        intent.putExtra("locationX", location[0]);
        intent.putExtra("locationY", location[1]);
        // getWidth and getHeight return 0 for a view not yet laid out; a view the user has just
        // tapped has already been laid out.
        intent.putExtra("width", name.getWidth());
        intent.putExtra("height", name.getHeight());
        startActivity(intent);
    }

}
