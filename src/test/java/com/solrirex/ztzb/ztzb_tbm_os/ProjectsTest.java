/*
 * Robolectric tests that log in against StandInServer and walk the app from the company tree to a
 * sub-company's project list, a project home and its tabs, the machine dashboard and the screens
 * its tiles open. The static helpers chain, each taking the previous one's screen: subCompany
 * gives the projects page, project opens a home from it, and dashboard switches that home to its
 * monitor tab. tapLeadsTo checks that a tap queued exactly one started screen and returns that
 * intent unstarted, so each test chooses whether to launch it. State shared across a test is the
 * logged-in main activity, set before every test, and the live controller, which only monitor1
 * fills and the after-hook pauses.
 */
package com.solrirex.ztzb.ztzb_tbm_os;

import static com.solrirex.ztzb.ztzb_tbm_os.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.DataSet;
import com.readystatesoftware.viewbadger.BadgeView;
import com.solrirex.ztzb.ztzb_tbm_os.EZOpen.ui.cameralist.EZCameraListActivity;
import com.solrirex.ztzb.ztzb_tbm_os.activity.*;
import com.solrirex.ztzb.ztzb_tbm_os.charts.BarSample;
import com.solrirex.ztzb.ztzb_tbm_os.entity.ProjectDetailsEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SHDListEntity;
import com.solrirex.ztzb.ztzb_tbm_os.util.CommFunctions;
import com.tencent.android.tpush.XGPushManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.Set;

import standin.StandInServer;

/**
 * The Robolectric runner supplies the Android classes and the shadows that shadowOf reads, such as
 * started-activity queues, clicked list items and loaded web URLs.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectsTest {
    /**
     * Set anew before every test by logInToMain; every navigation helper starts from it.
     */
    private Activity main;

    /** The live page, paused after each test so that its refresh timer idles. */
    private ActivityController<Monitor1> live;

    @After
    public void pauseLivePage() {
        // JUnit makes a new instance for each test, so live is null in every test that never calls
        // monitor1.
        if (live != null) {
            live.pause();
        }
    }

    @Before
    public void logInToMain() throws Exception {
        // Started before logIn so that the log-in and every later list read in the test have the
        // server running.
        StandInServer.start();
        main = logIn("zhangsan", "123456");
    }

    /** Opens a sub-company of the company tree and waits for its projects. */
    static Activity subCompany(Activity main, int row) throws Exception {
        click(main, R.id.menu_project);
        until(() -> main.findViewById(R.id.project_list) != null);
        ListView tree = (ListView) main.findViewById(R.id.project_list);
        // The tree must hold exactly two sub-companies, so row is 0 or 1; the tests use both.
        until(() -> rows(tree) == 2);
        // performItemClick takes a position that counts header views, so the header count is
        // added: with one header, row 1 clicks position 2.
        shadowOf(tree).performItemClick(tree.getHeaderViewsCount() + row);
        Activity projects = next(main);
        // Returns only once the new page's project list has at least one row.
        until(() -> rows(projectList(projects)) > 0);
        return projects;
    }

    static ListView projectList(Activity projects) {
        return (ListView) projects.findViewById(R.id.project_list_details);
    }

    /** A project row of the list as the list shows it. */
    static View projectRow(Activity projects, int row) {
        ListView list = projectList(projects);
        // Passing no convert view builds a fresh, detached row each call, so a test that clicks a
        // row and reads it again must keep the same returned view.
        return list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list);
    }

    /** Opens a project of a sub-company's list and waits for its home's first tab. */
    static FragmentActivity project(Activity projects, int row) throws Exception {
        ListView list = projectList(projects);
        shadowOf(list).performItemClick(list.getHeaderViewsCount() + row);
        FragmentActivity home = (FragmentActivity) next(projects);
        // Any visible fragment counts, so this returns as soon as the home shows its first tab.
        until(() -> shown(home) != null);
        return home;
    }

    /** Opens the machine dashboard tab of a project home and waits for its weather. */
    static View dashboard(FragmentActivity home) throws Exception {
        click(home, R.id.menu_monitor);
        until(() -> shown(home) instanceof SHDMonitorFragment);
        View dash = shown(home).getView();
        // The weather text is the last thing checked, so a returned dashboard already shows its
        // state label.
        until(() -> text(dash, R.id.txt_state).length() > 0);
        return dash;
    }

    /** The fragment the project home shows now. */
    static Fragment shown(FragmentActivity home) {
        java.util.List<Fragment> added = home.getSupportFragmentManager().getFragments();
        // A null fragment list is read as empty, so a home with no fragments yields null rather
        // than failing.
        for (Fragment f : added == null ? java.util.Collections.<Fragment>emptyList() : added) {
            // The first visible fragment in manager order wins; with none visible the method
            // returns null.
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    /** The one screen a tap on a view leads to (not started). */
    static Intent tapLeadsTo(Activity from, View v) {
        v.performClick();
        // Taking the next started intent removes it from the shadow's queue.
        Intent opened = shadowOf(from).getNextStartedActivity();
        // A second intent would mean the tap opened more than one screen, which fails here.
        assertNull(shadowOf(from).getNextStartedActivity());
        return opened;
    }

    @SuppressWarnings("unchecked")
    private static Set<String> pushTags() throws Exception {
        // Reads XGPushManager's private static TAGS map by reflection; its values are tag sets
        // keyed by package name.
        java.lang.reflect.Field f = XGPushManager.class.getDeclaredField("TAGS");
        f.setAccessible(true);
        Set<String> tags = ((Map<String, Set<String>>) f.get(null)).get(RuntimeEnvironment.getApplication().getPackageName());
        // An app with no entry gets an empty set, so contains checks return false instead of
        // throwing.
        return tags == null ? java.util.Collections.<String>emptySet() : tags;
    }

    @Test
    public void subCompanyProjectsInBuildAndFinished() throws Exception {
        Activity projects = subCompany(main, 0);
        assertEquals("隧道一公司", text(projects, R.id.txt_CompanyName_son));
        assertEquals("在建(1)", text(projects, R.id.btn_Areabuild));
        assertEquals(1, rows(projectList(projects)));
        assertEquals("地铁1号线", text(projectRow(projects, 0), R.id.txt_ProjectName));
        assertEquals("1号盾构机", text(projectRow(projects, 0), R.id.txt_SHDName_left));
        assertEquals("2号盾构机", text(projectRow(projects, 0), R.id.txt_SHDName_right));

        click(projects, R.id.btn_Areafinsh);
        // Both filters show one row, so a row count cannot tell the switch happened; instead the
        // first item after the headers must become the finished project.
        until(() -> "地铁3号线".equals(((ProjectDetailsEntity.Lists) projectList(projects).getAdapter().getItem(projectList(projects).getHeaderViewsCount())).getProjectName()));
        assertEquals(1, rows(projectList(projects)));
        assertEquals("单800", text(projectRow(projects, 0), R.id.txt_RingEnd_left));
    }

    @Test
    public void followAnAreaAndUnfollowIt() throws Exception {
        Activity projects = subCompany(main, 0);
        View row = projectRow(projects, 0);
        assertEquals("关注", text(row, R.id.text_flower));
        row.findViewById(R.id.text_flower).performClick();
        assertEquals("已关注", text(row, R.id.text_flower));
        // The follow registers the push tag Area_101, built from area id 101, which the dashboard
        // test also sees passed to tile screens.
        assertTrue(pushTags().contains("Area_101"));

        // the follow is kept: the list read again shows it
        Activity again = subCompany(main, 0);
        View followed = projectRow(again, 0);
        assertEquals("已关注", text(followed, R.id.text_flower));
        // here an area stays followed (the list is built with cancelling off), and so do its pushes
        followed.findViewById(R.id.text_flower).performClick();
        assertTrue(pushTags().contains("Area_101"));
        assertEquals("已关注", text(followed, R.id.text_flower));
    }

    @Test
    public void projectHomeAndItsThreeTabs() throws Exception {
        Activity projects = subCompany(main, 0);
        ListView list = projectList(projects);
        // left before its machines come, the home shows nothing more
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        // The home is built by hand from the queued intent so it can be finished and destroyed
        // right after create.
        ActivityController<ProIndexActivity> left = Robolectric.buildActivity(ProIndexActivity.class,
                shadowOf(projects).getNextStartedActivity()).create();
        left.get().finish();
        left.destroy();
        // No assertion follows; the test goes on only if tearing the home down this early throws
        // nothing.
        loaded(ProIndexActivity.class);
        // the monitor tab, opened before they come, is given them when they come
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        ActivityController<ProIndexActivity> early = Robolectric.buildActivity(ProIndexActivity.class,
                shadowOf(projects).getNextStartedActivity()).create();
        // The monitor tab is clicked after create but before start, so the machines it needs
        // cannot have come yet.
        click(early.get(), R.id.menu_monitor);
        FragmentActivity home = early.start().resume().visible().get();
        // The home still shows its first tab after resuming, despite the earlier monitor click.
        until(() -> shown(home) instanceof ProInfoFragment);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof SHDMonitorFragment) {
                // Every monitor fragment in the manager must have been given the machine list once
                // it arrived.
                assertNotNull(((SHDMonitorFragment) f)._shd_lst);
            }
        }
        SHDListEntity machines = ((ProInfoFragment) shown(home))._shd_lst;
        assertEquals(2, machines.getData().size());
        assertEquals("2号盾构机", machines.getData().get(1).getShdName());
        click(home, R.id.menu_monitor);
        until(() -> shown(home) instanceof SHDMonitorFragment);
        click(home, R.id.menu_data);
        until(() -> shown(home) instanceof DataSupportFragment);
        // Project id 11 is the same one the dashboard test sees in each tile's extras.
        assertEquals(11, ((DataSupportFragment) shown(home))._projectId);
        click(home, R.id.menu_pro);
        until(() -> shown(home) instanceof ProInfoFragment);
    }

    @Test
    public void projectOverviewChartsContactsAndPhoto() throws Exception {
        // Sub-company row 1, first project: the one with project 21 and area 201 in the web page
        // tests.
        FragmentActivity home = project(subCompany(main, 1), 0);
        View info = shown(home).getView();
        // The second machine's name is waited for before the other texts are checked.
        until(() -> text(info, R.id.ShdName2).equals("6号盾构机"));
        assertEquals("地铁2号线", text(info, R.id.name_project));
        assertEquals("5号盾构机", text(info, R.id.ShdName));
        assertEquals("业主1", text(info, R.id.yzfzr1));
        // The tap yields a call intent that is checked but never started.
        Intent call = tapLeadsTo(home, info.findViewById(R.id.yz1Tel));
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900002110", call.getDataString());
        assertEquals("值班21-5", text(info, R.id.text_dutyName5));
        // Each chart container must hold a BarSample as its first child.
        assertTrue(((ViewGroup) info.findViewById(R.id.chart1_content)).getChildAt(0) instanceof BarSample);
        assertTrue(((ViewGroup) info.findViewById(R.id.chart2_content)).getChildAt(0) instanceof BarSample);

        Intent zoom = tapLeadsTo(home, info.findViewById(R.id.Image1));
        assertEquals("http://localhost:18080/img/pro21.png", zoom.getStringExtra("imagepath"));
        // The zoom intent is started here only to check that the photo page gets a drawable.
        Activity photo = start(zoom);
        until(() -> ((ImageView) photo.findViewById(R.id.iv_pic)).getDrawable() != null);
    }

    @Test
    public void dashboardWeatherBadgesAndTiles() throws Exception {
        FragmentActivity home = project(subCompany(main, 0), 0);
        View dash = dashboard(home);
        assertEquals("晴", text(dash, R.id.txt_state));
        assertEquals("适宜施工", text(dash, R.id.txt_lab2));
        assertEquals("2条待申报", text(dash, R.id.bage_shixiao));
        assertEquals("3", find(dash, BadgeView.class).getText().toString());

        // tiles and screens are parallel arrays of 13 entries each: tiles[i] must open screens[i].
        int[] tiles = {R.id.layout_zjs, R.id.layout_zt, R.id.layout_baojing, R.id.layout_shixiao, R.id.layout_fengxian, R.id.layout_danhuan,
                R.id.layout_bobao, R.id.layout_tunnelQuality, R.id.layout_fengxiandian, R.id.layout_mainprameter, R.id.layout_custom,
                R.id.linear_shdToolChange, R.id.layout_select};
        Class<?>[] screens = {Monitor1.class, Monitor2.class, Monitor3.class, Monitor4.class, Monitor5.class, Monitor6.class, Monitor7.class,
                Monitor8.class, Monitor_FengXianDian.class, MainPaRameterActivity.class, PdjRingWeightActivity.class,
                SHDToolChangeActivity.class, MaintenanceMainActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            Intent opened = tapLeadsTo(home, dash.findViewById(tiles[i]));
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // getIntExtra defaults to 0, so a missing project or area extra fails the check.
            assertEquals(11, opened.getIntExtra("_projectId", 0));
            assertEquals(101, opened.getIntExtra("_areaId", 0));
            // Every screen but MainPaRameterActivity must also get the machine list, whose second
            // machine has id 1002.
            if (screens[i] != MainPaRameterActivity.class) {
                assertEquals(1002, ((SHDListEntity) opened.getSerializableExtra("_shd_lst")).getData().get(1).getShdId());
            }
        }

        Activity cameras = start(tapLeadsTo(home, dash.findViewById(R.id.layout_video)));
        assertTrue(cameras instanceof EZCameraListActivity);
        // The camera row is built straight from the adapter at position 0 with no parent view.
        assertEquals("C90000101", text(((ListView) cameras.findViewById(R.id.list_camera)).getAdapter().getView(0, null, null), R.id.txt_cameraSerial));

        Activity bird = start(tapLeadsTo(home, dash.findViewById(R.id.layout_AreaBird)));
        // The bird's-eye page is loaded with this project and area as query parameters.
        assertTrue(shadowOf((WebView) bird.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("AreaBirdMobile?ProjectId=11&AreaId=101"));
    }

    /** Monitor1 of the first project, opened from its dashboard tile, with its first values shown. */
    private Activity monitor1() throws Exception {
        FragmentActivity home = project(subCompany(main, 0), 0);
        // setup runs the page through create to visible; keeping the controller in the field lets
        // the after-hook pause it.
        live = Robolectric.buildActivity(Monitor1.class, tapLeadsTo(home, dashboard(home).findViewById(R.id.layout_zjs))).setup();
        // This local shadows the field, so the lambda below captures the activity, not the
        // controller.
        Activity live = this.live.get();
        // The first torque value is waited for so callers start with the page filled.
        until(() -> text(live, R.id.dp_torque).equals("118.25"));
        return live;
    }

    private static DataSet<?> chartData(Activity a, int content) {
        LineChart chart = find(a.findViewById(content), LineChart.class);
        // Null when no chart exists yet or it has no data, so until conditions can poll it; only
        // the first data set is read.
        return chart == null || chart.getData() == null ? null : chart.getData().getDataSets().get(0);
    }

    @Test
    public void liveValuesOfTheChosenMachineAndHistoryOfATappedValue() throws Exception {
        Activity live = monitor1();
        assertEquals("1号盾构机", text(live, R.id.Shd_id));
        // The expected time comes from the same CommFunctions call and pattern, so the check
        // follows whatever that formatter yields in the running environment.
        assertEquals(CommFunctions.ChangeLongToDate1(1797058811L, "yyyy-MM-dd HH:mm:ss"), text(live, R.id.timing));
        until(() -> text(live, R.id.dp_torque_unit).equals("kN·m"));

        // machine 1 refreshes its page each minute, machine 2 every 2 s; the torque's history shows first
        until(() -> chartData(live, R.id.monitor_chart) != null && chartData(live, R.id.monitor_chart).getYVals().size() == 5);
        click(live, R.id.RollingAngle);
        until(() -> chartData(live, R.id.monitor_chart) != null && chartData(live, R.id.monitor_chart).getYVals().size() == 5);
        assertEquals("滚动角", chartData(live, R.id.monitor_chart).getLabel());
        // After switching to the rolling angle, the fifth sample must be 117.0, compared within
        // 0.001.
        assertEquals(117.0f, chartData(live, R.id.monitor_chart).getYVals().get(4).getVal(), 0.001f);

        click(live, R.id.tbm2);
        // Selecting the second machine tab changes the torque to 128.25 and the machine name.
        until(() -> text(live, R.id.dp_torque).equals("128.25"));
        assertEquals("2号盾构机", text(live, R.id.Shd_id));
        // another machine's chart starts again at its torque
        until(() -> chartData(live, R.id.monitor_chart) != null && chartData(live, R.id.monitor_chart).getYVals().size() == 5
                && chartData(live, R.id.monitor_chart).getYVals().get(4).getVal() == 130.0f);
        assertEquals("刀盘扭矩", chartData(live, R.id.monitor_chart).getLabel());
        // the page refreshes itself: the machine's state shows, and the samples it has are not added twice
        DataSet<?> first = chartData(live, R.id.monitor_chart);
        // A different data set object shows the refresh rebuilt the chart; the stopped state text
        // must show as well.
        until(() -> chartData(live, R.id.monitor_chart) != first && "停机".equals(text(live, R.id.Shd_zt)));
        // Still five samples after the refresh, so the samples already shown were not appended
        // again.
        assertEquals(5, chartData(live, R.id.monitor_chart).getYVals().size());
    }

    @Test
    public void deviceListAndADevicesDetail() throws Exception {
        Activity live = monitor1();
        Activity devices = leadsTo(live, R.id.SearchMore);
        until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().getCount() == 3);
        // Picks the second of those three entries.
        chooseItem(1);
        ExpandableListView list = (ExpandableListView) devices.findViewById(R.id.expandAbleListView);
        // The wait ends when the adapter exists and its first group has two children.
        until(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getChildrenCount(0) == 2);
        assertEquals("1号盾构机主驱动", text(devices, R.id.deviceName));
        // Child 1 of group 0 is the oil pressure row, built directly from the adapter.
        View pressure = list.getExpandableListAdapter().getChildView(0, 1, false, null, list);
        assertEquals("主驱动油压", text(pressure, R.id.childName));
        assertEquals("31.2", text(pressure, R.id.childValue));
        assertEquals("↑", text(pressure, R.id.childResult));

        // A click at flat position 1, with no view and id 0, must open a five-sample chart
        // labelled with the temperature.
        list.performItemClick(null, 1, 0);
        until(() -> chartData(devices, R.id.layoutContent) != null && chartData(devices, R.id.layoutContent).getYVals().size() == 5);
        assertEquals("主驱动温度", chartData(devices, R.id.layoutContent).getLabel());
        click(devices, R.id.deviceName); // back to the device choice: the polling of the device ends
    }

    /** A dashboard tile's web page is given the project, area, machine and line of each machine tab. */
    private void webPageGetsProjectAreaMachineAndLine(int tile, String page) throws Exception {
        // Sub-company row 1 gives project 21 and area 201, which the expected URLs carry.
        FragmentActivity home = project(subCompany(main, 1), 0);
        Activity shown = start(tapLeadsTo(home, dashboard(home).findViewById(tile)));
        WebView web = (WebView) shown.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith(page + "?ProjectId=21&AreaId=201&SHD_ID=2001&Line_No=1"));
        click(shown, R.id.tbm2);
        // The second machine tab reloads the same WebView with that machine's id and line number
        // 2.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith(page + "?ProjectId=21&AreaId=201&SHD_ID=2002&Line_No=2"));
    }

    @Test
    public void attitudePageGetsProjectAreaMachineAndLine() throws Exception {
        // The attitude tile must load the VMTMobile page.
        webPageGetsProjectAreaMachineAndLine(R.id.layout_zt, "VMTMobile");
    }

    @Test
    public void frequencyCurvePageGetsProjectAreaMachineAndLine() throws Exception {
        // The frequency curve tile must load the SingnalAnaliyseMobile page.
        webPageGetsProjectAreaMachineAndLine(R.id.layout_danhuan, "SingnalAnaliyseMobile");
    }
}
