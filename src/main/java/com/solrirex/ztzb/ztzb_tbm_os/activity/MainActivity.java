package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;

/**
 * 主界面: 底部菜单切换首页、项目、消息、调度，左上角菜单进入修改密码
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
    private static final int[] MENU_IDS = {R.id.menu_home, R.id.menu_project, R.id.menu_news, R.id.menu_dd};

    private TextView[] menus = new TextView[MENU_IDS.length];
    private Fragment[] frags = new Fragment[MENU_IDS.length];
    private int currentChoice = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        findView();
        setChoiceItem(0);
    }

    private void findView() {
        for (int i = 0; i < MENU_IDS.length; i++) {
            menus[i] = (TextView) findViewById(MENU_IDS[i]);
            menus[i].setOnClickListener(this);
        }
        findViewById(R.id.btn_main_menu).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_main_menu) {
            showMenu();
            return;
        }
        for (int i = 0; i < MENU_IDS.length; i++) {
            if (v.getId() == MENU_IDS[i] && currentChoice != i) {
                setChoiceItem(i);
            }
        }
    }

    private void setChoiceItem(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < MENU_IDS.length; i++) {
            menus[i].setTextColor(getResources().getColor(i == index ? R.color.red : R.color.darkgray));
            if (frags[i] != null) {
                transaction.hide(frags[i]);
            }
        }
        if (frags[index] != null) {
            transaction.show(frags[index]);
        } else {
            frags[index] = newFragment(index);
            if (frags[index] != null) {
                transaction.add(R.id.menuframecontent, frags[index]);
            }
        }
        transaction.commit();
        currentChoice = index;
    }

    private Fragment newFragment(int index) {
        return null;
    }

    private void showMenu() {
        new AlertDialog.Builder(this).setItems(new String[]{"修改密码"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                startActivity(new Intent(MainActivity.this, SetPassWorld.class));
            }
        }).show();
    }
}
