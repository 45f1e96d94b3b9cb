package com.solrirex.ztzb.ztzb_tbm_os;

import static com.solrirex.ztzb.ztzb_tbm_os.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ProjectsTest {
    private Activity main;

    @Before
    public void logInToMain() throws Exception {
        StandInServer.start();
        main = logIn("zhangsan", "123456");
    }

    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Opens a sub-company of the company tree and waits for its projects. */
    static Activity subCompany(Activity main, int row) throws Exception {
        click(main, R.id.menu_project);
        until(() -> main.findViewById(R.id.project_list) != null);
        ListView tree = (ListView) main.findViewById(R.id.project_list);
        until(() -> rows(tree) == 2);
        shadowOf(tree).performItemClick(tree.getHeaderViewsCount() + row);
        Activity projects = next(main);
        ListView list = (ListView) projects.findViewById(R.id.project_list_details);
        until(() -> rows(list) > 0);
        return projects;
    }

    /** Opens a project of a sub-company's list and waits for its home's first tab. */
    static FragmentActivity project(Activity projects, int row) throws Exception {
        ListView list = (ListView) projects.findViewById(R.id.project_list_details);
        shadowOf(list).performItemClick(list.getHeaderViewsCount() + row);
        FragmentActivity home = (FragmentActivity) next(projects);
        until(() -> shown(home) != null);
        return home;
    }

    /** The fragment the project home shows now. */
    static Fragment shown(FragmentActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void c5_dashboard() throws Exception {
        FragmentActivity home = project(subCompany(main, 0), 0);
        click(home, R.id.menu_monitor);
        until(() -> shown(home) instanceof SHDMonitorFragment);
        View dash = shown(home).getView();
        until(() -> ((TextView) dash.findViewById(R.id.txt_state)).getText().toString().equals("晴"));
    }
}
