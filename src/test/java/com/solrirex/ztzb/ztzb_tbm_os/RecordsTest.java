/*
 * Walks the record screens reached from a project's dashboard tiles under Robolectric. These are
 * alarms and tickets, time efficiency and stop reports, muck, grout and settlement records,
 * ten-ring entry, the weather broadcast, tunnel quality, risk points, main parameters, ring
 * weights and cutter changes. Each test starts from logInToMain; tile then uses ProjectsTest's
 * helpers to reach the first sub-company's first project, clicks one dashboard tile and returns
 * the screen it opens. Paging and refreshing use synthetic drags: loadMore scrolls to the last
 * position and drags up, while pullDown drags down. Dialogs are reached through ShadowDialog's
 * latest one, and hidden row buttons through fresh adapter views.
 */
package com.solrirex.ztzb.ztzb_tbm_os;

import static com.solrirex.ztzb.ztzb_tbm_os.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.activity.*;
import com.solrirex.ztzb.ztzb_tbm_os.utils.DateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    /**
     * The logged-in main activity from which tile starts its navigation.
     */
    private Activity main;

    @Before
    public void logInToMain() throws Exception {
        StandInServer.start();
        main = logIn("zhangsan", "123456");
    }

    /** Opens a tile of the dashboard of the first project (11, area 101: machines 1001 and 1002), as a user does. */
    private Activity tile(int id) throws Exception {
        // Goes to sub-company 0, then to its project 0, through the ProjectsTest helpers.
        FragmentActivity home = ProjectsTest.project(ProjectsTest.subCompany(main, 0), 0);
        ProjectsTest.dashboard(home).findViewById(id).performClick();
        return next(home);
    }

    /** Scrolls a list to its end and pulls up, as a user does to load more. */
    private static void loadMore(ListView list, View refresh) throws InterruptedException {
        // Scrolls to the end first, then drags upward in steps of 40 px.
        toEnd(list);
        drag(refresh, -40);
    }

    private static void toEnd(ListView list) throws InterruptedException {
        // Unlike MainScreenTest's toEnd, this one does not skip footer views: it selects
        // getCount() - 1, the list's very last position.
        list.setSelection(list.getCount() - 1);
        until(() -> list.getLastVisiblePosition() >= list.getCount() - 1);
    }

    /** Pulls a list down from its top, as a user does to refresh. */
    private static void pullDown(View refresh) {
        drag(refresh, 40);
    }

    /** Drags over a view in ten steps of the given size (negative: up). */
    private static void drag(View v, int step) {
        long t = android.os.SystemClock.uptimeMillis();
        // Starts low for an upward drag and high for a downward one, so all ten steps stay inside
        // the view. On a 500 px view, step -40 runs from 400 to 0 and step 40 from 100 to 500.
        float x = v.getWidth() / 2f, y = v.getHeight() * (step < 0 ? 0.8f : 0.2f);
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Every event shares downTime t and the moves are 10 ms apart, so they form one
            // gesture that ends at y + 10 * step.
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y + i * step, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, x, y + 10 * step, 0));
    }

    @Test
    public void alarmsByDatesAndStatusPagedAndWhatARowOpens() throws Exception {
        Activity alarms = tile(R.id.layout_baojing);
        ListView list = (ListView) alarms.findViewById(R.id.can_content_view);
        TextView page = (TextView) alarms.findViewById(R.id.pageNumber);
        // november fills both dates and searches; five alarms and the label 第1页 mark the first
        // page.
        november(alarms);
        until(() -> rows(list) == 5 && page.getText().toString().equals("第1页"));
        assertEquals("刀盘扭矩超限", text(list, 0, R.id.alarmContent));
        assertEquals("未恢复", text(list, 0, R.id.doneOrNot));
        // Page 2 replaces page 1 rather than adding to it, so one row shows.
        loadMore(list, alarms.findViewById(R.id.refresh));
        until(() -> rows(list) == 1 && page.getText().toString().equals("第2页"));
        assertEquals("螺旋机转速异常", text(list, 0, R.id.alarmContent));
        toEnd(list);
        // On the last page, a further drag only gives the toast, and the label stays on 第2页.
        assertEquals("已无更多数据！", toastAfter(() -> drag(alarms.findViewById(R.id.refresh), -40)));
        assertEquals("第2页", page.getText().toString());

        // last_tbm2 switches to the history, which starts again from page 1.
        click(alarms, R.id.last_tbm2);
        until(() -> rows(list) == 2 && page.getText().toString().equals("第1页"));
        assertEquals("已恢复", text(list, 1, R.id.doneOrNot));
        // in the history the row's button is hidden; it is the row's way to the handling page
        list.getAdapter().getView(1, null, list).findViewById(R.id.done).performClick();
        // getView above built a fresh row, so its hidden done button could still be clicked; it
        // opens AlarmDoneActivity with that alarm's content and handler.
        Activity done = next(alarms);
        assertTrue(done instanceof AlarmDoneActivity);
        assertEquals("泡沫系统流量低", text(done, R.id.txt_alarm_content));
        assertEquals("lisi", text(done, R.id.txt_alarm_disposeMan));

        // the tickets: one waits for its handler, one is handled and shows its detail
        ((android.widget.RadioButton) alarms.findViewById(R.id.radioDone)).setChecked(true);
        // radioDone lists the ticket waiting for a handler: one row, GD-401, whose done button
        // reads 责任人.
        until(() -> rows(list) == 1 && text(list, 0, R.id.tiketNo).equals("GD-401"));
        assertEquals("责任人", text(list, 0, R.id.done));
        ((android.widget.RadioButton) alarms.findViewById(R.id.radioFinished)).setChecked(true);
        until(() -> rows(list) == 1 && text(list, 0, R.id.tiketNo).equals("GD-402"));
        // In the finished list, the row's done button opens the ticket's detail.
        row(list, 0).findViewById(R.id.done).performClick();
        Activity detail = next(alarms);
        assertTrue(detail instanceof AlarmTiketDetailActivity);
        assertEquals("GD-402", text(detail, R.id.txt_alarm_tiketNo));
        // all_tbm1 goes back to the five alarms, whose rows show no ticket number.
        click(alarms, R.id.all_tbm1);
        until(() -> rows(list) == 5 && text(list, 0, R.id.tiketNo).isEmpty());
    }
    /** Sets a screen's date range to November 2026 and searches. */
    private static void november(Activity a) {
        // Both ends of the range are set before search is clicked, so the search runs on the whole
        // range.
        pick(a, R.id.timeFrom, 2026, 10, 1, 0, 0);
        pick(a, R.id.timeTo, 2026, 10, 30, 23, 59);
        click(a, R.id.search);
    }

    @Test
    public void timeEfficiencyStopsAndReportingAReason() throws Exception {
        Activity effect = tile(R.id.layout_shixiao);
        ListView list = (ListView) effect.findViewById(R.id.can_content_view);
        november(effect);
        // Three stops are listed, and row 1's pushing time reads 8小时0分.
        until(() -> rows(list) == 3);
        assertEquals("2026-11-21", text(list, 1, R.id.time));
        assertEquals("8小时0分", text(list, 1, R.id.push_tming));

        ((android.widget.RadioButton) effect.findViewById(R.id.radioDone)).setChecked(true);
        // radioDone shows two stops, the first at ring 241; clicking it opens the report screen.
        until(() -> rows(list) == 2 && text(list, 0, R.id.push_huan).equals("241环"));
        shadowOf(list).performItemClick(0);
        Activity report = next(effect);
        assertTrue(report instanceof DataInfosActivity);
        // A report with no reason checked is refused; checking the second box under
        // layout_dataleft lets it through.
        assertEquals("请填写上报内容", toast(report, R.id.btn_shangbao));
        android.widget.LinearLayout reasons = (android.widget.LinearLayout) report.findViewById(R.id.layout_dataleft);
        ((android.widget.CheckBox) reasons.getChildAt(1)).setChecked(true);
        assertEquals("上报成功！！！", toast(report, R.id.btn_shangbao));

        // After the report, the next screen is a stops list. Under radioFinished, its first row
        // shows the reason and the confirming user.
        Activity again = next(report);
        ListView stops = (ListView) again.findViewById(R.id.can_content_view);
        november(again);
        until(() -> rows(stops) == 3);
        ((android.widget.RadioButton) again.findViewById(R.id.radioFinished)).setChecked(true);
        until(() -> rows(stops) == 2);
        assertEquals("停机原因：刀盘故障", text(stops, 0, R.id.reason));
        assertEquals("zhangsan", text(stops, 0, R.id.confirm_man));
    }
    /** The latest alert dialog. */
    private static android.app.AlertDialog alert() {
        // The cast fails unless the latest dialog is an AlertDialog, so each call must follow the
        // click that shows one.
        return (android.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void muckGroutSettlementDisplacementAndUpdatingARing() throws Exception {
        Activity records = tile(R.id.layout_fengxian);
        ListView list = (ListView) records.findViewById(R.id.can_content_view);
        // Five muck rows, ring 245 first with an actual volume of 52.0.
        until(() -> rows(list) == 5);
        assertEquals("245环", text(list, 0, R.id.ctzj_ring));
        assertEquals("实际方量: 52.0", text(list, 0, R.id.ctzj_shiji));
        // Clicking a fresh row view's all_ct_Layout opens an AlertDialog, where edt_fang takes the
        // new volume; 63 is saved with 修改成功！.
        list.getAdapter().getView(0, null, list).findViewById(R.id.all_ct_Layout).performClick();
        ((TextView) alert().findViewById(R.id.edt_fang)).setText("63");
        String toast = toastAfter(() -> alert().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick());
        assertEquals("修改成功！", toast);
        // over a tenth off the expected volume, the ring leaves the normal list
        until(() -> rows(list) == 4 && text(list, 0, R.id.ctzj_ring).equals("246环"));

        android.widget.Spinner type = (android.widget.Spinner) records.findViewById(R.id.spiner_select);
        android.widget.Spinner alarm = (android.widget.Spinner) records.findViewById(R.id.spiner_exception_select);
        // Type item 1 shows grout volumes, item 2 settlement points and item 3 displacement; alarm
        // item 1 keeps only the settlement row that is over its cumulative limit.
        type.setSelection(1);
        until(() -> rows(list) == 4 && text(list, 0, R.id.ctzj_shiji).equals("实际注浆量: 6.1"));
        type.setSelection(2);
        until(() -> rows(list) == 2 && text(list, 1, R.id.cjwy_tag).equals("DB-03"));
        alarm.setSelection(1);
        until(() -> rows(list) == 1 && text(list, 0, R.id.cjwy_whatalarm).equals("累计沉降超限"));
        type.setSelection(3);
        until(() -> rows(list) == 1 && text(list, 0, R.id.cjwy_tag).equals("WY-01"));
    }

    @Test
    public void tenRingsAtOnceWithTheirFieldChecks() throws Exception {
        Activity records = tile(R.id.layout_fengxian);
        ListView list = (ListView) records.findViewById(R.id.can_content_view);
        until(() -> rows(list) == 5);
        // The ten-ring form opens with its first two rings numbered 249 and 250.
        Activity ten = leadsTo(records, R.id.btn_addData);
        // The ring numbers are filled in after the form opens, so the test waits for edit_huan2.
        until(() -> text(ten, R.id.edit_huan2).equals("250"));
        assertEquals("249", text(ten, R.id.edit_huan1));
        // Focus is moved to each field before typing it; a non-number such as 5x is refused.
        ten.findViewById(R.id.edit_liang1).requestFocus();
        type(ten, R.id.edit_liang1, "5x");
        assertEquals("数据不对，请确认！", toast(ten, R.id.btn_CZCWOk));
        ten.findViewById(R.id.edit_liang1).requestFocus();
        type(ten, R.id.edit_liang1, "51");
        // a ring left without its volume is refused too, also before its field was touched
        assertEquals("数据不对，请确认！", toast(ten, R.id.btn_CZCWOk));
        // Focusing ring 2's empty field and submitting again marks it with ! in isOk_liang2.
        ten.findViewById(R.id.edit_liang2).requestFocus();
        assertEquals("数据不对，请确认！", toast(ten, R.id.btn_CZCWOk));
        assertEquals("!", text(ten, R.id.isOk_liang2));
        ten.findViewById(R.id.edit_liang2).requestFocus();
        // Once ring 2 holds 49.5 the form submits, and after the 成功 toast the activity is
        // finishing.
        type(ten, R.id.edit_liang2, "49.5");
        click(ten, R.id.btn_CZCWOk);
        String toast = toastAfter(() -> alert().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick());
        assertEquals("成功", toast);
        assertTrue(ten.isFinishing());

        // Reloading tbm1 lists the new rings last: row 3 with 51.0 and row 4 with 49.5.
        click(records, R.id.tbm1);
        until(() -> rows(list) == 5 && text(list, 4, R.id.ctzj_shiji).equals("实际方量: 49.5"));
        assertEquals("实际方量: 51.0", text(list, 3, R.id.ctzj_shiji));
    }
    @Test
    public void weatherAndRiskBroadcast() throws Exception {
        Activity broadcast = tile(R.id.layout_bobao);
        // The broadcast fills in after the screen opens, so the test waits for the weather state
        // before reading the rest.
        until(() -> text(broadcast, R.id.txt_state).equals("晴"));
        assertEquals("12月12日", text(broadcast, R.id.txt_date));
        assertEquals("适宜施工", text(broadcast, R.id.txt_lab2));
        assertEquals("左线", text(broadcast, R.id.txt_line3));
        assertEquals("右线", text(broadcast, R.id.txt_line4));
        ListView left = (ListView) broadcast.findViewById(R.id.list_monitor61);
        // The left line's list has two risk rows and the right line's has one.
        assertEquals(2, rows(left));
        assertEquals("前方穿越河道", text(left, 1, R.id.txt_huan1));
        assertEquals(1, rows((ListView) broadcast.findViewById(R.id.list_monitor62)));
    }

    /** The values of a pie chart's slices. */
    private static String slices(Activity a, int id) {
        // Rounds each slice value to the nearest whole number and joins them with spaces: values
        // 333.3, 333.3, 333.3 and 0 give 333 333 333 0.
        StringBuilder out = new StringBuilder();
        for (com.github.mikephil.charting.data.Entry e : ((com.github.mikephil.charting.charts.PieChart) a.findViewById(id)).getData().getDataSet().getYVals()) {
            out.append(Math.round(e.getVal())).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void tunnelQualityChartsListDetailAndAddingARecord() throws Exception {
        Activity quality = tile(R.id.layout_tunnelQuality);
        ListView list = (ListView) quality.findViewById(R.id.can_content_view);
        // Three quality records are listed, and both pies are read from the same screen.
        until(() -> rows(list) == 3);
        assertEquals("333 333 333 0", slices(quality, R.id.pie_chart_cuotai));
        assertEquals("67 33", slices(quality, R.id.pie_chart_zhiliang));
        assertEquals("未修复", text(list, 0, R.id.tunnel_cylinder_status));
        // Clicking a fresh row's ring number opens that ring's detail, which is read once its
        // offset level has loaded.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tunnel_cylinder_number).performClick();
        Activity ring = next(quality);
        until(() -> text(ring, R.id.cuotai_report).equals("高"));
        assertEquals("异常", text(ring, R.id.zhiliang_report));
        assertEquals("错台4毫米", text(ring, R.id.cuotai_info));

        Activity add = leadsTo(quality, R.id.add_tunnel_quality);
        // The add form needs a ring number first; with a ring, offset level 3 and a person, it
        // submits.
        assertEquals("请输入环号！", toast(add, R.id.btn_submit));
        type(add, R.id.edit_circle, "251");
        ((android.widget.Spinner) add.findViewById(R.id.spinner_cuotai)).setSelection(3);
        type(add, R.id.edit_cuotai_man, "赵工");
        assertEquals("提交成功！", toast(add, R.id.btn_submit));
        // Pulling down reloads the list: four rows, the new one last, and the offset pie splits
        // into four equal slices.
        pullDown(quality.findViewById(R.id.efficiency_refresh));
        until(() -> rows(list) == 4);
        assertEquals("管片错台：低", text(list, 3, R.id.tunnel_pipeline_cuotai));
        assertEquals("已修复", text(list, 3, R.id.tunnel_cylinder_status));
        assertEquals("250 250 250 250", slices(quality, R.id.pie_chart_cuotai));
        // a repair date goes with a repairer only
        list.getAdapter().getView(3, null, list).findViewById(R.id.tunnel_cylinder_number).performClick();
        Activity added = next(quality);
        // The added record's detail shows a repair date beside its repairer, and no quality date,
        // since no quality repairer was given.
        until(() -> text(added, R.id.cuotai_man).equals("赵工"));
        assertFalse(text(added, R.id.cuotai_dataTime).isEmpty());
        assertEquals("", text(added, R.id.zhiliang_dateTime));

        // btn_line shows an AlertDialog listing machines. Item 1 switches to the second machine,
        // whose single record, at ring 170, fills the pie's last slice alone.
        click(quality, R.id.btn_line);
        ListView machines = (ListView) alert().findViewById(R.id.list_shd);
        shadowOf(machines).performItemClick(1);
        until(() -> rows(list) == 1 && text(list, 0, R.id.tunnel_cylinder_number).equals("170环"));
        assertEquals("0 0 0 1000", slices(quality, R.id.pie_chart_cuotai));
    }

    @Test
    public void riskPointsOfEachMachine() throws Exception {
        Activity risks = tile(R.id.layout_fengxiandian);
        ListView list = (ListView) risks.findViewById(R.id.list_fengxiandian);
        // Two risk points are listed, with the current ring at 250 for the first machine.
        until(() -> rows(list) == 2);
        assertEquals("当前250环", text(risks, R.id.txt_circle));
        assertEquals("下穿河道", text(list, 0, R.id.txt_now_qingkuang));
        assertEquals("240环~260环", text(list, 0, R.id.txt_circlefrom));
        assertEquals("180米", text(list, 1, R.id.txt_yuji_value));
        // tbm2 switches machine, and the current ring becomes 180.
        click(risks, R.id.tbm2);
        until(() -> text(risks, R.id.txt_circle).equals("当前180环"));
        assertEquals("下穿管线", text(list, 0, R.id.txt_now_qingkuang));
    }

    @Test
    public void mainParametersOfAllMachinesFromTheHistorian() throws Exception {
        Activity parameters = tile(R.id.layout_mainprameter);
        ListView list = (ListView) parameters.findViewById(R.id.list_mainprarameter);
        // Rows are counted on the wrapped adapter, which skips header views, and the condition
        // first checks that the adapter is set.
        until(() -> list.getAdapter() != null && inner(list).getCount() == 8);
        android.widget.ListAdapter rows = inner(list);
        // Row 0 is a machine's heading, starting with its name and line and ending with its state;
        // the rows after it hold tag and value pairs.
        String first = ((TextView) rows.getView(0, null, list).findViewById(R.id.txt_parameter_main)).getText().toString();
        assertTrue(first, first.startsWith("1号盾构机(左线) 2026-") && first.endsWith("掘进中"));
        assertEquals("250", ((TextView) rows.getView(1, null, list).findViewById(R.id.txt_parameter_son_value)).getText().toString());
        assertEquals("推进速度", ((TextView) rows.getView(2, null, list).findViewById(R.id.txt_parameter_son_tag)).getText().toString());
        assertEquals("45.5", ((TextView) rows.getView(2, null, list).findViewById(R.id.txt_parameter_son_value)).getText().toString());
        assertEquals("180", ((TextView) rows.getView(5, null, list).findViewById(R.id.txt_parameter_son_value)).getText().toString());
    }

    /**
     * Unwraps the adapter that ListView puts around one with header or footer views; the cast
     * fails if the list has none.
     */
    private static android.widget.ListAdapter inner(ListView list) {
        return ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void ringWeightsChartAndPaging() throws Exception {
        Activity weights = tile(R.id.layout_custom);
        ListView list = (ListView) weights.findViewById(R.id.can_content_view);
        TextView page = (TextView) weights.findViewById(R.id.pageNumber);
        // Twenty rows on page 1.
        until(() -> rows(list) == 20);
        // the screen loads page 1 twice as it opens (its creation and its first pull-to-refresh): both land first
        loaded(PdjRingWeightActivity.class);
        assertEquals("当前环号：250", text(weights, R.id.circleNumber));
        assertEquals("250环", text(list, 0, R.id.item_circle));
        android.view.ViewGroup chart = (android.view.ViewGroup) weights.findViewById(R.id.chart1_content);
        assertTrue(chart.getChildAt(0) instanceof com.solrirex.ztzb.ztzb_tbm_os.charts.BarSample);
        // Page 2 shows two rows, the second at ring 229, which fits twenty rows per page counting
        // down from 250.
        loadMore(list, weights.findViewById(R.id.efficiency_refresh));
        until(() -> rows(list) == 2 && page.getText().toString().equals("第2页"));
        assertEquals("229环", text(list, 1, R.id.item_circle));
        // tbm2 shows the other machine's single ring, 180.
        click(weights, R.id.tbm2);
        until(() -> rows(list) == 1 && text(list, 0, R.id.item_circle).equals("180环"));
    }

    @Test
    public void cutterChangesAndDecidingTheirSteps() throws Exception {
        Activity changes = tile(R.id.linear_shdToolChange);
        ListView list = (ListView) changes.findViewById(R.id.list_shdTool);
        until(() -> rows(list) == 2);
        // The first change is 33% done with 2 steps unfinished, which fits one of three steps
        // done.
        assertEquals("33%", text(list, 0, R.id.text_CompletionRate_no));
        assertEquals("2", text(list, 0, R.id.text_Unfinished_no));
        shadowOf(list).performItemClick(0);
        Activity detail = next(changes);
        ListView steps = (ListView) detail.findViewById(R.id.list_shdToolChangeDetail);
        until(() -> rows(steps) == 3);
        assertEquals("带压进仓", text(steps, 1, R.id.text_ProcessName));
        // Step 1 is adopted and step 2 rejected through fresh row views, then both are submitted
        // through the confirm alert.
        steps.getAdapter().getView(1, null, steps).findViewById(R.id.btn_adopt_ok).performClick();
        steps.getAdapter().getView(2, null, steps).findViewById(R.id.btn_adopt_no).performClick();
        click(detail, R.id.btn_submit_ok);
        String toast = toastAfter(() -> alert().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick());
        assertEquals("提交成功!", toast);

        click(changes, R.id.tbm1);
        // After the reload only the adopted step counts. Two of three done shows 66%, so the rate
        // is cut down rather than rounded, and one step is left unfinished.
        until(() -> text(list, 0, R.id.text_CompletionRate_no).equals("66%"));
        assertEquals("1", text(list, 0, R.id.text_Unfinished_no));
        // The second machine's single change has no step done, so it shows 0%.
        click(changes, R.id.tbm2);
        until(() -> rows(list) == 1 && text(list, 0, R.id.text_CompletionRate_no).equals("0%"));
    }
}
