/*
 * Exercises the dispatch part of the app under Robolectric. It covers statistics with a chart and
 * an alarm limit, idle-machine prices, the market of demands and idle machines, publishing a
 * demand, maps of machines and migrations, and registering and editing a machine. Every test goes
 * through page, which starts the StandInServer, logs in, opens the dispatch tab, waits for the
 * base data and then opens one page, returning that page's fragment. Fragments are found by type
 * through the activity's and the dispatch fragment's managers. Map markers and their positions are
 * read by reflection from the map's private fields. Dialog helpers act on ShadowDialog's latest
 * dialog, so each must follow the click that shows it.
 */
package com.solrirex.ztzb.ztzb_tbm_os;

import static com.solrirex.ztzb.ztzb_tbm_os.AppRun.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.OptionsPickerView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.solrirex.ztzb.ztzb_tbm_os.DD.activity.*;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.AssessmentSHDEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.StatisticalAnalysisListEntity;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.ZrcListView;
import com.solrirex.ztzb.ztzb_tbm_os.utils.DateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import standin.StandInServer;

/** Dispatch market: statistics, prices, demands, maps and machines, each reached from the log-in through the dispatch tab. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    /** Logs in, opens the main screen's dispatch tab, then one of its pages; returns that page. */
    private static <T extends Fragment> T page(String user, int tab, Class<T> type) throws Exception {
        // Each call starts the server and logs in afresh, so a test can pick its own user and no
        // test shares a screen with another.
        StandInServer.start();
        FragmentActivity main = (FragmentActivity) logIn(user, "123456");
        click(main, R.id.menu_dd);
        // the overview loads the base data that the other pages read as they open
        until(() -> dd(main) != null && ((BaseApplication) main.getApplication()).getBaseDataEntity() != null);
        // The tab id names a view inside the dispatch fragment's layout; clicking it makes the
        // page a child fragment of that fragment.
        dd(main).getView().findViewById(tab).performClick();
        // Waits until a child of the requested type has a view, then looks it up again to return
        // it.
        until(() -> child(dd(main), type) != null);
        return child(dd(main), type);
    }

    /**
     * Finds the dispatch fragment among the main activity's top-level fragments; null until it has
     * a view.
     */
    private static DD_Main_Fragment dd(FragmentActivity main) {
        return child(main.getSupportFragmentManager().getFragments(), DD_Main_Fragment.class);
    }

    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        return child(parent.getChildFragmentManager().getFragments(), type);
    }

    /**
     * Returns the first fragment of the given type that already has a view, else null. A null
     * entry in the list is skipped, because isInstance is false for null. A fragment without a
     * view yet is passed over, so callers can wait for it.
     */
    private static <T extends Fragment> T child(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Picks a date in the latest date dialog. */
    private static void pickDate(int year, int month, int day) {
        // Takes a month counted from one and passes month - 1 to DatePicker, which counts from
        // zero: month 3 becomes index 2. The latest dialog must be this DateDialog.
        DateDialog dialog = (DateDialog) ShadowDialog.getLatestDialog();
        dialog.datePicker.updateDate(year, month - 1, day);
        dialog.okButton.performClick();
    }

    /** Confirms the latest alert and returns the toast that follows. */
    private static String confirm() throws InterruptedException {
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button is clicked inside toastAfter, so the returned text is the toast that
        // this confirmation shows.
        return toastAfter(() -> alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
    }

    /** Picks province i (and its first city) in the latest province picker. */
    private static void pickPlace(int province) {
        // Sets the province index on the NumberPicker that find returns from the picker's window,
        // then presses the Button it returns. Index 3 gives 河南省·郑州市 in the demand test.
        OptionsPickerView picker = (OptionsPickerView) ShadowDialog.getLatestDialog();
        find(picker.getWindow().getDecorView(), android.widget.NumberPicker.class).setValue(province);
        find(picker.getWindow().getDecorView(), android.widget.Button.class).performClick();
    }

    @SuppressWarnings("unchecked")
    private static List<Marker> markers(MapView map) throws Exception {
        // Reads BaiduMap's private markers list by reflection. If that field is absent this throws
        // NoSuchFieldException, which markersOf turns into an IllegalStateException.
        Field f = BaiduMap.class.getDeclaredField("markers");
        f.setAccessible(true);
        return (List<Marker>) f.get(map.getMap());
    }

    private static LatLng position(Marker marker) throws Exception {
        // A Marker's position is read the same way, from its private position field.
        Field f = Marker.class.getDeclaredField("position");
        f.setAccessible(true);
        return (LatLng) f.get(marker);
    }

    /** Taps the map where its only marker stands (the middle). */
    private static void tapOnlyMarker(MapView map) {
        // Sends a single ACTION_UP 2 px above the centre, with no DOWN before it. For example, a
        // 400 by 600 map is tapped at 200, 298.
        float x = map.getWidth() / 2f, y = map.getHeight() / 2f - 2;
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void statisticsByMonthWithChartAndTheAlarmLimit() throws Exception {
        DD_StatisticalAnalysisFragement stats = page("zhangsan", R.id.layout_statistical_analysis, DD_StatisticalAnalysisFragement.class);
        View v = stats.getView();
        ListView list = (ListView) v.findViewById(R.id.can_content_view);
        // it opens on this month
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // barChart is read straight from the fragment's field; its two x values match the two list
        // rows.
        BarChart chart = stats.barChart;
        assertEquals(2, chart.getData().getXValCount());
        // The bar at index 1, the second company, must be drawn in red_app because its idle rate
        // is over the limit.
        int red = stats.getResources().getColor(R.color.red_app);
        assertEquals(red, chart.getData().getDataSets().get(0).getColor(1));
        // 隧道二公司 has 2 of 5 machines idle: 40% is over the 30% limit
        StatisticalAnalysisListEntity.DataBean.ListDataBean second = (StatisticalAnalysisListEntity.DataBean.ListDataBean) list.getAdapter().getItem(1);
        assertEquals("隧道二公司", second.getCompanyName());
        assertEquals("空置率超过控制红线", second.getRemark());

        TextView limit = (TextView) v.findViewById(R.id.edt_alarm_limit);
        // A limit of 100 is refused with the toast asking for a number from 0 to 100; 45 is then
        // accepted after the confirm alert.
        limit.setText("100");
        assertEquals("请输入0-100之间的数字！", toastAfter(() -> v.findViewById(R.id.btn_set_limit).performClick()));
        limit.setText("45");
        v.findViewById(R.id.btn_set_limit).performClick();
        assertEquals("设置成功！", confirm());
        // Searching again reloads both the list and the stored limit, which comes back shown as
        // 45.0. With the 40% idle rate now under 45%, the second row's remark is empty.
        v.findViewById(R.id.btn_search).performClick();
        until(() -> list.getAdapter() != null && "45.0".equals(limit.getText().toString()));
        second = (StatisticalAnalysisListEntity.DataBean.ListDataBean) list.getAdapter().getItem(1);
        assertEquals("", second.getRemark());
    }

    @Test
    public void priceTrendByDiameterAndMileage() throws Exception {
        DD_Idle_Price_Fragment price = page("zhangsan", R.id.layout_idle_price, DD_Idle_Price_Fragment.class);
        View v = price.getView();
        ListView list = (ListView) v.findViewById(R.id.list_idle_price);
        LinearLayout chart = (LinearLayout) v.findViewById(R.id.layout_chart);
        // Seven price rows are listed before any filter.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 7);
        // Φ6200: two rents, in August and October
        v.findViewById(R.id.layout_OuterDiameter3).performClick();
        until(() -> list.getAdapter().getCount() == 2);
        // The line chart is the first child in layout_chart; its x labels carry three leading
        // spaces.
        LineChart line = (LineChart) chart.getChildAt(0);
        assertEquals(java.util.Arrays.asList("   2026-08", "   2026-10"), line.getData().getXVals());
        // and more than 10 km: none
        v.findViewById(R.id.layout_Mileage4).performClick();
        until(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void marketDemandsAndIdleMachinesWithFilters() throws Exception {
        DD_SHD_Market_Fragment market = page("zhangsan", R.id.layout_shd_market, DD_SHD_Market_Fragment.class);
        View v = market.getView();
        // the market loads its demands twice as it opens (its creation and its first resume): both land first
        until(() -> "2".equals(text(v, R.id.txt_dd_market_count)));
        // Only after both loads have landed does the test switch tabs, so a late second load
        // cannot overwrite the idle count.
        loaded(DD_SHD_Market_Fragment.class);
        // The idle tab counts three machines.
        v.findViewById(R.id.layout_dd_market_idle).performClick();
        until(() -> "3".equals(text(v, R.id.txt_dd_market_count)));
        // filter by 类  型 泥水平衡: one idle machine
        v.findViewById(R.id.img_dd_market_classfiy).performClick();
        ListView right = (ListView) v.findViewById(R.id.list_shield_ledger_right);
        // The second name in row 0 of the right-hand list is the type chosen. It shows as one chip
        // in layout_AutoLine before OK applies it.
        row(right, 0).findViewById(R.id.txt_shield_ledger_right_name2).performClick();
        android.view.ViewGroup chips = (android.view.ViewGroup) v.findViewById(R.id.layout_AutoLine);
        until(() -> chips.getChildCount() == 1);
        v.findViewById(R.id.btn_ok).performClick();
        until(() -> "1".equals(text(v, R.id.txt_dd_market_count)));
        // Back on the demands tab, the count is two again.
        v.findViewById(R.id.layout_dd_market_demand).performClick();
        until(() -> "2".equals(text(v, R.id.txt_dd_market_count)));
    }

    @Test
    public void publishADemandWithItsRequiredFieldsAndFastMatchIt() throws Exception {
        DD_SHD_Market_Fragment market = page("zhangsan", R.id.layout_shd_market, DD_SHD_Market_Fragment.class);
        View v = market.getView();
        // txt_dd_market_create opens the demand form as a new activity.
        v.findViewById(R.id.txt_dd_market_create).performClick();
        Activity demand = next(market.getActivity());
        // Release checks its fields in a fixed order, so each toast names the first one still
        // missing: position, then entry date, then the contact's phone.
        assertEquals("请选择位置！", toast(demand, R.id.txt_dd_market_release));
        click(demand, R.id.txt_dd_markrt_position);
        pickPlace(3);
        assertEquals("河南省·郑州市", ((TextView) demand.findViewById(R.id.txt_dd_markrt_position)).getText().toString());
        assertEquals("请选择进场日期！", toast(demand, R.id.txt_dd_market_release));
        click(demand, R.id.edit_intime);
        pickDate(2027, 3, 1);
        type(demand, R.id.txt_dd_market_wj, "6280");
        type(demand, R.id.txt_dd_market_need_count, "1");
        type(demand, R.id.txt_dd_market_contact, "刘工");
        assertEquals("请输入联系人电话", toast(demand, R.id.txt_dd_market_release));
        type(demand, R.id.txt_dd_market_phone, "13900000021");
        // An eleven-digit diameter is refused by fast match with the toast about diameter and
        // count; the valid 6280 is then put back.
        type(demand, R.id.txt_dd_market_wj, "62800000000");
        assertEquals("请输入正确的管片外径和盾构机需求数量！", toast(demand, R.id.txt_dd_market_fastmatch));
        type(demand, R.id.txt_dd_market_wj, "6280");

        // fast match: the idle machines, the one in the project's city first
        Activity match = leadsTo(demand, R.id.txt_dd_market_fastmatch);
        ListView found = (ListView) match.findViewById(R.id.my_listview);
        until(() -> found.getAdapter() != null && found.getAdapter().getCount() == 3);
        assertEquals(101, ((AssessmentSHDEntity.DataBean) found.getAdapter().getItem(0)).getSHD_ID());

        // Releasing from the form and confirming adds a third demand, which shows once the market
        // list is refreshed.
        click(demand, R.id.txt_dd_market_release);
        assertEquals("求租信息发布成功！", confirm());
        ZrcListView list = (ZrcListView) v.findViewById(R.id.zrc_dd_market);
        list.refresh();
        until(() -> "3".equals(text(v, R.id.txt_dd_market_count)));
    }

    @Test
    public void mapFiltersMarkersAndAMarkersSheet() throws Exception {
        DD_Main_OverView_Fragment overview = page("zhangsan", R.id.layout_overview, DD_Main_OverView_Fragment.class);
        // layout_dd_main_map on the overview opens the map screen.
        overview.getView().findViewById(R.id.layout_dd_main_map).performClick();
        Activity map = next(overview.getActivity());
        MapView view = (MapView) map.findViewById(R.id.bmapView);
        // idle machines stand in 郑州, 上海 and 洛阳
        until(() -> markersOf(view) == 3);
        // Choosing txt_map_nsph and then fast match narrows the markers from three to one, at
        // latitude 34.62 within 0.001.
        click(map, R.id.txt_map_nsph);
        click(map, R.id.btn_map_fast_match);
        until(() -> markersOf(view) == 1);
        assertEquals(34.62, position(markers(view).get(0)).latitude, 0.001);
        // Tapping that marker opens a BottomSheetDialog, whose city and one-row list describe the
        // machine.
        tapOnlyMarker(view);
        until(() -> ShadowDialog.getLatestDialog() instanceof android.support.design.widget.BottomSheetDialog);
        View sheet = dialogView();
        assertEquals("洛阳", text(sheet, R.id.txt_map_city));
        assertEquals(1, ((ListView) sheet.findViewById(R.id.dd_bottom_list)).getAdapter().getCount());
        // demands: 深圳 and 武汉
        click(map, R.id.txt_map_renting);
        click(map, R.id.btn_map_fast_match);
        until(() -> markersOf(view) == 2);
    }

    /**
     * Turns the checked reflective exceptions into an unchecked IllegalStateException, so the
     * count can be called where no checked exception is declared.
     */
    private static int markersOf(MapView map) {
        try {
            return markers(map).size();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void registerAMachineAndEditItInTwoStepsWithEachStatussChecks() throws Exception {
        // Logs in as another user, whose overview lists four machines.
        DD_Main_OverView_Fragment overview = page("zhouba", R.id.layout_overview, DD_Main_OverView_Fragment.class);
        View v = overview.getView();
        ListView own = (ListView) v.findViewById(R.id.can_content_view);
        until(() -> own.getAdapter() != null && own.getAdapter().getCount() == 4);
        v.findViewById(R.id.btn_add).performClick();
        Activity step1 = next(overview.getActivity());
        // Step 1 checks its fields in order: the name first, then the type.
        assertEquals("盾构机名称未输入", toast(step1, R.id.btn_submit));
        type(step1, R.id.txt_SHDName, "新盾构1号");
        assertEquals("类型未选中", toast(step1, R.id.btn_submit));
        ListView options = (ListView) step1.findViewById(R.id.mlistview);
        // Options are picked by row of mlistview and by column view: row 1 for type, row 3 for
        // diameter, row 5 for brand.
        row(options, 1).findViewById(R.id.txt_two).performClick();   // 泥水平衡
        row(options, 3).findViewById(R.id.txt_three).performClick(); // 8800
        row(options, 5).findViewById(R.id.txt_two).performClick();   // the second brand
        type(step1, R.id.edt_price, "3000");
        click(step1, R.id.txt_time);
        pickDate(2020, 5, 1);
        type(step1, R.id.edt_total_mileage, "8000");
        type(step1, R.id.edt_name, "周八");
        assertEquals("联系人电话未输入", toast(step1, R.id.btn_submit));
        type(step1, R.id.edt_phone, "13800000006");
        // A complete step 1 leads to step 2, which has its own checks in order.
        Activity step2 = leadsTo(step1, R.id.btn_submit);
        assertEquals("项目名称未填写", toast(step2, R.id.btn_finish));
        // After btn_renting, the first missing field is the address, no longer the project name.
        click(step2, R.id.btn_renting);
        assertEquals("请选择地址", toast(step2, R.id.btn_finish));
        click(step2, R.id.renting_address);
        pickPlace(5);
        type(step2, R.id.edit_renting, "哈尔滨仓库");
        assertEquals("请选择预计可用时间", toast(step2, R.id.btn_finish));
        click(step2, R.id.time_renting);
        pickDate(2027, 1, 1);
        assertEquals("提交成功", toast(step2, R.id.btn_finish));

        // the company's machines now count five; the new one opens for editing with its values
        v.findViewById(R.id.btn_dd_refresh23).performClick();
        until(() -> own.getAdapter() != null && own.getAdapter().getCount() == 5);
        int last = own.getAdapter().getCount() - 1;
        row(own, last).findViewById(R.id.btn_dd_edit).performClick();
        Activity edit1 = next(overview.getActivity());
        until(() -> "新盾构1号".equals(((TextView) edit1.findViewById(R.id.txt_SHDName)).getText().toString()));
        type(edit1, R.id.edt_price, "2800");
        Activity edit2 = leadsTo(edit1, R.id.btn_submit);
        // Step 2 of the edit comes back with only the stored city. Submitting it keeps the count
        // at five, so the edit changes the machine without adding one.
        assertEquals("哈尔滨市", ((TextView) edit2.findViewById(R.id.renting_address)).getText().toString());
        assertEquals("提交成功", toast(edit2, R.id.btn_finish));
        v.findViewById(R.id.btn_dd_refresh23).performClick();
        until(() -> own.getAdapter() != null && own.getAdapter().getCount() == 5);
    }

    @Test
    public void migrationMapShowsWhereApprovedDispatchesMovedMachines() throws Exception {
        DD_Main_OverView_Fragment overview = page("zhangsan", R.id.layout_overview, DD_Main_OverView_Fragment.class);
        // layout_dd_main_qianxi opens the migration map.
        overview.getView().findViewById(R.id.layout_dd_main_qianxi).performClick();
        Activity map = next(overview.getActivity());
        MapView view = (MapView) map.findViewById(R.id.bmapView);
        // the approved DD0003 took a machine from 广州 to 深圳
        until(() -> markersOf(view) == 2);
        // The markers come in order: the origin at latitude 23.13, then the destination at 22.54.
        assertEquals(23.13, position(markers(view).get(0)).latitude, 0.001);
        assertEquals(22.54, position(markers(view).get(1)).latitude, 0.001);
    }
}
