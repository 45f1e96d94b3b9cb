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
    private Activity main;

    @Before
    public void logInToMain() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        StandInServer.start();
        main = logIn("zhangsan", "123456");
    }

    /** Opens a tile of the dashboard of the first project (11, area 101: machines 1001 and 1002), as a user does. */
    private Activity tile(int id) throws Exception {
        FragmentActivity home = ProjectsTest.project(ProjectsTest.subCompany(main, 0), 0);
        click(home, R.id.menu_monitor);
        until(() -> ProjectsTest.shown(home) instanceof SHDMonitorFragment);
        ProjectsTest.shown(home).getView().findViewById(id).performClick();
        return next(home);
    }

    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** The text a row of a list shows in one of its views. */
    private static String text(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void pick(Activity a, int field, int year, int month, int day, int hour, int minute) {
        click(a, field);
        DateDialog dialog = (DateDialog) ShadowDialog.getLatestDialog();
        dialog.datePicker.updateDate(year, month, day);
        dialog.timePicker.setCurrentHour(hour);
        dialog.timePicker.setCurrentMinute(minute);
        dialog.okButton.performClick();
    }

    /** Scrolls a list to its end and pulls up, as a user does to load more. */
    private static void loadMore(ListView list, View refresh) throws InterruptedException {
        list.setSelection(list.getCount() - 1);
        until(() -> list.getLastVisiblePosition() >= list.getCount() - 1);
        long t = android.os.SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() * 0.8f;
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    @Test
    public void c9_alarmsByDatesAndStatusPagedAndWhatARowOpens() throws Exception {
        Activity alarms = tile(R.id.layout_baojing);
        ListView list = (ListView) alarms.findViewById(R.id.can_content_view);
        TextView page = (TextView) alarms.findViewById(R.id.pageNumber);
        november(alarms);
        until(() -> rows(list) == 5 && page.getText().toString().equals("第1页"));
        assertEquals("刀盘扭矩超限", text(list, 0, R.id.alarmContent));
        assertEquals("未恢复", text(list, 0, R.id.doneOrNot));
        loadMore(list, alarms.findViewById(R.id.refresh));
        until(() -> rows(list) == 1 && page.getText().toString().equals("第2页"));
        assertEquals("螺旋机转速异常", text(list, 0, R.id.alarmContent));

        click(alarms, R.id.last_tbm2);
        until(() -> rows(list) == 2 && page.getText().toString().equals("第1页"));
        assertEquals("已恢复", text(list, 1, R.id.doneOrNot));
        // in the history the row's button is hidden; it is the row's way to the handling page
        list.getAdapter().getView(1, null, list).findViewById(R.id.done).performClick();
        Activity done = next(alarms);
        assertTrue(done instanceof AlarmDoneActivity);
        assertEquals("泡沫系统流量低", text(done, R.id.txt_alarm_content));
        assertEquals("lisi", text(done, R.id.txt_alarm_disposeMan));
    }
    /** Sets a screen's date range to November 2026 and searches. */
    private static void november(Activity a) {
        pick(a, R.id.timeFrom, 2026, 10, 1, 0, 0);
        pick(a, R.id.timeTo, 2026, 10, 30, 23, 59);
        click(a, R.id.search);
    }

    @Test
    public void c10_c11_timeEfficiencyStopsAndReportingAReason() throws Exception {
        Activity effect = tile(R.id.layout_shixiao);
        ListView list = (ListView) effect.findViewById(R.id.can_content_view);
        november(effect);
        until(() -> rows(list) == 3);
        assertEquals("2026-11-21", text(list, 1, R.id.time));
        assertEquals("8小时0分", text(list, 1, R.id.push_tming));

        ((android.widget.RadioButton) effect.findViewById(R.id.radioDone)).setChecked(true);
        until(() -> rows(list) == 2 && text(list, 0, R.id.push_huan).equals("241环"));
        shadowOf(list).performItemClick(0);
        Activity report = next(effect);
        assertTrue(report instanceof DataInfosActivity);
        assertEquals("请填写上报内容", toast(report, R.id.btn_shangbao));
        android.widget.LinearLayout reasons = (android.widget.LinearLayout) report.findViewById(R.id.layout_dataleft);
        ((android.widget.CheckBox) reasons.getChildAt(1)).setChecked(true);
        assertEquals("上报成功！！！", toast(report, R.id.btn_shangbao));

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
        return (android.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void c12_muckGroutSettlementDisplacementAndUpdatingARing() throws Exception {
        Activity records = tile(R.id.layout_fengxian);
        ListView list = (ListView) records.findViewById(R.id.can_content_view);
        until(() -> rows(list) == 5);
        assertEquals("245环", text(list, 0, R.id.ctzj_ring));
        assertEquals("实际方量: 52.0", text(list, 0, R.id.ctzj_shiji));
        list.getAdapter().getView(0, null, list).findViewById(R.id.all_ct_Layout).performClick();
        ((TextView) alert().findViewById(R.id.edt_fang)).setText("63");
        String toast = toastAfter(() -> alert().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick());
        assertEquals("修改成功！", toast);
        // over a tenth off the expected volume, the ring leaves the normal list
        until(() -> rows(list) == 4 && text(list, 0, R.id.ctzj_ring).equals("246环"));

        android.widget.Spinner type = (android.widget.Spinner) records.findViewById(R.id.spiner_select);
        android.widget.Spinner alarm = (android.widget.Spinner) records.findViewById(R.id.spiner_exception_select);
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
    public void c13_tenRingsAtOnceWithTheirFieldChecks() throws Exception {
        Activity records = tile(R.id.layout_fengxian);
        ListView list = (ListView) records.findViewById(R.id.can_content_view);
        until(() -> rows(list) == 5);
        Activity ten = leadsTo(records, R.id.btn_addData);
        until(() -> text(ten, R.id.edit_huan2).equals("250"));
        assertEquals("249", text(ten, R.id.edit_huan1));
        ten.findViewById(R.id.edit_liang1).requestFocus();
        type(ten, R.id.edit_liang1, "5x");
        assertEquals("数据不对，请确认！", toast(ten, R.id.btn_CZCWOk));
        ten.findViewById(R.id.edit_liang1).requestFocus();
        type(ten, R.id.edit_liang1, "51");
        // a ring left without its volume is refused too
        ten.findViewById(R.id.edit_liang2).requestFocus();
        assertEquals("数据不对，请确认！", toast(ten, R.id.btn_CZCWOk));
        assertEquals("!", text(ten, R.id.isOk_liang2));
        ten.findViewById(R.id.edit_liang2).requestFocus();
        type(ten, R.id.edit_liang2, "49.5");
        click(ten, R.id.btn_CZCWOk);
        String toast = toastAfter(() -> alert().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick());
        assertEquals("成功", toast);
        assertTrue(ten.isFinishing());

        click(records, R.id.tbm1);
        until(() -> rows(list) == 5 && text(list, 4, R.id.ctzj_shiji).equals("实际方量: 49.5"));
        assertEquals("实际方量: 51.0", text(list, 3, R.id.ctzj_shiji));
    }
}
