/*
 * Robolectric tests that drive the main screen's dispatch tab against a StandInServer, which
 * startStandIn starts before every test. Each test logs in as one of three users through
 * dispatchTab. It then finds the tab's pages among DD_Main_Fragment's child fragments with
 * fragment and page, and taps rows, dialogs and buttons. Because loads finish asynchronously, the
 * tests poll with until for counts and texts before asserting. pullUp, confirmFromRow and pickDate
 * reproduce the gestures and dialog input the screens need. Some tests change requests as one
 * user, then log in as the approver in the same test to check that the pending list reflects the
 * change.
 */
package com.solrirex.ztzb.ztzb_tbm_os;

import static com.solrirex.ztzb.ztzb_tbm_os.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.DD.activity.*;
import com.solrirex.ztzb.ztzb_tbm_os.utils.AutoLinefeedLayout;
import com.solrirex.ztzb.ztzb_tbm_os.utils.DateDialog;
import com.solrirex.ztzb.ztzb_tbm_os.utils.HorizontalListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Dispatch: zhangsan approves (level 1), sunqi requests (level 2), zhouba owns machines (level 4). */
@RunWith(RobolectricTestRunner.class)
public class DispatchTest {

    @Before
    public void startStandIn() throws Exception {
        // Runs before each test, so the log-in and every later request the app makes have a server
        // to answer them.
        StandInServer.start();
    }

    /** Logs in and opens the main screen's dispatch tab. */
    private static Activity dispatchTab(String user) throws Exception {
        // All three users share this password.
        Activity main = logIn(user, "123456");
        click(main, R.id.menu_dd);
        // The overview fragment is attached after the menu tap, and page returns null until its
        // view exists, so the wait has to come before any page lookup.
        until(() -> page(main, DD_Main_OverView_Fragment.class) != null);
        return main;
    }

    /** One of the dispatch tab's pages. */
    private static Fragment fragment(Activity main, Class<?> type) {
        // Searches the activity's own fragments and goes exactly one level into the child manager
        // of DD_Main_Fragment; a page nested deeper or hosted elsewhere is not found.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof DD_Main_Fragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    // The getView check skips a page that is still added but has no layout, so a
                    // match means the page is actually built.
                    if (type.isInstance(c) && c.getView() != null) {
                        return c;
                    }
                }
            }
        }
        // Null means the page is not shown yet; callers either poll on it or use it only after
        // such a poll succeeded.
        return null;
    }

    private static View page(Activity main, Class<?> type) {
        Fragment f = fragment(main, type);
        // Gives the page's root view, or null while the fragment is absent or has no view.
        return f == null ? null : f.getView();
    }

    /** Pulls a refresh layout up past its end, as a user does to load the next page. */
    private static void pullUp(View refresh) {
        // can_content_view is the list inside the refresh layouts used by the overview, ledger,
        // cart and records pages.
        ListView list = (ListView) refresh.findViewById(R.id.can_content_view);
        // Jumping to the last item and idling the main looper lets the list lay out its final rows
        // before their positions are measured.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolls by half a list height until the last laid-out row's bottom fits inside the list,
        // giving up after 100 rounds. The list must have at least one laid-out row for getChildAt
        // to return a view.
        for (int i = 0; i < 100 && list.getChildAt(list.getChildCount() - 1).getBottom() > list.getHeight(); i++) {
            list.scrollListBy(list.getHeight() / 2);
        }
        // Every event carries the same time t; only the position changes.
        long t = SystemClock.uptimeMillis();
        // Press at y=800, then 40 moves from y=780 down to y=0 in 20-pixel steps, then release at
        // 0: an upward drag far longer than any threshold.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 800, 0));
        for (int y = 780; y >= 0; y -= 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 0, 0));
    }

    private static ListView list(View page) {
        // Same lookup as in pullUp, applied to a whole page.
        return (ListView) page.findViewById(R.id.can_content_view);
    }

    /** Taps a button in a row, types into the dialog that opens (when it has a field) and confirms it; returns the toast. */
    private static String confirmFromRow(ListView list, int position, int button, String typed) throws InterruptedException {
        // The row's button opens an AlertDialog, which ShadowDialog then returns as the latest
        // dialog.
        row(list, position).findViewById(button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Callers pass null for the recall, delete, lock and add confirmations, whose dialogs are
        // not given typed text.
        if (typed != null) {
            ((TextView) dialog.findViewById(R.id.dialog_edit)).setText(typed);
        }
        // toastAfter runs the positive-button click and hands back the text of the toast it
        // produced.
        return toastAfter(() -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
    }

    private static void pickDate(int year, int month, int day) {
        // The date dialog opened by the last tap is the latest one; its public picker and OK
        // button are driven directly.
        DateDialog dialog = (DateDialog) ShadowDialog.getLatestDialog();
        // Month is zero-based, as Calendar.MONTH is, so callers pass Calendar fields through
        // unchanged.
        dialog.datePicker.updateDate(year, month, day);
        dialog.okButton.performClick();
    }

    @Test
    public void overviewShowsTilesAndPendingListAndHandsOnBaseData() throws Exception {
        // The approver sees the company-wide tiles and the list of requests waiting for a
        // decision.
        Activity main = dispatchTab("zhangsan");
        View overview = page(main, DD_Main_OverView_Fragment.class);
        // The tiles fill together, so once the total reads 7 the other four are already set.
        until(() -> text(overview, R.id.txt_dd_total).equals("7"));
        assertEquals("2", text(overview, R.id.txt_dd_in_use));
        assertEquals("3", text(overview, R.id.txt_dd_un_use));
        assertEquals("1", text(overview, R.id.txt_dd_repair));
        assertEquals("1", text(overview, R.id.txt_dd_IrrationalScheduling));
        HorizontalListView strip = (HorizontalListView) overview.findViewById(R.id.horizontal_listview);
        // The strip's first child is a row container; the check is on the number of items it
        // holds.
        assertEquals(3, ((ViewGroup) strip.getChildAt(0)).getChildCount());
        // The pending count loads separately from the tiles, so it gets its own wait.
        until(() -> text(overview, R.id.txt_dd_wait_comand).equals("2"));
        assertEquals("DD0001", text(row(list(overview), 0), R.id.txt_dd_DispatchNo));
        // Base data reaches BaseApplication asynchronously after the tab opens, so it is polled
        // before its first type code is read.
        until(() -> ((BaseApplication) main.getApplication()).getBaseDataEntity() != null);
        assertEquals("SHDStatus", ((BaseApplication) main.getApplication()).getBaseDataEntity().getData().getBasicData().get(0).getTypeCode());
    }

    @Test
    public void approverAgreesOneRequestRefusesAnotherAndRecordsShowBoth() throws Exception {
        // Agrees to one request and refuses another from the pending list, then checks both under
        // the records tab's two filters.
        Activity main = dispatchTab("zhangsan");
        ListView pending = list(page(main, DD_Main_OverView_Fragment.class));
        until(() -> rows(pending) == 2);
        // After the agreement DD0001 leaves the list, and DD0002 moves up to row 0, where the
        // refusal then targets it.
        assertEquals("操作成功！", confirmFromRow(pending, 0, R.id.btn_dd_agree, "同意"));
        until(() -> rows(pending) == 1);
        assertEquals("DD0002", text(row(pending, 0), R.id.txt_dd_DispatchNo));
        assertEquals("操作成功！", confirmFromRow(pending, 0, R.id.btn_dd_refuse, "太远"));
        until(() -> rows(pending) == 0);

        // layout_dispatch switches the tab to the records page.
        click(main, R.id.layout_dispatch);
        View records = page(main, DD_Scheduling_Record_Fragment.class);
        // The btn_agree filter lists two records, with the just-agreed DD0001 first and 张三 in its
        // sp_name column.
        records.findViewById(R.id.btn_agree).performClick();
        until(() -> rows(list(records)) == 2);
        assertEquals("DD0001", text(row(list(records), 0), R.id.DD_No));
        assertEquals("张三", text(row(list(records), 0), R.id.sp_name));
        records.findViewById(R.id.btn_NoAgree).performClick();
        // The count alone is not enough: it is already 2 before the btn_NoAgree filter's answer
        // arrives. The wait also needs DD0002 on top.
        until(() -> rows(list(records)) == 2 && text(row(list(records), 0), R.id.DD_No).equals("DD0002"));
        assertEquals("已拒绝", text(row(list(records), 0), R.id.contract_status));
    }

    @Test
    public void requesterRecallsOneRequestAndDeletesAnother() throws Exception {
        // The requester sees their own requests, with recall and delete buttons on each row.
        Activity main = dispatchTab("sunqi");
        ListView own = list(page(main, DD_Main_OverView_Fragment.class));
        until(() -> rows(own) == 2);
        // The recalled request stays in the list, so the count stays at 2; the old first item is
        // kept so the next wait can tell the reloaded list apart.
        Object before = own.getAdapter().getItem(0);
        assertEquals("操作成功！", confirmFromRow(own, 0, R.id.btn_dd_recall, null));
        // the list is read again before the next tap
        until(() -> own.getAdapter() != null && rows(own) == 2 && own.getAdapter().getItem(0) != before);
        // Deletes row 1, which leaves only DD0001.
        assertEquals("操作成功！", confirmFromRow(own, 1, R.id.btn_dd_delete, null));
        until(() -> rows(own) == 1);
        assertEquals("DD0001", text(row(own, 0), R.id.txt_dd_DispatchNo));

        // Logging in as the approver in the same test shows that neither the recalled nor the
        // deleted request is waiting any more.
        View overview = page(dispatchTab("zhangsan"), DD_Main_OverView_Fragment.class);
        until(() -> text(overview, R.id.txt_dd_wait_comand).equals("0"));
    }

    @Test
    public void assessmentOfARequestListsTheMatchingFreeMachines() throws Exception {
        Activity main = dispatchTab("zhangsan");
        ListView pending = list(page(main, DD_Main_OverView_Fragment.class));
        until(() -> rows(pending) == 2);
        // btn_dd_good on the first pending row opens a separate assessment activity for DD0001;
        // next fetches it from the main activity.
        row(pending, 0).findViewById(R.id.btn_dd_good).performClick();
        Activity assessment = next(main);
        assertEquals("DD0001", text(assessment.getWindow().getDecorView(), R.id.txt_dd_DispatchNo_yx));
        ListView matched = (ListView) assessment.findViewById(R.id.my_listview);
        // Only one free machine matches this request.
        until(() -> rows(matched) == 1);
        assertEquals("样例5号", text(row(matched, 0), R.id.txt_yx_SHDName));
        assertEquals("孙七", text(assessment.getWindow().getDecorView(), R.id.txt_yx_ContactMan));
    }

    @Test
    public void requesterOpensTheAssessmentOfOwnRequestByItsNumber() throws Exception {
        Activity main = dispatchTab("sunqi");
        ListView own = list(page(main, DD_Main_OverView_Fragment.class));
        until(() -> rows(own) == 2);
        // The requester reaches the assessment by tapping the number area (layout_gongfu) of row 1
        // rather than a button.
        row(own, 1).findViewById(R.id.layout_gongfu).performClick();
        Activity assessment = next(main);
        ListView matched = (ListView) assessment.findViewById(R.id.my_listview);
        until(() -> rows(matched) == 1);
        assertEquals("样例1号", text(row(matched, 0), R.id.txt_yx_SHDName));
    }

    @Test
    public void ownerLocksOwnMachine() throws Exception {
        // The machine owner sees four machines of their own instead of the approver's pending
        // list.
        Activity main = dispatchTab("zhouba");
        View overview = page(main, DD_Main_OverView_Fragment.class);
        ListView own = list(overview);
        until(() -> rows(own) == 4);
        assertEquals("4", text(overview, R.id.txt_dd_all_shd));
        assertEquals("锁定", text(row(own, 0), R.id.btn_dd_lock));
        assertEquals("操作成功！", confirmFromRow(own, 0, R.id.btn_dd_lock, null));
        // The button reads 解锁 right after the confirmation toast, on the same row view.
        assertEquals("解锁", text(row(own, 0), R.id.btn_dd_lock));
    }

    @Test
    public void ledgerFiltersByStatusDatesAndPagesAndAddsToCart() throws Exception {
        Activity main = dispatchTab("sunqi");
        // The total tile opens the ledger as its own activity.
        page(main, DD_Main_OverView_Fragment.class).findViewById(R.id.layout_dd_total).performClick();
        Activity ledger = next(main);
        until(() -> text(ledger.getWindow().getDecorView(), R.id.shd_count).equals("6"));
        ListView machines = list(ledger.getWindow().getDecorView());
        // a row that showed another company's locked machine, reused for a free one, offers the add
        int locked = 0;
        // Scans row by row for 海瑞克4号 without a bound, so the machine must be among the laid-out
        // rows.
        while (!text(row(machines, locked), R.id.shd_name).equals("海瑞克4号")) {
            locked++;
        }
        View reused = row(machines, locked);
        // That machine is locked and belongs to another company, so its add button is hidden.
        assertEquals(View.GONE, reused.findViewById(R.id.Layout_add).getVisibility());
        // Rebinds the same view to the next of the six positions, wrapping with % 6 (for example,
        // locked=5 gives position 0 after the headers). This checks that the adapter makes the add
        // button visible again on a reused row.
        reused = machines.getAdapter().getView(machines.getHeaderViewsCount() + (locked + 1) % 6, reused, machines);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.Layout_add).getVisibility());

        // a later end date takes in the machine that enters in 400 days
        click(ledger, R.id.timeTo);
        // A date 500 days ahead lies past the 400-day entry, so the time filter takes in one more
        // machine.
        java.util.Calendar later = java.util.Calendar.getInstance();
        later.add(java.util.Calendar.DAY_OF_MONTH, 500);
        pickDate(later.get(java.util.Calendar.YEAR), later.get(java.util.Calendar.MONTH), later.get(java.util.Calendar.DAY_OF_MONTH));
        // The picked date applies only once layout_by_time is tapped.
        click(ledger, R.id.layout_by_time);
        // The count rises from 6 to 7, and the newly included TBM6号 lists first.
        until(() -> text(ledger.getWindow().getDecorView(), R.id.shd_count).equals("7"));
        assertEquals("TBM6号", text(row(machines, 0), R.id.shd_name));

        // status filter: 维保
        click(ledger, R.id.layout_classify);
        // The classify panel lists statuses; row 1's name is the one that adds 维保 to the chosen
        // chips.
        ListView kinds = (ListView) ledger.findViewById(R.id.list_shield_ledger_right);
        row(kinds, 1).findViewById(R.id.txt_shield_ledger_right_name1).performClick();
        AutoLinefeedLayout picked = (AutoLinefeedLayout) ledger.findViewById(R.id.flex_box_layout);
        until(() -> picked.getChildCount() == 1);
        assertEquals("维保", text(picked, R.id.txt_dd_item));
        // The chips take effect only on btn_ok, which leaves a single machine.
        click(ledger, R.id.btn_ok);
        until(() -> text(ledger.getWindow().getDecorView(), R.id.shd_count).equals("1"));

        assertEquals("样例3号", text(row(machines, 0), R.id.shd_name));
        assertEquals("添加成功", confirmFromRow(machines, 0, R.id.Layout_add, null));
        // Waits for the ledger's pending loads to answer before the next gesture.
        loaded(DD_Main_Shield_Ledger_Activity.class);

        // paging past the last page keeps page 1
        assertEquals("无更多数据", toastAfter(() -> pullUp(ledger.findViewById(R.id.refresh))));
        assertEquals("1", text(ledger.getWindow().getDecorView(), R.id.page_number));
        assertEquals(1, rows(machines));

        click(main, R.id.layout_shield_market);
        until(() -> page(main, DD_Scheduling_CarFragement.class) != null);
        View cart = page(main, DD_Scheduling_CarFragement.class);
        // The cart tab now counts 4, including the machine just added.
        until(() -> text(cart, R.id.txt_all_num).equals("4"));
    }

    @Test
    public void cartDispatchChecksThenPublishesToTheApprover() throws Exception {
        Activity main = dispatchTab("sunqi");
        // The cart opens from the main screen's layout_shield_market tab.
        click(main, R.id.layout_shield_market);
        until(() -> page(main, DD_Scheduling_CarFragement.class) != null);
        View cart = page(main, DD_Scheduling_CarFragement.class);
        ListView carted = list(cart);
        until(() -> rows(carted) == 3);
        // the page opens with two loads: the rows are tapped once both have answered
        loaded(DD_Scheduling_CarFragement.class);
        View dispatch = cart.findViewById(R.id.btn_scheduling);
        // Dispatching with nothing selected is refused.
        assertEquals("请选中要调度的盾构机", toastAfter(dispatch::performClick));
        // Row taps toggle selection, so after this loop all three rows are selected and the
        // two-machine limit fires.
        for (int i = 0; i < 3; i++) {
            row(carted, i).findViewById(R.id.img_is_select).performClick();
        }
        assertEquals("最多只能选中两台盾构机", toastAfter(dispatch::performClick));
        // Unticking rows 0 and 1 leaves only row 2 selected, and row 2 holds 海瑞克4号, which is
        // locked.
        row(carted, 0).findViewById(R.id.img_is_select).performClick();
        row(carted, 1).findViewById(R.id.img_is_select).performClick();
        assertEquals("对不起，盾构机海瑞克4号已经被锁住，不支持调度!", toastAfter(dispatch::performClick));
        // Unticks row 2; the next two taps select rows 1 and 0, a valid pair.
        row(carted, 2).findViewById(R.id.img_is_select).performClick();
        // the lower machine is tapped first: each still goes with what is typed under it
        row(carted, 1).findViewById(R.id.img_is_select).performClick();
        row(carted, 0).findViewById(R.id.img_is_select).performClick();
        dispatch.performClick();
        // The dispatch starts a company picker activity.
        Activity company = next(main);

        // Pressing on without picking a company is refused.
        assertEquals("请选择调度的公司", toast(company, R.id.btn_scheduling));
        ListView companies = (ListView) company.findViewById(R.id.list_shield_ledger_right);
        until(() -> rows(companies) == 3);
        row(companies, 0).findViewById(R.id.txt_shield_ledger_right_name1).performClick();
        Activity step2 = leadsTo(company, R.id.btn_scheduling);
        // The first section of step two shows 样例5号, the machine selected last. Its fields have to
        // be filled first.
        assertEquals("样例5号", text(step2.getWindow().getDecorView(), R.id.txt_title_1));

        // Each refusal names the first missing field, so fields are typed in the order the checks
        // run: project data, then the first machine's times, then the second machine's price.
        assertEquals("项目名称未填写", toast(step2, R.id.btn_publish_company));
        type(step2, R.id.txt_ProjectName, "郑州地铁6号线");
        type(step2, R.id.txt_ProjectMileage, "2800");
        type(step2, R.id.txt_projectAddress, "河南省 郑州市");
        type(step2, R.id.edit_price_1, "118");
        assertEquals("进场时间未填写", toast(step2, R.id.btn_publish_company));
        type(step2, R.id.txt_inTime_one, "2027-02-01");
        type(step2, R.id.txt_outTime_one, "2028-02-01");
        assertEquals("预计单价未填写", toast(step2, R.id.btn_publish_company));
        assertEquals("样例1号", text(step2.getWindow().getDecorView(), R.id.txt_title_2));
        type(step2, R.id.edit_price_2, "96");
        type(step2, R.id.txt_inTime_two, "2027-03-01");
        type(step2, R.id.txt_outTime_two, "2028-03-01");
        assertEquals("提交成功", toast(step2, R.id.btn_publish_company));

        // The approver's pending list now has three rows, with the new request DD0006 last.
        ListView pending = list(page(dispatchTab("zhangsan"), DD_Main_OverView_Fragment.class));
        until(() -> rows(pending) == 3);
        View added = row(pending, 2);
        assertEquals("DD0006", text(added, R.id.txt_dd_DispatchNo));
        assertEquals("隧道一公司", text(added, R.id.txt_dd_RentCompany));
        assertEquals("河南郑州", text(added, R.id.txt_dd_ProjectLocation));
        // Location and unit price are joined so that one assertion covers each machine's pair.
        assertEquals("河南省洛阳 118", text(added, R.id.txt_dd_SHDLocation1) + " " + text(added, R.id.txt_dd_UnitPrice1));
        assertEquals("河南省郑州市 96", text(added, R.id.txt_dd_SHDLocation2) + " " + text(added, R.id.txt_dd_UnitPrice2));
    }

    @Test
    public void recordsByDateAndPage() throws Exception {
        // The records page first shows one record, DD0003, for its default dates.
        Activity main = dispatchTab("zhangsan");
        click(main, R.id.layout_dispatch);
        View records = page(main, DD_Scheduling_Record_Fragment.class);
        until(() -> rows(list(records)) == 1);
        assertEquals("DD0003", text(row(list(records), 0), R.id.DD_No));

        // Moving the start date back a year brings in DD0005, and the DD_Count label follows the
        // list.
        java.util.Calendar yearAgo = java.util.Calendar.getInstance();
        yearAgo.add(java.util.Calendar.YEAR, -1);
        records.findViewById(R.id.timeFrom).performClick();
        pickDate(yearAgo.get(java.util.Calendar.YEAR), yearAgo.get(java.util.Calendar.MONTH), yearAgo.get(java.util.Calendar.DAY_OF_MONTH));
        records.findViewById(R.id.search).performClick();
        until(() -> rows(list(records)) == 2);
        assertEquals("DD0005", text(row(list(records), 1), R.id.DD_No));
        assertEquals("2", text(records, R.id.DD_Count));

        // As in the ledger, pulling past the only page keeps it at 第1页.
        assertEquals("无更多数据", toastAfter(() -> pullUp(records.findViewById(R.id.refresh))));
        assertEquals("第1页", text(records, R.id.page_number));
    }

    @Test
    public void longIdleMachinesByMonths() throws Exception {
        Activity main = dispatchTab("zhangsan");
        // linear_idle opens the long-idle machines screen. Its three tabs show 4, 3 and then 2
        // machines, each tab being a narrower idle span.
        page(main, DD_Main_OverView_Fragment.class).findViewById(R.id.linear_idle).performClick();
        Activity idle = next(main);
        until(() -> text(idle.getWindow().getDecorView(), R.id.txt_errorSHDNumber).equals("4"));
        click(idle, R.id.layout_overview2);
        until(() -> text(idle.getWindow().getDecorView(), R.id.txt_errorSHDNumber).equals("3"));
        click(idle, R.id.layout_overview3);
        until(() -> text(idle.getWindow().getDecorView(), R.id.txt_errorSHDNumber).equals("2"));
        // The top row under the third tab has been idle 13 months.
        assertEquals("闲置13个月", text(row(list(idle.getWindow().getDecorView()), 0), R.id.text_IdleTime));
    }

    @Test
    public void irrationalDispatchesAreThePendingOnesScoredBadly() throws Exception {
        Activity main = dispatchTab("zhangsan");
        // The irrational-dispatch tile opens a screen listing one of the two pending requests,
        // DD0002.
        page(main, DD_Main_OverView_Fragment.class).findViewById(R.id.layout_dd_IrrationalScheduling).performClick();
        Activity irrational = next(main);
        ListView found = list(irrational.getWindow().getDecorView());
        until(() -> rows(found) == 1);
        assertEquals("DD0002", text(row(found, 0), R.id.txt_dd_DispatchNo));
        assertEquals("1", text(irrational.getWindow().getDecorView(), R.id.txt_dd_wait_comand));
        // Agreeing there removes the request from this list too. showedToast checks the success
        // toast afterwards, because the return value is not used here.
        confirmFromRow(found, 0, R.id.btn_dd_agree, "同意");
        until(() -> rows(found) == 0);
        assertTrue(ShadowToast.showedToast("操作成功！"));
    }

}
