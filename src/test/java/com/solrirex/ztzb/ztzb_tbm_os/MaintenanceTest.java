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
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.maintenance.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest {
    private Activity hub;

    /** A user who logged in once opens the offline hub from the log-in screen; its base data arrives. */
    @Before
    public void openHub() throws Exception {
        StandInServer.start();
        logIn("zhangsan", "123456");
        hub = leadsTo(launch(), R.id.txt_maintenance);
        assertTrue(hub instanceof MaintenanceActivity);
        until(() -> count("select * from MaintenanceItemMasta") == 9);
    }

    private int count(String sql, String... args) {
        SQLiteDatabase db = hub.openOrCreateDatabase("TBMCms.db", 0, null);
        try (Cursor c = db.rawQuery(sql, args)) {
            return c.getCount();
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The text of a hub tile's badge. */
    private static String badge(Activity hub, int tile) {
        ViewGroup frame = (ViewGroup) hub.findViewById(tile).getParent();
        return ((TextView) frame.getChildAt(1)).getText().toString();
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private void updatePersonalData() throws InterruptedException {
        assertEquals("数据更新成功", toast(hub, R.id.layout_myData));
    }

    /** Ticks the named machines on the bind screen and presses bind. */
    private static Activity tick(Activity shd, String... names) {
        ListView list = (ListView) shd.findViewById(R.id.list_shd);
        for (String name : names) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text(list.getChildAt(i), R.id.txt_shdname).equals(name)) {
                    shadowOf(list).performItemClick(i);
                }
            }
        }
        click(shd, R.id.btn_bangding);
        return shd;
    }

    /** Binds the first two machines and returns the hub that follows. */
    private Activity bindTwo() throws Exception {
        updatePersonalData();
        Activity shd = leadsTo(hub, R.id.layout_bangding);
        ListView list = (ListView) shd.findViewById(R.id.list_shd);
        until(() -> list.getChildCount() == 3);
        hub = next(tick(shd, "中铁101号", "中铁102号"));
        return hub;
    }

    /** On the item picker, the screen that tapping an item name opens. */
    private static Activity pickItem(Activity select, String item) throws Exception {
        ListView list = (ListView) select.findViewById(R.id.list_maintenance_select);
        for (int i = 0; i < list.getChildCount(); i++) {
            for (int id : new int[]{R.id.txt_maintenance_name1, R.id.txt_maintenance_name2, R.id.txt_maintenance_name3}) {
                View name = list.getChildAt(i).findViewById(id);
                if (name != null && ((TextView) name).getText().toString().equals(item)) {
                    name.performClick();
                    return next(select);
                }
            }
        }
        throw new AssertionError(item + " not listed");
    }

    private static void tickRow(Activity write, int row) {
        ListView list = (ListView) write.findViewById(R.id.list_maintenance_write);
        list.getChildAt(row).findViewById(R.id.layout_circle).performClick();
    }

    @Test
    public void d4_hubStoresBaseDataUpdatesItsVersionAndPersonalData() throws Exception {
        assertEquals(4, count("select * from MaintenanceMasta"));
        assertEquals(1, count("select * from MaintenanceItemMasta where MaintenanceItemId=13 and MaintenanceId=1 and MaintenanceItem='主轴承'"));
        assertEquals("V1.0.1", text(hub, R.id.txt_version));
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("发现基础数据版本有更新，是否更新？", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> text(hub, R.id.txt_version).equals("V1.0.2"));
        assertEquals(9, count("select * from MaintenanceItemMasta"));
        assertEquals(1, count("select * from AppMastaVer where Version='1.0.2'"));
        assertEquals("暂无个人数据，请先更新", text(hub, R.id.txt_myData));

        updatePersonalData();
        assertEquals(3, count("select * from MaintenanceSHD where username='zhangsan' and MaintenanceFlg=0"));
        assertEquals(1, count("select * from MaintenanceSHD where shd_id=103 and shd_name='中铁103号' and Meka='中铁装备'"));
        assertEquals("0", badge(hub, R.id.layout_waitsubmit));
        assertEquals("0", badge(hub, R.id.layout_today));
        assertEquals("0", badge(hub, R.id.layout_week));
    }

    @Test
    public void d5_bindsAtMostTwoMachines() throws Exception {
        updatePersonalData();
        Activity shd = leadsTo(hub, R.id.layout_bangding);
        ListView list = (ListView) shd.findViewById(R.id.list_shd);
        until(() -> list.getChildCount() == 3);
        assertEquals("对不起，绑定的盾构机数不能超过2台，请重新选择!",
                toastAfter(() -> tick(shd, "中铁101号", "中铁102号", "中铁103号")));
        assertNull(shadowOf(shd).peekNextStartedActivity());

        assertEquals("绑定成功", toastAfter(() -> tick(shd, "中铁102号")));
        Activity bound = next(shd);
        assertTrue(bound instanceof MaintenanceActivity);
        assertEquals("中铁101号", text(bound, R.id.btn_bind1));
        assertEquals("中铁103号", text(bound, R.id.btn_bind2));
        assertEquals(View.VISIBLE, bound.findViewById(R.id.btn_bind2).getVisibility());
        assertEquals(2, count("select * from MaintenanceSHD where MaintenanceFlg=1"));
    }

    @Test
    public void d6_picksAnItemOfTheBoundMachinesMake() throws Exception {
        Activity select = leadsTo(bindTwo(), R.id.btn_bind1);
        ListView list = (ListView) select.findViewById(R.id.list_maintenance_select);
        until(() -> list.getChildCount() == 5);
        assertEquals("刀盘系统", text(list.getChildAt(0), R.id.txt_maintenance_name));
        assertEquals("回转接头", text(list.getChildAt(2), R.id.txt_maintenance_name1));
        assertEquals("液压系统", text(list.getChildAt(3), R.id.txt_maintenance_name));

        Activity write = pickItem(select, "主轴承");
        assertTrue(write instanceof MaintenanceWrite);
        assertEquals("主轴承", text(write, R.id.txt_MaintenanceItem));
        assertEquals("中铁101号", text(write, R.id.txt_getshd));
        ListView rows = (ListView) write.findViewById(R.id.list_maintenance_write);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("主轴承润滑", text(rows.getChildAt(0), R.id.txt_content));
        assertEquals("3月", text(rows.getChildAt(1), R.id.txt_circle));
    }
}
