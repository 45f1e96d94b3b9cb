package com.solrirex.ztzb.ztzb_tbm_os;

import static com.solrirex.ztzb.ztzb_tbm_os.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solrirex.ztzb.ztzb_tbm_os.activity.*;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SHDListEntity;
import com.solrirex.ztzb.ztzb_tbm_os.utils.DateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    /** TEMP: opens a dashboard tile's screen for project 11, area 101. */
    private Activity tile(Class<?> screen) throws Exception {
        SHDListEntity shds = new Gson().fromJson("{\"status\":true,\"data\":[{\"ShdId\":1001,\"ShdName\":\"1号盾构机\",\"BoxId\":11,\"Line\":\"左线\",\"Line_No\":1},"
                + "{\"ShdId\":1002,\"ShdName\":\"2号盾构机\",\"BoxId\":12,\"Line\":\"右线\",\"Line_No\":2}]}", SHDListEntity.class);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        i.putExtra("_projectId", 11);
        i.putExtra("_areaId", 101);
        i.putExtra("_shd_lst", shds);
        return start(i);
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
        Activity alarms = tile(Monitor3.class);
        ListView list = (ListView) alarms.findViewById(R.id.can_content_view);
        TextView page = (TextView) alarms.findViewById(R.id.pageNumber);
        pick(alarms, R.id.timeFrom, 2026, 10, 1, 0, 0);
        pick(alarms, R.id.timeTo, 2026, 10, 30, 23, 59);
        click(alarms, R.id.search);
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
}
