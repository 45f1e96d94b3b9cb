/*
 * Robolectric tests of the offline maintenance hub. They log in as zhangsan, open the hub from a
 * fresh log-in screen, and check both what it shows and the rows it writes into the SQLite
 * database TBMCms.db. openHub waits until the base data holds nine items, and hubsAnswered waits
 * for the last hub's loads, so answers never spill into the next test. The helpers build on one
 * another: updatePersonalData loads the user's machines, bindTwo binds two, pickItem opens a
 * ticket form, pendingTicket saves a ticket with a photo, and upload sends the waiting tickets.
 * Upload results are also read back from the StandInServer over HTTP.
 */
package com.solrirex.ztzb.ztzb_tbm_os;

import static com.solrirex.ztzb.ztzb_tbm_os.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.activity.LoginActivity;
import com.solrirex.ztzb.ztzb_tbm_os.activity.SHDMonitorFragment;
import com.solrirex.ztzb.ztzb_tbm_os.maintenance.activity.*;
import com.solrirex.ztzb.ztzb_tbm_os.utils.DateDialog;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest {
    /**
     * The screen reached by logging in; only the department summary test starts from it.
     */
    private Activity main;
    /**
     * Reassigned whenever navigation brings up a new MaintenanceActivity, because badges and count
     * are read through whichever hub is current.
     */
    private Activity hub;

    /** A user who logged in once opens the offline hub from the log-in screen; its base data arrives. */
    @Before
    public void openHub() throws Exception {
        // The server must be up before the log-in request.
        StandInServer.start();
        main = logIn("zhangsan", "123456");
        // launch opens a new log-in screen, from which txt_maintenance leads to the hub while the
        // earlier session's log-in stands.
        hub = leadsTo(launch(), R.id.txt_maintenance);
        assertTrue(hub instanceof MaintenanceActivity);
        // The hub stores its base data asynchronously; nine item rows mark that the store has
        // finished.
        until(() -> count("select * from MaintenanceItemMasta") == 9);
    }

    /** A hub opened last may still be fetching: its answers (a version dialog too) come now, not in the next test. */
    @After
    public void hubsAnswered() throws InterruptedException {
        // Waiting here makes any late answer, such as the version dialog, land while this test is
        // still running.
        loaded(MaintenanceActivity.class);
    }

    private int count(String sql, String... args) {
        // Opens the app's database in private mode (0); counting rows in the cursor is how each
        // query is checked, and try-with-resources closes the cursor.
        SQLiteDatabase db = hub.openOrCreateDatabase("TBMCms.db", 0, null);
        try (Cursor c = db.rawQuery(sql, args)) {
            return c.getCount();
        }
    }

    /** The text of a hub tile's badge. */
    private static String badge(Activity hub, int tile) {
        // Each tile sits in a frame whose second child is the badge's TextView.
        ViewGroup frame = (ViewGroup) hub.findViewById(tile).getParent();
        return ((TextView) frame.getChildAt(1)).getText().toString();
    }

    private static String dialogMessage() {
        // Reads the standard message view of the latest dialog, so it only works for dialogs built
        // with a message.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private void updatePersonalData() throws InterruptedException {
        // The layout_myData tile fetches the user's machines. Binding and ticket checks need them,
        // so its success toast must come first.
        assertEquals("数据更新成功", toast(hub, R.id.layout_myData));
    }

    /** Ticks the named machines on the bind screen and presses bind. */
    private static Activity tick(Activity shd, String... names) {
        ListView list = (ListView) shd.findViewById(R.id.list_shd);
        for (String name : names) {
            // Only laid-out rows are checked, and the child index is used as the list position.
            // This holds while the list shows from position 0.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text(list.getChildAt(i), R.id.txt_shdname).equals(name)) {
                    shadowOf(list).performItemClick(i);
                }
            }
        }
        // Pressing btn_bangding binds whatever is ticked at that moment, including ticks left from
        // an earlier call.
        click(shd, R.id.btn_bangding);
        return shd;
    }

    /** Binds the first two machines and returns the hub that follows. */
    private Activity bindTwo() throws Exception {
        updatePersonalData();
        Activity shd = leadsTo(hub, R.id.layout_bangding);
        ListView list = (ListView) shd.findViewById(R.id.list_shd);
        // The three machines come from the personal data; waiting for their rows makes sure tick
        // can find them.
        until(() -> list.getChildCount() == 3);
        // A successful bind starts a new hub, which replaces the field.
        hub = next(tick(shd, "1号盾构机", "2号盾构机"));
        return hub;
    }

    /** On the item picker, the screen that tapping an item name opens. */
    private static Activity pickItem(Activity select, String item) throws Exception {
        ListView list = (ListView) select.findViewById(R.id.list_maintenance_select);
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row can show up to three item names side by side, and any of them may be absent in
            // a given row.
            for (int id : new int[]{R.id.txt_maintenance_name1, R.id.txt_maintenance_name2, R.id.txt_maintenance_name3}) {
                View name = list.getChildAt(i).findViewById(id);
                if (name != null && ((TextView) name).getText().toString().equals(item)) {
                    name.performClick();
                    return next(select);
                }
            }
        }
        // Reaching here means no laid-out row shows the item.
        throw new AssertionError(item + " not listed");
    }

    private static void tickRow(Activity write, int row) {
        ListView list = (ListView) write.findViewById(R.id.list_maintenance_write);
        // layout_circle is the row's tick control for a work step.
        list.getChildAt(row).findViewById(R.id.layout_circle).performClick();
    }

    /** Presses save on the ticket form and returns the message of the check that refuses it. */
    private static String refused(Activity write) {
        click(write, R.id.btn_submit);
        // On refusal the form opens a dialog with the failed check's message; the latest dialog is
        // read right after the press.
        return dialogMessage();
    }

    /** A photo on the device, picked on the photo wall that the ticket form opens. */
    private static File addPhoto(Activity write) throws Exception {
        // Writes a 17-byte file into the camera folder for the photo wall to list; the upload test
        // later expects that size.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/part.jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), "photo of the part".getBytes());
        Activity wall = leadsTo(write, R.id.main_select_image);
        // Picks the first photo on the wall's grid and confirms.
        shadowOf((GridView) wall.findViewById(R.id.photo_wall_grid)).performItemClick(0);
        click(wall, R.id.photo_wall_ok);
        // Delivers the intent the wall started back into the form as a new intent, which is how
        // the form receives the chosen picture here.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(write, shadowOf(wall).getNextStartedActivity());
        return photo;
    }

    /** Saves a ticket with a photo for an item of the first bound machine, its given rows ticked, and returns the hub the user goes back to. */
    private Activity pendingTicket(String item, int... rows) throws Exception {
        // The ticket is always for the first bound machine, 1号盾构机, because btn_bind1 opens its
        // item picker.
        Activity select = leadsTo(bindTwo(), R.id.btn_bind1);
        Activity write = pickItem(select, item);
        for (int row : rows) {
            tickRow(write, row);
        }
        ((RatingBar) write.findViewById(R.id.rt_healthy)).setRating(4);
        addPhoto(write);
        click(write, R.id.btn_submit);
        // A save that passes its checks finishes the form.
        assertTrue(write.isFinishing());
        // Going back from the picker starts a new hub, and the field tracks it.
        select.onBackPressed();
        hub = next(select);
        return hub;
    }

    /** Uploads the pending tickets from the hub and returns the hub that follows. */
    private Activity upload(Activity hub) throws Exception {
        Activity record = leadsTo(hub, R.id.layout_waitsubmit);
        // btn_datasubmit on the waiting-tickets record screen sends them, and the hub opens again.
        return leadsTo(record, R.id.btn_datasubmit);
    }

    @Test
    public void departmentSummaryTicketsByDateAndPageAndATicketsDetail() throws Exception {
        // Reaches a project's home screen through the first sub-company's first project, using
        // ProjectsTest's helpers.
        FragmentActivity home = ProjectsTest.project(ProjectsTest.subCompany(main, 0), 0);
        click(home, R.id.menu_monitor);
        until(() -> ProjectsTest.shown(home) instanceof SHDMonitorFragment);
        View dash = ProjectsTest.shown(home).getView();
        // The weather text fills with the dashboard's load, so it marks the dashboard as ready.
        until(() -> ((TextView) dash.findViewById(R.id.txt_state)).getText().toString().equals("晴"));
        dash.findViewById(R.id.layout_select).performClick();
        Activity summary = next(home);
        ListView departs = (ListView) summary.findViewById(R.id.zrclist_maintenance);
        until(() -> rows(departs) == 2);
        assertEquals("液压系统", text(row(departs, 1), R.id.txt_DepartName));
        assertEquals("2", text(row(departs, 1), R.id.txt_MonthNum));
        // tbm2 switches the summary to another machine with one department; tbm1 switches back.
        click(summary, R.id.tbm2);
        until(() -> rows(departs) == 1 && text(row(departs, 0), R.id.txt_MonthNum).equals("4"));
        click(summary, R.id.tbm1);
        until(() -> rows(departs) == 2);

        // Positions count the headers, so this taps the first data row.
        shadowOf(departs).performItemClick(departs.getHeaderViewsCount());
        Activity select = next(summary);
        // The ticket list opens behind a loading dialog, and the dates are picked after it closes.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        pick(select, R.id.timeFrom, 2026, 10, 1, 0, 0);
        pick(select, R.id.timeTo, 2026, 10, 30, 23, 59);
        ListView tickets = (ListView) select.findViewById(R.id.can_content_view);
        click(select, R.id.search);
        // The first page holds ten tickets, with WB20261112 first.
        until(() -> rows(tickets) == 10 && text(row(tickets, 0), R.id.txt_date2).equals("WB20261112"));
        assertEquals("2026-11-23", text(row(tickets, 0), R.id.txt_date1));
        assertEquals("第1页", text(select, R.id.pageNumber));
        // a row of a 5-bar ticket, reused for a 1-bar one, fills one bar
        View reused = tickets.getAdapter().getView(2, row(tickets, 3), tickets);
        int bars = 0;
        for (int bar : new int[]{R.id.img_ratingbar1, R.id.img_ratingbar2, R.id.img_ratingbar3, R.id.img_ratingbar4, R.id.img_ratingbar5}) {
            // A bar counts as filled when its background was created from bar1.
            bars += shadowOf(reused.findViewById(bar).getBackground()).getCreatedFromResId() == R.drawable.bar1 ? 1 : 0;
        }
        assertEquals(1, bars);

        tickets.getChildAt(0).findViewById(R.id.Layout_all).performClick();
        Activity detail = next(select);
        ListView lines = (ListView) detail.findViewById(R.id.list_select_item);
        // The detail's lines load asynchronously; the adapter appears once they arrive.
        until(() -> lines.getAdapter() != null);
        assertEquals("李四", text(row(lines, 0), R.id.txt_T_name));
        assertEquals("更换磨损刀具", text(row(lines, 0), R.id.txt_content));
        // its photos show, and a tapped one opens zoomed
        View photos = row(lines, 2);
        // Photos load after the rows, so each image is polled until it has a drawable.
        until(() -> ((ImageView) photos.findViewById(R.id.img2)).getDrawable() != null);
        photos.findViewById(R.id.img2).performClick();
        Activity zoom = next(detail);
        until(() -> ((ImageView) zoom.findViewById(R.id.iv_pic)).getDrawable() != null);

        // The drag only loads more once the tenth row is in view.
        tickets.setSelection(9);
        until(() -> tickets.getLastVisiblePosition() >= 9);
        dragUp(select.findViewById(R.id.efficiency_refresh));
        // Page two holds the remaining two tickets, and the label turns to 第2页.
        until(() -> rows(tickets) == 2 && text(select, R.id.pageNumber).equals("第2页"));
        assertEquals("WB20261102", text(row(tickets, 0), R.id.txt_date2));
    }

    private static void dragUp(View v) {
        long t = SystemClock.uptimeMillis();
        // Starts at 80% of the height and centred across.
        float x = v.getWidth() / 2f, y = v.getHeight() * 0.8f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 40 pixels each, 10 ms apart, make a 400-pixel upward drag; the release
        // comes at t+120 ms.
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    @Test
    public void hubStoresBaseDataUpdatesItsVersionAndPersonalData() throws Exception {
        assertEquals(4, count("select * from MaintenanceMasta"));
        assertEquals(1, count("select * from MaintenanceItemMasta where MaintenanceItemId=13 and MaintenanceId=1 and MaintenanceItem='主轴承'"));
        // The hub first shows the stored base-data version V1.0.1, and the server then offers a
        // newer one.
        assertEquals("V1.0.1", text(hub, R.id.txt_version));
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("发现基础数据版本有更新，是否更新？", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the dialog updates the version to V1.0.2 while the item table keeps nine rows.
        until(() -> text(hub, R.id.txt_version).equals("V1.0.2"));
        assertEquals(9, count("select * from MaintenanceItemMasta"));
        assertEquals(1, count("select * from AppMastaVer where Version='1.0.2'"));
        // No personal data has been fetched yet at this point.
        assertEquals("暂无个人数据，请先更新", text(hub, R.id.txt_myData));

        updatePersonalData();
        // All three of the user's machines arrive unbound (MaintenanceFlg=0).
        assertEquals(3, count("select * from MaintenanceSHD where username='zhangsan' and MaintenanceFlg=0"));
        assertEquals(1, count("select * from MaintenanceSHD where shd_id=1003 and shd_name='3号盾构机' and Meka='样例品牌'"));
        assertEquals("0", badge(hub, R.id.layout_waitsubmit));
        assertEquals("0", badge(hub, R.id.layout_today));
        assertEquals("0", badge(hub, R.id.layout_week));
        // The back key on the hub leads to LoginActivity.
        hub.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(next(hub) instanceof LoginActivity);
    }

    @Test
    public void bindsAtMostTwoMachines() throws Exception {
        updatePersonalData();
        Activity shd = leadsTo(hub, R.id.layout_bangding);
        ListView list = (ListView) shd.findViewById(R.id.list_shd);
        until(() -> list.getChildCount() == 3);
        // Ticking three machines is refused, and no screen is started.
        assertEquals("对不起，绑定的盾构机数不能超过2台，请重新选择!",
                toastAfter(() -> tick(shd, "1号盾构机", "2号盾构机", "3号盾构机")));
        assertNull(shadowOf(shd).peekNextStartedActivity());

        // The earlier ticks remain, so this tap unticks 2号盾构机 and leaves 1号 and 3号. Those two then
        // show on btn_bind1 and btn_bind2.
        assertEquals("绑定成功", toastAfter(() -> tick(shd, "2号盾构机")));
        Activity bound = next(shd);
        assertTrue(bound instanceof MaintenanceActivity);
        assertEquals("1号盾构机", text(bound, R.id.btn_bind1));
        assertEquals("3号盾构机", text(bound, R.id.btn_bind2));
        assertEquals(View.VISIBLE, bound.findViewById(R.id.btn_bind2).getVisibility());
        assertEquals(2, count("select * from MaintenanceSHD where MaintenanceFlg=1"));
    }

    @Test
    public void picksAnItemOfTheBoundMachinesMake() throws Exception {
        Activity select = leadsTo(bindTwo(), R.id.btn_bind1);
        ListView list = (ListView) select.findViewById(R.id.list_maintenance_select);
        // Departments and their items share the list: rows 0 and 3 hold department names, and row
        // 2 holds items.
        until(() -> list.getChildCount() == 5);
        assertEquals("刀盘系统", text(list.getChildAt(0), R.id.txt_maintenance_name));
        assertEquals("回转接头", text(list.getChildAt(2), R.id.txt_maintenance_name1));
        assertEquals("液压系统", text(list.getChildAt(3), R.id.txt_maintenance_name));

        Activity write = pickItem(select, "主轴承");
        assertTrue(write instanceof MaintenanceWrite);
        assertEquals("主轴承", text(write, R.id.txt_MaintenanceItem));
        assertEquals("1号盾构机", text(write, R.id.txt_getshd));
        ListView rows = (ListView) write.findViewById(R.id.list_maintenance_write);
        // 主轴承 has two work steps, the second on a 3-month cycle.
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("主轴承润滑", text(rows.getChildAt(0), R.id.txt_content));
        assertEquals("3月", text(rows.getChildAt(1), R.id.txt_circle));
    }

    @Test
    public void savesATicketWithAPictureOnlyPastItsChecks() throws Exception {
        Activity select = leadsTo(bindTwo(), R.id.btn_bind1);
        Activity write = pickItem(select, "主轴承");
        // The save checks run in a fixed order: a ticked step, then a health rating, then a charge
        // man.
        assertEquals("请至少选择一项作业内容!", refused(write));
        tickRow(write, 0);
        assertEquals("请判定健康等级!", refused(write));
        ((RatingBar) write.findViewById(R.id.rt_healthy)).setRating(4);
        // The charge man is prefilled with the user name; emptying it triggers the personal-data
        // message.
        assertEquals("zhangsan", text(write, R.id.edit_ChargeMan));
        type(write, R.id.edit_ChargeMan, "");
        assertEquals("当前无个人数据，请先更新!", refused(write));
        type(write, R.id.edit_ChargeMan, "张三");

        File photo = addPhoto(write);
        assertEquals(1, ((GridView) write.findViewById(R.id.main_gridView)).getAdapter().getCount());

        click(write, R.id.btn_submit);
        assertTrue(write.isFinishing());
        // The ticket is saved unsent (SendStatus=0) for machine 1001, with the photo's absolute
        // path as its first image.
        assertEquals(1, count("select * from MaintenanceTiket where SHD_ID=1001 and DepartId=1 and Rating=4 and ChargeMan='张三' and SendStatus=0 and ImageSrc1=?", photo.getAbsolutePath()));
        // Row 0 of 主轴承 is its lubrication step; its detail row gets rating 5 and a next date of
        // tomorrow.
        assertEquals(1, count("select * from MaintenanceTiketDetail where MaintenanceItemId=13 and Ratting=5 and NextDate=date('now','+1 day')"));
        select.onBackPressed();
        // The hub after going back counts one waiting ticket.
        assertEquals("1", badge(next(select), R.id.layout_waitsubmit));
    }

    @Test
    public void scannedCodeOpensTheFormOfItsItemWhichAsksForTheMachine() throws Exception {
        Activity scan = leadsTo(bindTwo(), R.id.layout_saoma);
        // The scan screen starts the form on its own, so the test waits for that start instead of
        // tapping.
        until(() -> shadowOf(scan).peekNextStartedActivity() != null);
        Activity write = next(scan);
        assertEquals("刀盘系统", text(write, R.id.txt_Maintenance));
        assertEquals("主轴承", text(write, R.id.txt_MaintenanceItem));
        tickRow(write, 1);
        ((RatingBar) write.findViewById(R.id.rt_healthy)).setRating(5);
        // A scanned form has no machine, so saving asks for one first.
        assertEquals("请选择维保对象盾构机！", refused(write));
        click(write, R.id.txt_getshd);
        // Item 1 of the dialog's machine list is 2号盾构机; the saved ticket and its detail both carry
        // 1002.
        shadowOf(find(dialogView(), ListView.class)).performItemClick(1);
        assertEquals("2号盾构机", text(write, R.id.txt_getshd));
        Activity back = leadsTo(write, R.id.btn_submit);
        assertTrue(back instanceof MaintenanceActivity);
        assertEquals(1, count("select * from MaintenanceTiket as a join MaintenanceTiketDetail as b on a.Id=b.TiketID"
                + " where a.SHD_ID=1002 and b.MaintenanceItemId=14 and b.SHD_ID=1002"));
    }

    @Test
    public void uploadsThePendingTicketsAndMarksThemSent() throws Exception {
        // A 刀具 ticket with only row 1 ticked, which is the step sent as 更换磨损刀具.
        Activity pending = pendingTicket("刀具", 1);
        Activity record = leadsTo(pending, R.id.layout_waitsubmit);
        ListView list = (ListView) record.findViewById(R.id.maintenance_list);
        assertEquals(1, rows(list));
        assertEquals("未发送", text(row(list, 0), R.id.record_SendStatus));
        Activity after = leadsTo(record, R.id.btn_datasubmit);
        assertTrue(after instanceof MaintenanceActivity);
        // Sending happens in the background, so the status change is polled.
        until(() -> count("select * from MaintenanceTiket where SendStatus=1") == 1);
        assertEquals(0, count("select * from MaintenanceTiketDetail where SendStatus!=1"));
        // Asks the server directly for machine 1001's records over a wide date range, to read what
        // the upload stored.
        String ticketsOf1001 = "http://localhost:18080/ApiMaintenance/getMaintennaceRecord?SHD_ID=1001&MaintennaceID=1&date_from=0&date_to=4000000000";
        String kept = StandInServer.request(ticketsOf1001);
        assertTrue(kept, kept.contains("\"Tiketor\":\"zhangsan\",\"MaintenanceName\":\"刀盘系统\",\"MaintenanceMsg\":\"更换磨损刀具\",\"Rating\":5"));
        assertEquals("0", badge(after, R.id.layout_waitsubmit));
        // The picture arrives after the ticket data, so its entry is polled. An IOException is
        // rethrown as an AssertionError to fail the poll.
        until(() -> {
            try {
                return StandInServer.request(ticketsOf1001).contains("\"Pictures\":[{\"SHD_ID\":\"1001\",\"MaintenanceId\":\"1\",\"ChargeMan\":\"zhangsan\",\"FileName\":\"part.jpg\",\"Size\":17}]");
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void historyBetweenTwoDates() throws Exception {
        // The history screen opens after an upload, so the ticket is listed as 已发送.
        Activity history = leadsTo(upload(pendingTicket("刀具", 1)), R.id.layout_history);
        ListView list = (ListView) history.findViewById(R.id.maintenance_list_history);
        assertEquals(1, rows(list));
        assertEquals("已发送", text(row(list, 0), R.id.record_SendStatus));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        // Each date field is checked for emptiness before the query runs.
        type(history, R.id.edit_startDateTime, "");
        assertEquals("开始日期不能为空!", toast(history, R.id.btn_select_history));
        type(history, R.id.edit_startDateTime, "2026-01-01 00:00");
        type(history, R.id.edit_endDateTime, "");
        assertEquals("结束日期不能为空!", toast(history, R.id.btn_select_history));
        type(history, R.id.edit_endDateTime, "2026-01-31 00:00");
        // A January 2026 range finds nothing; widening the end to today brings the ticket back.
        toast(history, R.id.btn_select_history);
        assertEquals(0, rows((ListView) history.findViewById(R.id.maintenance_list_history)));
        type(history, R.id.edit_endDateTime, today + " 23:59");
        assertEquals("数据查询成功！", toast(history, R.id.btn_select_history));
        assertEquals(1, rows((ListView) history.findViewById(R.id.maintenance_list_history)));
    }

    @Test
    public void dueToday() throws Exception {
        // Ticking both 刀具 steps leaves one due today, the daily (日) inspection.
        Activity pending = pendingTicket("刀具", 0, 1);
        assertEquals("1", badge(pending, R.id.layout_today));
        ListView list = (ListView) leadsTo(pending, R.id.layout_today).findViewById(R.id.maintenance_list_today);
        assertEquals(1, rows(list));
        assertEquals("作业内容:每班检查刀具磨损", text(row(list, 0), R.id.txt_maintenance_work));
        assertEquals("日", text(row(list, 0), R.id.txt_maintenanceCycle));
    }

    @Test
    public void dueThisWeek() throws Exception {
        Activity pending = pendingTicket("主轴承", 0, 1);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // the lubrication is due tomorrow, in this week unless today is Sunday; the oil sample in three months
        int due = tomorrow.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY ? 0 : 1;
        assertEquals(String.valueOf(due), badge(pending, R.id.layout_week));
        ListView list = (ListView) leadsTo(pending, R.id.layout_week).findViewById(R.id.maintenance_list_week);
        assertEquals(due, rows(list));
        if (due == 1) {
            assertEquals("下次作业:" + new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()), text(row(list, 0), R.id.txt_nextDate));
            assertEquals("作业内容:主轴承润滑", text(row(list, 0), R.id.txt_maintenance_work));
        }
    }
}
