/*
 * Drives the app's main screen under Robolectric along the paths a user takes: the home news list
 * and carousel, news types, the study corner, the message list with its date range and paging, the
 * company tree and the contacts. Each test starts from logInToMain, so every test gets its own
 * started StandInServer and freshly logged-in main activity. The private helpers do four jobs.
 * They turn data-row indexes into list positions past header views, scroll to the last row and
 * drag to turn a page, fill the date dialog, and open a row's detail screen so its title can be
 * compared with the row's.
 */
package com.solrirex.ztzb.ztzb_tbm_os;

import static com.solrirex.ztzb.ztzb_tbm_os.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.activity.*;
import com.solrirex.ztzb.ztzb_tbm_os.activity.Study.AppStudyActivity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.NewsTitleEntity;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ImageCycleView;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.ZrcListView;
import com.solrirex.ztzb.ztzb_tbm_os.utils.DateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Activity returned by logIn in logInToMain; tests find views on it and open further screens
     * from it.
     */
    private Activity main;

    /**
     * Runs before every test, so no test depends on screens or server state left by another.
     */
    @Before
    public void logInToMain() throws Exception {
        StandInServer.start();
        main = logIn("zhangsan", "123456");
    }

    /**
     * Takes a data-row index, not a list position: getItemAtPosition counts header views, so with
     * one header, row 2 is read at position 3. The cast fails if the item is not a
     * NewsTitleEntity.
     */
    private static String title(ListView list, int row) {
        return ((NewsTitleEntity) list.getItemAtPosition(list.getHeaderViewsCount() + row)).getTitle();
    }

    /** Scrolls a list to its last row, as a user does to load more. */
    private static void toEnd(ListView list) throws InterruptedException {
        // Selects the last data row, skipping footers. With 1 header, 15 rows and 1 footer,
        // getCount is 17 and the selection is 17 - 1 - 1 = 15, the last news row.
        list.setSelection(list.getCount() - list.getFooterViewsCount() - 1);
        // Setting the selection does not lay the list out at once, so this waits until that row is
        // visible before any load-more check.
        until(() -> list.getLastVisiblePosition() >= list.getCount() - list.getFooterViewsCount() - 1);
    }

    /** Opens a news item of a list and returns the title its detail screen shows. */
    private static String open(Activity from, ListView list, int row) throws Exception {
        // Clicks through the list's shadow at the row's real position, past header views, the same
        // offset title uses.
        shadowOf(list).performItemClick(list.getHeaderViewsCount() + row);
        Activity detail = next(from);
        assertTrue(detail instanceof NewsDetailActivity);
        TextView shown = (TextView) detail.findViewById(R.id.txt_news_title);
        // The title is read only once it is non-empty, so the detail screen's text is not taken
        // before it has been filled.
        until(() -> shown.length() > 0);
        return shown.getText().toString();
    }

    @Test
    public void homeShowsCarouselAndNewsRefreshesAndOpensOne() throws Exception {
        ZrcListView news = (ZrcListView) main.findViewById(R.id.news_list);
        // Six news rows and a two-page carousel must both have loaded before the refresh starts.
        until(() -> rows(news) == 6);
        ViewPager pages = find(main.findViewById(R.id.cycleView), ViewPager.class);
        until(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        // Keeps the adapter wrapped before the refresh. A different wrapped adapter later proves
        // the refresh replaced the list, which a row count alone could not show, since both loads
        // have six rows.
        Object shown = ((HeaderViewListAdapter) news.getAdapter()).getWrappedAdapter();
        news.refresh();
        until(() -> ((HeaderViewListAdapter) news.getAdapter()).getWrappedAdapter() != shown && rows(news) == 6);
        // Row 2's title in the list must equal the title its detail screen shows.
        assertEquals(title(news, 2), open(main, news, 2));
    }

    @Test
    public void newsTypesListNewsOfOneTypeWithLoadMore() throws Exception {
        // Main menu item 1 opens a dialog listing three news types; choosing item 0 of it opens
        // that type's list.
        click(main, R.id.btn_main_menu);
        chooseItem(1);
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount() == 3);
        chooseItem(0);
        Activity info = next(main);
        assertEquals("重大关注", ((TextView) info.findViewById(R.id.newsType)).getText().toString());
        ZrcListView list = (ZrcListView) info.findViewById(R.id.informations);
        // Fifteen rows come first and scrolling to the end loads three more, so row 17 is the last
        // one and comes from the second load.
        until(() -> rows(list) == 15);
        toEnd(list);
        until(() -> rows(list) == 18);
        assertEquals(title(list, 17), open(info, list, 17));
    }

    @Test
    public void studyCornerTabsAndSubTabsListNewsByTag() throws Exception {
        // Item 1 of the plus menu's grid opens the study corner.
        click(main, R.id.btn_main_add);
        GridView grid = find(dialogView(), GridView.class);
        shadowOf(grid).performItemClick(1);
        Activity study = next(main);
        assertTrue(study instanceof AppStudyActivity);
        ZrcListView first = find(study.findViewById(R.id.menuframecontent), ZrcListView.class);
        // The first tab shows two rows whose titles begin with their tag.
        until(() -> rows(first) == 2);
        assertTrue(title(first, 0).startsWith("双学一做"));

        // Switching tabs swaps the fragment shown, so each condition looks the list up again
        // through shownList instead of keeping an old reference.
        click(study, R.id.jiaoliuxuexi);
        until(() -> shownList(study) != null && rows(shownList(study)) == 7);
        ZrcListView ziliao = shownList(study);
        assertTrue(title(ziliao, 0).startsWith("盾构资料"));
        // Load more on this sub-tab takes the list from seven rows to nine.
        toEnd(ziliao);
        until(() -> rows(ziliao) == 9);

        // Choosing the second sub-tab must show a different list object, holding two rows.
        shownTab(study).findViewById(R.id.tv_menu2).performClick();
        until(() -> shownList(study) != ziliao && rows(shownList(study)) == 2);
        assertTrue(title(shownList(study), 1).startsWith("机电相关"));
        assertEquals(title(shownList(study), 1), open(study, shownList(study), 1));
    }

    /** The view of the tab the study corner shows now. */
    private static View shownTab(Activity study) {
        // Returns the view of the first fragment, in the manager's order, that is visible and has
        // a view; null when none qualifies.
        for (Fragment f : ((FragmentActivity) study).getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    /** The news list on the sub-tab the study corner shows now. */
    private static ZrcListView shownList(Activity study) {
        // Reads the current page index from the tab's ViewPager and asks its FragmentPagerAdapter
        // for that item. It gives null while the page has no view yet, which the callers' until
        // conditions allow for.
        ViewPager pager = find(shownTab(study), ViewPager.class);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return page.getView() == null ? null : find(page.getView(), ZrcListView.class);
    }

    @Test
    public void myMessagesByDateRangePagedAndOpened() throws Exception {
        // The message fields exist only once that page has been shown, so the test waits for
        // news_from before picking dates.
        click(main, R.id.menu_news);
        until(() -> main.findViewById(R.id.news_from) != null);
        // DatePicker months count from zero, so month 10 here is the eleventh month, which the
        // field then shows as 11.
        pick(R.id.news_from, 2026, 10, 1, 0, 0);
        pick(R.id.news_to, 2026, 10, 30, 23, 59);
        assertEquals("2026-11-01 00:00", ((TextView) main.findViewById(R.id.news_from)).getText().toString());
        ListView list = (ListView) main.findViewById(R.id.can_content_view);
        TextView page = (TextView) main.findViewById(R.id.news_page);
        click(main, R.id.date_submit);
        // Twenty rows together with the label 第1页 mark that the first page has loaded.
        until(() -> rows(list) == 20 && page.getText().toString().equals("第1页"));

        toEnd(list);
        // Dragging up at the end of the list turns the page: the list then holds only page 2's
        // five rows, not twenty-five.
        dragUp(main.findViewById(R.id.efficiency_refresh));
        until(() -> rows(list) == 5 && page.getText().toString().equals("第2页"));
        assertEquals("推进油缸压力超限 21", ((TextView) list.getChildAt(0).findViewById(R.id.Subtitle)).getText().toString());

        // The row's layout_day view, not the row itself, is what opens the message screen.
        list.getChildAt(0).findViewById(R.id.layout_day).performClick();
        Activity message = next(main);
        assertTrue(message instanceof MessageActivity);
        assertTrue(((TextView) message.findViewById(R.id.new_message)).getText().toString().startsWith("1号线21标段"));
        assertEquals("2026-11-21 08:20:00", ((TextView) message.findViewById(R.id.date_message)).getText().toString());
    }

    @Test
    public void pagingPastTheLastPageStaysOnIt() throws Exception {
        click(main, R.id.menu_news);
        until(() -> main.findViewById(R.id.news_from) != null);
        // Starting from the 20th, the range holds only six messages, a single page.
        pick(R.id.news_from, 2026, 10, 20, 0, 0);
        pick(R.id.news_to, 2026, 10, 30, 23, 59);
        ListView list = (ListView) main.findViewById(R.id.can_content_view);
        TextView page = (TextView) main.findViewById(R.id.news_page);
        click(main, R.id.date_submit);
        until(() -> rows(list) == 6);
        toEnd(list);
        // A drag past the last page only shows a toast; the page label and the six rows stay as
        // they were.
        String toast = toastAfter(() -> dragUp(main.findViewById(R.id.efficiency_refresh)));
        assertEquals("无更多数据！", toast);
        assertEquals("第1页", page.getText().toString());
        assertEquals(6, rows(list));
    }

    /**
     * Opens the field's DateDialog, sets date and time on its pickers and presses OK. The month is
     * zero-based, as DatePicker takes it, and the cast assumes the click has just shown that
     * dialog.
     */
    private void pick(int field, int year, int month, int day, int hour, int minute) {
        click(main, field);
        DateDialog dialog = (DateDialog) ShadowDialog.getLatestDialog();
        dialog.datePicker.updateDate(year, month, day);
        dialog.timePicker.setCurrentHour(hour);
        dialog.timePicker.setCurrentMinute(minute);
        dialog.okButton.performClick();
    }

    /**
     * Builds one upward drag: DOWN at 80% of the view's height, ten MOVEs 40 px apart and 10 ms
     * apart, then UP 400 px above the start. On a 1000 px view that runs from 800 to 400. All
     * events share downTime t, so they form one gesture.
     */
    private static void dragUp(android.view.View v) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() * 0.8f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    @Test
    public void companyTreeListsSubCompaniesAndFillsTheHeaderCounts() throws Exception {
        click(main, R.id.menu_project);
        until(() -> main.findViewById(R.id.project_list) != null);
        ListView tree = (ListView) main.findViewById(R.id.project_list);
        // The tree has two sub-companies; the header shows the group's name, a company count of 2
        // and a machine count of 5.
        until(() -> rows(tree) == 2);
        assertEquals("中铁隧道集团", ((TextView) main.findViewById(R.id.txt_groupCompanyName)).getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.txt_companyCount)).getText().toString());
        assertEquals("5", ((TextView) main.findViewById(R.id.txt_SHDCount)).getText().toString());
        // getView is called at header count plus one, so this is the second data row, built fresh
        // rather than read from the screen.
        android.view.View row = tree.getAdapter().getView(tree.getHeaderViewsCount() + 1, null, tree);
        assertEquals("隧道二公司", ((TextView) row.findViewById(R.id.txt_companyName)).getText().toString());
    }

    @Test
    public void contactsFromThePlusMenu() throws Exception {
        click(main, R.id.btn_main_add);
        // Grid item 0 of the plus menu shows the contacts in an AlertDialog's list; the wait
        // covers that list appearing.
        shadowOf(find(dialogView(), GridView.class)).performItemClick(0);
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        ListView contacts = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Four contacts are listed, and row 1 holds the second name.
        assertEquals(4, contacts.getAdapter().getCount());
        TextView name = (TextView) contacts.getAdapter().getView(1, null, contacts).findViewById(R.id.txt_RealName);
        assertEquals("李四", name.getText().toString());
    }
}
