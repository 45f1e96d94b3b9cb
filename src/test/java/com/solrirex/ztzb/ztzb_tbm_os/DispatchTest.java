package com.solrirex.ztzb.ztzb_tbm_os;

import static com.solrirex.ztzb.ztzb_tbm_os.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DispatchTest {

    @Before
    public void startStandIn() throws Exception {
        StandInServer.start();
    }

    /** Logs in and opens the main screen's dispatch tab. */
    private static Activity dispatchTab(String user) throws Exception {
        Activity main = logIn(user, "123456");
        click(main, R.id.menu_dd);
        until(() -> main.findViewById(R.id.txt_dd_total) != null);
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void e1_overviewShowsTilesAndPendingListAndHandsOnBaseData() throws Exception {
        Activity main = dispatchTab("zhangsan");
        until(() -> text(main, R.id.txt_dd_total).equals("7"));
        assertEquals("2", text(main, R.id.txt_dd_in_use));
        assertEquals("3", text(main, R.id.txt_dd_un_use));
        until(() -> text(main, R.id.txt_dd_wait_comand).equals("2"));
        ListView list = (ListView) main.findViewById(R.id.can_content_view);
        assertEquals(2, list.getAdapter().getCount());
        until(() -> ((BaseApplication) main.getApplication()).getBaseDataEntity() != null);
    }
}
