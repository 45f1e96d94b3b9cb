package com.solrirex.ztzb.ztzb_tbm_os;

import static com.solrirex.ztzb.ztzb_tbm_os.AppRun.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.solrirex.ztzb.ztzb_tbm_os.DD.activity.*;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.StatisticalAnalysisListEntity;
import com.solrirex.ztzb.ztzb_tbm_os.utils.DateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** Dispatch II (jobs E9-E13, E16, E17): each reached from the log-in through the dispatch tab. */
@RunWith(RobolectricTestRunner.class)
public class Dispatch2Test {

    /** Logs in, opens the main screen's dispatch tab, then one of its pages; returns that page. */
    private static <T extends Fragment> T page(String user, int tab, Class<T> type) throws Exception {
        StandInServer.start();
        FragmentActivity main = (FragmentActivity) logIn(user, "123456");
        click(main, R.id.menu_dd);
        until(() -> dd(main) != null);
        dd(main).getView().findViewById(tab).performClick();
        until(() -> child(dd(main), type) != null);
        return child(dd(main), type);
    }

    private static DD_Main_Fragment dd(FragmentActivity main) {
        return child(main.getSupportFragmentManager().getFragments(), DD_Main_Fragment.class);
    }

    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        return child(parent.getChildFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T child(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Picks a date in the latest date dialog. */
    private static void pickDate(int year, int month, int day) {
        DateDialog dialog = (DateDialog) ShadowDialog.getLatestDialog();
        dialog.datePicker.updateDate(year, month - 1, day);
        dialog.okButton.performClick();
    }

    /** Confirms the latest alert and returns the toast that follows. */
    private static String confirm() throws InterruptedException {
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        return toastAfter(() -> alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
    }

    @Test
    public void e9_statisticsByMonthWithChartAndTheAlarmLimit() throws Exception {
        DD_StatisticalAnalysisFragement stats = page("zhangsan", R.id.layout_statistical_analysis, DD_StatisticalAnalysisFragement.class);
        View v = stats.getView();
        ListView list = (ListView) v.findViewById(R.id.can_content_view);
        v.findViewById(R.id.txt_time1).performClick();
        pickDate(2026, 11, 1);
        assertEquals("2026-11", text(v, R.id.txt_time1));
        v.findViewById(R.id.btn_search).performClick();
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        BarChart chart = stats.barChart;
        assertEquals(2, chart.getData().getXValCount());
        int red = stats.getResources().getColor(R.color.red_app);
        assertEquals(red, chart.getData().getDataSets().get(0).getColor(1));
        // 隧道二公司 has 2 of 5 machines idle: 40% is over the 30% limit
        StatisticalAnalysisListEntity.DataBean.ListDataBean second = (StatisticalAnalysisListEntity.DataBean.ListDataBean) list.getAdapter().getItem(1);
        assertEquals("隧道二公司", second.getCompanyName());
        assertEquals("空置率超过控制红线", second.getRemark());

        TextView limit = (TextView) v.findViewById(R.id.edt_alarm_limit);
        limit.setText("100");
        assertEquals("请输入0-100之间的数字！", toastAfter(() -> v.findViewById(R.id.btn_set_limit).performClick()));
        limit.setText("45");
        v.findViewById(R.id.btn_set_limit).performClick();
        assertEquals("设置成功！", confirm());
        v.findViewById(R.id.btn_search).performClick();
        until(() -> list.getAdapter() != null && "45.0".equals(limit.getText().toString()));
        second = (StatisticalAnalysisListEntity.DataBean.ListDataBean) list.getAdapter().getItem(1);
        assertEquals("", second.getRemark());
    }

    @Test
    public void e10_priceTrendByDiameterAndMileage() throws Exception {
        DD_Idle_Price_Fragment price = page("zhangsan", R.id.layout_idle_price, DD_Idle_Price_Fragment.class);
        View v = price.getView();
        ListView list = (ListView) v.findViewById(R.id.list_idle_price);
        LinearLayout chart = (LinearLayout) v.findViewById(R.id.layout_chart);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 7);
        // Φ6200: two rents, in August and October
        v.findViewById(R.id.layout_OuterDiameter3).performClick();
        until(() -> list.getAdapter().getCount() == 2);
        LineChart line = (LineChart) chart.getChildAt(0);
        assertEquals(java.util.Arrays.asList("   2026-08", "   2026-10"), line.getData().getXVals());
        // and more than 10 km: none
        v.findViewById(R.id.layout_Mileage4).performClick();
        until(() -> list.getAdapter().getCount() == 0);
    }
}
